/*
 * Shows a single "Mathematics" group in an expandable list whose children are paper names read
 * from the download database, picking the table by the test type stored under "click_button" in
 * "MyPrefs". onCreate reads that type, adds the group, fills the child map and hands both
 * collections to MyExpandableAdapter. Tapping a paper counts its attempts for the same test type.
 * When the count is above zero it saves the paper and subject in "chapter_name_sf" and opens
 * ShowAttemptQuestion; otherwise it shows a no-record alert.
 */
package com.valnevan.report.Math;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tordera.util.Physics.UtilityFunction;
import com.valnevan.database.Physics.DownloadandpPathMySqliteHelper;
import com.valnevan.database.Physics.MySqliteHelper;
import com.velsavan.jeemainiitphy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AttemptedPaper extends Activity{

	/**
	 * Preference file that ShowAttemptQuestion reads "papername" and "subject" from, so it must be
	 * written before that screen starts.
	 */
	SharedPreferences chaptername_shared_pref;
	private static final String SHARED_PREFERENCE_CHAPTER_NAME="chapter_name_sf";
	/**
	 * Overwritten each time a row is bound and again on each click, so outside onClick it holds
	 * whichever row was handled last.
	 */
	public String ChapterName;
	public String subjectName;
	TextView headertext;
	//this is the list	
	ExpandableListView lvExp1;
	/**
	 * parentItems and parentimage are parallel by index: getGroupView takes the icon at the same
	 * position as the title, so entries must be added in pairs.
	 */
	private ArrayList<String> parentItems = new ArrayList<String>();
	private ArrayList<Integer> parentimage = new ArrayList<Integer>();


	/**
	 * Keyed by group title; each fill method replaces the entry for parentItems.get(0).
	 */
	HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();

	//this is for database
	private MySqliteHelper db;
	DownloadandpPathMySqliteHelper download_db;

	String test_type;
	int no_of_question;

	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.practice_activity_revision);			
		this.lvExp1 = (ExpandableListView) findViewById(R.id.lvExp1);
		download_db=new DownloadandpPathMySqliteHelper(this);
		headertext=(TextView)findViewById(R.id.tv_title);

		chaptername_shared_pref =getSharedPreferences(SHARED_PREFERENCE_CHAPTER_NAME, Context.MODE_PRIVATE);	
		SharedPreferences sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		// With no stored button the screen falls back to previous-year papers.
		test_type=sharedpreferences.getString("click_button", "previous_btn");
		db=new MySqliteHelper(this);

		// The built-in indicator is removed because getGroupView draws its own downward arrow
		// drawable.
		lvExp1.setGroupIndicator(null);
		lvExp1.setClickable(true);
		// Must run before setChildData, whose fill methods key by parentItems.get(0) and would
		// throw IndexOutOfBoundsException on an empty list.
		this.setGroupParents();
		this.setChildData();



		// The adapter keeps references to these same collections rather than copies.
		MyExpandableAdapter adapter = new MyExpandableAdapter(parentItems, listDataChild);

		// Has to precede drawing, since both view methods inflate with this inflater.
		adapter.setInflater((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);
		lvExp1.setAdapter(adapter);  			
	}

	public void setGroupParents()
	{
		this.parentItems.add("Mathematics");
		parentimage.add(R.drawable.maths);


	}

	public void setChildData() 
	{ 
		// Any other value sets no header and puts no child list.
		if (test_type.equalsIgnoreCase("practice_btn"))
		{
			// Practice and general tests read the same "Mathematics" table; only the header
			// differs.
			headertext.setText("Practice Test");
			
			/*** this function fills the list of the question papers***/
			setGeneralTestPaperlist();
		}
		else if(test_type.equalsIgnoreCase("general_test"))
		{
			headertext.setText("General Test");
			setGeneralTestPaperlist();
		}
		else if (test_type.equalsIgnoreCase("previous_btn"))
		{
			setPreviousYearpaperlist();
			headertext.setText("Previous Year Test");
		}

		else if(test_type.equalsIgnoreCase("mocktest_btn"))
		{
			setMockTestPaperlist();
			headertext.setText("Mock Test");
		}
	}

	private void setMockTestPaperlist() {
		
		// Column 1 of each row is the display name; an empty table gives an empty child list.
		Cursor mathcursor=download_db.getAlltablevalueCursor("Mathematics_Mocktest");
		List<String> maths1 = new ArrayList<String>();
		if(mathcursor.moveToFirst())
		{
			do
			{
				maths1.add(mathcursor.getString(1));
			}while(mathcursor.moveToNext());
		}
		// Closed once the names are copied, so the list never depends on the cursor.
		mathcursor.close();
		listDataChild.put(parentItems.get(0), maths1);


	}

	private void setPreviousYearpaperlist() {

		Cursor mathcursor=download_db.getAlltablevalueCursor("Mathematics_Prev");
		List<String> mathsPrevChildItem = new ArrayList<String>();
		if(mathcursor.moveToFirst())
		{
			do
			{
				mathsPrevChildItem.add(mathcursor.getString(1));
			}while(mathcursor.moveToNext());
		}
		mathcursor.close();
		listDataChild.put(parentItems.get(0), mathsPrevChildItem);

	}


	private void setGeneralTestPaperlist() {

		Cursor mathcursor=download_db.getAlltablevalueCursor("Mathematics");
		List<String> maths = new ArrayList<String>();
		if(mathcursor.moveToFirst())
		{
			do
			{
				maths.add(mathcursor.getString(1));
			}while(mathcursor.moveToNext());
		}
		mathcursor.close();

		listDataChild.put(parentItems.get(0), maths);
	}	

	/**
	 * Adapter over a list of group titles and a map from title to child names, inflating rows
	 * lazily and reusing convertView when the list passes one.
	 */
	public class MyExpandableAdapter extends BaseExpandableListAdapter {

		private Activity activity;
		private ArrayList<String> parentItems;
		private HashMap<String, List<String>> _listChildData;
		private LayoutInflater inflater;

		public MyExpandableAdapter(ArrayList<String> parents,
				HashMap<String, List<String>> childern) {
			this.parentItems = parents;
			_listChildData = childern;



		}

		public void setInflater(LayoutInflater inflater, Activity activity) {
			this.inflater = inflater;
			this.activity = activity;


		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {

			// Finds the group title by position, then the child by index in that title's list.
			return this._listChildData.get(this.parentItems.get(groupPosition))
					.get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {

			// Ids are plain positions, matching hasStableIds returning false.
			return childPosition;
		}

		// keep the childView either passed or inflate later
		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parentView) {
			final String childText = (String) getChild(groupPosition, childPosition);
			final String groupText = (String) getGroup(groupPosition);


			if (convertView == null) {
				convertView = inflater.inflate(  R.layout.child_view_report, null);
			}

			final  TextView textView = (TextView) convertView .findViewById(R.id.textViewChild);
			textView.setText(childText);
			// Also sets subjectName, so these fields track the most recently bound row.
			ChapterName=childText;
			subjectName=groupText;
			/** Attach click listener to Child ***/
			convertView.setOnClickListener(new View.OnClickListener() 
			{
				public void onClick(View view) 
				{
					// Stays 0 when the test type matches no branch, which leads to the alert.
					int model_paper_exist=0;
					ChapterName=childText;
					subjectName=groupText;
					// Example: type "previous_btn" and paper "X" call getTaskCount_prev_test("X");
					// a result of 2 opens the attempt list.
					if (test_type.equalsIgnoreCase("practice_btn"))
					{
						model_paper_exist=db.getTaskCount_practice_test(ChapterName);
					}
					else if (test_type.equalsIgnoreCase("general_test"))
					{
						model_paper_exist=db.getTaskCount_general_test(ChapterName);
					}
					else if (test_type.equalsIgnoreCase("previous_btn"))
					{
						model_paper_exist=db.getTaskCount_prev_test(ChapterName);
					}

					else if(test_type.equalsIgnoreCase("mocktest_btn"))
					{	model_paper_exist=db.getTaskCount_mock_test(ChapterName);
					}


					if (model_paper_exist>0) 
					{
						// Written with separate commits before startActivity so the next screen
						// finds both values in preferences.
						chaptername_shared_pref.edit().putString("papername", ChapterName).commit();
						chaptername_shared_pref.edit().putString("subject", subjectName).commit();

						Intent i = new Intent(AttemptedPaper.this,ShowAttemptQuestion.class);
						// The bundle repeats both values as extras alongside the preferences.
						Bundle b = new Bundle();
						b.putString("subject",subjectName);
						b.putString("papername", ChapterName);
						i.putExtras(b);
						startActivity(i);

					} 
					else 
					{	
						UtilityFunction.showAlert(AttemptedPaper.this,R.string.no_record_found);	
					}






				}
			});




			return convertView;

		}


		@Override
		public int getChildrenCount(int groupPosition) {

			// Size of the child list stored for that group's title.
			return this._listChildData.get(this.parentItems.get(groupPosition))
					.size();
		}


		@Override
		public Object getGroup(int groupPosition) {
			return parentItems.get(groupPosition);
		}

		@Override
		public int getGroupCount() {

			return parentItems.size();
		}

		@Override
		public void onGroupCollapsed(int groupPosition) {
			super.onGroupCollapsed(groupPosition);

		}

		@Override
		public void onGroupExpanded(int groupPosition) {
			super.onGroupExpanded(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
			// Binding a group also resets subjectName to its title.
			subjectName= parentItems.get(groupPosition);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.parent_view, null);
			}
			((CheckedTextView) convertView).setText(parentItems.get(groupPosition));
			((CheckedTextView) convertView).setCompoundDrawablesWithIntrinsicBounds(	parentimage.get(groupPosition),0, R.drawable.downward,0);

			((CheckedTextView) convertView).setChecked(isExpanded);
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {

			// Row taps are handled by the listener set on each child view in getChildView.
			return false;
		}
	}
}
