/*
 * Shows a test result as two tabs, each running its own activity, and records which paper was
 * shown. onCreate reads the paper id, subject, chapter name and question count from the launching
 * intent and the test type from the "MyPrefs" preferences. It forwards all five as extras to both
 * tab activities, then writes four of them to the "chapter_name_sf" preferences.
 */
package com.valnevan.dashboard.chemistry;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.valnevan.dashboard.ResultofPieChart;
import com.velsavan.jeemainiitphy.R;

public class ChartofReport extends TabActivity {
	int paper_id;
	String chapter_search,subject_serach,get_test_type;
	SharedPreferences chaptername_shared_pref;
	private static final String SHARED_PREFERENCE_CHAPTER_NAME = "chapter_name_sf";
	int get_no_of_question;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabshowchart);
		final Intent paper_name_intent = getIntent();
		// A missing extra gives 0 here and 30 for the question count below, while missing string
		// extras stay null and are forwarded as null.
		paper_id = paper_name_intent.getIntExtra("paper_id", 0);
		subject_serach = paper_name_intent.getStringExtra("Subject_name");
		chapter_search = paper_name_intent.getStringExtra("chapter_name");
		SharedPreferences get_button_value=getSharedPreferences("MyPrefs",Context.MODE_PRIVATE);
		// "ddd" is returned when no button value has been saved yet.
		get_test_type=get_button_value.getString("click_button", "ddd");
		get_no_of_question=paper_name_intent.getIntExtra("no_of_question", 30);
		TabHost tabHost = getTabHost();
		Intent intent1 = new Intent().setClass(this,
				ResultofTestMainActivity.class);
		// Key names change on the way out: "paper_id" becomes "chapter_id" and "Subject_name"
		// becomes "subject_name", so the tab activities read the new names.
		intent1.putExtra("chapter_id", paper_id);
		intent1.putExtra("chapter_name", chapter_search);
	 	intent1.putExtra("test_type", get_test_type);
	 	intent1.putExtra("subject_name", subject_serach);
	 	intent1.putExtra("no_of_question", get_no_of_question);
		TabSpec Result = tabHost
				.newTabSpec("Result")
				.setIndicator("Result",
						getResources().getDrawable(R.drawable.result))
				.setContent(intent1);

		Intent intent21 = new Intent().setClass(this,
				ResultofPieChart.class);
		intent21.putExtra("chapter_id", paper_id);
		intent21.putExtra("chapter_name", chapter_search);
		intent21.putExtra("test_type", get_test_type);
		intent21.putExtra("subject_name", subject_serach);
		intent21.putExtra("no_of_question", get_no_of_question);
		TabSpec ResultPieChart = tabHost
				.newTabSpec("Result Pie Chart")
				.setIndicator("Result Pie Chart",
						getResources().getDrawable(R.drawable.result_pie_chart))
				.setContent(intent21);

	

		// The tab added first is shown on open, so Result appears before the pie chart.
		tabHost.addTab(Result);
		tabHost.addTab(ResultPieChart);
		this.chaptername_shared_pref = this.getSharedPreferences(
				SHARED_PREFERENCE_CHAPTER_NAME, Context.MODE_PRIVATE);

		// Each value is saved by its own edit and commit, which is a synchronous write that
		// finishes before the next line runs.
		this.chaptername_shared_pref.edit()
				.putInt("id", paper_id).commit();
		this.chaptername_shared_pref.edit().putString("papername", chapter_search).commit();
		this.chaptername_shared_pref.edit().putString("subject", subject_serach).commit();
		this.chaptername_shared_pref.edit().putInt("no_of_question", get_no_of_question).commit();
	}
}
