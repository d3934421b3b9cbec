/*
 * Shows the user's test totals and lets them choose a report type. onCreate loads the private
 * "MyPrefs" preferences and binds the views. It then opens MySqliteHelper, writes the tests-taken
 * and questions-attempted counts into their TextViews, and shows the static points value from
 * Constants. The report button opens a single-choice dialog; picking an entry stores it in
 * preferences under "click_button" and then starts AttemptedPaper. The purchase button starts
 * PurchasePackage.
 */
package com.valnevan.tab.Math;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnevan.dashboard.Math.Constants;
import com.valnevan.database.Physics.MySqliteHelper;
import com.valnevan.report.Math.AttemptedPaper;
import com.velsavan.jeemainiitphy.R;

public class ReportActivity extends Activity {
	Button btn_report, btn_purchase, btn_analysis;
	/**
	 * Assigned in createDatabase just before the two count getters, which both query it, so those
	 * getters must not run earlier.
	 */
	private MySqliteHelper db;// For accessing database
	TextView tv_test_given, total_question, tex_analy, total_points_given;// To
																	// show
																	// number of
																	// test
																	// given
	int total_test;
	/**
	 * Set once per onCreate from the database query, alongside total_test.
	 */
	int total_question_attempted;
	public PopupWindow popupWindowDogs;
	/**
	 * Assigned in onCreate before any click can fire; the dialog's item listener writes the chosen
	 * report type through it.
	 */
	SharedPreferences sharedpreferences;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		// Must run before createDatabase and the points text, since both write into TextViews that
		// stay null until this binds them.
		intializeId();// Intializing Id

		createDatabase();// creating db

		total_points_given.setText("Total Points: "
				+ Constants.points);

		btn_analysis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		btn_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				forPopupmenu(v);
			}
		});

	}

	// For showing up the dailog box containing the options General test and
	// Practice test
	private void forPopupmenu(View v) {
		AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
		builderSingle.setIcon(R.drawable.log_mcrawhill);
		builderSingle.setTitle("Select any one");

		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.select_dialog_singlechoice);
		arrayAdapter.add("General Test");
		arrayAdapter.add("Practice Test");

		// Cancel only dismisses the dialog, so no preference is written and AttemptedPaper is not
		// started.
		builderSingle.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		builderSingle.setAdapter(arrayAdapter,
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences.Editor editor = sharedpreferences
								.edit();
						// Index 0 stores "general_test" and index 1 stores "practice_btn" under
						// the same key. commit saves synchronously, so the choice is persisted
						// before AttemptedPaper starts.
						if (which == 0) {
							editor.putString("click_button", "general_test");
							editor.commit();
						}
						if (which == 1) {
							editor.putString("click_button", "practice_btn");
							editor.commit();
						}
						Intent report_intent = new Intent(getBaseContext(),
								AttemptedPaper.class);
						startActivity(report_intent);
					}
				});
		builderSingle.show();
	}

	private void createDatabase() {
		// to use by other methods
		db = new MySqliteHelper(this);
		getTotalQuestion();
		getTotalTestAttempted();

	}

	private void intializeId() {
		tv_test_given = (TextView) findViewById(R.id.tvtotaltesttaken);
		total_question = (TextView) findViewById(R.id.tvtotalquestion);
		btn_report = (Button) findViewById(R.id.button_report);
		btn_purchase = (Button) findViewById(R.id.btn_purchase);
		btn_purchase.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { startActivity(new Intent(ReportActivity.this, com.valnevan.report.PurchasePackage.class)); } });
		btn_analysis = (Button) findViewById(R.id.btn_analysis);
		tex_analy = (TextView) findViewById(R.id.tex_analy);
		total_points_given = (TextView) findViewById(R.id.total_points_gain);
	}

	/**
	 * Shows the stored count of previous tests, e.g. 4 becomes "Total Test Taken: 4".
	 */
	private void getTotalTestAttempted() {
		total_test = db.getTestCount_prev_test();
		tv_test_given.setText("Total Test Taken: " + total_test);
	}

	private void getTotalQuestion() {
		total_question_attempted = db.getQuestionCount_prev_test();
		total_question.setText("Total Question Attempted: "
				+ total_question_attempted);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_report, menu);
		// Returning true lets the inflated menu be displayed.
		return true;
	}
}
