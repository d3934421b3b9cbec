/*
 * Turns per-chapter results from BarChartDataBaseHelper into percentage-correct figures for one
 * subject and hands them to PercentageGraph. onCreate has the helper prepare its database and
 * wires three buttons on the stastistics layout, one per subject. Each click queries that
 * subject's rows and copies the chapter name, correct count and total count into parallel arrays.
 * It then computes correct/total*100 per chapter and starts PercentageGraph with the subject, the
 * names and the percentages. When the query returns no rows, a "No Data Found" toast is shown
 * instead.
 */
package com.valnevan.tab.Math;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.valnevan.database.Physics.BarChartDataBaseHelper;
import com.velsavan.jeemainiitphy.R;

import java.util.ArrayList;

public class StatisticsPaper extends Activity {
	Button btn_st_open_chem, btn_st_open_math, btn_st_open_phy;
	int attempted_value;
	String subject_name = "";
	ArrayList<String> chapter = new ArrayList<String>();
	String[] chapter_name_data;
	/**
	 * Used by all three click handlers; it is assigned before any listener is registered.
	 */
	private BarChartDataBaseHelper db;
	/**
	 * Parallel to chapter_name_data: index i of each array describes the same cursor row.
	 */
	int[] count_total_ques, count_correct;
	float percentage[];

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stastistics);

		db = new BarChartDataBaseHelper(this);
		// A failure here is only printed and onCreate carries on, so the buttons are still wired.
		try {
			db.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Button ids map to subjects as btn_st_open Chemistry, btn_st_open1 Physics, btn_st_open2
		// Mathematics, matching RevisionActivity.
		btn_st_open_chem = (Button) findViewById(R.id.btn_st_open);
		btn_st_open_math = (Button) findViewById(R.id.btn_st_open2);
		btn_st_open_phy = (Button) findViewById(R.id.btn_st_open1);

		btn_st_open_phy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// subject_name and the arrays are fields shared by all three handlers and are
				// replaced on every click.
				subject_name = "Physics";

				// Each row is read as column 0 chapter name, column 1 correct count, column 2
				// total questions.
				Cursor c = db.getPaperGraphCount(subject_name);
				if (c.getCount() > 0) {
					// it chapter_name length is equal to count
					int count_temp = 0;
					// All three arrays are sized to the row count, so one index walks them
					// together.
					chapter_name_data = new String[c.getCount()]; // declare at
																	// top
					count_total_ques = new int[c.getCount()]; // declare at top
					count_correct = new int[c.getCount()]; // declare at top

					// The count check above already rules out an empty cursor. The loop stops
					// after getCount rows rather than on the result of moveToNext.
					if (c.moveToFirst()) {
						while (count_temp < c.getCount()) {

							chapter_name_data[count_temp] = c.getString(0);
							count_correct[count_temp] = c.getInt(1);
							count_total_ques[count_temp] = c.getInt(2);
							count_temp++;
							c.moveToNext();
						}

					}

					// to calculate percentage
					percentage = new float[chapter_name_data.length];
					// it chapter_name length is equal to count
					// percentage val = (correct_val/total_ques_sum)*100;

					for (int i = 0; i < chapter_name_data.length; i++) {
						// Casting to float avoids integer truncation: 3 correct of 12 gives
						// 3f/12f*100 = 25.0, where int division would give 0. A chapter with a
						// total of 0 yields NaN or Infinity rather than throwing.
						percentage[i] = (float) count_correct[i]
								/ (float) count_total_ques[i] * 100;
					}

					if (count_total_ques.length == 0) {
						Toast.makeText(getBaseContext(),
								"Please attempt Chapter 3", Toast.LENGTH_SHORT)
								.show();
					} else

					{
						// Names and percentages are sent as parallel arrays, so position i in
						// "Chaptername" matches position i in "percentagevalue".
						Intent intent_st_open = new Intent(
								StatisticsPaper.this, PercentageGraph.class);

						intent_st_open.putExtra("subject", subject_name);
						intent_st_open.putExtra("Chaptername",
								chapter_name_data);
						intent_st_open.putExtra("percentagevalue", percentage);

						startActivity(intent_st_open);
					}
				} else {
					Toast.makeText(getBaseContext(), "No Data  Found",Toast.LENGTH_SHORT).show();
				}
				// Reached on both the data and no-data paths, so the cursor is always closed.
				c.close();
			}
		});
		btn_st_open_chem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Same steps as the Physics handler with only the subject string changed; edits to
				// the reading or percentage logic must be made in all three handlers.
				subject_name = "Chemistry";
				Cursor c = db.getPaperGraphCount(subject_name);
				if (c.getCount() > 0) {
					// it chapter_name length is equal to count
					int count_temp = 0;
					chapter_name_data = new String[c.getCount()]; // declare at
																	// top
					count_total_ques = new int[c.getCount()]; // declare at top
					count_correct = new int[c.getCount()]; // declare at top

					if (c.moveToFirst()) {
						while (count_temp < c.getCount()) {

							chapter_name_data[count_temp] = c.getString(0);
							count_correct[count_temp] = c.getInt(1);
							count_total_ques[count_temp] = c.getInt(2);
							count_temp++;
							c.moveToNext();
						}

					}

					// to calculate percentage
					percentage = new float[chapter_name_data.length];
					// it chapter_name length is equal to count
					// percentage val = (correct_val/total_ques_sum)*100;

					for (int i = 0; i < chapter_name_data.length; i++) {
						percentage[i] = (float) count_correct[i]
								/ (float) count_total_ques[i] * 100;
					}

					if (count_total_ques.length == 0) {
						Toast.makeText(getBaseContext(),
								"Please attempt Chapter 3", Toast.LENGTH_SHORT)
								.show();
					} else

					{
						Intent intent_st_open = new Intent(
								StatisticsPaper.this, PercentageGraph.class);

						intent_st_open.putExtra("subject", subject_name);
						intent_st_open.putExtra("Chaptername",
								chapter_name_data);
						intent_st_open.putExtra("percentagevalue", percentage);

						startActivity(intent_st_open);
					}
				} else {
					Toast.makeText(getBaseContext(), "No Data  Found",Toast.LENGTH_SHORT).show();
				}
				c.close();

			}
		});
		btn_st_open_math.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The Mathematics version of the same flow; this subject string is what
				// PercentageGraph receives under "subject".
				subject_name = "Mathematics";
				Cursor c = db.getPaperGraphCount(subject_name);
				if (c.getCount() > 0) {
					// it chapter_name length is equal to count
					int count_temp = 0;
					chapter_name_data = new String[c.getCount()]; // declare at
																	// top
					count_total_ques = new int[c.getCount()]; // declare at top
					count_correct = new int[c.getCount()]; // declare at top

					if (c.moveToFirst()) {
						while (count_temp < c.getCount()) {

							chapter_name_data[count_temp] = c.getString(0);
							count_correct[count_temp] = c.getInt(1);
							count_total_ques[count_temp] = c.getInt(2);
							count_temp++;
							c.moveToNext();
						}

					}

					// to calculate percentage
					percentage = new float[chapter_name_data.length];
					// it chapter_name length is equal to count
					// percentage val = (correct_val/total_ques_sum)*100;

					for (int i = 0; i < chapter_name_data.length; i++) {
						percentage[i] = (float) count_correct[i]
								/ (float) count_total_ques[i] * 100;
					}

					if (count_total_ques.length == 0) {
						Toast.makeText(getBaseContext(),
								"Please attempt Chapter 3", Toast.LENGTH_SHORT)
								.show();
					} else

					{
						Intent intent_st_open = new Intent(
								StatisticsPaper.this, PercentageGraph.class);

						intent_st_open.putExtra("subject", subject_name);
						intent_st_open.putExtra("Chaptername",
								chapter_name_data);
						intent_st_open.putExtra("percentagevalue", percentage);

						startActivity(intent_st_open);
					}
				} else {
					Toast.makeText(getBaseContext(), "No Data  Found",
							Toast.LENGTH_SHORT).show();
				}
				c.close();

			}
		});
	}
}
