/*
 * Lists the papers for each subject for the test kind chosen on an earlier screen, and opens the
 * attempt history of a tapped paper. onCreate reads that kind from "click_button" in "MyPrefs" and
 * adds the three subject headings. One of the list builders then reads column 1 of each subject's
 * table into listDataChild, keyed by heading. The inner adapter reads those lists by group
 * position. On a child tap it counts the recorded attempts for that paper name. Only a count above
 * zero stores the paper and subject and starts ShowAttemptQuestion; otherwise an alert is shown.
 */
package com.valnevan.report;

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

	/**
	 * Group headings in index order 0 Chemistry, 1 Mathematics, 2 Physics; the list builders key
	 * listDataChild through parentItems.get(0..2), and parentimage must keep the same order.
	 */
	private ArrayList<String> parentItems = new ArrayList<String>();
	private ArrayList<Integer> parentimage = new ArrayList<Integer>();
	
	
	/**
	 * Maps each heading to its paper names; the adapter is handed this same map, so it must be
	 * filled before setAdapter.
	 */
	HashMap<String, List<String>> listDataChild ;
	
	
	ExpandableListView lvExp1;
	
	DownloadandpPathMySqliteHelper download_db;
	/**
	 * Preferences file that ShowAttemptQuestion reads the chosen paper and subject back from.
	 */
	private static final String SHARED_PREFERENCE_CHAPTER_NAME="chapter_name_sf";
	
	public String ChapterName;
	public String subjectName ;	
	private MySqliteHelper db ;
	SharedPreferences chaptername_shared_pref;
	
	TextView headertext;
	/**
	 * Test kind chosen earlier; it selects the source tables, the header text and which attempt
	 * count a tap checks.
	 */
	String test_type; 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.practice_activity_revision);
		listDataChild = new HashMap<String, List<String>>();
		
		lvExp1 = (ExpandableListView) findViewById(R.id.lvExp1);
		download_db=new DownloadandpPathMySqliteHelper(this);	
		headertext=(TextView) findViewById(R.id.tv_title);
		chaptername_shared_pref=getSharedPreferences(SHARED_PREFERENCE_CHAPTER_NAME, MODE_PRIVATE);
		SharedPreferences settings_forward = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		// Falls back to "previous_btn" when no kind was stored.
		test_type=settings_forward.getString("click_button", "previous_btn");
		
		db = new MySqliteHelper(this);
		
		lvExp1.setGroupIndicator(null);
		lvExp1.setClickable(true);

		// Headings must exist before setChildData, because the list builders look them up by
		// index; in the other order parentItems.get(0) throws IndexOutOfBoundsException.
		setGroupParents();
		setChildData(); 
		MyExpandableAdapter adapter = new MyExpandableAdapter(parentItems, listDataChild);

		// Must run before the list draws, since getGroupView and getChildView inflate rows through
		// this inflater.
		adapter.setInflater((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE), this);
		lvExp1.setAdapter(adapter);
	}
	// method to add parent Items
	public void setGroupParents() {
		
		parentItems.add("Chemistry");
		parentItems.add("Mathematics");
		parentItems.add("Physics");
		parentimage.add(R.drawable.chem);
		parentimage.add(R.drawable.maths);
		parentimage.add(R.drawable.physics1);
	}
	public void setChildData() {
		// If the stored kind matches none of the four values, no list is built and the header
		// keeps its layout text.
		if(test_type.equalsIgnoreCase("general_test")){
			headertext.setText("General Test");
				// General and practice tests read the same plain subject tables; only the header
				// differs.
				setGeneralTestPaperlist();
			
		}
		else if(test_type.equalsIgnoreCase("practice_btn")){
			headertext.setText("Practice Test");
			setGeneralTestPaperlist();
		}
		
		else if(test_type.equalsIgnoreCase("previous_btn")){
			
			setPreviousYearpaperlist();
			headertext.setText("Previous Year Test");
		}else if(test_type.equalsIgnoreCase("mocktest_btn")){
			
			setMockTestPaperlist();
			headertext.setText("Mock Test");
		}

		
	}
	 /**
	  * Reads each subject's "_Mocktest" table and keeps column 1 of every row as a paper name, in
	  * cursor order; an empty table gives an empty list, so that heading expands to nothing.
	  */
	 private void setMockTestPaperlist() {
		
		List<String> chemistry = new ArrayList<String>();
		List<String> maths = new ArrayList<String>();
		List<String> physics = new ArrayList<String>();
		
Cursor chemcursor = download_db.getAlltablevalueCursor("Chemistry_Mocktest");
		
		Cursor mathcursor = download_db.getAlltablevalueCursor("Mathematics_Mocktest");
		
		Cursor physicscursor = download_db.getAlltablevalueCursor("Physics_Mocktest");

		
		// moveToFirst returns false on an empty cursor, so the do-while never reads a row that is
		// not there.
		if (chemcursor.moveToFirst()) {
		
			do {
				

				chemistry.add(chemcursor.getString(1));

			} while (chemcursor.moveToNext());
		}
		if (mathcursor.moveToFirst()) {
			
			do {
				

				maths.add(mathcursor.getString(1));

			} while (mathcursor.moveToNext());
		}
		if (physicscursor.moveToFirst()) {
			
			do {
				
				physics.add(physicscursor.getString(1));

			} while (physicscursor.moveToNext());
		}
		// Cursors are closed only after all three lists are filled.
		chemcursor.close();
		mathcursor.close();
		physicscursor.close();
		
		
		// Keys come from parentItems so that the adapter's lookup by heading finds each list, e.g.
		// index 1 puts the maths list under "Mathematics".
		listDataChild.put(parentItems.get(0), chemistry);
		listDataChild.put(parentItems.get(1), maths);
		listDataChild.put(parentItems.get(2), physics);
		
		
		
	}
	
	
	

	/**
	 * Same pattern as the mock list, but reading the "_Prev" tables.
	 */
	private void setPreviousYearpaperlist() {

		List<String> chemistryPrevChildItem = new ArrayList<String>();

		
		Cursor chemcursor = download_db.getAlltablevalueCursor("Chemistry_Prev");
		Cursor mathcursor = download_db.getAlltablevalueCursor("Mathematics_Prev");
		Cursor physicscursor = download_db.getAlltablevalueCursor("Physics_Prev");
		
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

			
		listDataChild.put(parentItems.get(0), chemistryPrevChildItem);
		listDataChild.put(parentItems.get(1), mathsPrevChildItem);
		listDataChild.put(parentItems.get(2), physicsPrevChildItem);
		

	}

	/**
	 * Same pattern, reading the plain "Chemistry", "Mathematics" and "Physics" tables.
	 */
	private void setGeneralTestPaperlist() {

		List<String> chemistry = new ArrayList<String>();

		
		Cursor chemcursor = download_db.getAlltablevalueCursor("Chemistry");
		Cursor mathcursor = download_db.getAlltablevalueCursor("Mathematics");
		Cursor physicscursor = download_db.getAlltablevalueCursor("Physics");
				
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

			
		listDataChild.put(parentItems.get(0), chemistry);
		listDataChild.put(parentItems.get(1), maths);
		listDataChild.put(parentItems.get(2), physics);
		
	}

	/**
	 * Group i shows parentItems.get(i), and its children are the map entry stored under that
	 * heading; both collections are the activity's own, not copies.
	 */
	public class MyExpandableAdapter extends BaseExpandableListAdapter {

		private Activity activity;
		private ArrayList<String> parentItems;
		private HashMap<String, List<String>> _listChildData;
		private LayoutInflater inflater;

		public MyExpandableAdapter(ArrayList<String> parents, HashMap<String, List<String>> childern) {
			this.parentItems = parents;
			this._listChildData = childern;
		}

		// method to set inflater and activity from calling Activity
		public void setInflater(LayoutInflater inflater, Activity act) {
			this.inflater = inflater;
			activity = act;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Resolves the heading at groupPosition first, then the paper at childPosition; e.g.
			// group 1, child 0 is the first name read from the Mathematics table.
			return this._listChildData.get(this.parentItems.get(groupPosition)).get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are plain positions, which is why hasStableIds returns false.
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			final String childText = (String) getChild(groupPosition, childPosition);
			final String groupText = (String) getGroup(groupPosition);
			
			if (convertView == null) {
				// Inflates only when no recycled row is given; a recycled row gets its text and
				// listener overwritten below.
				convertView = this.inflater.inflate(R.layout.child_view_report, null);
			}
			TextView tv = (TextView) convertView.findViewById(R.id.textViewChild);
			tv.setText(childText);
			
			// These fields are rewritten on every bind and every click, so they hold whichever row
			// was handled last.
			ChapterName=childText;
			subjectName=groupText;
			// A new listener replaces the old one on each bind, so a recycled row always opens the
			// paper it currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					// Stays 0 when test_type matches no branch, which leads to the alert.
					int model_paper_exist=0;
					ChapterName=childText;
					subjectName=groupText;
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
						// Both values are committed before the next screen starts, because
						// ShowAttemptQuestion reads them from preferences in onCreate.
						chaptername_shared_pref.edit().putString("papername",ChapterName).commit();
						chaptername_shared_pref.edit().putString("subject",subjectName).commit();
						Intent i=new Intent(AttemptedPaper.this,ShowAttemptQuestion.class);
						Bundle bundle=new Bundle();
						// The same names also travel as intent extras.
						bundle.putString("subject", subjectName);
						bundle.putString("papername", ChapterName);
						i.putExtras(bundle);
						 startActivity(i);
					}else{
						UtilityFunction.showAlert(AttemptedPaper.this,R.string.no_record_found);
					}
				}
			});
			
			
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Assumes the map has an entry for the heading at this position.
			return this._listChildData.get(this.parentItems.get(groupPosition)).size();
			
		}

		@Override
		public Object getGroup(int groupPosition) {
			return this.parentItems.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return this.parentItems.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			subjectName=parentItems.get(groupPosition);
			if (convertView == null) {
				convertView = this.inflater.inflate(R.layout.parent_view, null);
			}
			((CheckedTextView) convertView).setText(parentItems.get(groupPosition));
			((CheckedTextView) convertView).setCompoundDrawablesWithIntrinsicBounds(parentimage.get(groupPosition),
					0, R.drawable.downward, 0);
			((CheckedTextView) convertView).setChecked(isExpanded);
			return convertView;

		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Taps are handled by the click listener set on each row in getChildView, not through
			// list selection.
			return false;
		}

		@Override
		public void onGroupCollapsed(int groupPosition) {
			super.onGroupCollapsed(groupPosition);
		}

		@Override
		public void onGroupExpanded(int groupPosition) {
			super.onGroupExpanded(groupPosition);
		}
	}
}
