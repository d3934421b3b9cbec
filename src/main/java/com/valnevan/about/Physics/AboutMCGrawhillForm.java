/*
 * Loads one packaged HTML page into a WebView and titles it, with the page chosen by the
 * "about_string" intent extra. onCreate inflates the layout and configures the WebView with
 * JavaScript enabled. It then checks the extra against seven keys in sequence. The branch whose
 * key matches adds the WebView to the scroll view, loads the matching asset file and sets the
 * heading, either from a string resource or from a literal.
 */
package com.valnevan.about.Physics;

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
	        // One LayoutParams object serves tv_detail and wv_main: parent width, and content
	        // height.
	        RelativeLayout.LayoutParams param=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        tv_detail.setLayoutParams(param);
	        // COMPLEX_UNIT_PX fits getDimension because that already
	        // returns pixels.
	        tv_detail.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size));
	        
			rl_main.setBackgroundResource(R.drawable.custom_edittext_selector);
			
			wv_main=new WebView(this);
			// The WebView begins with its cache emptied (true removes disk files too) and with no
			// history.
			wv_main.clearCache(true);
			wv_main.clearHistory();
			// Pages may run JavaScript and open windows via window.open without user action.
			wv_main.getSettings().setJavaScriptEnabled(true);
			wv_main.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			wv_main.setLayoutParams(param);
		
			// equalsIgnoreCase needs equal length, so "about_mcg1" (10 characters) fails the
			// "about_mcg" test further down and only this branch runs. Likewise "about_mcg" never
			// matches here.
			if (getIntent().getStringExtra("about_string").equalsIgnoreCase("about_mcg1")) 
			{
				rl_main_scroll.addView(wv_main);
				wv_main.loadUrl("file:///android_asset/aboutmhe1/aboutmh1.html");
				tv_heading.setText(R.string.about_creator);
			}
						
	       // All seven keys differ, so at most one branch adds the WebView. This matters because a
	       // ScrollView accepts just one child and a second addView throws IllegalStateException.
	       // An unknown key leaves the scroll view empty.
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
	    	 	   // The "date_toremember" key opens the FAQ page.
	    	 	   wv_main.loadUrl("file:///android_asset/FAQ/Blue_Business/FAQ1.html");
	    	 	   tv_heading.setText("FAQ");
	       }
	       if(getIntent().getStringExtra("about_string").equalsIgnoreCase("syllabus"))
	       {
	    	 	   rl_main_scroll.addView(wv_main);
	    	 	   wv_main.loadUrl("file:///android_asset/syllubas/syllabus.html");
	    	 	   tv_heading.setText("Syllabus");
	       }
	       
	       //Feature of JEE MAIN
	       if(getIntent().getStringExtra("about_string").equalsIgnoreCase("featuresyllabus"))
	       {
	    	 	   rl_main_scroll.addView(wv_main);
	    	 	   // Feature.html sits in the same asset folder as syllabus.html.
	    	 	   wv_main.loadUrl("file:///android_asset/syllubas/Feature.html");
	    	 	   tv_heading.setText("Feature");
	       }
	       
	       //Date details
	       if(getIntent().getStringExtra("about_string").equalsIgnoreCase("about_mcg2"))
	       {
	    	   		rl_main_scroll.addView(wv_main);
		       		// Dates.html is also read from the syllubas asset folder, and its heading
		       		// comes from R.string.exam_dt.
		       		wv_main.loadUrl("file:///android_asset/syllubas/Dates.html");
		       		tv_heading.setText(R.string.exam_dt);
	       }
}
}
