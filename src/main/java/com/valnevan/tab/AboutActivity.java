/*
 * Menu screen that opens information pages and feedback. Four buttons launch AboutMCGrawhillForm,
 * each with a different "about_string" extra, and the feedback button starts
 * AboutViewPagerStyle1feedbackActivity with a fresh intent. Every listener is attached in
 * onCreate, after all five buttons are looked up.
 */
package com.valnevan.tab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.valnevan.about.AboutMCGrawhillForm;
import com.velsavan.feedback.AboutViewPagerStyle1feedbackActivity;
import com.velsavan.jeemainiitphy.R;

public class AboutActivity extends Activity{
	Button btn_aboutmcg,btn_about_jee,btn_feedback,dateToRememberButton,syllabusButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		btn_aboutmcg = (Button) findViewById(R.id.btn_about1);
		btn_about_jee = (Button) findViewById(R.id.btn_about_jee);
		dateToRememberButton = (Button) findViewById(R.id.btn_date_to_remember);
		syllabusButton = (Button) findViewById(R.id.button_syllabus);
		btn_feedback = (Button) findViewById(R.id.btn_feedback);
		// One intent serves all four information buttons. Each listener first calls putExtra with
		// the same key, which replaces any earlier value, so the started screen sees only the
		// tapped button's value; for example, tapping syllabus after about_jee gives "syllabus".
		final Intent aboutmcgIntent = new Intent(getBaseContext(), AboutMCGrawhillForm.class);
		
		btn_aboutmcg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				aboutmcgIntent.putExtra("about_string", "about_mcg");
				startActivity(aboutmcgIntent);
				
			}
		});
		
		btn_about_jee.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				aboutmcgIntent.putExtra("about_string", "about_jee");
				startActivity(aboutmcgIntent);
				
			}
		});
		dateToRememberButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				aboutmcgIntent.putExtra("about_string", "date_toremember");
				startActivity(aboutmcgIntent);
			}
		});
		syllabusButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				aboutmcgIntent.putExtra("about_string", "syllabus");
				startActivity(aboutmcgIntent);
			}
		});
		btn_feedback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Built on each click rather than reusing the shared intent, so it carries no
				// about_string extra.
				Intent feedback_intent = new Intent(getApplicationContext(),
						AboutViewPagerStyle1feedbackActivity.class);
                startActivity(feedback_intent);
			}
		});
		
	}

}
