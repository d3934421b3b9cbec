/*
 * Hosts a single "Result" tab whose content is the Percantage activity. It forwards the paper id,
 * chapter, subject and question count from its own intent, plus the test type read from shared
 * preferences.
 */
package com.valnevan.dashboard.Physics;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TabHost;

import com.velsavan.jeemainiitphy.R;

public class percentagechart extends TabActivity{
	int get_no_of_question;
	 String get_test_type;
	int paper_id;
	String chapter_search;
	String subject_serach;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabshowchart);
		Intent paper_name_intent1=getIntent();
		paper_id=paper_name_intent1.getIntExtra("chapter_id", 0);
		subject_serach=paper_name_intent1.getStringExtra("subject_name");
		chapter_search=paper_name_intent1.getStringExtra("chapter_name");
		
		 SharedPreferences pref1 = this.getSharedPreferences(
	                "MyPrefs", Context.MODE_PRIVATE);
	        get_test_type = pref1.getString("click_button", "ddd");
			// Defaults to 30 when the extra is absent.
			get_no_of_question=paper_name_intent1.getIntExtra("no_of_question", 30);
		 
			 TabHost tabHost = getTabHost();

		      // Tab1
		      Intent explanation=new Intent().setClass(this,Percantage.class);
		      explanation.putExtra("chapter_id", paper_id);
		   	  explanation.putExtra("chapter_name", chapter_search);
		   	 // The test type travels as the extra "test_type", so the tab's activity can read it
		   	 // from its intent instead of from preferences.
		   	 explanation.putExtra("test_type", get_test_type); 
		   	 explanation.putExtra("subject_name", subject_serach);
		   	 explanation.putExtra("no_of_question", get_no_of_question);
		      TabHost.TabSpec Explanation = tabHost.newTabSpec("Result")
		      .setIndicator("Result", getResources().getDrawable(R.drawable.result))
		                .setContent(explanation);
		      tabHost.addTab(Explanation);
	}

	/**
	 * Only delegates to TabActivity's own tab host.
	 */
	public TabHost getTabHost() {
		return super.getTabHost();
	}

}
