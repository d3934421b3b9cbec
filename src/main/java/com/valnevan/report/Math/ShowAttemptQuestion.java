/*
 * Lists the saved attempts of one paper, taking the paper and subject from "chapter_name_sf",
 * which AttemptedPaper writes, and the test type from "MyPrefs". The matching MySqliteHelper
 * populatelist query fills rows from its first two columns. Tapping a row looks up that attempt's
 * question count and opens ChartofReport with the paper id, subject, chapter and count.
 */
package com.valnevan.report.Math;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valnevan.dashboard.Math.ChartofReport;
import com.valnevan.database.Physics.MySqliteHelper;
import com.velsavan.jeemainiitphy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowAttemptQuestion extends Activity{

	ListView listview;	
	MySqliteHelper db;
	String chapter_name;
	String Subject_name;
	String test_type;
	TextView hearderText;
	ArrayList<String> list ;
	int no_of_question;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  

		this.setContentView(R.layout.show_attempt_qestion);
		listview = (ListView) findViewById(R.id.listView1);
		hearderText=(TextView)findViewById(R.id.tv_title);
		list = new ArrayList<String>();
		Intent paper_name_intent = getIntent();

		SharedPreferences sp = getSharedPreferences("chapter_name_sf", Context.MODE_PRIVATE);
		// These defaults are used only when the preference file lacks the keys.
		chapter_name = sp.getString("papername", "Some Basic Concepts");
		Subject_name=  sp.getString("subject","subjectn");
		// AttemptedPaper puts no "no_of_question" extra, so when started from there this is 20
		// until a row is tapped, which sends that attempt's own count.
		no_of_question=paper_name_intent.getIntExtra("no_of_question", 20);

		SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// With no stored button this screen uses the general test queries.
		test_type=sharedpreferences.getString("click_button", "general_test");
		db=new MySqliteHelper(this);

		Cursor c = null;

		// Each branch sets both the cursor and the header; the four values are distinct, so at
		// most one branch runs.
		if (test_type.equalsIgnoreCase("practice_btn"))
		{
			c = db.populatelist_practice_test(chapter_name);
			hearderText.setText("Practice Test List");
		}
		if (test_type.equalsIgnoreCase("general_test"))
		{
			c = db.populatelist_general_test(chapter_name);
			hearderText.setText("General Test List");
		}
		if (test_type.equalsIgnoreCase("mocktest_btn"))
		{
			c = db.populatelist_mock_test(chapter_name);
			hearderText.setText("Mock Test List");
		}
		if (test_type.equalsIgnoreCase("previous_btn"))
		{
			c = db.populatelist_prev_test(chapter_name);
			hearderText.setText("Previous Year Test List");
		}
		try
		{
			if (c.moveToFirst())
			{
				do 
				{
					// Example: a row with "Paper A" and "2" becomes "Paper A (Attempt2)".
					list.add(c.getString(0) + " " + "(Attempt"+ c.getString(1) +")");
				} while (c.moveToNext());
			}

			displayAttemptList(list);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) 
				{
					Intent report_item = new Intent(view.getContext() , ChartofReport.class);

					// The id is the 1-based row position, so the first row is attempt 1; the
					// lookups below use the same number.
					report_item.putExtra("paper_id", position+1);
					report_item.putExtra("Subject_name", Subject_name);
					report_item.putExtra("chapter_name", chapter_name);
					// Queried at tap time, so the helper must still be open while the list is
					// shown.
					if(test_type.equalsIgnoreCase("general_test")) no_of_question=db.noOfQuestionCount_general_test(chapter_name, position+1);
					if(test_type.equalsIgnoreCase("practice_btn")) no_of_question=db.noOfQuestionCount_practice_test(chapter_name, position+1);
					if(test_type.equalsIgnoreCase("mocktest_btn")) no_of_question=db.noOfQuestionCount_mock_test(chapter_name, position+1);
					if(test_type.equalsIgnoreCase("previous_btn")) no_of_question=db.noOfQuestionCount_prev_test(chapter_name, position+1);
					report_item.putExtra("no_of_question", no_of_question);
					startActivity(report_item);


				}
			});
		}catch(Exception e)
		{
			e.printStackTrace();
		} finally {
			// Closing here is safe for the list because every row was already copied into strings.
			if (c != null) c.close();
		}
	}


	@Override
	protected void onDestroy() {
		// The helper stays open while the list is shown, for the counts a tapped row reads.
		db.close();
		super.onDestroy();
	}

	private void displayAttemptList(ArrayList<String> list) {


		StableArrayAdapter adapter = new StableArrayAdapter(this,
				android.R.layout.simple_list_item_1, list);
		listview.setAdapter(adapter);

	}

	/**
	 * Array adapter that also builds a map from each row text to its position.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

		HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

		public StableArrayAdapter(Context context, int textViewResourceId,List<String> objects) {
			super(context, textViewResourceId, objects);
			// Duplicate row texts keep the later index in the map.
			for (int i = 0; i < objects.size(); ++i) {
				mIdMap.put(objects.get(i), i);
			}
		}

	}
}
