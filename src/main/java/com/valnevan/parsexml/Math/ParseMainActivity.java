/*
 * Runs one sitting of a multiple-choice question paper. The paper's XML is parsed off the main
 * thread into Question objects, which are published in Constants.question; question number n is
 * then rendered as HTML in a WebView from index n of that list. The mode saved under
 * "click_button" in shared preferences picks the database table, the visible controls and whether
 * the timer can end the sitting. Save-and-next stores the question just left: it updates a row
 * already held for the same paper id and question number, or inserts one, with the seconds spent
 * read off a chronometer. show_Qno, backwarradiochecked and flagvalue are the state the navigation
 * handlers share; submitting or running out of time opens ChartofReport with the paper id and
 * name.
 */
package com.valnevan.parsexml.Math;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.tordera.util.Physics.UtilityFunction;
import com.valnevan.dashboard.Math.Constants;
import com.valnevan.dashboard.Physics.ChartofReport;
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
 * Serves as its own click listener for the save-and-next button; the item-click method it also
 * implements has an empty body.
 */
public class ParseMainActivity extends Activity implements
		OnClickListener, OnItemClickListener {
	// tag and attribute names of the question xml
	static final String ATTR_ANSWER_FILE_ENCODING = "encoding";
	static final String ATTR_ANSWER_FILE_NAME = "name";
	static final String ATTR_ANSWER_FORMAT = "format";
	static final String ATTR_ANSWER_FRACTION = "fraction";
	static final String ATTR_GENERAL_FEEDBACK_FILE_ENCODING = "encoding";
	static final String ATTR_GENERAL_FEEDBACK_FILE_NAME = "name";
	static final String ATTR_GFORMAT = "format";
	static final String ATTR_QFORMAT = "format";
	static final String ATTR_TYPE = "type";
	static final String NODE_ANSWER = "answer";
	static final String NODE_ANSWER_FILE = "file";
	static final String NODE_ANSWER_NUMBERING = "answernumbering";
	static final String NODE_ANSWER_TEXT = "text";
	static final String NODE_DEFAULT_GRADE = "defaultgrade";
	static final String NODE_GENERAL_FEEDBACK = "generalfeedback";
	static final String NODE_GENERAL_FEEDBACK_FILE = "file";
	static final String NODE_GENERAL_FEEDBACK_TEXT = "text";
	static final String NODE_HIDDEN = "hidden";
	static final String NODE_NAME = "name";
	static final String NODE_NAME_TEXT = "text";
	static final String NODE_PENALTY = "penalty";
	static final String NODE_QUESTION = "question";
	static final String NODE_QUESTION_CHILD = "questiontext";
	static final String NODE_QUESTION_TEXT = "text";
	static final String NODE_QUESTION_TEXT_FILE = "file";
	static final String NODE_SINGLE = "single";
	/**
	 * Used for strip radio buttons, which are looked up by id show_Qno + 100.
	 */
	RadioButton rz, rz1, rz2, rz3;
	/**
	 * Opened in createDatabaseObject; enableButton and every answer write go through it, so it
	 * must exist before enableButton runs.
	 */
	MySqliteHelper db;
	String xmlpath;
	private Typeface style;
	WebView webView_Question;
	RadioGroup rg;

	/**
	 * rb is reused for each strip button built in onCreate; for rbtn_a to rbtn_d the code treats
	 * child index 0 to 3 of rg as options a to d.
	 */
	RadioButton rb,rbtn_a, rbtn_b, rbtn_c, rbtn_d;
	TextView tv_question,  toptitle;
	TextView tv_test_duration;
	ProgressDialog mProgressDialog;
	int qno_tv = 0;

	RelativeLayout toplayout;// topLayout is relativelayout of screen

	Button submit_btn;
	/**
	 * r1 holds the clickable question-number TextViews and radio_tableRow the non-clickable strip
	 * buttons, one per question.
	 */
	TableRow r1, radio_tableRow;
	TableLayout ll;
	ImageView imageView1;// flag image of the current question
	// declare variable of parsing
	NodeList nodeList;
	/**
	 * Filled by parsexml and then published as Constants.question, which the display and grading
	 * code read.
	 */
	private List<Question> questions = null;
	/**
	 * One-based; save-and-next on the last question moves it to number_of_question + 1, which the
	 * submit path handles.
	 */
	int show_Qno = 1;// variable of question number- show which question no. on

	// which currnt page is running
	boolean color = false;// check color of a toolbar
	ArrayList<Integer> flagvalue = new ArrayList<Integer>();// flagged question numbers
	/**
	 * Question number to the option index 0 to 3 chosen on save-and-next, or -1 when the question
	 * was left with nothing checked.
	 */
	HashMap<Integer, Integer> backwarradiochecked = new HashMap<Integer, Integer>();
	/**
	 * Set as a side effect of each insert or update call: correct_status times 100 over
	 * number_of_question, in integer division.
	 */
	int percentage = 1;
	/**
	 * Chronometer reading in whole seconds at the last stored question; timetaken for the next one
	 * is measured from here.
	 */
	long time = 0;
	/**
	 * correctanswer and useranswer hold letters "a" to "d"; whichButtonClick holds the mode string
	 * read in enableButton.
	 */
	String correctanswer = "",check_modelpaper,whichButtonClick;
	String useranswer = "";
	/**
	 * temp is the index of the correct option; key is the last map key visited by a scan of
	 * backwarradiochecked; the check_ fields hold the row read back from the database.
	 */
	int correct_status = 0, temp = 0, test_duration,check_qno,check_modelpaper_id,key ;
	long timetaken;
	long stoppedSeconds = 0;
	String subject_name;
	/**
	 * Started in starttimer once the first question is on screen; its text is parsed to measure
	 * time per question.
	 */
	Chronometer ch1;
	/**
	 * value holds the last option index read from backwarradiochecked; 4 is the starting marker
	 * meaning nothing has been looked up yet, and marks a question with no stored choice.
	 */
	int value = 4,number_of_question,model_paper_id;
	/** True while a saved answer is put back, so that no answer dialog opens for it. */
	boolean restoring;

	/**
	 * Selects both the XML file to parse and the database rows of this sitting.
	 */
	String model_paper_name;
	/**
	 * Drawable currently set on the flag icon; the flag toggle reads it to decide which way to
	 * switch, and -1 means none has been set yet.
	 */
	int mlastresourceid = -1;
    Button btn_next_question,check_practice_btn,prev_practice_btn,next_practice_btn,btn_prev_question;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_horizontal_main);

		// initialize database object
		createDatabaseObject();
		// The order matters: the intent supplies the paper name and question count,
		// intializeLayout finds the views, and enableButton then queries db and changes those
		// views.
		getValueFromIntent();
		intializeLayout();
		enableButton();
		// set heading of model paper
		toptitle.setText(model_paper_name);
		// attach click listener with tool_bar color bottom image
		imageView1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// A flagged question is unflagged: the icon turns green, its strip button
				// transparent, and its number is dropped from flagvalue. Otherwise the strip
				// button turns red and the number is added.
				if (mlastresourceid == R.drawable.ic_menu_flag) {
					imageView1
							.setBackgroundResource(R.drawable.ic_menu_flag_green);
					// Strip buttons carry ids 101 upward, so question n is id n + 100.
					rz1 = (RadioButton) findViewById(show_Qno + 100);
					rz1.setBackgroundColor(Color.TRANSPARENT);
					mlastresourceid = R.drawable.ic_menu_flag_green;
					for (int j = 0; j < flagvalue.size(); j++) {
						if (flagvalue.get(j) == show_Qno)
							flagvalue.remove(j);

					}
				} else {
					imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
					color = true;
					rz1 = (RadioButton) findViewById(show_Qno + 100);
					rz1.setBackgroundColor(Color.RED);
					flagvalue.add(show_Qno);
					mlastresourceid = R.drawable.ic_menu_flag;
				}
			}
		});

		// add click listener for btn save and next
		btn_next_question.setOnClickListener(this);

		tv_test_duration.setText("Total Time " + test_duration + " Minute");
		// call asynctask
		new MyAsyncTask().execute(model_paper_name);
		// Practice navigation only moves the question and clears the options; unlike save-and-next
		// it neither stores nor restores an answer.
		prev_practice_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (show_Qno == 1) {

					Toast.makeText(getBaseContext(), "First Question",
							Toast.LENGTH_SHORT).show();
				} else {
					show_Qno = show_Qno - 1;
					rg.clearCheck();
					displayOutput(show_Qno);
				}

			}
		});
		next_practice_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Submit is offered on the last question, so show_Qno never goes past it.
				if (show_Qno >= number_of_question) {
					showAlertForSubmitTest();

				} else {
					show_Qno = show_Qno + 1;
					rg.clearCheck();
					displayOutput(show_Qno);

				}

			}
		});
		// Reports the current question in a dialog. The correct option is the one whose fraction
		// reads "100". With an option checked, both branches pass the given index and the correct
		// index on. With none checked, the loop only finds temp, and the dialog shows the correct
		// letter with a blank answer.
		check_practice_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// With nothing checked the id is -1, findViewById gives null, and indexOfChild
				// returns -1, so no letter case is matched.
				int selectedId = rg.getCheckedRadioButtonId();
				// find the radiobutton by returned id
				
			   RadioButton checked_radiobutton = (RadioButton) findViewById(selectedId);

		    	if((rbtn_a.isChecked()) || (rbtn_b.isChecked()) || (rbtn_c
		    			.isChecked()) || (rbtn_d.isChecked()))
		    	{
		    		for (int i = 0; i < 4; i++) {
		    			if (Constants.question.get(show_Qno).getAnswer1()
		    					.getFraction(i).equalsIgnoreCase("100")) {
		    				temp = i;
		    				if (temp == rg.indexOfChild(checked_radiobutton)) {
		    					correctOrWrongRb(rg.indexOfChild(checked_radiobutton),
		    							temp);
		    				} else {

		    					correctOrWrongRb(rg.indexOfChild(checked_radiobutton),
		    							temp);

		    				}

		    			}
		    		}
		    	}else
						{
		    		for (int i = 0; i < 4; i++) {
		    			if (Constants.question.get(show_Qno).getAnswer1()
		    					.getFraction(i).equalsIgnoreCase("100")) {
		    				temp = i;
		    				if (temp == rg.indexOfChild(checked_radiobutton)) {
		    					correctOrWrongRb(rg.indexOfChild(checked_radiobutton),
		    							temp);
		    				} 

		    			}
		    		}

		    		showdialog(null, temp,-1);
						}
			}
			
			// Maps index 0 to 3 to letters a to d and opens the dialog; any other index, -1
			// included, opens nothing.
			private void correctOrWrongRb(int rb_value, int temp) {
				
				String check="";
				switch(rb_value)
				{
				
					case 0:
						check = "a";
						showdialog(check, temp,rb_value);
						break;
				case 1:
					check = "b";
					showdialog(check, temp,rb_value);
					break;	

				case 2:
					check = "c";
					showdialog(check, temp,rb_value);
					break;

				case 3:
					check = "d";
					showdialog(check, temp,rb_value);
					break;

				default:
					break;
				}
				
			
		}
			
		});
		// Steps back one question in the timed modes and puts back both the option stored for it
		// and its flag icon.
		btn_prev_question.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (show_Qno == 1) {

					Toast.makeText(getBaseContext(), "First Question",
							Toast.LENGTH_SHORT).show();
				} else {
					show_Qno = show_Qno - 1;
					rz1 = (RadioButton) findViewById(show_Qno + 101);

					displayOutput(show_Qno);
					// Leaves key and value at the entry for show_Qno; with none, value is set to 4
					// so that no other question's option is restored.
					Iterator<Integer> radiocheckedkey = backwarradiochecked
							.keySet().iterator();

					while (radiocheckedkey.hasNext()) {

						key = radiocheckedkey.next();
						value = backwarradiochecked.get(key);
						if (key == show_Qno)
							break;

					}
					if (key != show_Qno)
						value = 4;

					restoring = true;
					switch (value) {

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


					default:
						break;
					}
					restoring = false;
					// -1 is stored for a question that was left unanswered, so it clears the
					// options like a missing entry does.
					if (value == 4 || value == -1) {
						rg.clearCheck();

					}
					// displayOutput reset the icon to green, so it is switched back here when the
					// number is in flagvalue.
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

		ch1 = (Chronometer) findViewById(R.id.chronometer1);

		// Dynamic row add to get all button on the scroll bar which can be show
		// to set question no.
		TextView[] textView_Qno = new TextView[number_of_question + 1];
		for (int g = 1; g < number_of_question + 1; g++) {
			TextView myTextView = new TextView(this);
			myTextView.setText("" + g);
			myTextView.setPadding(6, 0,6, 0);
			myTextView.setTextColor(Color.BLUE);
			myTextView.setId(g);
			r1.addView(myTextView);
			textView_Qno[g] = myTextView;
			final int k = g;
			// Jumping by number shows the question, restores its flag icon and puts back the
			// option stored for it.
			textView_Qno[g].setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					displayOutput(k);

					for (int i = 0; i < flagvalue.size(); i++) {

						if (flagvalue.get(i) == k)
							imageView1
									.setBackgroundResource(R.drawable.ic_menu_flag);
					}
					// show_Qno is set before showradioCheck, because that method looks up the
					// entry for show_Qno.
					show_Qno = k;
					rz1 = (RadioButton) findViewById(show_Qno + 100);
					showradioCheck();
				}
			});
		}
		// radio button row add dynamic on the base of No. of question
		for (int i = 101; i <= number_of_question + 100; i++) {
			rb = new RadioButton(this);
			rb.setId(i);
			rb.setClickable(false);
			radio_tableRow.addView(rb);

		}

		
		// In practice mode a check by the learner opens the answer dialog; rg.check calls that
		// restore a stored answer open none. A timed test shows no answer before it is submitted.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				// whichButtonClick was already read in enableButton, so it is non-null here.
				if (!restoring && whichButtonClick.equalsIgnoreCase("practice_btn") && ((rbtn_a.isChecked())
						|| (rbtn_b.isChecked()) || (rbtn_c.isChecked()) || (rbtn_d.isChecked())))
		    	showpopup();
			}
		});

	}
	/**
	 * Same grading as the practice check button, opened when the learner checks an option in
	 * practice mode.
	 */
	public void showpopup() 
	{
		int selectedId = rg.getCheckedRadioButtonId();
		// find the radiobutton by returned id
		
	   RadioButton checked_radiobutton = (RadioButton) findViewById(selectedId);

    	if((rbtn_a.isChecked()) || (rbtn_b.isChecked()) || (rbtn_c
    			.isChecked()) || (rbtn_d.isChecked()))
    	{
    		// Each option reading "100" opens its own dialog, so a question with two such
    		// fractions shows two.
    		for (int i = 0; i < 4; i++) {
    			if (Constants.question.get(show_Qno).getAnswer1()
    					.getFraction(i).equalsIgnoreCase("100")) {
    				temp = i;
    				if (temp == rg.indexOfChild(checked_radiobutton)) {
    					correctOrWrongRb(rg.indexOfChild(checked_radiobutton),
    							temp);
    				} else {

    					correctOrWrongRb(rg.indexOfChild(checked_radiobutton),
    							temp);

    				}

    			}
    		}
    	}else
				{
    		for (int i = 0; i < 4; i++) {
    			if (Constants.question.get(show_Qno).getAnswer1()
    					.getFraction(i).equalsIgnoreCase("100")) {
    				temp = i;
    				if (temp == rg.indexOfChild(checked_radiobutton)) {
    					correctOrWrongRb(rg.indexOfChild(checked_radiobutton),
    							temp);
    				} 

    			}
    		}

    		showdialog(null, temp,-1);
	}
	
	}


	/**
	 * Converts the checked index to its letter for the dialog; an index outside 0 to 3 shows
	 * nothing.
	 */
	private void correctOrWrongRb(int rb_value,int temp) {
		
		String check="";
		switch(rb_value)
		{
		
			case 0:
				check = "a";
				showdialog(check, temp,rb_value);
				break;
		case 1:
			check = "b";
			showdialog(check, temp,rb_value);
			break;	

		case 2:
			check = "c";
			showdialog(check, temp,rb_value);
			break;

		case 3:
			check = "d";
			showdialog(check, temp,rb_value);
			break;

		default:
			break;
		}
		
	
}

/**
 * Missing extras fall back to 30 questions and 20 minutes; the duration key contains a space.
 */
private void getValueFromIntent() {
		Intent intent = getIntent();
		xmlpath = intent.getStringExtra("testxmlpath");
		model_paper_name = intent
				.getStringExtra("model_paper_name");
		subject_name = intent.getStringExtra("subject_name");
		number_of_question=intent.getIntExtra("number_of_question", 30);
		test_duration=intent.getIntExtra("test duration", 20);

	}
	/**
	 * An unknown mode, such as the default "ddd", matches no branch: model_paper_id stays 0 and
	 * the views keep their layout visibility.
	 */
	private void enableButton() {
		SharedPreferences prefs = getSharedPreferences("MyPrefs",
				MODE_PRIVATE);
		whichButtonClick = prefs.getString("click_button",
				"ddd");

		if(whichButtonClick.equalsIgnoreCase("practice_btn"))
		{
			// The value returned for the paper name, plus one, is this sitting's paper id in every
			// database read and write and in the report.
			model_paper_id = db
					.getTaskCount_practice_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			// Practice hides the top bar, the strip, the number row and the counter, leaving only
			// the question and its options.
			toplayout.setVisibility(View.GONE);
			submit_btn.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.GONE);
			r1.setVisibility(View.GONE);
			tv_question.setVisibility(View.GONE);

		}
		if(whichButtonClick.equalsIgnoreCase("general_test"))
		{
			model_paper_id = db
					.getTaskCount_general_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);

		}
		if(whichButtonClick.equalsIgnoreCase("mocktest_btn"))
		{
			model_paper_id = db
					.getTaskCount_mock_test(model_paper_name);

			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);
		
		}
		
		if(whichButtonClick.equalsIgnoreCase("previous_btn"))
		{
			model_paper_id=db.getTaskCount_prev_test(model_paper_name);

			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);
		}
		
		
		
		
	}

	/**
	 * Shows the grading result. given_option -1 hides the tick or cross and shows a blank answer;
	 * a match shows the given letter for both; otherwise a cross with the correct and given
	 * letters.
	 */
	protected void showdialog(String check, int correct_option, int given_option) {
	

		// custom dialog
		final Dialog vdialog = new Dialog(this);
		// The title feature must be requested before setContentView, or the window rejects it.
		vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		vdialog.setContentView(R.layout.parsemain_dialog);

		// Touches outside and the back key are ignored, so the dialog closes only through its
		// button.
		vdialog.setCanceledOnTouchOutside(false);
		vdialog.setCancelable(false);

		TextView correct = (TextView) vdialog.findViewById(R.id.correct_option);
		TextView incorrect = (TextView) vdialog
				.findViewById(R.id.incorrect_option);
		ImageView img_check = (ImageView) vdialog.findViewById(R.id.image_check);
		
		if(given_option == -1)
		{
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
		else if(correct_option == given_option)
		{
			img_check.setBackgroundResource(R.drawable.checkk);
			correct.setText("Correct(" + check + ")");
			incorrect.setText("your answer(" + check + ")");
			
		}else
		{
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
		
		
		correct.setTypeface(style, Typeface.BOLD);

		incorrect.setTypeface(style, Typeface.BOLD);

		correct.setTextColor(Color.parseColor("#000000"));
		incorrect.setTextColor(Color.parseColor("#000000"));
		
		Button no = (Button) vdialog.findViewById(R.id.rusurebtn1);
		no.setTypeface(style, Typeface.BOLD);
		no.setTextColor(Color.BLACK);
		no.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				vdialog.dismiss();
			}
		});

		vdialog.show();
	}

	private void createDatabaseObject() {

		// open database to fetch and store

		db = new MySqliteHelper(this);
	}

	/**
	 * Finds every view the handlers use and loads the font from assets; questions must be created
	 * here because parsexml calls size() on it.
	 */
	private void intializeLayout() {
		toptitle = (TextView) findViewById(R.id.tv_title);
		submit_btn=(Button)findViewById(R.id.button_submit);
		toplayout = (RelativeLayout) findViewById(R.id.toplayout);
		style = Typeface.createFromAsset(getAssets(), "Fertigo_PRO.otf");
		btn_next_question=(Button)findViewById(R.id.btn_forward);
		check_practice_btn=(Button)findViewById(R.id.btn_check_practice);
		prev_practice_btn=(Button)findViewById(R.id.btn_backward_practice);
		next_practice_btn=(Button)findViewById(R.id.btn_forward_practice);
		btn_prev_question=(Button)findViewById(R.id.btn_backward);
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
		questions = new ArrayList<Question>();
	}

	
	
	
	
	
	/**
	 * Shown when time runs out. The report opens only once show_Qno has passed 1, and this path
	 * alone also passes test_type_btn; on the first question the activity just closes.
	 */
	protected void showAlertforgameover() {
		final Dialog vdialog = new Dialog(this);
		vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		vdialog.setContentView(R.layout.test_over);
		vdialog.setCanceledOnTouchOutside(false);
		vdialog.setCancelable(false);
		TextView tv = (TextView) vdialog
				.findViewById(R.id.textView_surewanttoexit);
		tv.setText("Test Over");
		tv.setTypeface(style);

		Button yes = (Button) vdialog.findViewById(R.id.rusurebtn1);
				yes.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (show_Qno > 1) {

					Intent report_item = new Intent(v.getContext(),
							ChartofReport.class);
					report_item.putExtra("paper_id",
							model_paper_id + 1);
					report_item.putExtra("chapter_name",
							model_paper_name);
					report_item.putExtra("no_of_question", number_of_question);
					report_item.putExtra("test_type_btn", whichButtonClick);
					report_item.putExtra("Subject_name", subject_name);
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
	}

	/**
	 * Puts back the option stored for show_Qno, or clears the group when there is none.
	 */
	protected void showradioCheck() {
		Iterator<Integer> radiocheckedkey = backwarradiochecked.keySet()
				.iterator();

		while (radiocheckedkey.hasNext()) {

			// HashMap order is unspecified, so without an entry for show_Qno the scan ends on
			// whichever entry came last; the key check below clears that case.
			key = radiocheckedkey.next();
			value = backwarradiochecked.get(key);
			if (key == show_Qno)
				break;

		}
		// Marks these checks as programmatic so that the change listener opens no answer dialog.
		restoring = true;
		switch (value) {

	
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

		default:
			break;
		}
		restoring = false;
		if (value == 4 || value == -1 || key!=show_Qno) {

			rg.clearCheck();

		}
	
		
	}

	/**
	 * Takes a View so that it can serve as a click handler; it opens the same submit dialog as the
	 * navigation does.
	 */
	public void checkShow(View v) {
		showAlertForSubmitTest();
	}

	private void showAlertForSubmitTest() {
		// Past the first question this asks to submit and opens the report. On question 1 it only
		// offers to leave.
		if (show_Qno > 1) {
			final Dialog vdialog = new Dialog(this);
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

			yes.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// paper_id is model_paper_id + 1, the id used for the rows written during this
					// sitting.
					Intent report_item = new Intent(v.getContext(),
							ChartofReport.class);
					report_item.putExtra("paper_id",
							model_paper_id + 1);
					report_item.putExtra("chapter_name",
							model_paper_name);
					report_item.putExtra("Subject_name", subject_name);
					report_item.putExtra("no_of_question", number_of_question);
					startActivity(report_item);
					finish();
					vdialog.dismiss();
				}
			});
			yes.setTypeface(style);
			yes.setTextColor(Color.BLACK);
			no.setOnClickListener(new View.OnClickListener() {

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
			final Dialog vdialog = new Dialog(this);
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

			yes.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					finish();
					vdialog.dismiss();
				}
			});
			yes.setTypeface(style);
			yes.setTextColor(Color.BLACK);
			no.setOnClickListener(new View.OnClickListener() {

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
	 * percentage is assigned as a side effect, with integer division: correct_status 1 out of 30
	 * questions gives 3. The mock table gets number_of_question in that place.
	 */
	private void insertDataintoDatabase(int po, String useranswer,String correctanswer,int attempted,int correct_status,int timetaken) {
		// The mode picks the table; with a mode other than the four known strings nothing is
		// written.
		if(whichButtonClick.equalsIgnoreCase("practice_btn"))
		{
			db.InsertDetail_practice_test(model_paper_name,model_paper_id + 1, po, useranswer, correctanswer, attempted, correct_status, timetaken,subject_name,number_of_question,percentage = (correct_status * 100)/ number_of_question);

		}else
			if(whichButtonClick.equalsIgnoreCase("general_test"))
			{
				db.InsertDetail_general_test(model_paper_name,model_paper_id + 1, po, useranswer, correctanswer, attempted, correct_status, timetaken,subject_name,number_of_question,percentage = (correct_status * 100)/ number_of_question);

			}
		
			else
				if(whichButtonClick.equalsIgnoreCase("mocktest_btn"))
					db.InsertDetail_mock_test(model_paper_name, model_paper_id + 1, po,  useranswer, correctanswer, attempted, correct_status, timetaken,subject_name,number_of_question);
				else
					if(whichButtonClick.equalsIgnoreCase("previous_btn"))
						db.InsertDetail_prev_test(model_paper_name, model_paper_id + 1, po, useranswer, correctanswer, attempted, correct_status, timetaken, subject_name, number_of_question, percentage = (correct_status * 100) / number_of_question);
	}

	/**
	 * Save-and-next. It stores the question being left under show_Qno, marks its strip button once
	 * it is answered, moves to the next question and writes the row. It opens the submit dialog
	 * once the last question is passed.
	 */
	@Override
	public void onClick(View arg0)
	{
		
		// Leaves key and value on the entry of the question being left when it has one; they are
		// used at the end.
		Iterator<Integer> radiocheckedkey = backwarradiochecked.keySet()
				.iterator();

		while (radiocheckedkey.hasNext()) {

			key = radiocheckedkey.next();
			value = backwarradiochecked.get(key);
			if (key == show_Qno)
				break;

		}

		int selectedId = rg.getCheckedRadioButtonId();
		// find the radiobutton by returned id
		RadioButton checked_radiobutton = (RadioButton) findViewById(selectedId);

		// Nothing checked: the question is recorded as skipped with -1 and the view moves on.
		if(!(rbtn_a.isChecked()) && (!rbtn_b.isChecked()) && (!rbtn_c
				.isChecked()) && (!rbtn_d.isChecked())){

			backwarradiochecked.put(show_Qno, rg.indexOfChild(checked_radiobutton));
			show_Qno++;
			// If the question left was the last one, no row is written for it here; the submit
			// dialog opens instead.
			if (show_Qno <= number_of_question) {

				
				
				displayOutput(show_Qno);
				
				

				for (int i = 0; i < flagvalue.size(); i++) {

					if (flagvalue.get(i) == show_Qno) {
						color = true;
						imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
						mlastresourceid = R.drawable.ic_menu_flag;
					}
				}

				// The question left is stored as skipped: its own correct answer, no answer of the
				// user, not attempted, and its own seconds read off the chronometer as an answer's
				// are, so that the next answer's time starts here.
				useranswer = null;
				correct_status = 0;
				stoppedSeconds = 0;
				// Each part multiplies the running total by 60 before it is added, so both "MM:SS"
				// and "H:MM:SS" fold into seconds.
				for (String part : ch1.getText().toString().split(":")) {
					stoppedSeconds = stoppedSeconds * 60 + Integer.parseInt(part);
				}
				timetaken = stoppedSeconds - time;
				time = stoppedSeconds;
				// The loop does not break, so if several options read "100" the last one gives the
				// letter.
				for (int i = 0; i < 4; i++) {
					if (Constants.question.get(show_Qno - 1).getAnswer1().getFraction(i).equalsIgnoreCase("100")) {
						correctanswer = "abcd".substring(i, i + 1);
					}
				}

				// Looks up a stored row for the question just left, which is show_Qno - 1 after
				// the increment.
				Cursor check_cursor = null;
				if(whichButtonClick.equalsIgnoreCase("practice_btn"))
				{
				check_cursor = db.getQuestionUpdate_practice_test(model_paper_name, model_paper_id + 1, show_Qno-1);
				}else
					if(whichButtonClick.equalsIgnoreCase("general_test"))
					{
					check_cursor = db.getQuestionUpdate_general_test(model_paper_name, model_paper_id + 1, show_Qno-1);
					}
						else
							if(whichButtonClick.equalsIgnoreCase("mocktest_btn"))
								check_cursor = db.getQuestionUpdate_mock_test(model_paper_name, model_paper_id + 1, show_Qno-1);
							else
								if(whichButtonClick.equalsIgnoreCase("previous_btn"))
								check_cursor = db.getQuestionUpdate_prev_test(model_paper_name, model_paper_id + 1, show_Qno-1);
					
                    // Keeps the paper name, id and question number of the last row returned; if
                    // none come back, the check_ fields keep what an earlier lookup left.
                    if (check_cursor.moveToFirst()) {

						do {

							check_modelpaper = check_cursor.getString(0);
							check_modelpaper_id = check_cursor.getInt(1);
							check_qno = check_cursor.getInt(2);
					
						} while (check_cursor.moveToNext());
				}
				check_cursor.close();

				// A matching row means the question was stored on an earlier visit, so it is
				// updated rather than inserted twice.
				if (check_modelpaper != null && check_modelpaper_id != 0
						&& check_qno == show_Qno-1) {
					if(whichButtonClick.equalsIgnoreCase("practice_btn"))
					{
					// attempted is passed as 0 and useranswer as null to mark the skip.
					db.updateDetail_practice_test(model_paper_name,model_paper_id + 1, show_Qno-1, useranswer,correctanswer, 0, correct_status,(int) timetaken,subject_name,percentage = (correct_status * 100)/ number_of_question);

				}else
					if(whichButtonClick.equalsIgnoreCase("general_test"))
					{
						db.updateDetail_general_test(model_paper_name,model_paper_id + 1, show_Qno-1, useranswer, correctanswer, 0, correct_status, (int) timetaken,subject_name,percentage = (correct_status * 100)/ number_of_question);

					}else
						if(whichButtonClick.equalsIgnoreCase("mocktest_btn"))
						{
						
							db.updateDetail_mock_test(model_paper_name,model_paper_id + 1, show_Qno-1, useranswer, correctanswer, 0, correct_status, (int) timetaken,subject_name,number_of_question);

						}else
							if(whichButtonClick.equalsIgnoreCase("previous_btn"))
								db.updateDetail_prev_test(model_paper_name,model_paper_id + 1, show_Qno-1, useranswer, correctanswer, 0, correct_status, (int) timetaken,subject_name,number_of_question,0);
				} else {
					insertDataintoDatabase(show_Qno-1,null, correctanswer, 0, 0, (int)timetaken);
				}			
				
			} else {
				
				showAlertForSubmitTest();
			}
			

		}
		// An option is checked: it is graded against the question still shown.
		if((rbtn_a.isChecked()) || (rbtn_b.isChecked()) || (rbtn_c
				.isChecked()) || (rbtn_d.isChecked()))
		{
		if (show_Qno <= number_of_question) {
		for(int i=0;i<4;i++)
		{
		// The first option reading "100" decides: correct_status is 1 when it is the checked index
		// and 0 otherwise, and the loop stops there.
		if(Constants.question.get(show_Qno).getAnswer1().getFraction(i).equalsIgnoreCase("100"))
		{
			temp=i;
		if (temp == rg.indexOfChild(checked_radiobutton)) {

			correct_status = 1;
			break;

		} else{
			correct_status = 0;
			break; }

		}
		
		    
		}
		
		
		
		// calculate time which taken by user to solve question
		String chronoText = ch1.getText().toString();
		// The chronometer text is "MM:SS", or "H:MM:SS" after an hour. It
		// is converted to whole seconds: "02:15" gives 135 and "1:02:15" gives 3735.
		String array[] = chronoText.split(":");
		if (array.length == 2) {
			stoppedSeconds = Integer.parseInt(array[0]) * 60
					+ Integer.parseInt(array[1]);

		} else if (array.length == 3) {
			stoppedSeconds = Integer.parseInt(array[0]) * 60 * 60
					+ Integer.parseInt(array[1]) * 60
					+ Integer.parseInt(array[2]);

		}
		// Example: the last write at 135 seconds and the chronometer now at 200 gives timetaken
		// 65, and 200 becomes the new start.
		timetaken = stoppedSeconds - time;
		Log.d("timetaken==", "" + timetaken);
		Log.d("stoppedSeconds==", "" + stoppedSeconds);
		time = stoppedSeconds;
		// temp is the correct index found above, turned into the letter that is stored.
		switch (temp) {

		case 0:
			correctanswer="a";
			break;
		
		case 1:
			correctanswer="b";
			break;
			
		case 2:
			correctanswer="c";
			break;
			
		case 3:
			correctanswer="d";	
			break;
			
		}
		
		// The checked child index becomes the user's letter.
		switch (rg.indexOfChild(checked_radiobutton)) {

		case 0:
			useranswer="a";
			break;
		
		case 1:
			useranswer="b";
			break;
			
		case 2:
			useranswer="c";
			break;
			
		case 3:
			useranswer="d";	
			break;
			
		}
		// Stored before the increment, so the entry belongs to the question just answered.
		backwarradiochecked.put(show_Qno, rg.indexOfChild(checked_radiobutton));
		
		// The strip button of the answered question is checked as a record that it was answered.
		rz = (RadioButton) findViewById(show_Qno + 100);
		rz.setChecked(true);
		show_Qno++;
		// After the last question nothing is displayed; the write below still runs for it.
		if (show_Qno <= number_of_question) {
			displayOutput(show_Qno);
			

			for (int i = 0; i < flagvalue.size(); i++) {

				if (flagvalue.get(i) == show_Qno) {
					color = true;
					imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
					mlastresourceid = R.drawable.ic_menu_flag;
				}
			}
		}
			// The answer is written for the question just left, the last one too: a row stored on
			// an earlier visit is updated, so answering the last question again keeps one row.
			Cursor check_cursor = null;
			if(whichButtonClick.equalsIgnoreCase("practice_btn"))
				check_cursor = db.getQuestionUpdate_practice_test(model_paper_name, model_paper_id + 1, show_Qno-1);
				else
					if(whichButtonClick.equalsIgnoreCase("general_test"))
						check_cursor = db.getQuestionUpdate_general_test(model_paper_name, model_paper_id + 1, show_Qno-1);
					else
						if(whichButtonClick.equalsIgnoreCase("mocktest_btn"))
							check_cursor = db.getQuestionUpdate_mock_test(model_paper_name, model_paper_id + 1, show_Qno-1);
						else
							if(whichButtonClick.equalsIgnoreCase("previous_btn"))
								check_cursor = db.getQuestionUpdate_prev_test(model_paper_name, model_paper_id + 1, show_Qno-1);
			
			
			
				if (check_cursor.moveToFirst()) {

					do {

						check_modelpaper = check_cursor.getString(0);
						check_modelpaper_id = check_cursor.getInt(1);
						check_qno = check_cursor.getInt(2);
						
					} while (check_cursor.moveToNext());
					
				}
				check_cursor.close();

			if (check_modelpaper != null && check_modelpaper_id != 0
					&& check_qno == show_Qno-1) {
				if(whichButtonClick.equalsIgnoreCase("practice_btn"))
				{
				db.updateDetail_practice_test(model_paper_name,model_paper_id + 1, show_Qno-1, useranswer,
						correctanswer, 1, correct_status, (int) timetaken, subject_name,percentage = (correct_status * 100)/ number_of_question);
				
				}else
					if(whichButtonClick.equalsIgnoreCase("general_test"))
					{
						db.updateDetail_general_test(model_paper_name,model_paper_id + 1, show_Qno-1, useranswer,
								correctanswer, 1, correct_status, (int) timetaken, subject_name,percentage = (correct_status * 100)/ number_of_question);
						
					}
					else
						if(whichButtonClick.equalsIgnoreCase("mocktest_btn"))
							db.updateDetail_mock_test(model_paper_name,model_paper_id + 1, show_Qno-1, useranswer,
									correctanswer, 1, correct_status, (int) timetaken, subject_name,number_of_question);
						else
							if(whichButtonClick.equalsIgnoreCase("previous_btn"))
							{
								db.updateDetail_prev_test(model_paper_name,model_paper_id + 1, show_Qno-1, useranswer,
										correctanswer, 1, correct_status, (int) timetaken, subject_name,number_of_question,percentage = (correct_status * 100)/ number_of_question);
							}
				} else {
				// The row is new, so it goes in through the mode's insert with attempted 1.
				insertDataintoDatabase(show_Qno - 1, useranswer, correctanswer, 1,correct_status, (int) timetaken);

			}

		if (show_Qno > number_of_question) {
			// After the last question the submit dialog follows.
			showAlertForSubmitTest();
		}
		Log.d("key==" + key, "after po==" + show_Qno);

		// The options of the next question are cleared, since key and value still describe the
		// question just left.
		if (value == 4 || value == -1 || key != show_Qno) {
			rg.clearCheck();
			}
		// When the first scan found the entry of the question just left, showradioCheck looks up
		// the next question's own entry and puts its option back.
		if(key+1 == show_Qno)
		{
			showradioCheck();
			
		}
		
			
		
		} else {
			
			
			
			// show_Qno is already past the last question, so only the submit dialog remains.
			showAlertForSubmitTest();
		}
		
		
		
	}
	
	}

	/**
	 * Question number po is read at list index po; a number above number_of_question leaves the
	 * screen unchanged.
	 */
	private void displayOutput(int po) {
		
		if (po <= number_of_question) {
			tv_question.setText("Question: " + po + "/" + number_of_question);

			webView_Question.loadDataWithBaseURL(null, Constants.question
					.get(po).toString(), "text/html", "UTF-8", null);
			
			
			// The icon is reset to the unflagged green; callers that find po in flagvalue switch
			// it back afterwards.
			color = false;

			if (!color) {

				imageView1.setBackgroundResource(R.drawable.ic_menu_flag_green);
				mlastresourceid = R.drawable.ic_menu_flag_green;
			}
			if (color) {
				imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
				mlastresourceid = R.drawable.ic_menu_flag_green;
			}

		}
	}

	/**
	 * Item clicks change nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Parses the paper off the main thread and shows the first question once parsing ends.
	 */
	public class MyAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread; the "done" result is what onPostExecute checks for.
			parsexml(params[0]);
			return "done";

		}

		@Override
		protected void onPreExecute() {

			// Runs on the main thread before parsing starts; the dialog stays up until
			// onPostExecute.
			mProgressDialog = ProgressDialog.show(ParseMainActivity.this,
					"Loading...", "Data is Loading...");

		}

		@Override
		protected void onPostExecute(String s) {
			// The result "done" matches here because the comparison ignores case.
			if (s.equalsIgnoreCase("DONE")) {
				mProgressDialog.dismiss();
				// nodeList stays null when the file could not be opened; then no question is shown
				// and the timer never starts.
				if (nodeList == null) return;
				
				displayOutput(1);
				
				// The timer starts only after question 1 is on screen, so the time spent loading
				// does not count.
				starttimer();
			}
		}
	}

	/**
	 * Builds one Question per question element. The result replaces Constants.question only after
	 * every element has been read.
	 */
	public void parsexml(String chaptername) {
		if (questions.size() > 0) {
			questions.clear();
		}

		XMLDOMParser parser = new XMLDOMParser();
		AssetManager manager = getAssets();
		// This one paper name is read from the app assets; any other name is read from external
		// storage.
		if (model_paper_name.equalsIgnoreCase("Red and Electrochemistry")) {
			try {
			
				InputStream in_s = manager.open(model_paper_name+ "." + "xml");
				Document doc = parser.getDocument(in_s);
				nodeList = doc.getElementsByTagName(NODE_QUESTION);

			} catch (IOException e1) {
				e1.printStackTrace();
				UtilityFunction.showAlert(this, R.string.filenotfound_msg);
			}
		} else {
			try {
				
				// Spaces and commas are removed, so "Some Chapter, Part" becomes
				// "SomeChapterPart", read from
				// JEEMain/<subject>/SomeChapterPart/SomeChapterPart.xml.
				String trimedchapname=model_paper_name.replace(" ", "");	
				trimedchapname=trimedchapname.replace(",", "");
				String path = Environment.getExternalStorageDirectory() + "/JEEMain/" +subject_name+"/" +trimedchapname+"/";
				
				
				File xmlFile = new File(path, trimedchapname + ".xml");
				InputStream in_s =new FileInputStream(xmlFile);
				Document doc = parser.getDocument(in_s);
				nodeList = doc.getElementsByTagName(NODE_QUESTION);

			} catch (IOException e) {
				e.printStackTrace();
				UtilityFunction.showAlert(this, R.string.filenotfound_msg);
			}
		}
		Element e, e1;
		Name name;
		QuestionText question_text;

		GeneralFeedback gf;
		
		Answer ans1;
	

		if (nodeList == null) return; // the paper could not be read: the alert is up, nothing to parse
		for (int i = 0; i < nodeList.getLength(); i++) {

			e = (Element) nodeList.item(i);
			Question question = new Question();
			question.setType(e.getAttribute(ATTR_TYPE));
			
			name = new Name();
			// getElementsByTagName finds matches at any depth, and each one overwrites the name,
			// so the last one in document order is kept.
			NodeList nodes = e.getElementsByTagName(NODE_NAME);
			for (int j = 0; j < nodes.getLength(); j++) {
				Node node = nodes.item(j);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					e1 = (Element) nodes.item(j);
					name.setName(parser.getValue(e1, NODE_NAME_TEXT));
				}
			}

			question_text = new QuestionText();
			NodeList nl = e.getElementsByTagName(NODE_QUESTION_CHILD);
			for (int j = 0; j < nl.getLength(); j++) {
				Node node = nl.item(j);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					e1 = (Element) nl.item(j);
					question_text.setQuestionText(parser.getValue(e1,
							NODE_QUESTION_TEXT));
					
					question_text.setFormat(e1.getAttribute(ATTR_QFORMAT));
					question_text.qsetABase64string(parser.getValue(e1, NODE_QUESTION_TEXT_FILE));
				}
			}

			// Feedback is not read from the XML; the one-space strings are placeholders.
			gf = new GeneralFeedback();
			gf.setGeneralFeedback(" ");
			gf.setGFname(" ");
			question.setDefaultGrade(parser.getValue(e, NODE_DEFAULT_GRADE));
			question.setPenalty(parser.getValue(e, NODE_PENALTY));
			question.setSingle(parser.getValue(e, NODE_SINGLE));
			question.setAnswerNumbering(parser.getValue(e, NODE_ANSWER_NUMBERING));
			
		

			// Every answer element of the question is passed, in document order, to this one
			// Answer object; the grading code reads option i back through getFraction(i).
			ans1 = new Answer();
			NodeList ns1 = e.getElementsByTagName(NODE_ANSWER);
			for (int j = 0; j < ns1.getLength(); j++) {
				Node node = ns1.item(j);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					e1 = (Element) ns1.item(j);
					ans1.setAnswer(parser.getValue(e1, NODE_ANSWER_TEXT));
					ans1.setFraction(e1.getAttribute(ATTR_ANSWER_FRACTION));
					ans1.setAformat(e1.getAttribute(ATTR_ANSWER_FORMAT));
					ans1.setABase64string(parser.getValue(e1,NODE_ANSWER_FILE));
					ans1.setAFname(e1.getAttribute(ATTR_ANSWER_FILE_NAME));
					ans1.setAFencoding(e1.getAttribute(ATTR_ANSWER_FILE_ENCODING));
				}
			}

			

			question.setName(name);
			question.setAnswer1(ans1);
			question.setGeneralFeedback(gf);
			question.setQuestionText(question_text);
			questions.add(question);
		}

		// Published for the display and grading code, which index it by question number.
		Constants.question = questions;

	}

	public void starttimer() {
		// The base is set to now, so elapsed time starts at zero; with 20 minutes the limit is
		// reached at 1,200,000 ms.
		ch1.setBase(SystemClock.elapsedRealtime());
		ch1.start();
		ch1.setOnChronometerTickListener(new OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// The limit is matched on the elapsed time, as the chronometer text reads "05:00" or
				// "1:00:00" past an hour.
				if (SystemClock.elapsedRealtime() - ch1.getBase() >= test_duration * 60000L) {
					
					// In practice mode the chronometer keeps running past the limit and nothing
					// ends the sitting.
					if(!whichButtonClick.equalsIgnoreCase("practice_btn"))
					{
					ch1.stop();
					showAlertforgameover();
				}
					
			}}
		});
	}
	

	
}
