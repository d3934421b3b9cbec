/*
 * Runs a multiple-choice physics paper on one screen, in a mode read from shared preferences:
 * practice, general test, mock test or previous paper. onCreate binds the views, builds the
 * question-number strip and the answer indicators, then MyAsyncTask parses the paper's XML off the
 * main thread into Question objects published as Constants.question. After parsing, question 1 is
 * shown and the chronometer starts. The Next handler scores the checked option against the answer
 * whose fraction is "100", works out the seconds spent from the chronometer text, remembers the
 * pick per question, and inserts or updates a row in that mode's table. Submitting, or reaching
 * the time limit outside practice, opens ChartofReport for the same paper id.
 */
package com.valnevan.parsexml.Physics;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Chronometer.OnChronometerTickListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.tordera.util.Physics.UtilityFunction;
import com.valnevan.dashboard.Physics.ChartofReport;
import com.valnevan.dashboard.Physics.Constants;
import com.valnevan.database.Physics.MySqliteHelper;
import com.velsavan.jeemainiitphy.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Handles its own test-mode Next button through onClick; onItemClick is declared for the interface
 * and has an empty body.
 */
public class ParseMainActivity extends Activity implements OnClickListener,
		OnItemClickListener {
	String model_paper_name, subject_name;

	String xmlpath;

	Button prev_practice_btn, next_practice_btn;
	/**
	 * Per-mode id read in enableButton; every row this screen writes, and the report it opens, use
	 * this value plus one.
	 */
	int model_paper_id;
	
	private Typeface style;

	/**
	 * The <question> elements of the parsed paper. It stays null when the file could not be
	 * opened, which stops parsing and keeps question 1 and the timer from starting.
	 */
	NodeList nodeList;

	TextView toptitle;

	Button btn_next_question, btn_prev_question, puse;

	Button start, submit_btn;

	TableRow r1, radio_tableRow;

	TableLayout ll;

	RelativeLayout toplayout;

	RadioGroup rg;

	/**
	 * show_Qno is the 1-based number of the question on screen, from 1 to number_of_question; the
	 * Next handler can move it one past the end before the submit prompt opens. percentage holds
	 * the last integer score share written to the database.
	 */
	int show_Qno = 1, percentage = 1;

	/**
	 * Set when the red flag is drawn; displayOutput sets it back to false for each question it
	 * shows.
	 */
	boolean color = false; 

	/**
	 * Numbers of flagged questions; each place that shows a question searches this list to decide
	 * whether to draw the red flag.
	 */
	ArrayList<Integer> flagvalue = new ArrayList<Integer>();

	Chronometer ch1;

	/**
	 * Maps a question number to the index (0..3) of the option checked when Next was pressed on
	 * it, or to -1 when it was left without one; the restore loops read it back to re-check an
	 * option.
	 */
	HashMap<Integer, Integer> backwarradiochecked = new HashMap<Integer, Integer>();

	/**
	 * Chronometer reading, in seconds, at the previous answer or skip; it is the start mark for
	 * the next question's time.
	 */
	long time = 0;

	/**
	 * Seconds spent on the question just left, that is stoppedSeconds minus time.
	 */
	long timetaken;

	String correctanswer = "";

	String useranswer = "";

	/**
	 * 1 when the picked option is the one with fraction "100", else 0.
	 */
	int correct_status = 0;

	/**
	 * Index 0..3 of the correct option of the question last scored or checked.
	 */
	int temp = 0;

	RadioButton rb, rbtn_a, rbtn_b, rbtn_c, rbtn_d;

	/**
	 * Last chronometer reading converted to whole seconds.
	 */
	long stoppedSeconds = 0;

	/**
	 * Key of the last backwarradiochecked entry a restore loop stopped on; it is shared with the
	 * checks after those loops, so it can still name another question.
	 */
	int key;

	/**
	 * Time limit in minutes; starttimer compares the elapsed time with it, outside practice mode.
	 */
	int test_duration;

	/**
	 * Option index of that entry. It starts at 4, which, like -1, means no saved option.
	 */
	int value = 4;
	/** True while a saved answer is put back, so that no answer dialog opens for it. */
	boolean restoring;

	/**
	 * Flag drawable currently on imageView1; the flag tap reads it to decide which way to toggle.
	 * It is -1 until a question is first shown.
	 */
	int mlastresourceid = -1;

	TextView tv_test_duration;

	RadioButton rz, rz1, rz2, rz3;

	ImageView imageView1;

	MySqliteHelper db;

	WebView webView_Question;

	/**
	 * Question count from the intent (30 if absent). It sizes the number strip and the indicator
	 * row, and bounds every move between questions.
	 */
	int number_of_question;

	private long timeWhenStopped = 0;

	TextView tv_question;

	int qno_tv = 0;

	Button check_practice_btn;

	/**
	 * check_modelpaper, check_modelpaper_id and check_qno keep the last row read by a
	 * getQuestionUpdate_* query; together they decide between update and insert.
	 */
	String check_modelpaper;

	int check_modelpaper_id, check_qno;

	/**
	 * Mode key from shared preferences; "ddd" when unset, which matches none of the four modes.
	 */
	String whichButtonClick;
	/**
	 * Questions parsed by parsexml; the same list is then published as Constants.question.
	 */
	private List<Question> questions = null;

	ProgressDialog mProgressDialog;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_horizontal_main);
		// The database helper must exist before enableButton reads the mode's paper id, and the
		// intent values must be read before the strip below is sized.
		createDatabaseObject();
		getValueFromIntent();
		intializeLayout();
		// enableButton chooses the visible controls per mode, so it needs the views found by
		// intializeLayout just before.
		enableButton();
		toptitle.setText(model_paper_name);
		// Tapping the flag toggles the current question. When the flag is red, it turns green, the
		// red background of that question's indicator (id show_Qno + 100) is cleared and the
		// number is dropped from flagvalue. Otherwise the flag turns red, the indicator is
		// coloured and the number is added.
		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mlastresourceid==R.drawable.ic_menu_flag){
					imageView1
					.setBackgroundResource(R.drawable.ic_menu_flag_green);
					rz1 = (RadioButton) findViewById(show_Qno + 100);
					rz1.setBackgroundColor(Color.TRANSPARENT);
				    mlastresourceid=R.drawable.ic_menu_flag_green;
					for (int j = 0; j < flagvalue.size(); j++) {
						if (flagvalue.get(j) == show_Qno) {
							flagvalue.remove(j);
						}
					}
					
				}else{
				imageView1
						.setBackgroundResource(R.drawable.ic_menu_flag);
				color = true;
				rz1 = (RadioButton) findViewById(show_Qno + 100);
				rz1.setBackgroundColor( Color.RED );
				flagvalue.add(show_Qno);
				mlastresourceid=R.drawable.ic_menu_flag;
				}

			}
		});

		btn_next_question.setOnClickListener(this);

		tv_test_duration
				.setText("Total Time " + test_duration + " Minute");

		// Parsing runs in the background; question 1 and the timer only appear in onPostExecute,
		// so Constants.question is not ready at this point.
		new MyAsyncTask().execute(model_paper_name);

		
		/********************** on practice  button*******************/
		
		prev_practice_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Practice Back stops at question 1 and clears the pick before showing the earlier
				// question; unlike the test Back, it puts no saved choice back.
				if (show_Qno == 1) {
					Toast.makeText(getBaseContext(), "First Question",
							Toast.LENGTH_SHORT).show();
				} else {
					show_Qno--;
					rg.clearCheck();
					displayOutput(show_Qno);
				}
			}
		});
		next_practice_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next opens the submit prompt on the last question. Otherwise it advances.
				if(show_Qno>=number_of_question){
					showAlertForSubmitTest();
				}else{
				
				show_Qno++;
				rg.clearCheck();
				displayOutput(show_Qno);
				}
			}
		});
		
		
		// Check opens the answer dialog for the current question. With an option picked, the
		// dialog gets the picked letter, the correct index and the picked index; both branches
		// below open the same dialog. With none picked, the index looked up is -1 and never equals
		// a correct index, so only the final call runs, showing the correct letter with an empty
		// answer.
		check_practice_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int selectedId = rg.getCheckedRadioButtonId();
				RadioButton checked_radiobutton = (RadioButton) findViewById(selectedId);
				if(rbtn_a.isChecked()||rbtn_b.isChecked()||rbtn_c.isChecked()||rbtn_d.isChecked()){
					
				for (int i = 0; i < 4; i++) {
					if (Constants.question.get(show_Qno).getAnswer1()
							.getFraction(i).equalsIgnoreCase("100")) {
						temp = i;
						int item_position = rg
								.indexOfChild(checked_radiobutton);
						if (temp == item_position) {
							int rb_value = rg.indexOfChild(checked_radiobutton);
							switch (rb_value) {
							case 0:
								showdialog("a", temp,rb_value);
								break;
							case 1:
								showdialog("b", temp,rb_value);
								break;
							case 2:
								showdialog("c", temp,rb_value);
								break;
							case 3:
								showdialog("d", temp,rb_value);
								break;
							}

						} else {
							int rb_value = rg.indexOfChild(checked_radiobutton);
							switch (rb_value) {
							case 0:
								showdialog("a", temp,rb_value);
								break;
							case 1:
								showdialog("b", temp,rb_value);
								break;
							case 2:
								showdialog("c", temp,rb_value);
								break;
							case 3:
								showdialog("d", temp,rb_value);
								break;
							}
						}

					}
				}
				}else{
					for (int i = 0; i < 4; i++) {
						if (Constants.question.get(show_Qno).getAnswer1()
								.getFraction(i).equalsIgnoreCase("100")) {
							temp = i;
							int item_position = rg
									.indexOfChild(checked_radiobutton);
							if (temp == item_position) {
								correctOrWrongRb(rg.indexOfChild(checked_radiobutton),temp);

							} 
						}
					}
					showdialog(null, temp,-1);
				}
			}

			// Turns a picked index 0..3 into its letter for showdialog; any other value opens
			// nothing.
			private void correctOrWrongRb(int rb_value,int temp) {
				switch (rb_value) {
				case 0:
					showdialog("a", temp,rb_value);
					break;
				case 1:
					showdialog("b", temp,rb_value);
					break;
				case 2:
					showdialog("c", temp,rb_value);
					break;
				case 3:
					showdialog("d", temp,rb_value);
					break;
				}
			
			}
		});
		

		/**********************************************************************************************/

		btn_prev_question.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (show_Qno == 1) {

					Toast.makeText(getBaseContext(), "First Question",
							Toast.LENGTH_SHORT).show();

				} else {

					show_Qno--;
					
					rz1 = (RadioButton) findViewById(show_Qno + 101);
				
					displayOutput(show_Qno);

					// radio button check code
					Iterator<Integer> radiocheckedkey = backwarradiochecked
							.keySet().iterator();
					// Searches the saved picks for the question now shown; key and value are then
					// read as described in showradioCheck.
					while (radiocheckedkey.hasNext()) {

						key = radiocheckedkey.next();

						value = backwarradiochecked.get(key);
						if (key == show_Qno) {
							break;
						}
					}
					// This restores the option saved for the question now shown. value starts at
					// 4, and 4 or -1 mean "none", which clears the group. When the loop ran out on
					// another question's entry, nothing is saved for this one and the group is cleared.
					restoring = true;
					switch (key == show_Qno ? value : 4) {
					case 0:
						rg.check(R.id.rbtn_a);
						break;
					case 1:
						rg.check(R.id.rbtn_b);
						break;
					case 2:
						rg.check(R.id.rbtn_c);
						break;
					case 3:
						rg.check(R.id.rbtn_d);
						break;
					}
					restoring = false;
					if (value == 4 || value == -1 || key != show_Qno) {
						rg.clearCheck();
					}
					// for color the flag image red and green

					for (int i = 0; i < flagvalue.size(); i++) {
						if (flagvalue.get(i) == show_Qno) {
							
							color = true;
							imageView1
									.setBackgroundResource(R.drawable.ic_menu_flag);
							
						}
					}

				}
			}
		});

		// The chronometer is found here but only started in starttimer, once parsing has finished.
		ch1 = (Chronometer) findViewById(R.id.chronometer1);

	
		// Number strip: one blue TextView per question, with id equal to its number (1..n). The
		// array has n + 1 slots, so slot j holds question j.
		TextView[] textView_Qno = new TextView[number_of_question + 1];
		
		for (int j = 1; j < number_of_question + 1; j++) {
			TextView myTextView = new TextView(this);
			myTextView.setText("" + j);
			myTextView.setPadding(6, 0, 6, 0);
			myTextView.setTextColor(Color.BLUE);
			myTextView.setId(j);
			final int g = j;
			r1.addView(myTextView);

			textView_Qno[j] = myTextView;
			textView_Qno[j].setOnClickListener(new OnClickListener() {
								@Override
				public void onClick(View v) {
					
					// A jump shows the question and redraws a red flag if it is flagged. Only then
					// is show_Qno set, so that showradioCheck restores the choice saved for that
					// number.
					displayOutput(g);
					for (int i = 0; i < flagvalue.size(); i++) {

						if (flagvalue.get(i) == g) {
							imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
							
						}
					}
					
					show_Qno = g;
					rz1 = (RadioButton) findViewById(show_Qno + 100);
					showradioCheck();
				}

			});
		}

	
		// Answer indicators: one radio button per question, with id number + 100 (101..n+100),
		// kept outside rg. The Next handler checks the one for each answered question, and the
		// flag tap colours them.
		for (int i = 101; i <= number_of_question + 100; i++) {
			rb = new RadioButton(this);
			rb.setId(i);
			rb.setClickable(true);
			radio_tableRow.addView(rb);

		}

		// In practice mode an option the learner checks opens the answer dialog at once; a timed
		// test shows no answer before it is submitted. rg.check() calls made while restoring
		// saved answers also reach this listener, and show nothing.
		rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup rgrp, int checkedId) {
				
				
				// clearCheck also reaches this listener, but with no option checked the test fails
				// and no dialog opens.
				if (!restoring && whichButtonClick.equalsIgnoreCase("practice_btn") && (rbtn_a.isChecked() || rbtn_b.isChecked()|| rbtn_c.isChecked() || rbtn_d.isChecked())) {
					showpopup();
				}
			}

		});
	}

	/**
	 * Same logic as the Check button, called from the group listener in practice mode. It opens
	 * the answer dialog with the picked letter when an option is checked; otherwise it shows the
	 * correct letter and an empty answer.
	 */
	public void showpopup() {
		int selectedId = rg.getCheckedRadioButtonId();
		RadioButton checked_radiobutton = (RadioButton) findViewById(selectedId);
		if(rbtn_a.isChecked()||rbtn_b.isChecked()||rbtn_c.isChecked()||rbtn_d.isChecked()){
			
		for (int i = 0; i < 4; i++) {
			if (Constants.question.get(show_Qno).getAnswer1()
					.getFraction(i).equalsIgnoreCase("100")) {
				temp = i;
				int item_position = rg
						.indexOfChild(checked_radiobutton);
				if (temp == item_position) {
					int rb_value = rg.indexOfChild(checked_radiobutton);
					switch (rb_value) {
					case 0:
						showdialog("a", temp,rb_value);
						break;
					case 1:
						showdialog("b", temp,rb_value);
						break;
					case 2:
						showdialog("c", temp,rb_value);
						break;
					case 3:
						showdialog("d", temp,rb_value);
						break;
					}

				} else {
					int rb_value = rg.indexOfChild(checked_radiobutton);
					switch (rb_value) {
					case 0:
						showdialog("a", temp,rb_value);
						break;
					case 1:
						showdialog("b", temp,rb_value);
						break;
					case 2:
						showdialog("c", temp,rb_value);
						break;
					case 3:
						showdialog("d", temp,rb_value);
						break;
					}
				}

			}
		}
		
		}else{
			for (int i = 0; i < 4; i++) {
				if (Constants.question.get(show_Qno).getAnswer1()
						.getFraction(i).equalsIgnoreCase("100")) {
					temp = i;
					int item_position = rg
							.indexOfChild(checked_radiobutton);
					if (temp == item_position) {
						correctOrWrongRb(rg.indexOfChild(checked_radiobutton),temp);

					}
				} 
			
				
			}
			
			showdialog(null, temp,-1);
		}
	}
	
	/**
	 * Turns a picked index 0..3 into its letter and opens the dialog; any other index shows
	 * nothing.
	 */
	private void correctOrWrongRb(int rb_value,int temp) {
		switch (rb_value) {
		case 0:
			showdialog("a", temp,rb_value);
			break;
		case 1:
			showdialog("b", temp,rb_value);
			break;
		case 2:
			showdialog("c", temp,rb_value);
			break;
		case 3:
			showdialog("d", temp,rb_value);
			break;
		}
	
	}

	/**
	 * Reads the paper name, subject and counts from the starting intent; a missing question count
	 * gives 30 and a missing duration gives 20 minutes.
	 */
	private void getValueFromIntent() {

		Intent intent = getIntent();

		xmlpath = intent.getStringExtra("testxmlpath");
		model_paper_name = intent.getStringExtra("model_paper_name");
		subject_name = intent.getStringExtra("subject_name");

		number_of_question = intent.getIntExtra("number_of_question", 30);
		test_duration = intent.getIntExtra("test duration", 20);
	}

	/**
	 * Sets model_paper_id and the visible controls for the mode saved under "click_button". The
	 * four tests are separate ifs on distinct strings, so at most one runs; an unknown mode leaves
	 * the id at 0 and the layout's own visibility. Practice hides the top layout, the number
	 * strip, the indicator row and the question counter.
	 */
	private void enableButton() {
		
		SharedPreferences prefs = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		whichButtonClick =prefs.getString("click_button","ddd");
		// Based on any of the clicked button, it will enable required buttons
		if(whichButtonClick.equalsIgnoreCase("practice_btn")){
			model_paper_id = db.getTaskCount_practice_test(model_paper_name);
			
			btn_prev_question.setVisibility(View.VISIBLE);
			check_practice_btn.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.GONE);
			submit_btn.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.GONE);
			r1.setVisibility(View.GONE);
			tv_question.setVisibility(View.GONE);
			
		}if (whichButtonClick.equalsIgnoreCase("general_test")) {
			
			model_paper_id = db.getTaskCount_general_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);
			
		}if(whichButtonClick.equalsIgnoreCase("mocktest_btn")){
			model_paper_id = db.getTaskCount_mock_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);
		}if(whichButtonClick.equalsIgnoreCase("previous_btn")){
			model_paper_id = db.getTaskCount_prev_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);

			toplayout.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * check is the picked letter, or null when nothing is picked. correct_option is the correct
	 * option's index 0..3. given_option is the picked index, or -1 for none.
	 */
	protected void showdialog(String check, int correct_option, int given_option) {

		final Dialog vdialog = new Dialog(this);
		vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		vdialog.setContentView(R.layout.parsemain_dialog);
		// Neither an outside touch nor Back closes the dialog; only its button does.
		vdialog.setCanceledOnTouchOutside(false);
		vdialog.setCancelable(false);

		TextView correct = (TextView) vdialog
				.findViewById(R.id.correct_option);
		TextView incorrect = (TextView) vdialog
				.findViewById(R.id.incorrect_option);
		ImageView img_check = (ImageView) vdialog.findViewById(R.id.image_check);
		
		// Nothing picked: the tick or cross image is hidden, and only the correct letter is filled
		// in.
		if(given_option==-1){
			img_check.setVisibility(View.GONE);
			switch (correct_option) {
			case 0:
				correct.setText("Correct(a)");
				incorrect.setText("your answer( )");
				break;
			case 1:
				correct.setText("Correct(b)");
				incorrect.setText("your answer( )");
				break;
			case 2:
				correct.setText("Correct(c)");
				incorrect.setText("your answer( )");
				break;
			case 3:
				correct.setText("Correct(d)");
				incorrect.setText("your answer( )");
				break;
			}
		}
		
		else if (correct_option==given_option) {
			
			// Correct pick: a tick image, and both lines show the same letter.
			img_check.setBackgroundResource(R.drawable.checkk);
			correct.setText("Correct(" + check + ")");
			incorrect.setText("your answer(" + check + ")");
		
		} else {
			// Wrong pick: a cross image, the correct letter taken from correct_option, and the
			// user's letter taken from check. For example, correct_option 2 with check "a" gives
			// Correct(c) and your answer(a).
			switch (correct_option) {
			case 0:
				img_check.setBackgroundResource(R.drawable.cross);
				correct.setText("Correct(a)");
				incorrect.setText("your answer(" + check + ")");
				break;
			case 1:
				img_check.setBackgroundResource(R.drawable.cross);
				correct.setText("Correct(b)");
				incorrect.setText("your answer(" + check + ")");
				break;
			case 2:
				img_check.setBackgroundResource(R.drawable.cross);
				correct.setText("Correct(c)");
				incorrect.setText("your answer(" + check + ")");
				break;
			case 3:
				img_check.setBackgroundResource(R.drawable.cross);
				correct.setText("Correct(d)");
				incorrect.setText("your answer(" + check + ")");
				break;
			}
		}
		correct.setTypeface(style,Typeface.BOLD);
		incorrect.setTypeface(style,Typeface.BOLD);
		correct.setTextColor(Color.parseColor("#000000"));
		incorrect.setTextColor(Color.parseColor("#000000"));
		Button no = (Button) vdialog.findViewById(R.id.rusurebtn1);
		no.setTypeface(style,Typeface.BOLD);
		no.setTextColor(Color.BLACK);
		no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vdialog.dismiss();
			}
		});
		vdialog.show();
	}

	private void createDatabaseObject() {
		// One helper serves the whole screen; every read and write below goes through it.
		db = new MySqliteHelper(this);
	}

	/**
	 * Finds every view used later and loads the font from assets. It must run after
	 * setContentView, and it creates questions, which parsexml then fills.
	 */
	private void intializeLayout() {
		toptitle = (TextView) findViewById(R.id.tv_title);
		submit_btn = (Button) findViewById(R.id.button_submit);
		toplayout = (RelativeLayout) findViewById(R.id.toplayout);
		style =Typeface.createFromAsset(getAssets(),"Fertigo_PRO.otf");
		btn_next_question = (Button) findViewById(R.id.btn_forward);
		
		check_practice_btn = (Button) findViewById(R.id.btn_check_practice);
		
		prev_practice_btn=(Button)findViewById(R.id.btn_backward_practice);
		next_practice_btn=(Button)findViewById(R.id.btn_forward_practice);
		btn_prev_question = (Button) findViewById(R.id.btn_backward);
		ll = (TableLayout) findViewById(R.id.myL);
		r1 = (TableRow) findViewById(R.id.tableRow1);
		radio_tableRow = (TableRow) findViewById(R.id.tableRow2);
		webView_Question = (WebView) findViewById(R.id.webView_parse);
		rg = (RadioGroup) findViewById(R.id.rg_question);
		rbtn_a = (RadioButton) findViewById(R.id.rbtn_a);
		rbtn_b = (RadioButton) findViewById(R.id.rbtn_b);
		rbtn_c = (RadioButton) findViewById(R.id.rbtn_c);
		rbtn_d = (RadioButton) findViewById(R.id.rbtn_d);
		tv_question = (TextView) findViewById(R.id.tv_qno);
		tv_test_duration = (TextView) findViewById(R.id.test_duration);
		imageView1 = (ImageView) findViewById(R.id.imageView1);

		questions  = new ArrayList<Question>();

	}

	/**
	 * Time-up dialog that can only be closed through its button.
	 */
	protected void showAlertforgameover() {

		final Dialog vdialog = new Dialog(ParseMainActivity.this);
		vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		vdialog.setContentView(R.layout.test_over);
		vdialog.setCanceledOnTouchOutside(false);
		vdialog.setCancelable(false);

		TextView tv = (TextView) vdialog
				.findViewById(R.id.textView_surewanttoexit);
		tv.setText("Test Over");
		tv.setTypeface(style);

		Button yes = (Button) vdialog.findViewById(R.id.rusurebtn1);

		yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The report opens only once the learner has moved past question 1. It gets the
				// paper id plus one, the names, the mode and the question count; otherwise the
				// screen just closes.
				if (show_Qno > 1) {
					Intent report_item = new Intent(v.getContext(),
							ChartofReport.class);
					report_item.putExtra("paper_id", model_paper_id + 1);
					report_item.putExtra("chapter_name", model_paper_name);
					report_item.putExtra("test_type_btn", whichButtonClick);
					report_item.putExtra("Subject_name", subject_name);
					report_item.putExtra("no_of_question", number_of_question);
					startActivity(report_item);
					finish();
					vdialog.dismiss();

				} else {

					finish();
					vdialog.dismiss();
				}
			}
		});
		yes.setTypeface(style);
		yes.setTextColor(Color.BLACK);
		vdialog.show();
		// When Test Duration over, it shows report chart
	}

	/**
	 * Re-checks the option saved for show_Qno in backwarradiochecked, or clears the group when
	 * none is saved. restoring is raised around rg.check so that the practice listener opens no
	 * dialog.
	 */
	protected void showradioCheck() {
		Iterator<Integer> radiocheckedkey = backwarradiochecked.keySet()
				.iterator();
		// The loop breaks on a matching key. Otherwise it runs out on the last entry, leaving key
		// != show_Qno. That case, or a stored 4 or -1, means this question has no saved choice, so
		// no option is checked and the group is cleared.
		while (radiocheckedkey.hasNext()) {

			key = radiocheckedkey.next();
			
			value = backwarradiochecked.get(key);
			if (key == show_Qno) {
				break;
			}
		}
		restoring = true;
		switch (key == show_Qno ? value : 4) {
		case 0:
			rg.check(R.id.rbtn_a);
			break;
		case 1:
			rg.check(R.id.rbtn_b);
			break;
		case 2:
			rg.check(R.id.rbtn_c);
			break;
		case 3:
			rg.check(R.id.rbtn_d);
			break;
		}
		restoring = false;
		if (value == 4 || value == -1) {
			rg.clearCheck();
		}else if(key!=show_Qno){
			rg.clearCheck();
		}

	}

	/**
	 * Public handler that takes a View, the form an android:onClick attribute calls; it opens the
	 * submit or exit prompt.
	 */
	public void checkShow(View v) {
		showAlertForSubmitTest();
	}

	/**
	 * Past question 1 this asks whether to submit and then opens the report; on question 1 it only
	 * asks whether to leave. Both dialogs close only through their buttons.
	 */
	private void showAlertForSubmitTest() {
		// Submit Test code
		if (show_Qno > 1) {
			final Dialog vdialog = new Dialog(ParseMainActivity.this);
			vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			vdialog.setContentView(R.layout.areusuredialog);
			vdialog.setCanceledOnTouchOutside(false);
			vdialog.setCancelable(false);

			TextView tv = (TextView) vdialog
					.findViewById(R.id.textView_surewanttoexit);
			tv.setText("Sure! want to Submit  Test ?");
			tv.setTypeface(style);
			Button yes = (Button) vdialog.findViewById(R.id.rusurebtn1);
			Button no = (Button) vdialog.findViewById(R.id.rusurebtn2);

			yes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Submitting opens the report for paper id plus one with the names and the
					// count, then closes this screen; no mode extra is passed on this path.
					Intent report_item = new Intent(v.getContext(),
								ChartofReport.class);
						report_item.putExtra("paper_id", model_paper_id + 1);
						report_item.putExtra("chapter_name", model_paper_name);
						report_item.putExtra("Subject_name", subject_name);
						report_item.putExtra("no_of_question", number_of_question);
						startActivity(report_item);
						finish();
						vdialog.dismiss();


				}
			});
			yes.setTypeface(style);
			yes.setTextColor(Color.BLACK);
			no.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Next on the last question moved the number past it; not submitting stays on
					// the last question.
					if (show_Qno > number_of_question) {
						show_Qno = number_of_question;
					}
					vdialog.dismiss();
				}
			});
			no.setTypeface(style);
			no.setTextColor(Color.BLACK);
			vdialog.show();
		} else {
			final Dialog vdialog = new Dialog(ParseMainActivity.this);
			vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			vdialog.setContentView(R.layout.areusuredialog);
			vdialog.setCanceledOnTouchOutside(false);
			vdialog.setCancelable(false);

			TextView tv = (TextView) vdialog
					.findViewById(R.id.textView_surewanttoexit);
			tv.setText("sure you want to exit?");
			tv.setTypeface(style);
			Button yes = (Button) vdialog.findViewById(R.id.rusurebtn1);
			Button no = (Button) vdialog.findViewById(R.id.rusurebtn2);

			yes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					finish();
					vdialog.dismiss();

				}
			});
			yes.setTypeface(style);
			yes.setTextColor(Color.BLACK);
			no.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					vdialog.dismiss();

				}
			});
			no.setTypeface(style);
			no.setTextColor(Color.BLACK);
			vdialog.show();
		}
	}

	/**
	 * Writes a new row for question po2 into the current mode's table, always under model_paper_id
	 * + 1. Practice, general and previous also store percentage = correct_status * 100 /
	 * number_of_question in integer arithmetic; with 30 questions a correct answer gives 100 / 30
	 * = 3 and a wrong one 0. The mock test stores no percentage, and an unknown mode writes
	 * nothing.
	 */
	private void insertDataintoDatabase(int po2, String useranswer,
			String correctanswer, int attempted, int correct_status,
			int timetaken) {

		if (whichButtonClick.equalsIgnoreCase("practice_btn")) {
			percentage = correct_status * 100;
			percentage = percentage / (number_of_question) ;

			db.InsertDetail_practice_test(model_paper_name, model_paper_id + 1,
					po2, useranswer, correctanswer, attempted, correct_status,
					timetaken, subject_name,number_of_question,percentage);
		} else if (whichButtonClick.equalsIgnoreCase("general_test")) {

			percentage = correct_status * 100;
			percentage = percentage / (number_of_question) ;

			db.InsertDetail_general_test(model_paper_name, model_paper_id + 1,
					po2, useranswer, correctanswer, attempted, correct_status,
					timetaken, subject_name,number_of_question,percentage);
		} else if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {

			db.InsertDetail_mock_test(model_paper_name, model_paper_id + 1,
					po2, useranswer, correctanswer, attempted, correct_status,
					timetaken, subject_name,number_of_question);
		} else if (whichButtonClick.equalsIgnoreCase("previous_btn")) {
			db.InsertDetail_prev_test(model_paper_name, model_paper_id + 1, po2, useranswer, correctanswer,
					attempted, correct_status, timetaken, subject_name, number_of_question,
					percentage = correct_status * 100 / number_of_question);
		}

	}

	/**
	 * Next in test modes. It first finds the saved entry for the current question, then takes one
	 * of two paths. With no option checked, the question is stored as unattempted; with one
	 * checked, it is scored, timed and stored as attempted. Both paths advance show_Qno, then
	 * choose update or insert by asking the mode's table for a row of the question just left.
	 */
	@Override
	public void onClick(View view) {
		
		Iterator<Integer> radiocheckedkey = backwarradiochecked.keySet()
				.iterator();
		while (radiocheckedkey.hasNext()) {

			key = radiocheckedkey.next();

			value = backwarradiochecked.get(key);
			if (key == show_Qno) {
				break;
			}
		}
		int selectedId = rg.getCheckedRadioButtonId();
		RadioButton checked_radiobutton = (RadioButton) findViewById(selectedId);

		Cursor check_cursor = null;
		// No option selected: record the question as unattempted and move on
		if (!rbtn_a.isChecked() && !rbtn_b.isChecked() && !rbtn_c.isChecked()
				&& !rbtn_d.isChecked()) {
			
			// Index -1 is saved here, which the restore code treats as no choice.
			backwarradiochecked.put(show_Qno,
					rg.indexOfChild(checked_radiobutton));

			show_Qno++;
			
			if (show_Qno <= number_of_question) {
				displayOutput(show_Qno);

				// displayOutput has reset the flag to green, so it is turned red again when the
				// new question is flagged. mlastresourceid follows, so the next flag tap toggles
				// the right way.
				for (int i = 0; i < flagvalue.size(); i++) {
					if (flagvalue.get(i) == show_Qno) {
						color = true;
						imageView1
								.setBackgroundResource(R.drawable.ic_menu_flag);
						mlastresourceid=R.drawable.ic_menu_flag;
					}
				}
				// The question left is stored as skipped: its own correct answer, no answer of the
				// user, not attempted, and its own seconds read off the chronometer as an answer's
				// are, so that the next answer's time starts here.
				useranswer = null;
				correct_status = 0;
				stoppedSeconds = 0;
				// Folds the chronometer text into the same seconds as the answer path: "02:15"
				// gives 2*60+15 = 135, and "1:02:15" gives (1*60+2)*60+15 = 3735.
				for (String part : ch1.getText().toString().split(":")) {
					stoppedSeconds = stoppedSeconds * 60 + Integer.parseInt(part);
				}
				timetaken = stoppedSeconds - time;
				time = stoppedSeconds;
				// show_Qno - 1 is the question just left. Its option with fraction "100" gives the
				// stored letter; index 2, for example, gives "c".
				for (int i = 0; i < 4; i++) {
					if (Constants.question.get(show_Qno - 1).getAnswer1().getFraction(i).equalsIgnoreCase("100")) {
						correctanswer = "abcd".substring(i, i + 1);
					}
				}
				if(whichButtonClick.equalsIgnoreCase("practice_btn")){
				check_cursor = db.getQuestionUpdate_practice_test(model_paper_name,
						model_paper_id + 1, show_Qno - 1);
				}else if(whichButtonClick.equalsIgnoreCase("general_test")){
					check_cursor = db.getQuestionUpdate_general_test(model_paper_name,
							model_paper_id + 1, show_Qno - 1);
				}else if(whichButtonClick.equalsIgnoreCase("mocktest_btn")){
					check_cursor = db.getQuestionUpdate_mock_test(model_paper_name,
							model_paper_id + 1, show_Qno - 1);
				}else if(whichButtonClick.equalsIgnoreCase("previous_btn")){
					check_cursor = db.getQuestionUpdate_prev_test(model_paper_name,
							model_paper_id + 1, show_Qno - 1);
				}

				// Copies the returned row into the check fields, the last one if there are
				// several; with an empty cursor they keep what an earlier query left.
				if (check_cursor.moveToFirst()) {
					do {
						check_modelpaper = check_cursor.getString(0);
						check_modelpaper_id = check_cursor.getInt(1);
						check_qno = check_cursor.getInt(2);
					} while (check_cursor.moveToNext());
				}
				check_cursor.close();

				// A row with a name, a non-zero id and the same question number means this
				// question was stored before, so it is updated with attempted 0; otherwise a new
				// row is inserted.
				if (check_modelpaper != null && check_modelpaper_id != 0
						&& check_qno == show_Qno - 1) {

					if (whichButtonClick.equalsIgnoreCase("practice_btn")) {
						percentage = correct_status * 100;
						percentage = percentage / (number_of_question) ;
						
						db.updateDetail_practice_test(model_paper_name,
							model_paper_id + 1, show_Qno
									- 1, useranswer, correctanswer, 0,
							correct_status, (int) timetaken,subject_name,percentage);
					} else if (whichButtonClick.equalsIgnoreCase("general_test")) {
						percentage = correct_status * 100;
						percentage = percentage / (number_of_question) ;
						
						db.updateDetail_general_test(model_paper_name,
								model_paper_id + 1, show_Qno
										- 1, useranswer, correctanswer, 0,
								correct_status, (int) timetaken,subject_name,percentage);
					} else if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {
						db.updateDetail_mock_test(model_paper_name,
								model_paper_id + 1, show_Qno
										- 1, useranswer, correctanswer, 0,
								correct_status, (int) timetaken,subject_name,number_of_question);
					} else if (whichButtonClick.equalsIgnoreCase("previous_btn")) {
						db.updateDetail_prev_test(model_paper_name, model_paper_id + 1, show_Qno - 1, useranswer,
								correctanswer, 0, correct_status, (int) timetaken, subject_name, number_of_question, 0);
					}
				} else {
					insertDataintoDatabase(show_Qno - 1, null,
							correctanswer, 0, 0,(int) timetaken);
				}

			
			} else {
				// Skipping the last question stores nothing and opens the submit prompt.
				showAlertForSubmitTest();
			}

		}

		// Reached only with an option checked; the skip branch above checks no option, so at most
		// one branch acts on each press.
		if (rbtn_a.isChecked() || rbtn_b.isChecked() || rbtn_c.isChecked()
				|| rbtn_d.isChecked()) {

			if (show_Qno <= number_of_question) {
				// The first option with fraction "100" decides, and the loop stops there.
				// correct_status is 1 when that option's index matches the checked option's index,
				// else 0.
				for (int i = 0; i < 4; i++) {
					if (Constants.question.get(show_Qno).getAnswer1()
							.getFraction(i).equalsIgnoreCase("100")) {
						temp = i;
						int item_position = rg
								.indexOfChild(checked_radiobutton);
						if (temp == item_position) {
							correct_status = 1;
							break;

						} else {
							correct_status = 0;

							break;
						}
					}

				}

				String chronoText = ch1.getText().toString();
				String array[] = chronoText.split(":");
				if (array.length == 2) {
					// The chronometer text is turned into whole seconds.
					// "MM:SS" becomes minutes*60+seconds, and "H:MM:SS" adds hours*3600. For
					// example "02:15" gives 135 and "1:02:15" gives 3735. Any other shape leaves
					// the previous value in place.
					stoppedSeconds = Integer.parseInt(array[0]) * 60
							+ Integer.parseInt(array[1]);
				} else if (array.length == 3) {
					stoppedSeconds = Integer.parseInt(array[0]) * 60 * 60
							+ Integer.parseInt(array[1]) * 60
							+ Integer.parseInt(array[2]);
				}

				// Time spent on this question is measured from the previous answer's or skip's
				// mark, and time then moves forward to this mark. Answers at 135 s and then 200 s
				// record 65 for the second question.
				timetaken = stoppedSeconds - time;

				Log.d("timetaken==", "" + timetaken);

				Log.d("stoppedSeconds==", "" + stoppedSeconds);

				time = stoppedSeconds;

				// Letters for the stored row; correct index 1 with picked index 3, for example,
				// stores "b" and "d".
				switch (temp) {
				case 0:
					correctanswer = "a";
					break;
				case 1:
					correctanswer = "b";
					break;
				case 2:
					correctanswer = "c";
					break;
				case 3:
					correctanswer = "d";
					break;
				}

				switch (rg.indexOfChild(checked_radiobutton)) {
				case 0:
					useranswer = "a";
					break;
				case 1:
					useranswer = "b";
					break;
				case 2:
					useranswer = "c";
					break;
				case 3:
					useranswer = "d";
					break;
				}

				// The pick is saved for Back and for jumps, and this question's indicator is
				// checked in the row shown in test modes.
				backwarradiochecked.put(show_Qno,
						rg.indexOfChild(checked_radiobutton));
				rz = (RadioButton) findViewById(show_Qno + 100);
				rz.setChecked(true);

				// show_Qno moves past the question just scored, so show_Qno - 1 below names that
				// question, the last one included.
				show_Qno++;
				if (show_Qno <= number_of_question) {
					displayOutput(show_Qno);
					
					for (int i = 0; i < flagvalue.size(); i++) {
						if (flagvalue.get(i) == show_Qno) {
							color = true;
							imageView1
									.setBackgroundResource(R.drawable.ic_menu_flag);
							mlastresourceid=R.drawable.ic_menu_flag;
						}
					}
				}
				// The answer is written for the question just left, the last one too: a row stored on
				// an earlier visit is updated, so answering the last question again keeps one row.
				if(whichButtonClick.equalsIgnoreCase("practice_btn")){
				check_cursor = db.getQuestionUpdate_practice_test(model_paper_name,
						model_paper_id + 1, show_Qno - 1);
				}else if(whichButtonClick.equalsIgnoreCase("general_test")){
					check_cursor = db.getQuestionUpdate_general_test(model_paper_name,
							model_paper_id + 1, show_Qno - 1);
				}else if(whichButtonClick.equalsIgnoreCase("mocktest_btn")){
					check_cursor = db.getQuestionUpdate_mock_test(model_paper_name,
							model_paper_id + 1, show_Qno - 1);
				}else if(whichButtonClick.equalsIgnoreCase("previous_btn")){
					check_cursor = db.getQuestionUpdate_prev_test(model_paper_name,
							model_paper_id + 1, show_Qno - 1);
				}
				if (check_cursor.moveToFirst()) {
					do {
						check_modelpaper = check_cursor.getString(0);
						check_modelpaper_id = check_cursor.getInt(1);
						check_qno = check_cursor.getInt(2);
					} while (check_cursor.moveToNext());
				}
				check_cursor.close();

				// Stored before: update with attempted 1; otherwise insert. Practice and general
				// compute the percentage first, and the previous-paper update computes it inline,
				// e.g. 1 * 100 / 30 = 3.
				if (check_modelpaper != null
						&& check_modelpaper_id != 0
						&& check_qno == show_Qno - 1) {

					if (whichButtonClick.equalsIgnoreCase("practice_btn")) {
						percentage = correct_status * 100;
						percentage = percentage / (number_of_question) ;
						db.updateDetail_practice_test(model_paper_name,
								model_paper_id + 1, show_Qno - 1,
								useranswer, correctanswer, 1,
								correct_status, (int) timetaken,subject_name,percentage);
					} else if (whichButtonClick.equalsIgnoreCase("general_test")) {
						percentage = correct_status * 100;
						percentage = percentage / (number_of_question) ;
						db.updateDetail_general_test(model_paper_name,
								model_paper_id + 1, show_Qno - 1,
								useranswer, correctanswer, 1,
								correct_status, (int) timetaken,subject_name,percentage);
					} else if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {
						db.updateDetail_mock_test(model_paper_name,
								model_paper_id + 1, show_Qno - 1,
								useranswer, correctanswer, 1,
								correct_status, (int) timetaken,subject_name,number_of_question);
					} else if (whichButtonClick.equalsIgnoreCase("previous_btn")) {
						db.updateDetail_prev_test(model_paper_name, model_paper_id + 1, show_Qno - 1, useranswer,
								correctanswer, 1, correct_status, (int) timetaken, subject_name, number_of_question,
								percentage = correct_status * 100 / number_of_question);
					}

				} else {
					insertDataintoDatabase(show_Qno - 1, useranswer,
							correctanswer, 1, correct_status,(int) timetaken);
				}
				if (show_Qno > number_of_question) {
					// On the last question there is no next question to show, so the submit prompt
					// opens.
					showAlertForSubmitTest();

				}
				Log.d("key==" + key, "after po==" + show_Qno);
				// key and value still describe the question just left, so the group is cleared
				// before the next question. When the search stopped on that question's entry (key
				// + 1 == show_Qno), showradioCheck then re-checks any option already saved for the
				// new one.
				if (value == 4 || value == -1 || key != show_Qno) {
					rg.clearCheck();
				}
				if (key + 1 == show_Qno) {
					showradioCheck();
				}

			} else {
				// With an option checked and the number already past the last question, only the
				// submit prompt opens.
				showAlertForSubmitTest();
			}
		}

	}

	private void displayOutput(int po) {
		
		// Numbers past the last question are ignored here. The Next button relies on this after
		// incrementing past the end.
		if (po <= number_of_question) {
			// Shows the counter and loads the question's HTML, from
			// Constants.question.get(po).toString(), into the WebView with no base URL. The flag
			// image is reset to green here, and callers redraw it red for flagged numbers.
			tv_question.setText("Question: " + po + "/" + number_of_question);
			webView_Question
					.loadDataWithBaseURL(null, Constants.question.get(po)
							.toString(), "text/html", "UTF-8", null);
			
			color = false;
			if (color == false) {
				imageView1
						.setBackgroundResource(R.drawable.ic_menu_flag_green);
				mlastresourceid=R.drawable.ic_menu_flag_green;
				
			}if (color == true) {
				imageView1
				.setBackgroundResource(R.drawable.ic_menu_flag);
		     	mlastresourceid=R.drawable.ic_menu_flag_green;
		    }
		}
	}

	/**
	 * Re-reads the mode. Outside practice, Back goes through the submit or exit prompt instead of
	 * closing; in practice it closes the screen at once.
	 */
	@Override
	public void onBackPressed() {
		
		SharedPreferences prefs = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		whichButtonClick =prefs.getString("click_button","ddd");
		
		if(!whichButtonClick.equalsIgnoreCase("practice_btn")){
			showAlertForSubmitTest();
		}else{
			finish();	
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	
	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		
	}
	
	/**
	 * Loads the paper, fills questions and publishes it as Constants.question. One paper name
	 * listed here is read from the app's assets as "<name>.xml". Every other paper is read from
	 * external storage, with spaces and commas stripped from the name for both folder and file.
	 * For example, subject "Physics" and paper "Waves, Sound" give
	 * JEEMain/Physics/WavesSound/WavesSound.xml under the storage root.
	 */
	public void parsexml(String chaptername){
		 
		 
		 // Cleared so that a second parse does not append to the first.
		 if(questions.size()>0){
			questions.clear(); 
		 }
		 XMLDOMParser parser = new XMLDOMParser();
		AssetManager assetManager = getAssets();
		if(model_paper_name.equalsIgnoreCase("Red and Electrochemistry")){			
		
			try {
				// get input stream for this file
				InputStream inputStream = assetManager.open(model_paper_name+"."+"xml");
				Document doc = parser.getDocument(inputStream);
				nodeList = doc.getElementsByTagName("question");
			} catch (IOException e1) {
				e1.printStackTrace();				
				UtilityFunction.showAlert(ParseMainActivity.this, R.string.filenotfound_msg);
			}	
				
		}else{
			try {
				 String trimedchapname = model_paper_name.replace(" ", "");
				 trimedchapname = trimedchapname.replace(",", "");
				
				 String path = Environment.getExternalStorageDirectory()+"/JEEMain/" + subject_name+"/"+ trimedchapname + "/";
				 File xmlFile = new File(path, trimedchapname + ".xml");
				 InputStream inputStream = new FileInputStream(xmlFile);
				 Document doc = parser.getDocument(inputStream);
				 nodeList = doc.getElementsByTagName("question");
				
			} catch (IOException e) {
				e.printStackTrace();				
				UtilityFunction.showAlert(ParseMainActivity.this, R.string.filenotfound_msg);
			}	
		}
		if (nodeList == null) return; // the paper could not be read: the alert is up, nothing to parse
		// Each <question> element becomes one Question with its type, name, question text and
		// format, grading fields and answers; the general feedback is filled with single spaces.
		for (int i = 0; i < nodeList.getLength(); i++) {
			Element e = (Element) nodeList.item(i);
			Question question = new Question();
			question.setType(e.getAttribute(ATTR_TYPE));
			Name name = new Name();
			NodeList nodes = e.getElementsByTagName(NODE_NAME);
			for(int j = 0; j < nodes.getLength(); j++){
				if(nodes.item(j).getNodeType() == Node.ELEMENT_NODE){
					Element el = (Element) nodes.item(j);
					name.setName(parser.getValue(el, NODE_NAME_TEXT));
				}
			}
			QuestionText question_text = new QuestionText();
			NodeList nl = e.getElementsByTagName(NODE_QUESTION_CHILD);
			for(int j = 0; j < nl.getLength(); j++){
				if(nl.item(j).getNodeType() == Node.ELEMENT_NODE){
					Element el = (Element) nl.item(j);
					question_text.setQuestionText(parser.getValue(el, NODE_QUESTION_TEXT));
					question_text.setFormat(el.getAttribute(ATTR_QFORMAT));
					question_text.qsetABase64string(parser.getValue(el, NODE_QUESTION_TEXT_FILE));
				}
			}
			GeneralFeedback gf = new GeneralFeedback();
			gf.setGeneralFeedback(" ");
			gf.setGFname(" ");
			
			question.setDefaultGrade(parser.getValue(e, NODE_DEFAULT_GRADE));
			question.setPenalty(parser.getValue(e, NODE_PENALTY));
			question.setSingle(parser.getValue(e, NODE_SINGLE));
			question.setAnswerNumbering(parser.getValue(e, NODE_ANSWER_NUMBERING));

			Answer ans1 = new Answer();
			// Every <answer> element is handed, in document order, to the same Answer object with
			// its text, fraction, format and file attributes. The screens then read the fractions
			// by index 0..3 and match those indexes to options a..d.
			NodeList ns1 = e.getElementsByTagName(NODE_ANSWER);
			for(int j = 0; j < ns1.getLength(); j++){
				if(ns1.item(j).getNodeType() == Node.ELEMENT_NODE){
					Element el = (Element) ns1.item(j);
					ans1.setAnswer(parser.getValue(el, NODE_ANSWER_TEXT));
					ans1.setFraction(el.getAttribute(ATTR_ANSWER_FRACTION));
					ans1.setAformat(el.getAttribute(ATTR_ANSWER_FORMAT));
					ans1.setABase64string(parser.getValue(el, NODE_ANSWER_FILE));
					ans1.setAFname(el.getAttribute(ATTR_ANSWER_FILE_NAME));
					ans1.setAFencoding(el.getAttribute(ATTR_ANSWER_FILE_ENCODING));
					

				}
			}
			question.setName(name);
			question.setAnswer1(ans1);
			question.setGeneralFeedback(gf);
			question.setQuestionText(question_text);
			questions.add(question);
		}
		// Published as a static shared list; every question the screen shows or scores is read
		// from there.
		Constants.question = questions; 
	 }

	/**
	 * Tag and attribute names of the question XML, as read by parsexml.
	 */
	static final String NODE_HIDDEN = "hidden";

	static final String NODE_QUESTION = "question";
	static final String ATTR_TYPE = "type";
	static final String NODE_NAME = "name";
	static final String NODE_NAME_TEXT = "text";
	static final String NODE_QUESTION_CHILD = "questiontext";
	static final String ATTR_QFORMAT = "format";
	static final String NODE_QUESTION_TEXT = "text";
	static final String NODE_QUESTION_TEXT_FILE = "file";
	static final String NODE_GENERAL_FEEDBACK = "generalfeedback";
	static final String ATTR_GENERAL_FEEDBACK_FILE_NAME = "name";
	static final String ATTR_GFORMAT = "format";
	static final String NODE_GENERAL_FEEDBACK_TEXT = "text";
	static final String NODE_GENERAL_FEEDBACK_FILE = "file";
	static final String ATTR_GENERAL_FEEDBACK_FILE_ENCODING = "encoding";
	static final String NODE_DEFAULT_GRADE = "defaultgrade";
	static final String NODE_PENALTY = "penalty";
	static final String NODE_SINGLE = "single";
	static final String NODE_ANSWER_NUMBERING = "answernumbering";
	static final String NODE_ANSWER = "answer";
	static final String NODE_ANSWER_TEXT = "text";
	static final String ATTR_ANSWER_FRACTION = "fraction";
	static final String ATTR_ANSWER_FORMAT = "format";
	static final String NODE_ANSWER_FILE = "file";
	static final String ATTR_ANSWER_FILE_NAME = "name";
	static final String ATTR_ANSWER_FILE_ENCODING = "encoding";

	
	/**
	 * Shows a progress dialog, parses in doInBackground, then, back on the main thread, dismisses
	 * the dialog and, when a paper was read, shows question 1 and starts the timer.
	 */
	public class MyAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			parsexml(params[0]);
			return "done";
		}

		@Override
		protected void onPreExecute() {

			mProgressDialog = ProgressDialog.show(ParseMainActivity.this,
					"Loading...", "Data is Loading...");

		}

		@Override
		protected void onPostExecute(String s) {
			// doInBackground always returns "done" and the comparison ignores case, so this branch
			// always runs.
			if (s.equalsIgnoreCase("DONE")) {
				mProgressDialog.dismiss();
				// With nothing parsed, the screen stays on the alert, with no question shown and
				// no timer running.
				if (nodeList == null) return;
				displayOutput(1);
				starttimer();
				

			}

		}

	}
	 

	/**
	 * Starts the chronometer from zero and checks on every tick whether the limit is reached; 20
	 * minutes, for example, is 1,200,000 ms.
	 */
	public void starttimer() {
		// start the chronometer
		ch1.setBase(SystemClock.elapsedRealtime());
		ch1.start();

		ch1.setOnChronometerTickListener(new OnChronometerTickListener() {

			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// The limit is matched on the elapsed time, as the chronometer text reads "05:00" or
				// "1:00:00" past an hour. Practice mode never stops here, so it runs without a limit.
				if (SystemClock.elapsedRealtime() - ch1.getBase() >= test_duration * 60000L) {
					if(!whichButtonClick.equalsIgnoreCase("practice_btn")){
						// Stopping the chronometer ends the ticks, so the time-up dialog opens
						// once.
						ch1.stop();
						showAlertforgameover();	
					}
				}
			}
		});
		
	}
}
