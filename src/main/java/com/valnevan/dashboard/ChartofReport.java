/*
 * Builds a two-tab results screen for one finished test. onCreate reads the paper id, subject,
 * chapter name and question count from the launching Intent, and the test type from the "MyPrefs"
 * store. It copies the same five values into the Intents of both tabs, ResultofTestMainActivity
 * first and ResultofPieChart second, and adds the tabs. It then saves the id, name, subject,
 * question count and attempt count to the "chapter_name_sf" store.
 */
package com.valnevan.dashboard;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.valnevan.dashboard.Physics.ResultofTestMainActivity;
import com.velsavan.jeemainiitphy.R;

public class ChartofReport extends TabActivity {
		
	private static final String SHARED_PREFERENCE_CHAPTER_NAME="chapter_name_sf";
	SharedPreferences chaptername_shared_pref;
	int paper_id,no_of_paperattemp,get_no_of_question;
	String chapter_search,subject_serach,get_test_type;
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.tabshowchart);
			
			
			
 			Intent paper_name_intent=getIntent();
 			// If an extra is absent, the id falls back to 0 and, below, the question count to 30;
 			// missing string extras come back null and are forwarded as null.
 			paper_id=paper_name_intent.getIntExtra("paper_id",0);
 			subject_serach=paper_name_intent.getStringExtra("Subject_name");
 			chapter_search=paper_name_intent.getStringExtra("chapter_name");
 			SharedPreferences prefs = getSharedPreferences(
 		            "MyPrefs", MODE_PRIVATE);
		    // The test type is the "click_button" value stored in "MyPrefs", or "ddd" when none is
		    // stored; both tabs receive it as "test_type".
		    get_test_type = prefs.getString("click_button","ddd");
		    get_no_of_question=paper_name_intent.getIntExtra("no_of_question", 30);
 			
 			TabHost tabHost = getTabHost();
 			
 			//---using an intent to launch the first Activity---
 			//---create an Intent to launch an Activity for the tab---
 			Intent intent1 = new Intent().setClass(this, ResultofTestMainActivity.class);
 			intent1.putExtra("chapter_id", paper_id);
 			intent1.putExtra("chapter_name", chapter_search);
 			intent1.putExtra("test_type", get_test_type);
 			intent1.putExtra("subject_name",subject_serach);
 			intent1.putExtra("no_of_question",get_no_of_question);
 			//-----Initialize a TabSpec for each tab and add it to the TabHost----
 			TabSpec Result = tabHost.newTabSpec("Result")
 			.setIndicator("Result",getResources().getDrawable(R.drawable.result))
 			.setContent(intent1);
 			
 			//---using an intent to launch the second Activity---
 			//---create an Intent to launch an Activity for the tab---
 			Intent intent21 = new Intent().setClass(this, ResultofPieChart.class);
 			intent21.putExtra("chapter_id", paper_id);
 			intent21.putExtra("chapter_name", chapter_search);
 			intent21.putExtra("test_type", get_test_type);
 			intent21.putExtra("subject_name",subject_serach);
 			intent21.putExtra("no_of_question",get_no_of_question);
 			TabSpec ResultPieChart = tabHost.newTabSpec("Result Pie Chart")
 			.setIndicator("Result Pie Chart",getResources().getDrawable(R.drawable.result_pie_chart))
 			.setContent(intent21);
 			
 			// Tabs are added in this order, so Result is the first tab and the one shown when the
 			// screen opens.
 			tabHost.addTab(Result);
 			tabHost.addTab(ResultPieChart);
 			
 			chaptername_shared_pref = getSharedPreferences(SHARED_PREFERENCE_CHAPTER_NAME, MODE_PRIVATE);
 			// Each value is written through its own editor and a blocking commit, so these are
 			// five separate writes on the UI thread; no_of_paperattemp is not set in this class,
 			// so its int default of 0 is what gets stored.
 			chaptername_shared_pref.edit().putInt("id", paper_id).commit();
 			chaptername_shared_pref.edit().putString("papername", chapter_search).commit();
 			chaptername_shared_pref.edit().putString("subject", subject_serach).commit();
 			chaptername_shared_pref.edit().putInt("no_of_question", get_no_of_question).commit();
 			chaptername_shared_pref.edit().putInt("no_of_attempt",no_of_paperattemp).commit();
 			
		}
}
