/*
 * Hosts a two-tab result screen for a finished test, with the result list in one tab and its pie
 * chart in the other. onCreate reads the paper id, subject, chapter and question count from the
 * launching intent and the test type from the MyPrefs store. It forwards the same five values to
 * both tab activities, then saves four of them to a separate preferences file.
 */
package com.valnevan.dashboard.Math;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TabHost;

import com.valnevan.dashboard.ResultofPieChart;
import com.velsavan.jeemainiitphy.R;

public class ChartofReport extends TabActivity {

	int paper_id, get_no_of_question;
	String subject_serach,chapter_search,get_test_type;
	SharedPreferences chaptername_shared_pref;
	private static final String SHARED_PREFERENCE_CHAPTER_NAME = "chapter_name_sf";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabshowchart);

		final Intent paper_name_intent = getIntent();
		// The incoming keys are paper_id and Subject_name, but they are forwarded below as
		// chapter_id and subject_name, so senders and receivers use different key names.
		paper_id = paper_name_intent.getIntExtra("paper_id",0);
		subject_serach= paper_name_intent.getStringExtra("Subject_name");
		chapter_search = paper_name_intent.getStringExtra("chapter_name");
		SharedPreferences prefs= getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// Falls back to "ddd" when no click_button value was saved, and that string is then passed
		// on as the test type.
		get_test_type=prefs.getString("click_button","ddd");
		// Defaults to 30 questions if the caller sent no count.
		get_no_of_question=paper_name_intent.getIntExtra("no_of_question", 30);

		TabHost tabHost = getTabHost();

		// Tab for the test result
		Intent intent1 = new Intent().setClass(this, ResultofTestMainActivity.class);
		intent1.putExtra("chapter_id",paper_id);
		intent1.putExtra("chapter_name",chapter_search);
		intent1.putExtra("test_type", get_test_type);
		intent1.putExtra("subject_name", subject_serach);
		intent1.putExtra("no_of_question", get_no_of_question);
		TabHost.TabSpec Result = tabHost.newTabSpec("Result").setIndicator("Result",getResources().getDrawable(R.drawable.result))
				.setContent(intent1);


		// Tab for the result pie chart
		Intent intent21 = new Intent().setClass(this, ResultofPieChart.class);
		intent21.putExtra("chapter_id",paper_id);
		intent21.putExtra("chapter_name",chapter_search);
		intent21.putExtra("test_type", get_test_type);
		intent21.putExtra("subject_name", subject_serach);
		intent21.putExtra("no_of_question", get_no_of_question);
		TabHost.TabSpec ResultPieChart = tabHost.newTabSpec("Result Pie Chart")
				.setIndicator("Result Pie Chart",getResources().getDrawable(R.drawable.result_pie_chart))
				.setContent(intent21);

		// Adding all TabSpec to TabHost
		tabHost.addTab(Result);
		// Result is added first, so TabHost makes it the current tab when the screen opens.
		tabHost.addTab(ResultPieChart);
		
		
		// Each edit commits synchronously. A null name or subject removes
		// that key instead of storing it.
		chaptername_shared_pref=getSharedPreferences(SHARED_PREFERENCE_CHAPTER_NAME,Context.MODE_PRIVATE);
		chaptername_shared_pref.edit().putInt("id", paper_id).commit();
		// The chapter name is stored under the key papername.
		chaptername_shared_pref.edit().putString("papername",chapter_search).commit();
		chaptername_shared_pref.edit().putString("subject",subject_serach).commit();
		chaptername_shared_pref.edit().putInt("no_of_question", get_no_of_question).commit();
	}
}
