/*
 * Shows a menu of buttons that open information screens. Six buttons launch AboutMCGrawhillForm
 * through one shared Intent, each first setting the "about_string" extra to a different key that
 * picks the content. The feedback button starts AboutViewPagerStyle1feedbackActivity with a
 * separate Intent.
 */
package com.valnevan.tab.Physics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.valnevan.about.Physics.AboutMCGrawhillForm;
import com.velsavan.feedback.Physics.AboutViewPagerStyle1feedbackActivity;
import com.velsavan.jeemainiitphy.R;

public class AboutActivity extends Activity{
	/**
	 * Bound in onCreate after setContentView, since findViewById needs the inflated layout.
	 */
	Button product,syllabusButton,btn_feedback,btn_aboutmcg,btn_about_jee,feature,dateToRememberButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);

		product = (Button)findViewById(R.id.btn_product);
		btn_aboutmcg = (Button)findViewById(R.id.btn_about1);
		btn_about_jee = (Button)findViewById(R.id.btn_about_jee);
		dateToRememberButton = (Button)findViewById(R.id.btn_date_to_remember);
		syllabusButton = (Button)findViewById(R.id.button_syllabus);
		feature = (Button)findViewById(R.id.btn_feature1);
		btn_feedback = (Button)findViewById(R.id.btn_feedback);
		
		// One Intent serves six buttons; each click overwrites the same "about_string" key before
		// starting, so the value sent is the one set by that click.
		final Intent aboutmcgIntent = new Intent(getBaseContext(), AboutMCGrawhillForm.class);

		product.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The extra is set before startActivity so the launched screen receives this
				// click's key.
				aboutmcgIntent.putExtra("about_string", "about_mcg1");
				startActivity(aboutmcgIntent);				
			}
		});
		
		btn_aboutmcg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				aboutmcgIntent.putExtra("about_string", "about_mcg");
				startActivity(aboutmcgIntent);				
			}
		});

		btn_about_jee.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				aboutmcgIntent.putExtra("about_string", "about_jee");
				startActivity(aboutmcgIntent);					
			}
		});

		dateToRememberButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				aboutmcgIntent.putExtra("about_string", "date_toremember");
				startActivity(aboutmcgIntent);					
			}
		});

		syllabusButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				aboutmcgIntent.putExtra("about_string", "syllabus");
				startActivity(aboutmcgIntent);	
			}
		});

		feature.setOnClickListener(new View.OnClickListener() {

			@Override 
			public void onClick(View v) {
				aboutmcgIntent.putExtra("about_string", "featuresyllabus");
				startActivity(aboutmcgIntent);	
			}
		});

		//FEEDBACK ACTIVITY
		btn_feedback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Feedback builds its own Intent from the application context, so it carries no
				// "about_string" extra.
				Intent feedback_intent=new Intent(AboutActivity.this.getApplicationContext(),AboutViewPagerStyle1feedbackActivity.class);
		    	startActivity(feedback_intent);
			}
		});

	}
	
	
}
