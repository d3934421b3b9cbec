/*
 * Shows one of four bundled HTML pages in a WebView, with a matching heading. The page is chosen
 * by the intent extra "about_string", compared without regard to case. The caller must supply that
 * extra, because getStringExtra returns null when it is absent and the first comparison would then
 * throw. The WebView is created in code and added to the scroll view only when a key matches.
 */
package com.valnevan.about;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velsavan.jeemainiitphy.R;

public class AboutMCGrawhillForm extends Activity {
	TextView tv_heading, tv_detail;
	ScrollView rl_main_scroll;
	RelativeLayout rl_main;
	RelativeLayout toplayout;
	WebView wv_main;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_mcgrawhill_activity);
		rl_main = (RelativeLayout) findViewById(R.id.rl_main);
		rl_main_scroll = (ScrollView) findViewById(R.id.rl_main_scroll);
		tv_heading = (TextView) findViewById(R.id.tv_heading);
		tv_detail = new TextView(this);

		toplayout = (RelativeLayout) findViewById(R.id.rl_top);

		// tv_detail and wv_main share this one object.
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

		tv_detail.setLayoutParams(param);
		// COMPLEX_UNIT_PX is used because getDimension already returns pixels for this screen, so
		// a scaled unit would scale the size twice.
		tv_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
				.getDimension(R.dimen.font_size));
		rl_main.setBackgroundResource(R.drawable.custom_edittext_selector);
		wv_main= new WebView(this);
		
		// Passing true also removes cached files on disk, so each visit reloads the asset pages.
		wv_main.clearCache(true);
		wv_main.clearHistory();
		
		// Lets scripts in the bundled pages run and open windows.
		wv_main.getSettings().setJavaScriptEnabled(true);
		wv_main.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		wv_main.setLayoutParams(param);
		// The four keys are distinct, so at most one block adds the WebView to the ScrollView,
		// which can hold a single child. With no match, the scroll area stays empty.
		if (getIntent().getStringExtra("about_string").equalsIgnoreCase(
				"about_mcg")) {

			
			rl_main_scroll.addView(wv_main);
			wv_main.loadUrl("file:///android_asset/aboutmhe/aboutmh.html");
			// Only this heading comes from a string resource; the other three are literals.
			tv_heading.setText(R.string.about_mcgrawhill);
			
		}
		
		if (getIntent().getStringExtra("about_string").equalsIgnoreCase(
				"about_jee")) {

			
			rl_main_scroll.addView(wv_main);
			wv_main.loadUrl("file:///android_asset/aboutjee/aboutjee.html");
			tv_heading.setText("About JEE MAIN");
			
		}
		// The key "date_toremember" maps to the FAQ page and the FAQ heading.
		if (getIntent().getStringExtra("about_string").equalsIgnoreCase(
				"date_toremember")) {

			
			rl_main_scroll.addView(wv_main);
			wv_main.loadUrl("file:///android_asset/FAQ/Blue_Business/FAQ1.html");
			tv_heading.setText("FAQ");
			
		}
		if (getIntent().getStringExtra("about_string").equalsIgnoreCase(
				"syllabus")) {

			
			rl_main_scroll.addView(wv_main);
			wv_main.loadUrl("file:///android_asset/syllubas/syllabus.html");
			tv_heading.setText("Syllabus");
			
		}

	}
}
