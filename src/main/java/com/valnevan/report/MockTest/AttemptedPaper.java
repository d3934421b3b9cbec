/*
 * Shows an expandable list with three groups, Chemistry, Mathematics and Physics, whose children
 * are paper names read by table name through the download helper, and opens the attempt list for a
 * tapped paper when it has saved attempts. onCreate reads the "click_button" preference into
 * test_type, builds the groups, fills the child map from the tables that match test_type, and
 * hands both collections to the inner adapter. A row click asks MySqliteHelper for that paper's
 * attempt count under the same test_type. It then either stores the paper and subject in the
 * "chapter_name_sf" preferences and starts ShowAttemptQuestion, or shows an alert when the count
 * is zero. ChapterName and subjectName are shared fields, overwritten on each bind and click.
 */
package com.valnevan.report.MockTest;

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

public class AttemptedPaper extends Activity {

	ExpandableListView lvExp1;
	/**
	 * Group position indexes both this list and parentimage, so the two must be added in the same
	 * order.
	 */
	private ArrayList<String> parentItems = new ArrayList<String>();
	/**
	 * Keyed by subject name, holding column 1 of each table row; it is filled only when test_type
	 * matches one of the four known values.
	 */
	HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();
	private ArrayList<Integer> parentimage = new ArrayList<Integer>();

	public String ChapterName;
	public String subjectName;
	private MySqliteHelper db;
	DownloadandpPathMySqliteHelper download_db;
	private static final String SHARED_PREFERENCE_CHAPTER_NAME = "chapter_name_sf";
	TextView headertext;
	String test_type;
	int no_of_question;
   SharedPreferences chaptername_shared_pref;
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.practice_activity_revision);
		lvExp1 = (ExpandableListView) findViewById(R.id.lvExp1);
		download_db = new DownloadandpPathMySqliteHelper(this);
		headertext = (TextView) findViewById(R.id.tv_title);
		chaptername_shared_pref = getSharedPreferences(
				SHARED_PREFERENCE_CHAPTER_NAME, MODE_PRIVATE);		
         SharedPreferences sharedPre = getSharedPreferences("MyPrefs",
                MODE_PRIVATE);
         // With no stored value the screen falls back to the previous-year tables.
         test_type = sharedPre.getString("click_button", "previous_btn");
		db = new MySqliteHelper(this);
		// The default arrow is removed because getGroupView draws its own downward drawable on the
		// right of each group row.
		lvExp1.setGroupIndicator(null);
		
		lvExp1.setClickable(true);
		// setGroupParents must run first, since setChildData keys each child list by
		// parentItems.get(0..2).
		setGroupParents();
		setChildData();
		MyExpandableAdapter adapter = new MyExpandableAdapter(parentItems,
				listDataChild);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		adapter.setInflater(inflater, this);
		lvExp1.setAdapter(adapter);
	}

	public void setGroupParents() {
		parentItems.add("Chemistry");
		parentItems.add("Mathematics");
		parentItems.add("Physics");
		parentimage.add(R.drawable.chem);
		parentimage.add(R.drawable.maths);
		parentimage.add(R.drawable.physics1);

	}

	/**
	 * Matching ignores case; "general_test" and "practice_btn" read the same tables and differ
	 * only in header text, and any other value leaves header and map unchanged.
	 */
	public void setChildData() {
		if (test_type.equalsIgnoreCase("general_test")) {
			headertext.setText("General Test");
			setGeneralTestPaperlist();

		} else if (test_type.equalsIgnoreCase("practice_btn")) {
			headertext.setText("Practice Test");
			setGeneralTestPaperlist();

		} else if (test_type.equalsIgnoreCase("previous_btn")) {

			setPreviousYearpaperlist();
			headertext.setText("Previous Year Test");

		} else if (test_type.equalsIgnoreCase("mocktest_btn")) {
			setMockTestPaperlist();
			headertext.setText("Mock Test");

		}

	}

	/**
	 * Reads column 1 of every row, in cursor order, from the three _Mocktest tables into one list
	 * per subject; a table with no rows gives an empty list, since moveToFirst returns false.
	 */
	private void setMockTestPaperlist() {
		List<String> chemistry = new ArrayList<String>();
		Cursor chemcursor = download_db
				.getAlltablevalueCursor("Chemistry_Mocktest");
		Cursor mathcursor = download_db
				.getAlltablevalueCursor("Mathematics_Mocktest");
		Cursor physicscursor = download_db
				.getAlltablevalueCursor("Physics_Mocktest");

		if (chemcursor.moveToFirst()) {
			do {
				chemistry.add(chemcursor.getString(1));
			} while (chemcursor.moveToNext());
		}
		List<String> maths = new ArrayList<String>();
		if (mathcursor.moveToFirst()) {
			do {
				maths.add(mathcursor.getString(1));
			} while (mathcursor.moveToNext());
		}
		List<String> physics = new ArrayList<String>();
		if (physicscursor.moveToFirst()) {
			do {
				physics.add(physicscursor.getString(1));
			} while (physicscursor.moveToNext());
		}
		chemcursor.close();
		mathcursor.close();
		physicscursor.close();
		// Positions 0, 1 and 2 are Chemistry, Mathematics and Physics, so each table must be
		// paired with the subject at the same index.
		listDataChild.put(parentItems.get(0), chemistry);// Header,
															// Child
		listDataChild.put(parentItems.get(1), maths);
		listDataChild.put(parentItems.get(2), physics);

	}

	/**
	 * Same reading pattern as the mock test lists, over the _Prev tables.
	 */
	private void setPreviousYearpaperlist() {
		List<String> chemistryPrevChildItem = new ArrayList<String>();
		Cursor chemcursor = download_db
				.getAlltablevalueCursor("Chemistry_Prev");
		Cursor mathcursor = download_db
				.getAlltablevalueCursor("Mathematics_Prev");
		Cursor physicscursor = download_db
				.getAlltablevalueCursor("Physics_Prev");

		if (chemcursor.moveToFirst()) {
			do {
				chemistryPrevChildItem.add(chemcursor.getString(1));
			} while (chemcursor.moveToNext());
		}
		List<String> mathsPrevChildItem = new ArrayList<String>();
		if (mathcursor.moveToFirst()) {
			do {
				mathsPrevChildItem.add(mathcursor.getString(1));
			} while (mathcursor.moveToNext());
		}
		List<String> physicsPrevChildItem = new ArrayList<String>();
		if (physicscursor.moveToFirst()) {
			do {
				physicsPrevChildItem.add(physicscursor.getString(1));
			} while (physicscursor.moveToNext());
		}
		chemcursor.close();
		mathcursor.close();
		physicscursor.close();
		listDataChild.put(parentItems.get(0), chemistryPrevChildItem);// Header,
																		// Child
		listDataChild.put(parentItems.get(1), mathsPrevChildItem);
		listDataChild.put(parentItems.get(2), physicsPrevChildItem);

	}

	/**
	 * Uses the unsuffixed subject tables and serves both the general and practice test types.
	 */
	private void setGeneralTestPaperlist() {
		List<String> chemistry = new ArrayList<String>();
		Cursor chemcursor = download_db
				.getAlltablevalueCursor("Chemistry");
		Cursor mathcursor = download_db
				.getAlltablevalueCursor("Mathematics");
		Cursor physicscursor = download_db
				.getAlltablevalueCursor("Physics");

		if (chemcursor.moveToFirst()) {
			do {
				chemistry.add(chemcursor.getString(1));
			} while (chemcursor.moveToNext());
		}
		List<String> maths = new ArrayList<String>();
		if (mathcursor.moveToFirst()) {
			do {
				maths.add(mathcursor.getString(1));
			} while (mathcursor.moveToNext());
		}
		List<String> physics = new ArrayList<String>();
		if (physicscursor.moveToFirst()) {
			do {
				physics.add(physicscursor.getString(1));
			} while (physicscursor.moveToNext());
		}
		chemcursor.close();
		mathcursor.close();
		physicscursor.close();
		listDataChild.put(parentItems.get(0), chemistry);// Header,
															// Child
		listDataChild.put(parentItems.get(1), maths);
		listDataChild.put(parentItems.get(2), physics);
		

	}

	/**
	 * Holds the same list and map objects the activity filled, not copies. setInflater must be
	 * called before the list asks for views, because both view methods inflate through that field.
	 */
	public class MyExpandableAdapter extends BaseExpandableListAdapter {

		private ArrayList<String> parentItems;
		private HashMap<String, List<String>> _listChildData;
		private LayoutInflater inflater;
		private Activity activity;

		public MyExpandableAdapter(ArrayList<String> parents,
				HashMap<String, List<String>> childern) {
			this.parentItems = parents;
			this._listChildData = childern;
		}

		public void setInflater(LayoutInflater inflater, Activity activity) {
			this.inflater = inflater;
			this.activity = activity;
		}

		
		
		
		@Override
		public View getChildView(int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {

			// getChild finds the child list by group name, so the group and child lookups share
			// the subject key.
			final String childText = (String) getChild(groupPosition,
					childPosition);
			final String groupText=(String) getGroup(groupPosition);

			// A recycled row keeps its inflated layout, and only its text and click listener are
			// reset below.
			if (convertView == null) {

				convertView = inflater.inflate(R.layout.child_view_report, null);
			}
			TextView textView = null;
			textView = (TextView) convertView.findViewById(R.id.textViewChild);
			textView.setText(childText);
			ChapterName = childText;
			subjectName=groupText;
			// A new listener is set on every bind, capturing this row's text, so a recycled view
			// opens the paper it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ChapterName = childText;
					subjectName=groupText;
					// The count stays 0 when test_type matches none of the four values, which
					// leads to the alert branch.
					int model_paper_exist=0;
					if(test_type.equalsIgnoreCase("general_test")){
						model_paper_exist=db.getTaskCount_general_test(ChapterName);
					}else if(test_type.equalsIgnoreCase("practice_btn")){
						model_paper_exist=db.getTaskCount_practice_test(ChapterName);
					}else if(test_type.equalsIgnoreCase("previous_btn")){
						model_paper_exist=db.getTaskCount_prev_test(ChapterName);
					}else if(test_type.equalsIgnoreCase("mocktest_btn")){
						model_paper_exist=db.getTaskCount_mock_test(ChapterName);
					}
					
					if(model_paper_exist>0){
					// These keys are what ShowAttemptQuestion reads in onCreate to pick the paper
					// and subject.
					chaptername_shared_pref.edit().putString("papername", ChapterName).commit();
					chaptername_shared_pref.edit().putString("subject", subjectName).commit();
					
					// ShowAttemptQuestion takes paper and subject from the preferences written
					// above, not from these extras; it reads only no_of_question from the intent,
					// which is not set here.
					Intent report_tab_view = new Intent(AttemptedPaper.this,ShowAttemptQuestion.class);
					Bundle bundle=new Bundle();
					bundle.putString("subject", subjectName);
					bundle.putString("papername", ChapterName);
					report_tab_view.putExtras(bundle);
					startActivity(report_tab_view);
					}else{
						
						UtilityFunction.showAlert(AttemptedPaper.this, R.string.no_record_found);
					}
					
					
					

				}
			});
			return convertView;

		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// Overwritten on every group bind, so its value reflects the last row drawn until a
			// child click sets it again.
			subjectName=parentItems.get(groupPosition);

			if (convertView == null) {
				convertView = inflater.inflate(R.layout.parent_view, null);

			}
			((CheckedTextView) convertView).setText(parentItems
					.get(groupPosition));
			((CheckedTextView) convertView).setCompoundDrawablesWithIntrinsicBounds(
					(parentimage.get(groupPosition)), 0, R.drawable.downward, 0);
			((CheckedTextView) convertView).setChecked(isExpanded);
			return convertView;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {

			// Fetches the child list for the group's subject, then the paper name at
			// childPosition.
			return _listChildData.get(parentItems.get(groupPosition)).get(
					childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {

			// Ids are plain positions, which is why hasStableIds returns false.
			return childPosition;
		}

		public int getChildrenCount(int groupPosition) {
			// Size of that subject's list, for example 0 when its table had no rows, which shows
			// the group with no children.
			return _listChildData.get(parentItems.get(groupPosition)).size();
		}

		public Object getGroup(int groupPosition) {
			return parentItems.get(groupPosition);
		}

		public int getGroupCount() {
			return parentItems.size();
		}

		public void onGroupCollapsed(int groupPosition) {
			super.onGroupCollapsed(groupPosition);
		}

		public void onGroupExpanded(int groupPosition) {
			super.onGroupExpanded(groupPosition);
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Children are not selectable, so taps are handled only by the OnClickListener set in
		 * getChildView.
		 */
		public boolean isChildSelectable(int arg0, int arg1) {
			return false;
		}
	}

}
