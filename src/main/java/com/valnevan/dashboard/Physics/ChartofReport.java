/*
 * Builds a two-tab result screen: it reads the paper id, chapter name, subject and question count
 * from the launching Intent, plus the test type from the MyPrefs preferences. It passes the same
 * five values to a Result tab and a pie-chart tab, then records them in the chapter_name_sf
 * preferences. All of this happens once in onCreate, and each tab runs its own activity from the
 * Intent it is given.
 */
package com.valnevan.dashboard.Physics;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TabHost;

import com.valnevan.dashboard.ResultofPieChart;
import com.velsavan.jeemainiitphy.R;

@SuppressWarnings("deprecation")
public class ChartofReport extends TabActivity {

	public String ChapterName;
	public String subjectName;
	public static int amdm = 0;
	int paper_id;
	int average;
	 /**
	  * Never assigned in this class, so it keeps the default 0, which onCreate stores as
	  * no_of_attempt.
	  */
	 int no_of_paperattemp;
	String chapter_search;
	private static final String SHARED_PREFERENCE_CHAPTER_NAME = "chapter_name_sf";
	SharedPreferences chaptername_shared_pref;
	String get_test_type;
	String subject_serach;
	int get_no_of_question;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabshowchart);
       
		Intent paper_name_intent = getIntent();
		// A missing extra yields 0 here and 30 for no_of_question below; the incoming key is
		// Subject_name with a capital S, while both tabs receive subject_name.
		paper_id = paper_name_intent.getIntExtra("paper_id",0);
		subject_serach=paper_name_intent.getStringExtra("Subject_name");
		
		chapter_search = paper_name_intent.getStringExtra("chapter_name");
		SharedPreferences shared_previous_test = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// The fallback ddd is passed on as test_type when click_button was never saved.
		get_test_type = shared_previous_test.getString("click_button", "ddd");
		
		get_no_of_question=paper_name_intent.getIntExtra("no_of_question", 30);
       
		TabHost tabHost = getTabHost();

	
		
		TabHost.TabSpec spec;
		Intent intent1 = new Intent().setClass(this, ResultofTestMainActivity.class);
		// The paper id travels to both tabs under the key chapter_id, not paper_id.
		intent1.putExtra("chapter_id", paper_id);
		intent1.putExtra("chapter_name", chapter_search);
		intent1.putExtra("test_type", get_test_type);
		intent1.putExtra("subject_name", subject_serach);
		intent1.putExtra("no_of_question", get_no_of_question);
		
		spec = tabHost.newTabSpec("Result")
				.setIndicator("Result",getResources().getDrawable(R.drawable.result)).setContent(intent1);

		
		
		Intent intent21 = new Intent().setClass(this, ResultofPieChart.class);
		intent21.putExtra("chapter_id", paper_id);
		intent21.putExtra("chapter_name", chapter_search);
		intent21.putExtra("test_type", get_test_type);
		intent21.putExtra("subject_name", subject_serach);
		intent21.putExtra("no_of_question", get_no_of_question);
		
		TabHost.TabSpec pieChartSpec = tabHost.newTabSpec("Result Pie Chart").setIndicator("Result Pie Chart", getResources().getDrawable(R.drawable.result_pie_chart)).setContent(intent21);
		// Result is added first, so it is the tab shown when the screen opens.
		tabHost.addTab(spec);
        
		tabHost.addTab(pieChartSpec);


		

		// Each commit() is a separate synchronous write on the UI
		// thread.
		chaptername_shared_pref = getSharedPreferences(SHARED_PREFERENCE_CHAPTER_NAME, Context.MODE_PRIVATE);
		chaptername_shared_pref.edit().putInt("id", paper_id).commit();
		chaptername_shared_pref.edit().putString("papername", chapter_search).commit();
		chaptername_shared_pref.edit().putString("subject", subject_serach).commit();
		chaptername_shared_pref.edit().putInt("no_of_question", get_no_of_question).commit();
		chaptername_shared_pref.edit().putInt("no_of_attempt", no_of_paperattemp).commit();

	}
}
