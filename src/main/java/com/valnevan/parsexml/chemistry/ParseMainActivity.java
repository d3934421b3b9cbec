/*
 * Runs a timed multiple-choice test, or an untimed practice session, for one model paper. onCreate
 * reads the paper, subject, question count and duration from the launching Intent and the mode
 * from a shared preference, then builds the numbered label row and status row. A background task
 * parses the paper's XML into Constants.question, and only then are question 1 and the chronometer
 * started. Question numbers start at 1 and index Constants.question directly. The forward handler
 * stores each choice in backwarradiochecked, times it off the chronometer and inserts or updates a
 * row in the mode's table, while the backward and label handlers restore stored choices.
 */
package com.valnevan.parsexml.chemistry;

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
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.tordera.util.Physics.UtilityFunction;
import com.valnevan.dashboard.Physics.ChartofReport;
import com.valnevan.dashboard.chemistry.Constants;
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
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParseMainActivity extends Activity implements OnClickListener,
		OnItemClickListener {

	TextView toptitle;
	// defining the tags
	static final String NODE_QUESTION = "question";
	static final String ATTR_TYPE = "type";
	static final String NODE_NAME = "name";
	static final String NODE_NAME_TEXT = "text";
	static final String NODE_SINGLE = "single";
	static final String NODE_QUESTION_CHILD = "questiontext";
	static final String NODE_ANSWER = "answer";
	static final String NODE_QUESTION_TEXT = "text";
	static final String NODE_QUESTION_TEXT_FILE = "file";
	static final String ATTR_QFORMAT = "format";
	static final String NODE_ANSWER_TEXT = "text";
	static final String NODE_ANSWER_FILE = "file";
	static final String ATTR_ANSWER_FILE_NAME = "name";
	static final String ATTR_ANSWER_FILE_ENCODING = "encoding";
	static final String ATTR_ANSWER_FRACTION = "fraction";
	static final String ATTR_ANSWER_FORMAT = "format";
	static final String NODE_DEFAULT_GRADE = "defaultgrade";
	static final String NODE_HIDDEN = "hidden";
	static final String NODE_PENALTY = "penalty";
	static final String NODE_GENERAL_FEEDBACK = "generalfeedback";
	static final String NODE_GENERAL_FEEDBACK_TEXT = "text";
	static final String NODE_GENERAL_FEEDBACK_FILE = "file";
	static final String ATTR_GENERAL_FEEDBACK_FILE_NAME = "name";
	static final String ATTR_GENERAL_FEEDBACK_FILE_ENCODING = "encoding";
	static final String ATTR_GFORMAT = "format";
	static final String NODE_ANSWER_NUMBERING = "answernumbering";

	/**
	 * Flag image for the current question; a click toggles it between the red and green drawables.
	 */
	ImageView imageView1;
	/**
	 * key is the last key visited while searching backwarradiochecked; it is left set for the code
	 * that runs after the search.
	 */
	int qno_tv = 0, key;
	/**
	 * Filled by parsexml and then published as Constants.question, which every handler reads.
	 */
	private List<Question> questions = null;
	Button btn_next_question, submit_btn, btn_prev_question,
			check_practice_btn;
	Button prev_practice_btn, next_practice_btn;
	// show_Qno is a current question number
	int show_Qno = 1;
	String correctanswer = "", useranswer = "", subject_name;
	RadioButton rz1, rz, rz2, rz3;
	RelativeLayout toplayout;
	// flag color=true is on and if it is false flag is off
	boolean color = false;
	TableRow r1, radio_tableRow;
	/**
	 * Question numbers flagged with the red flag; the status-row button of each is painted red.
	 */
	ArrayList<Integer> flagvalue = new ArrayList<Integer>();
	/**
	 * Question number to the index of the chosen option in rg (0 to 3), or -1 when the question
	 * was skipped with nothing checked.
	 */
	HashMap<Integer, Integer> backwarradiochecked = new HashMap<Integer, Integer>();
	TableLayout ll;
	RadioButton rb, rbtn_a, rbtn_b, rbtn_c, rbtn_d;
	RadioGroup rg;
	private Typeface style;
	TextView tv_question;
	Chronometer ch1;
	/**
	 * value holds the entry found for a question in backwarradiochecked; 4 means no entry was
	 * found.
	 */
	int check_qno, check_modelpaper_id, value = 4, model_paper_id;
	/** True while a saved answer is put back, so that no answer dialog opens for it. */
	boolean restoring;
	String check_modelpaper, xmlpath, model_paper_name, whichButtonClick;
	/**
	 * Recomputed as correct_status * 100 / number_of_question in integer arithmetic, so 1 correct
	 * out of 30 gives 3.
	 */
	int percentage = 1, number_of_question, test_duration;
	MySqliteHelper db;
	/**
	 * time is the chronometer reading in seconds at the previous answer or skip; timetaken is the
	 * seconds spent since then.
	 */
	long time = 0, timetaken;
	WebView webView_Question;
	/**
	 * correct_status is 1 when the chosen option is the correct one and 0 otherwise; temp is the
	 * index of the correct option.
	 */
	int correct_status = 0, temp = 0;
	TextView tv_test_duration;
	ProgressDialog mProgressDialog;
	NodeList nodeList;
	long stoppedSeconds = 0;

	/**
	 * The flag drawable last set on imageView1, or -1 before any is set; the flag click decides
	 * which way to toggle from it.
	 */
	int mlastresourceid =-1;

	// on create function call
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_horizontal_main);
		// The database and the layout views must exist before enableButton, which queries db and
		// changes their visibility.
		createDatabaseObject();
		getValueFromIntent();
		intializeLayout();
		enableButton();
		toptitle.setText(model_paper_name);
		// A click on a red flag turns it green, clears the red on the status-row button and drops
		// the question from flagvalue. A click on a green flag does the reverse.
		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mlastresourceid == R.drawable.ic_menu_flag) {
					imageView1.setBackgroundResource(R.drawable.ic_menu_flag_green);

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
		// The test-mode forward button is handled by this activity's own onClick.
		btn_next_question.setOnClickListener(this);

		tv_test_duration.setText("Total Time " + test_duration + " Minute");
		// Parsing runs off the UI thread, and the first question and the timer wait for
		// onPostExecute. The label and status rows below are sized from number_of_question in the
		// Intent, not from the XML.
		new MyAsyncTask().execute(model_paper_name);

		// In practice mode, going back only clears the choice; no stored answer is restored.
		prev_practice_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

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

				// On the last question this opens the submit dialog instead of advancing, so
				// show_Qno never goes past the last question.
				if (show_Qno >= number_of_question) {

					showAlertForSubmitTest();

				} else {

					show_Qno++;
					rg.clearCheck();
					displayOutput(show_Qno);
				}
			}
		});

		// for practice test
		check_practice_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// get checked radio button
				int selectedId = rg.getCheckedRadioButtonId();
				// selectedId is -1 when no option is checked.
				final RadioButton checked_radiobutton = (RadioButton) findViewById(selectedId);
				// check whether one of the radio buttons is checked
				if (rbtn_a.isChecked() || rbtn_b.isChecked()
						|| rbtn_c.isChecked() || rbtn_d.isChecked()) {
					// Each answer whose fraction reads "100" sets temp to its index and opens the
					// dialog with the chosen index and that index.
					for (int i = 0; i < 4; i++) {	// check fraction of answer
						if (Constants.question.get(show_Qno).getAnswer1()
								.getFraction(i).equalsIgnoreCase("100")) {
							temp = i;

							if (temp == rg.indexOfChild(checked_radiobutton)) {
								correctOrWrongRb(rg
										.indexOfChild(checked_radiobutton), temp);
							} else {
								correctOrWrongRb(rg
										.indexOfChild(checked_radiobutton), temp);

							}
						}
					}

				}else{
					// Nothing is checked here, so temp ends as the index of the last "100" answer,
					// and the dialog gets -1 as the given option.
					for (int i = 0; i < 4; i++) 
					{
						if (Constants.question.get(show_Qno)
								.getAnswer1().getFraction(i)
								.equalsIgnoreCase("100")) {
							
							temp = i;
							if (temp == rg.indexOfChild(checked_radiobutton)) 
							{
								correctOrWrongRb(
										rg.indexOfChild(checked_radiobutton), temp);
							}
						}
					}
					showdialog(null, temp,-1);
				}
			}

			
			// Turns the chosen index 0 to 3 into its letter for the dialog; any other index opens
			// no dialog.
			private void correctOrWrongRb(int rb_value, int temp) {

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
		// previous question button handler
		btn_prev_question.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 1 is the initial Qno and if it is not one,go to previous
				// question

				if (show_Qno != 1) {
					show_Qno--;
					// After the decrement, show_Qno + 101 is the status-row button of the question
					// being left.
					rz1 = (RadioButton) findViewById(show_Qno + 101);
					displayOutput(show_Qno);

					// get the answer stored for the previous question
					// while going forward
					Set<Integer> radiocheckedkey = backwarradiochecked.keySet();
					Iterator<Integer> key1 = radiocheckedkey.iterator();

					// If no stored key matches show_Qno, key ends as the last entry the iterator
					// returned, and value is set to 4 so that no other question's answer is
					// restored.
					while (key1.hasNext()) {
						key = key1.next();
						value = backwarradiochecked.get(key);
						if (key == show_Qno) {
							break;
						}
					}
					if (key != show_Qno) {
						value = 4;
					}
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

					}
					restoring = false;

					// 4 means nothing is stored for this question, as at the start. -1 is stored
					// when the question was skipped with nothing checked.
					if (value == 4 || value == -1) {
						rg.clearCheck();
					}
					// for flag color
					for (int i = 0; i < flagvalue.size(); i++) {
						if (flagvalue.get(i) == show_Qno) {
						color = true;
						imageView1
								.setBackgroundResource(R.drawable.ic_menu_flag);
					}
				}

				} else {
					Toast.makeText(getBaseContext(), "First Question",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// stop watch Timer
		ch1 = (Chronometer) findViewById(R.id.chronometer1);

		// question number labels in the top row
		TextView[] textView_Qno = new TextView[number_of_question + 1];
		for (int qno_tv = 1; qno_tv < number_of_question + 1; qno_tv++) {
			TextView myTextView = new TextView(this);
			myTextView.setText("" + qno_tv);
			myTextView.setPadding(6, 0, 6, 0);
			myTextView.setTextColor(Color.BLUE);
			// Label ids run from 1 to n and status-row ids from 101 to n + 100, so the two stay
			// apart while n is at most 100.
			myTextView.setId(qno_tv);
			r1.addView(myTextView);
			textView_Qno[qno_tv] = myTextView;
			// A final copy of the loop counter, captured by the listener so that each label opens
			// its own question.
			final int questionNumber = qno_tv;
			textView_Qno[qno_tv].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The question is shown first, then show_Qno is moved to it and showradioCheck
					// restores its stored choice.
					displayOutput(questionNumber);
					for (int i = 0; i < flagvalue.size(); i++) {
						if (flagvalue.get(i) == questionNumber) {
							imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
						}
					}
					// checked Qno button onClick
					show_Qno = questionNumber;
					rz1 = (RadioButton) findViewById(show_Qno + 100);
					showradioCheck();

				}
			});
		}
				// RadioTable Button on the top of main screen
				for (int j = 101; j <= number_of_question + 100; j++) {
					rb = new RadioButton(this);
					rb.setId(j);
					rb.setClickable(false);

					radio_tableRow.addView(rb);

				}

		// Question Choice radio group handler
		rg.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {

				if (!restoring && whichButtonClick.equalsIgnoreCase("practice_btn") && (rbtn_a.isChecked()
						|| rbtn_b.isChecked() || rbtn_c.isChecked() || rbtn_d.isChecked())) {

					// Only practice mode shows the answer at once; a timed test shows none before
					// it is submitted. A stored answer that rg.check restores shows none either.
					showpopup();
				}

			}
		});

	}

	/**
	 * Activity-level copy of the index-to-letter mapping, used by showpopup.
	 */
	private void correctOrWrongRb(int rb_value, int temp) {

		switch (rb_value) {
		case 0:
			showdialog("a", temp, rb_value);
			break;
		case 1:
			showdialog("b", temp, rb_value);
			break;
		case 2:
			showdialog("c", temp, rb_value);
			break;
		case 3:
			showdialog("d", temp, rb_value);
			break;

		}
	}

	/**
	 * Practice popup shown when an option is picked. It finds the "100" answer of the current
	 * question, as the check button does, and reports it through showdialog.
	 */
	public void showpopup() {
		int selectedId = rg.getCheckedRadioButtonId();
		final RadioButton checked_radiobutton = (RadioButton) findViewById(selectedId);
		// check whether one of the radio buttons is checked
		if (rbtn_a.isChecked() || rbtn_b.isChecked() || rbtn_c.isChecked()
				|| rbtn_d.isChecked()) {

			for (int i = 0; i < 4; i++) {
				// current Qno check with XML to check the right answer.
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

		} else{			
			// With nothing checked, the dialog shows only the correct letter, with -1 as the given
			// option.
			for (int i = 0; i < 4; i++) {
				// current Qno check with XML to check the right answer.
				if (Constants.question.get(show_Qno).getAnswer1()
						.getFraction(i).equalsIgnoreCase("100")) {
					temp = i;

					if (temp == rg.indexOfChild(checked_radiobutton)) {
						correctOrWrongRb(rg.indexOfChild(checked_radiobutton), temp);
					}

				}
			}
			showdialog(null, temp, -1);
		}
	}

	// when start this Activity from some other Activity,get value
	// which is passed from previous
	// Activity
	private void getValueFromIntent() {
		Intent intent = getIntent();
		xmlpath = intent.getStringExtra("testxmlpath");
		model_paper_name = intent.getStringExtra("model_paper_name");
		subject_name = intent.getStringExtra("subject_name");
		number_of_question = intent.getIntExtra("number_of_question", 30);
		test_duration = intent.getIntExtra("test duration", 20);

	}

	/**
	 * The mode comes from the "click_button" preference. The default "ddd" matches no branch, so
	 * model_paper_id stays 0 and the layout keeps its own visibility.
	 */
	private void enableButton() {
		SharedPreferences prefs = getSharedPreferences("MyPrefs",
				MODE_PRIVATE);
		whichButtonClick = prefs.getString("click_button", "ddd");
		// Practice mode hides the top layout, the status and label rows and the question counter.
		// Rows of this attempt are written under model_paper_id + 1.
		if (whichButtonClick.equalsIgnoreCase("practice_btn")) {
			model_paper_id = db.getTaskCount_practice_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.GONE);
			submit_btn.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.GONE);
			r1.setVisibility(View.GONE);
			tv_question.setVisibility(View.GONE);
		}
		if (whichButtonClick.equalsIgnoreCase("general_test")) {
			model_paper_id = db.getTaskCount_general_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);
		}
		if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {
			model_paper_id = db.getTaskCount_mock_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);

		}
		if (whichButtonClick.equalsIgnoreCase("previous_btn")) {
			model_paper_id = db.getTaskCount_prev_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * check is the letter of the chosen option or null, correct_option is the correct index 0 to
	 * 3, and given_option is the chosen index or -1. For example, correct_option 2 and
	 * given_option 0 show the cross, "Correct(c)" and "your answer(a)".
	 */
	protected void showdialog(String check, int correct_option, int given_option) {
		final Dialog vdialog = new Dialog(ParseMainActivity.this);
		vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		vdialog.setContentView(R.layout.parsemain_dialog);

		// The dialog cannot be cancelled by touch or back; only its button closes it.
		vdialog.setCanceledOnTouchOutside(false);
		vdialog.setCancelable(false);

		 TextView correct =
		 (TextView)vdialog.findViewById(R.id.correct_option);
		 TextView incorrect=
		 (TextView)vdialog.findViewById(R.id.incorrect_option);

		ImageView img_check = (ImageView) vdialog.findViewById(R.id.image_check);
		// With no option given, the tick or cross image is hidden.
		if (given_option == -1) {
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
		// A match shows the tick and the same letter in both lines.
		if (correct_option == given_option) {
			img_check.setBackgroundResource(R.drawable.checkk);

			correct.setText("Correct(" + check + ")");
			incorrect.setText("your answer(" + check + ")");

		} else {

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
		no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				vdialog.dismiss();

			}
		});
		vdialog.show();

	}

	/**
	 * One helper per activity, used by enableButton and by every insert, update and lookup.
	 */
	private void createDatabaseObject() {
		db = new MySqliteHelper(this);

	}

	/**
	 * Must run before enableButton and before the listeners in onCreate, which use these views. It
	 * also creates the questions list that parsexml fills.
	 */
	private void intializeLayout() {
		toptitle = (TextView) findViewById(R.id.tv_title);
		submit_btn = (Button) findViewById(R.id.button_submit);
		toplayout = (RelativeLayout) findViewById(R.id.toplayout);
		style = Typeface.createFromAsset(getAssets(), "Fertigo_PRO.otf");
		btn_next_question = (Button) findViewById(R.id.btn_forward);
		check_practice_btn = (Button) findViewById(R.id.btn_check_practice);
		prev_practice_btn = (Button) findViewById(R.id.btn_backward_practice);
		next_practice_btn = (Button) findViewById(R.id.btn_forward_practice);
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

		// Created before MyAsyncTask starts, because parsexml calls size() on it.
		questions = new ArrayList<Question>();

	}

	/**
	 * Shown by the timer when the duration is reached outside practice mode. Its only button
	 * finishes the test, and it opens the report only when the user is past question 1.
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
		// finish cancel Button
		yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The report gets the attempt id model_paper_id + 1, the same id the rows were
				// written under, and also the mode in "test_type_btn".
				if (show_Qno > 1) {
					Intent report_item = new Intent(v.getContext(),
							ChartofReport.class);
					report_item
							.putExtra("paper_id", model_paper_id + 1);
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

	}

	/**
	 * Restores the stored choice of show_Qno. For example, with {1=2, 3=0} and show_Qno 3 the
	 * search stops at key 3, value 0, and rbtn_a is checked.
	 */
	protected void showradioCheck() {
		Set<Integer> radiocheckedkey = backwarradiochecked.keySet();
		Iterator<Integer> key1 = radiocheckedkey.iterator();

		while (key1.hasNext()) {
			key = key1.next();
			value = backwarradiochecked.get(key);

			if (key == show_Qno) {
				break;
			}

		}

		// restoring keeps the rg listener from opening the practice popup for a restored choice.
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

		}
		restoring = false;
		// When the search found no entry for show_Qno, key is another question's number, so the
		// choice restored from that entry is cleared again.
		if (value == 4 || value == -1) {
			rg.clearCheck();

		} else if (key != show_Qno) {
			rg.clearCheck();

		}

	}

	// check that you want to submit the test
	// 2nd alert check that you want to exit the test
	public void checkShow(View v) {
		showAlertForSubmitTest();

	}

	/**
	 * On question 1 it offers only to leave without a report. Past question 1 it offers to submit,
	 * which opens ChartofReport with the attempt id and finishes this activity.
	 */
	private void showAlertForSubmitTest() {
		// enter the test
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

					Intent report_item = new Intent(v.getContext(),
							ChartofReport.class);
					report_item
							.putExtra("paper_id", model_paper_id + 1);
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

			// finish cancel Button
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
		}
		// exit the test
		else {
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

			// finish cancel Button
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

	// insert the answer of a question into the database
	private void insertDataintoDatabase(int questionIndex, String useranswer,
			String correctanswer, int attempted, int correct_status,
			int timetaken) {
		if (whichButtonClick.equalsIgnoreCase("practice_btn")) {
			db.InsertDetail_practice_test(model_paper_name, model_paper_id+1,
					questionIndex, useranswer, correctanswer, attempted,
					correct_status, timetaken, subject_name,
					number_of_question, (percentage = (correct_status * 100) / number_of_question));
		} else if (whichButtonClick.equalsIgnoreCase("general_test")) {

			db.InsertDetail_general_test(model_paper_name, model_paper_id+1,
					questionIndex, useranswer, correctanswer, attempted,
					correct_status, timetaken, subject_name,
					number_of_question, (percentage = (correct_status * 100) / number_of_question));

		} else if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {
			db.InsertDetail_mock_test(model_paper_name, model_paper_id+1,
					questionIndex, useranswer, correctanswer, attempted,
					correct_status, timetaken, subject_name,
					number_of_question);
		} else if (whichButtonClick.equalsIgnoreCase("previous_btn")) {
			db.InsertDetail_prev_test(model_paper_name, model_paper_id+1,
					questionIndex, useranswer, correctanswer, attempted,
					correct_status, timetaken, subject_name,
					number_of_question, (percentage = (correct_status * 100) / number_of_question));
		}

	}

	/**
	 * Test-mode forward. A question left with nothing checked is stored as skipped; a checked one
	 * is scored, timed and stored. Either way the row is updated if one exists for that question,
	 * or inserted.
	 */
	@Override
	public void onClick(View v) {

		// Finds the stored entry for the question being left. key and value are used at the end to
		// decide whether to clear the choice and restore the next one.
		Set<Integer> radiocheckedkey = backwarradiochecked.keySet();
		Iterator<Integer> key1 = radiocheckedkey.iterator();

		while (key1.hasNext()) {
			key = key1.next();
			value = backwarradiochecked.get(key);

			if (key == show_Qno) {
				break;
			}

		}
		// get checked radio button
		int selectedId = rg.getCheckedRadioButtonId();
		final RadioButton checked_radiobutton = (RadioButton) findViewById(selectedId);

		// The checked case is handled further down; only the skip path runs here.
		if (rbtn_a.isChecked() || rbtn_b.isChecked() || rbtn_c.isChecked()
				|| rbtn_d.isChecked()) {

		} else {
			// With no option checked, indexOfChild finds nothing and stores -1, which the
			// restoring code reads as skipped.
			backwarradiochecked.put(show_Qno, rg.indexOfChild(checked_radiobutton));
			show_Qno++;
			if (show_Qno <= number_of_question) {
				displayOutput(show_Qno);
				for (int i = 0; i < flagvalue.size(); i++) {
					if (flagvalue.get(i)==show_Qno) {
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
				// Each colon-separated part is folded in base 60, so "1:02:05" gives (1 * 60 + 2)
				// * 60 + 5 = 3725 seconds.
				for (String part : ch1.getText().toString().split(":")) {
					stoppedSeconds = stoppedSeconds * 60 + Integer.parseInt(part);
				}
				timetaken = stoppedSeconds - time;
				time = stoppedSeconds;
				// After the increment, show_Qno - 1 is the question just left; its correct letter
				// comes from the index of its "100" answer, where index 1 gives "b".
				for (int i = 0; i < 4; i++) {
					if (Constants.question.get(show_Qno - 1).getAnswer1().getFraction(i).equalsIgnoreCase("100")) {
						correctanswer = "abcd".substring(i, i + 1);
					}
				}

				// Looks up any row already stored for the question just left in this mode's table.
				Cursor check_cursor = null;
				if (whichButtonClick.equalsIgnoreCase("practice_btn")) {
					check_cursor = db.getQuestionUpdate_practice_test(model_paper_name,model_paper_id+1,show_Qno-1);
						
				} else if (whichButtonClick.equalsIgnoreCase("general_test")) {
					check_cursor = db.getQuestionUpdate_general_test(model_paper_name,model_paper_id+1,show_Qno-1);

				} else if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {
					check_cursor = db.getQuestionUpdate_mock_test(model_paper_name,model_paper_id+1,show_Qno-1);

				} else if (whichButtonClick.equalsIgnoreCase("previous_btn")) {
					check_cursor = db.getQuestionUpdate_prev_test(model_paper_name,model_paper_id+1,show_Qno-1);

				}
				// query for search matched object
				 
				if (check_cursor.moveToFirst()) {
					do {						
						check_modelpaper = check_cursor.getString(0);
						check_modelpaper_id = check_cursor.getInt(1);
						check_qno = check_cursor.getInt(2);

					} while (check_cursor.moveToNext());

				}
				check_cursor.close();

				// Updates the existing row or inserts a new one, both with attempted set to 0 and
				// no user answer.
				if ((check_modelpaper != null && check_modelpaper_id != 0)
						&& check_qno == show_Qno - 1) {
					if (whichButtonClick.equalsIgnoreCase("practice_btn")) {
						db.updateDetail_practice_test(model_paper_name,model_paper_id+1, show_Qno - 1,
								useranswer, correctanswer, 0, correct_status,
								(int) timetaken, subject_name,
								(percentage = (correct_status * 100) / number_of_question));
					} else if (whichButtonClick.equalsIgnoreCase("general_test")) {
						db.updateDetail_general_test(model_paper_name,model_paper_id+1,
								show_Qno - 1, useranswer, correctanswer, 0,
								correct_status, (int) timetaken, subject_name,
								(percentage = (correct_status * 100) / number_of_question));
					} else if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {
						db.updateDetail_mock_test(model_paper_name, model_paper_id+1,show_Qno - 1,
								useranswer, correctanswer, 0, correct_status,
								(int) timetaken, subject_name,
								number_of_question);
					} else if (whichButtonClick.equalsIgnoreCase("previous_btn")) {
						db.updateDetail_prev_test(model_paper_name, model_paper_id+1, show_Qno - 1,
								useranswer, correctanswer, 0, correct_status,
								(int) timetaken, subject_name, number_of_question, 0);
					}

				} else {
					insertDataintoDatabase(show_Qno - 1, null, correctanswer,
							0, 0, (int) timetaken);

				}
			} else {
				// Leaving the last question with nothing checked moves show_Qno past the end, so
				// the submit dialog is offered.
				showAlertForSubmitTest();
			}
		}

		// check whether one of the radio button is checked
		if (rbtn_a.isChecked() || rbtn_b.isChecked() || rbtn_c.isChecked()
				|| rbtn_d.isChecked())
			
		{
			// next Question is not greater than maximum Question number
			if (show_Qno <= number_of_question) {

				// The first answer with fraction "100" is the correct one; the loop stops there,
				// and correct_status compares it with the chosen index.
				for (int i = 0; i < 4; i++) {
					// current Qno check with XML to check the right answer.
					if (Constants.question.get(show_Qno).getAnswer1()
							.getFraction(i).equalsIgnoreCase("100")) {
						temp = i;

						if (temp == rg.indexOfChild(checked_radiobutton)) {
							correct_status = 1;
						} else {
							correct_status = 0;

						}

						break;
					}

				}

				// stop watch string
				String chronoText = ch1.getText().toString();
				String array[] = chronoText.split(":");
				if (array.length == 2) {
					// The chronometer shows "MM:SS" or "H:MM:SS", and both forms are converted to
					// seconds. For example, "02:15" gives 2 * 60 + 15 =
					// 135.
					stoppedSeconds = Integer.parseInt(array[0]) * 60
							+ Integer.parseInt(array[1]);
				} else if (array.length == 3) {
					stoppedSeconds = Integer.parseInt(array[0]) * 60 * 60
							+ Integer.parseInt(array[1]) * 60
							+ Integer.parseInt(array[2]);
				}

				// Seconds spent since the previous answer or skip. With a previous mark of 135 and
				// "03:00" now, 180 - 135 = 45.
				timetaken = stoppedSeconds - time;
				Log.d("timetaken==", "" + timetaken);
				Log.d("stoppedSeconds==", "" + stoppedSeconds);

				time = stoppedSeconds;

				// The correct and chosen indexes become letters for the stored row; index 3 gives
				// "d".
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
				// Stores the choice for the backward handlers and checks the status-row button of
				// this question.
				backwarradiochecked.put(show_Qno, rg.indexOfChild(checked_radiobutton));
				rz = (RadioButton) findViewById(show_Qno + 100);
				rz.setChecked(true);
				// The increment comes after scoring and storing the choice, so the code below
				// refers to the answered question as show_Qno - 1.
				show_Qno++;

				if (show_Qno <= number_of_question) {
					displayOutput(show_Qno);
					for (int i = 0; i < flagvalue.size(); i++) {
						if (flagvalue.get(i)==show_Qno) {
							color = true;
							imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
							mlastresourceid = R.drawable.ic_menu_flag;
						}
					}
				}
					// The answer is written for the question just left, the last one too: a row
					// stored on an earlier visit is updated, so answering the last question again
					// keeps one row.
					Cursor check_cursor = null;
					if (whichButtonClick.equalsIgnoreCase("practice_btn")) {
						check_cursor = db.getQuestionUpdate_practice_test(model_paper_name,model_paper_id+1,show_Qno-1);
							
					} else if (whichButtonClick.equalsIgnoreCase("general_test")) {
						check_cursor = db.getQuestionUpdate_general_test(model_paper_name,model_paper_id+1,show_Qno-1);

					} else if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {
						check_cursor = db.getQuestionUpdate_mock_test(model_paper_name,model_paper_id+1,show_Qno-1);

					} else if (whichButtonClick.equalsIgnoreCase("previous_btn")) {
						check_cursor = db.getQuestionUpdate_prev_test(model_paper_name,model_paper_id+1,show_Qno-1);

					}
					// query for search matched object
					 
					if (check_cursor.moveToFirst()) {
						do {						
							check_modelpaper = check_cursor.getString(0);
							check_modelpaper_id = check_cursor.getInt(1);
							check_qno = check_cursor.getInt(2);

						} while (check_cursor.moveToNext());

					}
					check_cursor.close();

					// Updates or inserts with attempted set to 1 and the score of this answer.
					if ((check_modelpaper != null && check_modelpaper_id != 0)
							&& check_qno == show_Qno - 1) {
						if (whichButtonClick.equalsIgnoreCase("practice_btn")) {
							db.updateDetail_practice_test(model_paper_name,model_paper_id+1, show_Qno - 1,
									useranswer, correctanswer, 1, correct_status,
									(int) timetaken, subject_name,
									(percentage = (correct_status * 100) / number_of_question));
						} else if (whichButtonClick.equalsIgnoreCase("general_test")) {
							db.updateDetail_general_test(model_paper_name,model_paper_id+1,
									show_Qno - 1, useranswer, correctanswer, 1,
									correct_status, (int) timetaken, subject_name,
									(percentage = (correct_status * 100) / number_of_question));
						} else if (whichButtonClick.equalsIgnoreCase("mocktest_btn")) {
							db.updateDetail_mock_test(model_paper_name, model_paper_id+1,show_Qno - 1,
									useranswer, correctanswer, 1, correct_status,
									(int) timetaken, subject_name,
									number_of_question);
						} else if (whichButtonClick.equalsIgnoreCase("previous_btn")) {
							db.updateDetail_prev_test(model_paper_name, model_paper_id+1, show_Qno - 1,
									useranswer, correctanswer, 1, correct_status,
									(int) timetaken, subject_name, number_of_question,
									(percentage = (correct_status * 100) / number_of_question));
						}

					} else {
						insertDataintoDatabase(show_Qno - 1, useranswer,
								correctanswer, 1, correct_status,
								(int) timetaken);

					}

				if (show_Qno > number_of_question) {
					// The last question has no following question to display, so the submit
					// dialog is offered.
					showAlertForSubmitTest();

				}

				Log.d("key==" + key, "after po==" + show_Qno);
				// When the question left had a stored entry, key is its number, so the current
				// choice is cleared, and key + 1 equals the new show_Qno, so showradioCheck
				// restores any choice stored for the question now shown.
				if (value == 4 || value == -1)
					rg.clearCheck();
				else if (key != show_Qno)
					rg.clearCheck();
				if (key + 1 == show_Qno) {
					showradioCheck();

				}
			} else {

				// Reached with an option checked while show_Qno is past the last question, so the
				// submit dialog is offered.
				showAlertForSubmitTest();
			}

		}

	}

	// question Qno display it on Textview,webview,set checked the flag and set
	// checked Qno
	private void displayOutput(int po) 
	{
		// Numbers past the last question are ignored. The question's toString() is loaded as UTF-8
		// HTML into the WebView.
		if (po <= number_of_question)
		{
			tv_question.setText("Question: " + po + "/" + number_of_question);
			webView_Question.loadDataWithBaseURL(null,
					Constants.question.get(po).toString(), "text/html",
					"UTF-8", null);

			// The flag is always left green here, and callers paint it red again for flagged
			// questions.
			color = false;
			if (!color) 
			{
				imageView1.setBackgroundResource(R.drawable.ic_menu_flag_green);
				mlastresourceid = R.drawable.ic_menu_flag_green;
			}
			
			if (color) {
				imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
				mlastresourceid = R.drawable.ic_menu_flag_green;
			}

		}

	}

	// item clicks are not handled
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Function to parse the xml and store in the model
	 */
	public void parsexml(String chaptername) {
		// clearing the question list
		if (questions.size() > 0) {
			questions.clear();
		}
		XMLDOMParser parser = new XMLDOMParser();
		AssetManager assetManager = getAssets();
		if (model_paper_name.equalsIgnoreCase("Red and Electrochemistry")) {
			try {
				InputStream stream = assetManager.open(model_paper_name + "."
						+ "xml");
				Document doc = parser.getDocument(stream);
				// getting the node list tag question
				nodeList = doc.getElementsByTagName(NODE_QUESTION);

			} catch (IOException e1) {
				e1.printStackTrace();
				UtilityFunction.showAlert(ParseMainActivity.this,
						R.string.filenotfound_msg);

			}
		} else {
			try {
 String trimedchapname = model_paper_name.replace(" ", "");
				trimedchapname = trimedchapname.replace(",", "");
				String path = Environment.getExternalStorageDirectory()
						+ "/JEEMain/"+subject_name+"/"+trimedchapname+"/";
				File xmlFile = new File(path, trimedchapname + ".xml");

				InputStream stream = new FileInputStream(xmlFile);
				Document doc = parser.getDocument(stream);
				// getting the node list tag question
				nodeList = doc.getElementsByTagName(NODE_QUESTION);

			} catch (IOException e) {
				e.printStackTrace();
				UtilityFunction.showAlert(ParseMainActivity.this,
						R.string.filenotfound_msg);
			}

		}
		// looping through all question and adding to the question node
		if (nodeList == null) return; // the paper could not be read: the alert is up, nothing to parse
		for (int i = 0; i < nodeList.getLength(); i++) {
			// creating question model
			Element e = (Element) nodeList.item(i);
			Question question = new Question();
			// Question TypeAttribute
			question.setType(e.getAttribute(ATTR_TYPE));
			// getting the question name
			Name name = new Name();
			// If several name elements are present, the last one's text is kept.
			NodeList nodes = e.getElementsByTagName(NODE_NAME);
			for (int j = 0; j < nodes.getLength(); j++) {
				if (nodes.item(j).getNodeType() == Node.ELEMENT_NODE) {
					// adding to the question name
					Element el = (Element) nodes.item(j);
					name.setName(parser.getValue(el, NODE_NAME_TEXT));
				}
			}

			// Question text
			QuestionText question_text = new QuestionText();
			NodeList questionTextNodes = e
					.getElementsByTagName(NODE_QUESTION_CHILD);
			for (int j = 0; j < questionTextNodes.getLength(); j++) {
				if (questionTextNodes.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) questionTextNodes.item(j);
					question_text
							.setQuestionText(parser.getValue(el, NODE_QUESTION_TEXT));
					question_text.setFormat(el.getAttribute(ATTR_QFORMAT));
					question_text
							.qsetABase64string(parser.getValue(el, NODE_QUESTION_TEXT_FILE));
				}
			}
			// General feedback is not read from the XML; it gets single-space placeholders.
			GeneralFeedback gf = new GeneralFeedback();
			gf.setGeneralFeedback(" ");
			gf.setGFname(" ");

			// default grade
			question.setDefaultGrade(parser.getValue(e, NODE_DEFAULT_GRADE));
			// penalty
			question.setPenalty(parser.getValue(e, NODE_PENALTY));
			// single
			question.setSingle(parser.getValue(e, NODE_SINGLE));
			// answernumbering
			question.setAnswerNumbering(parser.getValue(e, NODE_ANSWER_NUMBERING));

			// Answer
			Answer ans1 = new Answer();
			// Each answer element is passed to the same Answer through its setters, and the rest
			// of this class reads the fractions by position with getFraction(0) to getFraction(3).
			NodeList answerNodes = e.getElementsByTagName(NODE_ANSWER);
			for (int j = 0; j < answerNodes.getLength(); j++) {
				if (answerNodes.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) answerNodes.item(j);
					ans1.setAnswer(parser.getValue(el, NODE_ANSWER_TEXT));
					ans1.setFraction(el.getAttribute(ATTR_ANSWER_FRACTION));
					ans1.setAformat(el.getAttribute(ATTR_ANSWER_FORMAT));
					ans1.setABase64string(parser.getValue(el, NODE_ANSWER_FILE));
					ans1.setAFname(el.getAttribute(ATTR_ANSWER_FILE_NAME));
					ans1.setAFencoding(el
							.getAttribute(ATTR_ANSWER_FILE_ENCODING));
				}
			}

			// adding the name, questiontext,answer,general feedback nodes to
			// the question
			question.setName(name);
			question.setAnswer1(ans1);
			question.setGeneralFeedback(gf);

		 question.setQuestionText(question_text);

			// adding question to the list
			questions.add(question);
		}
		// Published as a shared static list, which every display and scoring handler reads by
		// question number.
		Constants.question = questions;
	}

	// handler start with test
	public void starttimer() {
		ch1.setBase(SystemClock.elapsedRealtime());

		// start the timer
		ch1.start();
		ch1.setOnChronometerTickListener(new OnChronometerTickListener() {

			@Override
			public void onChronometerTick(Chronometer chronometer) {
				// The limit is matched on the elapsed time, as the chronometer text reads "05:00" or
				// "1:00:00" past an hour.
				if (SystemClock.elapsedRealtime() - ch1.getBase() >= test_duration * 60000L) {

					// Practice mode has no time limit; the chronometer keeps running past the
					// duration.
					if (!whichButtonClick.equalsIgnoreCase("practice_btn")) {

						ch1.stop();
						showAlertforgameover();
					}

				}
			}
		});

	}

	// Load details which is parsed through xml into the modal
	public class MyAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			parsexml(arg0[0]);
			return "done";
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(ParseMainActivity.this,
					"Loading...", "Data is Loading...");
		}

		@Override
		protected void onPostExecute(String result) {
			// doInBackground returns "done", so this test passes whenever parsexml returns without
			// an exception.
			if (result.equalsIgnoreCase("DONE")) {
				mProgressDialog.dismiss();
				if (nodeList == null) return;
				// set quesion and choice into the questionView or choice layout
				displayOutput(1);
				// start Timer after setting the Question and choice into the
				// questionview and Choice layout
				starttimer();
			}

		}

	}

}
