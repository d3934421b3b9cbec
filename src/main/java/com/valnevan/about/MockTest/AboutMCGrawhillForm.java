/*
 * Displays one packaged HTML page picked by the "about_string" extra of the launching intent.
 * After inflating the layout, onCreate prepares a JavaScript-enabled WebView. It then compares the
 * extra with four keys one after another. Only a matching key attaches the WebView to the scroll
 * view, loads that key's asset file and fills in the heading.
 */
package com.valnevan.about.MockTest;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velsavan.jeemainiitphy.R;

public class AboutMCGrawhillForm extends Activity
{
 RelativeLayout rl_main,toplayout;
 ScrollView rl_main_scroll;
 TextView tv_heading,tv_detail;
 WebView wv_main;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) 
	 {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.about_mcgrawhill_activity);
	        rl_main=(RelativeLayout) findViewById(R.id.rl_main);
	        rl_main_scroll=(ScrollView) findViewById(R.id.rl_main_scroll);
	        tv_heading=(TextView) findViewById(R.id.tv_heading);
	        tv_detail=new TextView( this);
	        toplayout = (RelativeLayout) findViewById(R.id.rl_top);
	        // The same LayoutParams object is applied to both tv_detail and wv_main: width matches
	        // the parent, and height wraps the content.
	        RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        tv_detail.setLayoutParams(param);
	        // COMPLEX_UNIT_PX fits getDimension because that already
	        // returns pixels.
	        tv_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size));
	        
			rl_main.setBackgroundResource(R.drawable.custom_edittext_selector);
			
			wv_main=new WebView(this);
			// Clears cached resources, including disk files since the argument is true, and the
			// navigation history before anything loads.
			wv_main.clearCache(true);
			wv_main.clearHistory();
			// Scripts in the asset pages may run and may open new windows automatically.
			wv_main.getSettings().setJavaScriptEnabled(true);
			wv_main.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			wv_main.setLayoutParams(param);
			
	       // Each test ignores case, so "Syllabus" matches "syllabus". Because the keys are
	       // distinct, no two branches both run. A ScrollView accepts a single direct child and
	       // throws IllegalStateException on a second addView. An unmatched value leaves the
	       // scroll view empty and the heading unchanged.
	       if(getIntent().getStringExtra("about_string").equalsIgnoreCase("about_mcg"))
	       {
	    	   rl_main_scroll.addView(wv_main);
		       wv_main.loadUrl("file:///android_asset/aboutmhe/aboutmh.html");
		       tv_heading.setText(R.string.about_mcgrawhill);
	       }
	       if(getIntent().getStringExtra("about_string").equalsIgnoreCase("about_jee"))
	       {
	    	 	   rl_main_scroll.addView(wv_main);
	    	 	   wv_main.loadUrl("file:///android_asset/aboutjee/aboutjee.html");
	    	 	   tv_heading.setText("About JEE MAIN");
	       }
	       
	       if(getIntent().getStringExtra("about_string").equalsIgnoreCase("date_toremember"))
	       {
	    	 	   rl_main_scroll.addView(wv_main);
	    	 	   // The "date_toremember" key loads the FAQ page under the heading "FAQ".
	    	 	   wv_main.loadUrl("file:///android_asset/FAQ/Blue_Business/FAQ1.html");
	    	 	   tv_heading.setText("FAQ");
	       }
	       if(getIntent().getStringExtra("about_string").equalsIgnoreCase("syllabus"))
	       {
	    	 	   rl_main_scroll.addView(wv_main);
	    	 	   wv_main.loadUrl("file:///android_asset/syllubas/syllabus.html");
	    	 	   tv_heading.setText("Syllabus");
	       }
}
}
