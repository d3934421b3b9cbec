/*
 * onCreate narrows types and subjects by the extras, then asks MySqliteHelper for the paper names
 * of each type and subject pair. For each name it divides sum by attempts into one text row.
 * papers, sum and attempts each map a type to the matching helper query. Any type other than
 * general_test and practice_btn uses the previous-year queries, and any subject other than Physics
 * and Mathematics uses the Chemistry ones. The rows go to a plain ArrayAdapter, and an empty list
 * shows tv_no_percentage.
 */
package com.valnevan.dashboard.Physics;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valnevan.database.Physics.MySqliteHelper;
import com.velsavan.jeemainiitphy.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Percentage screen: one row per attempted paper with the percentage scored in it (the sum of its
 * rows' percentage column, averaged over its attempts), for the test types and subjects this
 * screen covers. The report screen starts it with no extras (all of them); percentagechart sends
 * test_type, subject_name and chapter_name, which narrow it to that type, subject and paper. The
 * subject and previous-year screens are subclasses that say which subject or test type.
 */
public class Percantage extends Activity {

	/** Test types as "click_button" stores them, and their names on screen. */
	static final String[] TYPES = { "general_test", "practice_btn", "previous_btn" };
	/**
	 * Same positions as TYPES; a row's label is found by its type's index there.
	 */
	static final String[] TYPE_NAMES = { "General Test", "Practice Test", "Previous Year" };

	/**
	 * Subclasses reassign these in instance initializers, which run before onCreate.
	 */
	protected String[] types = TYPES;
	protected String[] subjects = { "Physics", "Chemistry", "Mathematics" };

	MySqliteHelper db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.percantage);
		Intent intent = getIntent();
		String type = intent.getStringExtra("test_type"), subject = intent.getStringExtra("subject_name");
		String chapter = intent.getStringExtra("chapter_name");
		// A missing extra, or one outside the current list, leaves the list whole, so an extra can
		// narrow a subclass's limit but never widen it.
		if (Arrays.asList(types).contains(type))
			types = new String[] { type };
		if (Arrays.asList(subjects).contains(subject))
			subjects = new String[] { subject };

		db = new MySqliteHelper(this);
		ArrayList<String> rows = new ArrayList<String>();
		for (String t : types) {
			for (String s : subjects) {
				Cursor c = papers(t, s);
				while (c.moveToNext()) {
					String paper = c.getString(0);
					// The chapter filter is an exact, case-sensitive match applied after the
					// query.
					if (chapter != null && !chapter.equals(paper))
						continue;
					int attempts = attempts(t, paper);
					// Integer division truncates: a sum of 250 over 3 attempts shows "83%, average
					// of 3 attempts". With one attempt the suffix is left out.
					rows.add(paper + " (" + TYPE_NAMES[Arrays.asList(TYPES).indexOf(t)] + ", " + s + "): "
							+ sum(t, paper) / attempts + "%" + (attempts > 1 ? ", average of " + attempts + " attempts" : ""));
				}
				c.close();
			}
		}
		ListView list = (ListView) findViewById(R.id.lv_percentage);
		list.setEmptyView(findViewById(R.id.tv_no_percentage));
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}

	/** Names of the papers of this type with rows of this subject. */
	private Cursor papers(String type, String subject) {
		// Any subject other than Physics or Mathematics falls through to the chy queries.
		boolean phy = subject.equals("Physics"), math = subject.equals("Mathematics");
		if (type.equals("general_test"))
			return phy ? db.getTestCount_gen_testsubject() : math ? db.getTestCount_gen_testsubjectmath() : db.getTestCount_gen_testsubjectchy();
		if (type.equals("practice_btn"))
			return phy ? db.getTestCount_prac_testsubject() : math ? db.getTestCount_prac_testsubjectmath() : db.getTestCount_prac_testsubjectchy();
		// Every type other than general_test and practice_btn, previous_btn included, uses the
		// prev queries.
		return phy ? db.getTestCount_prev_testsubject() : math ? db.getTestCount_prev_testsubjectmath() : db.getTestCount_prev_testsubjectchy();
	}

	/** The paper's percentages summed over all its attempts. */
	private int sum(String type, String paper) {
		if (type.equals("general_test"))
			return db.getTestCount_general_testsubjectsum(paper);
		if (type.equals("practice_btn"))
			return db.getTestCount_pract_testsubjectsum(paper);
		return db.getTestCount_prev_testsubjectsum(paper);
	}

	/** The number of attempts of the paper: its last attempt's m_paper_id. */
	private int attempts(String type, String paper) {
		if (type.equals("general_test"))
			return db.getTaskCount_general_test(paper);
		if (type.equals("practice_btn"))
			return db.getTaskCount_practice_test(paper);
		return db.getTaskCount_prev_test(paper);
	}
}
