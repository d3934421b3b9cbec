/*
 * Builds a two-tab screen that shows one finished test both as a result list and as a pie chart.
 * onCreate reads the paper id, subject, chapter and question count from the launching intent, and
 * the test type from the private MyPrefs preferences. It then copies the same five values into two
 * child intents, one per tab, so both tab activities describe the same test.
 */
package com.valnevan.dashboard.MockTest;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.valnevan.dashboard.ResultofPieChart;
import com.valnevan.dashboard.Physics.ResultofTestMainActivity;
import com.velsavan.jeemainiitphy.R;

public class ChartofReport extends TabActivity {
	
	int paper_id;
	String subject_serach,chapter_search,get_test_type;
	int get_no_of_question;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabshowchart);
		Intent paper_name_intent = getIntent();
		// Missing values fall back to defaults: paper id 0, question count 30, and the literal ddd
		// when click_button is not stored. The two string extras stay null when absent.
		paper_id = paper_name_intent.getIntExtra("paper_id", 0);
		subject_serach = paper_name_intent.getStringExtra("Subject_name");
		chapter_search = paper_name_intent.getStringExtra("chapter_name");
		SharedPreferences preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		get_test_type = preferences.getString("click_button", "ddd");
		get_no_of_question = paper_name_intent.getIntExtra("no_of_question", 30);
		
		
		
		TabHost tabHost = getTabHost();  // The activity TabHost
		
		// Tab for the test result list
		
		Intent result_intent = new Intent().setClass(this,ResultofTestMainActivity.class);
		// The incoming paper_id is passed on under the key chapter_id, and Subject_name under
		// subject_name, so the child activities use different key names than this one.
		result_intent.putExtra("chapter_id", paper_id);
		result_intent.putExtra("chapter_name", chapter_search);
		result_intent.putExtra("test_type", get_test_type);
		result_intent.putExtra("subject_name", subject_serach);
		result_intent.putExtra("no_of_question", get_no_of_question);
		TabSpec Result = tabHost
		.newTabSpec("Result")
		.setIndicator("Result",
				getResources().getDrawable(R.drawable.result))
				.setContent(result_intent);
		
		// Tab for the result pie chart
		
		Intent result_chart_intent = new Intent().setClass(this, ResultofPieChart.class);
		
		result_chart_intent.putExtra("chapter_id", paper_id);
		result_chart_intent.putExtra("chapter_name", chapter_search);
		result_chart_intent.putExtra("test_type", get_test_type);
		result_chart_intent.putExtra("subject_name", subject_serach);
		result_chart_intent.putExtra("no_of_question", get_no_of_question);
		
		
		TabSpec ResultPieChart = tabHost
		.newTabSpec("Result Pie Chart")
		.setIndicator("Result Pie Chart",
				getResources().getDrawable(R.drawable.result_pie_chart))
				.setContent(result_chart_intent);
		
		
		// Adding all TabSpec to TabHost
		tabHost.addTab(Result); // Adding Result tab
		// The tab added first is the one TabHost shows when the screen opens.
		tabHost.addTab(ResultPieChart); // Adding Result Pie Chart tab
	
		
		

	}

}
