/*
 * Shows how many tests and questions the user has attempted across three test kinds, and lets the
 * user choose one of those kinds to review. onCreate loads the "MyPrefs" preferences, binds the
 * views, then creates the database helper and writes the summed counts into two text views. The
 * report button opens a single-choice dialog. The chosen kind is committed to "click_button" in
 * "MyPrefs" before AttemptedPaper is started. The percentage button opens Percantage, and the
 * purchase button opens PurchasePackage.
 */
package com.valnevan.tab.Physics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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

import com.valnevan.dashboard.Physics.Percantage;
import com.valnevan.database.Physics.MySqliteHelper;
import com.valnevan.report.Physics.AttemptedPaper;
import com.velsavan.jeemainiitphy.R;

public class ReportActivity extends Activity {
	
	private MySqliteHelper db;
	
	Button btn_analysis,btn_report,per_text,btn_purchase;
	
	TextView total_question,tv_test_given,tex_analy,total_points_given;
	
	SharedPreferences sharedpreferences;
	
	public PopupWindow popupWindowDogs;
	
	/**
	 * Per-kind test counts from the helper: total_test holds the previous-year count, total_test1
	 * the general count and total_test2 the practice count; alltotal is their sum.
	 */
	int total_test,total_test1,total_test2,alltotal;     
	
	int total_question_attempted,total_question_attempted1,total_question_attempted2,total_question_attemptedP,total_question_attemptedC,total_question_attemptedM,ALLtotal_question_attempted;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		
		 sharedpreferences=getSharedPreferences("MyPrefs", Context.MODE_PRIVATE); 
		// intializeId must run before createDatabase, because the count methods call setText on
		// views that are bound here; in the other order those fields are still null.
		intializeId();
		
		createDatabase();
		
		per_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent stat_intent=new Intent(getBaseContext(), Percantage.class);
				startActivity(stat_intent);
			}
		});
		
			btn_report.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					forPopupmenu(v);
				}
			});
	}

	/**
	 * Builds the dialog on each tap. The three rows are added in a fixed order, so their positions
	 * are 0, 1 and 2, and the click handler below relies on those positions.
	 */
	private void forPopupmenu(View v) {

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(this);
        builderSingle.setIcon(R.drawable.log_mcrawhill);
        builderSingle.setTitle("Select any one");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("General Test");
        arrayAdapter.add("Practice Test");
        arrayAdapter.add("Previous Year");

        builderSingle.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        // which is the position of the tapped row. For example, tapping "Practice Test" gives
        // which=1 and stores "practice_btn". commit writes synchronously, so the value is saved
        // before the next activity starts.
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	
            	SharedPreferences.Editor editor=sharedpreferences.edit();		
        
						if(which==0)
						{
							editor.putString("click_button","general_test");
							editor.commit();
						}
						if(which==1)
						{
							editor.putString("click_button","practice_btn");
							editor.commit();
						}
						
						if(which==2)
						{
							editor.putString("click_button","previous_btn");
							editor.commit();
						}
					
					// AttemptedPaper is started for any tapped row. Only Cancel closes the dialog
					// without starting it.
					Intent report_intent=new Intent(getBaseContext(), AttemptedPaper.class);	
					startActivity(report_intent);
            }
        });
        builderSingle.show();
		
	}

	/**
	 * The helper must exist before the two count methods run, since both query db. They are called
	 * only once, from onCreate, so the totals are not refreshed while this activity stays open.
	 */
	private void createDatabase() {
		db=new MySqliteHelper(this);
		
		getTotalQuestion();
		getTotalTestAttempted();
	}

	private void intializeId() {
		tv_test_given=(TextView)findViewById(R.id.tvtotaltesttaken);
		total_question=(TextView)findViewById(R.id.tvtotalquestion);
		
		btn_report=(Button)findViewById(R.id.button_report);
		btn_purchase=(Button)findViewById(R.id.btn_purchase);
		btn_purchase.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { startActivity(new Intent(ReportActivity.this, com.valnevan.report.PurchasePackage.class)); } });
		
		btn_analysis=(Button)findViewById(R.id.btn_analysis);
		per_text=(Button)findViewById(R.id.iiii);
		
		tex_analy=(TextView)findViewById(R.id.tex_analy);
		total_points_given=(TextView)findViewById(R.id.total_points_gain);
	}

	/**
	 * Sums the three per-kind test counts. For example, 2 previous-year, 3 general and 1 practice
	 * show "Total Test Taken: 6".
	 */
	private void getTotalTestAttempted() {
		
		total_test=db.getTestCount_prev_test();
		total_test1=db.getTestCount_general_test();
		total_test2=db.getTestCount_practice_test();
		
		alltotal=total_test+total_test1+total_test2;
		
		tv_test_given.setText("Total Test Taken: "+alltotal);
	}

	/**
	 * Works the same way as getTotalTestAttempted but sums question counts. For example, 10+25+5
	 * shows "Total Question Attempted: 40".
	 */
	private void getTotalQuestion() {
		
		total_question_attempted=db.getQuestionCount_prev_test();
		total_question_attempted1=db.getQuestionCount_general_test();
		total_question_attempted2=db.getQuestionCount_practice_test();
		
		ALLtotal_question_attempted=total_question_attempted+total_question_attempted1+total_question_attempted2;
		
		total_question.setText("Total Question Attempted: "+ ALLtotal_question_attempted);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_report, menu);
		return true;
	}

}
