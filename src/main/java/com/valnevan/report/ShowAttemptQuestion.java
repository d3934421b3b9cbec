/*
 * Shows the recorded attempts of one paper and opens the report chart for a tapped attempt. The
 * paper and subject come from the "chapter_name_sf" preferences that AttemptedPaper writes, and
 * the test kind comes from "click_button" in "MyPrefs". The test kind picks the populatelist query
 * that fills the rows and the question count read on a tap. Each row joins column 0 with
 * "(Attempt" and column 1, and a tap sends position plus one as the paper id, together with that
 * count, to ChartofReport.
 */
package com.valnevan.report;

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

import com.valnevan.dashboard.ChartofReport;
import com.valnevan.database.Physics.MySqliteHelper;
import com.velsavan.jeemainiitphy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowAttemptQuestion extends Activity {

	ListView listview;
	MySqliteHelper db;
	ArrayList<String> list;
	int no_of_question;
	String chapter_name;
	String Subject_name;
	String test_type;
	
	TextView hearderText ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_attempt_qestion);
		listview=(ListView) findViewById(R.id.listView1);
		hearderText=(TextView) findViewById(R.id.tv_title);
		list = new ArrayList<String>();
		Intent paper_name_intent=getIntent();
		SharedPreferences sp=getSharedPreferences("chapter_name_sf",MODE_PRIVATE);
		// These defaults apply only when nothing was stored.
		chapter_name=sp.getString("papername", "Some Basic Concepts");
		Subject_name=sp.getString("subject", "subjectn");
		
		
		
		// Defaults to 20 when no extra is given; a tap overwrites it with the count for the chosen
		// attempt.
		no_of_question=paper_name_intent.getIntExtra("no_of_question", 20);
		

		SharedPreferences settings_forward = getSharedPreferences("MyPrefs",MODE_PRIVATE);
		// The default here is "general_test", not the "previous_btn" that AttemptedPaper uses.
		test_type=settings_forward.getString("click_button","general_test");
		Cursor c = null;
		db=new MySqliteHelper(this);
		
		if(test_type.equalsIgnoreCase("general_test")){
			
			 c=db.populatelist_general_test(chapter_name);
			 hearderText.setText("General Test List");
		}
		if(test_type.equalsIgnoreCase("practice_btn")){
			 c=db.populatelist_practice_test(chapter_name);
			 hearderText.setText("Practice Test List");
		}
		if(test_type.equalsIgnoreCase("mocktest_btn")){
			
			 c=db.populatelist_mock_test(chapter_name);
			 hearderText.setText("Mock Test List");
		}
		if(test_type.equalsIgnoreCase("previous_btn")){
			
			 c=db.populatelist_prev_test(chapter_name);
			 hearderText.setText("Previous Year Test List");
		}
		
		try {
			

			if (c.moveToFirst()) {
				do {

					// A row with column 0 "X" and column 1 "2" shows "X (Attempt2)", with no space
					// before the number.
					list.add(c.getString(0)+" "+"(Attempt"+c.getString(1)+")");
					
				} while (c.moveToNext());
			}
			// The adapter is set even when no rows were read, which gives an empty list.
			displayAttemptList(list);
			
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				 
	            @Override
	            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
	            	
	            	
					Intent report_item = new Intent(arg1.getContext(),
							ChartofReport.class);
					// The paper id assumes rows come back in attempt order starting at 1, so the
					// first row maps to 1.
					report_item.putExtra("paper_id", position+1);
					report_item.putExtra("Subject_name", Subject_name);
					report_item.putExtra("chapter_name", chapter_name);
					// The count is read at tap time through db, which stays open until onDestroy.
					if(test_type.equalsIgnoreCase("general_test")) no_of_question=db.noOfQuestionCount_general_test(chapter_name, position+1);
					if(test_type.equalsIgnoreCase("practice_btn")) no_of_question=db.noOfQuestionCount_practice_test(chapter_name, position+1);
					if(test_type.equalsIgnoreCase("mocktest_btn")) no_of_question=db.noOfQuestionCount_mock_test(chapter_name, position+1);
					if(test_type.equalsIgnoreCase("previous_btn")) no_of_question=db.noOfQuestionCount_prev_test(chapter_name, position+1);
					report_item.putExtra("no_of_question", no_of_question);
					startActivity(report_item);
	                
	            }
	        });	
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing is safe once the rows have been copied into list, because the adapter holds
			// only those strings.
			if (c != null) c.close();
		}
		
		
		
	}
	
	
	@Override
	protected void onDestroy() {
		// The helper stays open while the list is shown, for the counts a tapped row reads.
		db.close();
		super.onDestroy();
	}

	/** Binds the array adapter to the ListView. */
	  private void displayAttemptList( ArrayList<String> list ) {
	    
	    StableArrayAdapter adapter = new StableArrayAdapter(this, 
	        android.R.layout.simple_list_item_1, list );

	    listview.setAdapter(adapter);

	  }
	  
	  /**
	   * Maps each row text to its index; when two rows share a text, the later index overwrites
	   * the earlier one.
	   */
	  private class StableArrayAdapter extends ArrayAdapter<String> {

	    HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

	    public StableArrayAdapter(Context context, 
	        int textViewResourceId, List<String> objects) {
	      super(context, textViewResourceId, objects);

	      for (int i = 0; i < objects.size(); ++i) {
	        mIdMap.put(objects.get(i), i);
	      }

	    }

	  }

	
	
}
