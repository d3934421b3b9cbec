/*
 * Shows a finished test question by question, with the user's answer beside the correct one.
 * onCreate reads the paper id, chapter, subject and question count from the intent and the test
 * type from shared preferences, then starts MyAsyncTask. Its background step, parseXml, fills the
 * static questions list and nodeList from the chapter XML. Back on the main thread, setListValues
 * runs only when nodeList was set: it reads four attempt cursors into parallel arrays, appends the
 * question numbers that have no attempt row, sorts the rows and attaches the list adapter. The
 * radio listener only swaps adapters over those arrays, so it does nothing until setListValues has
 * assigned list.
 */
package com.valnevan.dashboard.chemistry;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tordera.util.Physics.UtilityFunction;
import com.valnevan.database.Physics.MySqliteHelper;
import com.valnevan.parsexml.chemistry.Answer;
import com.valnevan.parsexml.chemistry.GeneralFeedback;
import com.valnevan.parsexml.chemistry.Name;
import com.valnevan.parsexml.chemistry.Question;
import com.valnevan.parsexml.chemistry.QuestionText;
import com.valnevan.parsexml.chemistry.XMLDOMParser;
import com.velsavan.jeemainiitphy.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Screen that lists a finished test's questions with the user's and correct answers. It parses the
 * chapter XML into questions and reads attempt rows from the database. The radio buttons switch
 * between all, correct, wrong and unattempted views.
 */
public class ResultofTestMainActivity extends Activity {

	// XML node keys
	static final String ATTR_QFORMAT = "format";
	static final String ATTR_ANSWER_FILE_NAME = "name";
	static final String ATTR_ANSWER_FILE_ENCODING = "encoding";
	static final String ATTR_GFORMAT = "format";
	static final String ATTR_GENERAL_FEEDBACK_FILE_NAME = "name";
	static final String ATTR_GENERAL_FEEDBACK_FILE_ENCODING = "encoding";
	static final String NODE_GENERAL_FEEDBACK_FILE = "file";
	static final String NODE_GENERAL_FEEDBACK = "generalfeedback";
	static final String NODE_GENERAL_FEEDBACK_TEXT = "text";
	static final String NODE_ANSWER_NUMBERING = "answernumbering";
	static final String NODE_SINGLE = "single";
	static final String NODE_PENALTY = "penalty";
	static final String NODE_DEFAULT_GRADE = "defaultgrade";
	static final String NODE_HIDDEN = "hidden";
	static final String NODE_QUESTION_TEXT_FILE = "file";
	static final String ATTR_ANSWER_FRACTION = "fraction";
	static final String ATTR_ANSWER_FORMAT = "format";
	static final String NODE_ANSWER_TEXT = "text";
	static final String NODE_QUESTION_TEXT = "text";
	static final String NODE_ANSWER_FILE = "file";
	static final String NODE_NAME_TEXT = "text";
	static final String NODE_QUESTION_CHILD = "questiontext";
	static final String ATTR_TYPE = "type";
	static final String NODE_QUESTION = "question";
	static final String NODE_NAME = "name";
	static final String NODE_ANSWER = "answer";
	/**
	 * Stays null when the XML could not be opened; onPostExecute and parseXml both check it before
	 * using any parsed data.
	 */
	NodeList nodeList;
	/**
	 * Question i of the XML sits at index i, in document order, because parseXml appends in the
	 * order of the question elements.
	 */
	public static List<Question> questions = null;
	CustomList adapter;
	ListView list;
	private String chapter_search;
	private String subject_search;
	/**
	 * Within each category, index k of the user-answer, correct-answer and question-number arrays
	 * describes the same row.
	 */
	String all_user_answer[], correct_user_answer[], wrong_user_answer[],
			unattempt_user_answer[];
	String[] all_correct_answer, correct_correct_answer, wrong_correct_answer,
			unattempt_correct_answer;
	Integer question_all[], question_correct[], question_wrong[],
			question_unattempted[];
	/**
	 * Comes from the no_of_question extra, 0 if absent; it sizes the all and unattempted arrays
	 * and bounds the question numbers 1..N.
	 */
	int get_no_of_question;
	/**
	 * setListValues compares this, ignoring case, with practice_btn, general_test, mocktest_btn
	 * and previous_btn to choose which query set to run.
	 */
	String test_type;
	// ProgressDialog...........
	ProgressDialog mProgressDialog;
	WebView webView;
	TextView tv_correctanswer;
	RadioButton RB0, RB1, RB2, RB3;
	// cursor==========
	Cursor correct_cursor = null;
	/**
	 * Holds the option letter a to d worked out for an appended unattempted question.
	 */
	String correctanswer = "";
	String correctanswer1 = "";
	/**
	 * tempcount is the next free slot in the all arrays and tempcount1 the next free slot in the
	 * unattempted arrays while missing questions are appended.
	 */
	int tempcount = 0, tempcount1 = 0;
	private MySqliteHelper db;
	Cursor allQuestion_cursor = null;
	boolean flag = false, flag1 = false;
	String[] skipCorrect;
	Cursor wrong_cursor = null;
	Cursor unattrempted_cursor = null;
	/**
	 * Every adapter gets these same two image ids, whatever the category.
	 */
	Integer[] imageId = { R.drawable.ic_launcher, R.drawable.ic_launcher };
	Integer[] skipQuestion;
	/**
	 * Taken from the chapter_id extra, default 0, and passed to every cursor query as the paper
	 * filter.
	 */
	private int paper_id;
	/**
	 * Index of the answer whose fraction is "100"; -1 means none has been found since the reset
	 * before the append loop.
	 */
	private int temp = -1;
	private int temp1 = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testresult_main);
		// A new empty list replaces whatever an earlier instance left in the static field.
		questions = new ArrayList<Question>();
		///////////////////////Radio Button Section///////////////////////////
		RB0 = (RadioButton) findViewById(R.id.radio0);
		RB1 = (RadioButton) findViewById(R.id.radio1);
		RB2 = (RadioButton) findViewById(R.id.radio2);
		RB3 = (RadioButton) findViewById(R.id.radio3);
		// All four buttons share one listener, which tells them apart by view id.
		RB0.setOnClickListener(radio_listener);
		RB1.setOnClickListener(radio_listener);
		RB2.setOnClickListener(radio_listener);
		RB3.setOnClickListener(radio_listener);
		//////////////////////////////////////////////////////////////////////
		
		tv_correctanswer = (TextView) findViewById(R.id.correctanswer);
		// The helper is created before the task starts because setListValues queries it in
		// onPostExecute.
		db = new MySqliteHelper(this);
		//get value from intent
		Intent search_chapter = getIntent();
		paper_id = search_chapter.getIntExtra("chapter_id", 0);
		chapter_search = search_chapter.getStringExtra("chapter_name");
		subject_search = search_chapter.getStringExtra("subject_name");
		SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		test_type = sharedPreferences.getString("click_button", "ddd");

		get_no_of_question = search_chapter.getIntExtra("no_of_question", 0);
		
		//AsynTask for data load
		MyAsyncTask mytask = new MyAsyncTask();
		// The task's three steps run in order: onPreExecute and onPostExecute on the main thread,
		// parseXml in between on a background thread.
		mytask.execute(new String[] { chapter_search });
	}

	// Async Task=======

	public class MyAsyncTask extends AsyncTask<String, Void, String> {

		/**
		 * Parsing runs off the main thread. setListValues runs in onPostExecute on the main thread
		 * because it touches views and reads the fully built questions list.
		 */
		@Override
		protected String doInBackground(String... params) {
			parseXml(params[0]);
			return "done";
		}

		/**
		 * Runs on the main thread before doInBackground, so the dialog covers the whole parse.
		 */
		@Override
		protected void onPreExecute() {
			// Create a progressdialog
			mProgressDialog = ProgressDialog.show(
					ResultofTestMainActivity.this, "Loading...",
					"Data is Loading...");
		}

		@Override
		protected void onPostExecute(String s) {

			// doInBackground only ever returns "done", so the dialog is dismissed here once
			// parsing ends, whether or not it succeeded.
			if (s.equalsIgnoreCase("done")) {
				mProgressDialog.dismiss();
				if (nodeList != null) setListValues();
			}
		}
	}

	// End Of Asnc Task============

	private View.OnClickListener radio_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (list == null) return; // no list without its paper
			// Each case builds a fresh CustomList from one category's three parallel arrays:
			// radio0 all, radio1 correct, radio2 wrong, radio3 unattempted.
			switch (v.getId()) {
			case R.id.radio0:
				adapter = new CustomList(ResultofTestMainActivity.this,
						all_user_answer, all_correct_answer, imageId,question_all);
				list.setAdapter(adapter);
				break;
			case R.id.radio1:
				adapter = new CustomList(ResultofTestMainActivity.this,
						correct_user_answer, correct_correct_answer, imageId,question_correct);
				list.setAdapter(adapter);
				break;
			case R.id.radio2:
				adapter = new CustomList(ResultofTestMainActivity.this,
						wrong_user_answer, wrong_correct_answer, imageId,question_wrong);
				list.setAdapter(adapter);
				break;
			case R.id.radio3:
				adapter = new CustomList(ResultofTestMainActivity.this,
						unattempt_user_answer, unattempt_correct_answer, imageId,question_unattempted);
				list.setAdapter(adapter);
				break;
			}
		}
	};

	/**
	 * Builds one Question per question element, gathering its name, text, general feedback,
	 * grading fields and answers.
	 */
	public void parseXml(String chaptername) {

		// questions is static and shared by every instance of this activity, so it is emptied
		// before refilling.
		if (questions.size() > 0)
			questions.clear();
		XMLDOMParser parser = new XMLDOMParser();
		AssetManager assetManager = getAssets();

		// Only this chapter name, matched ignoring case, is read from the app assets as
		// "<chapter>.xml"; every other chapter is read from external storage.
		if (chapter_search.equalsIgnoreCase("Red and Electrochemistry")) {
			try {
				InputStream is = assetManager.open(chapter_search + "." + "xml");
				Document doc = parser.getDocument(is);
				nodeList = doc.getElementsByTagName(NODE_QUESTION);
			} catch (IOException e) {
				UtilityFunction.showAlert(this, R.string.filenotfound_msg);
				e.printStackTrace();
			}
		} else {

			try {
				// Example: subject Chemistry and chapter "Some Basic, Concepts" give the file
				// JEEMain/Chemistry/SomeBasicConcepts/SomeBasicConcepts.xml under the external
				// storage root.
				String trimedchapname = chapter_search.replace(" ", ""); // removed
																			// the
																			// spaces
				trimedchapname = trimedchapname.replace(",", ""); // removed the
																	// comma also
				String path = Environment.getExternalStorageDirectory()
						+ "/JEEMain/" + subject_search + "/" + trimedchapname
						+ "/";
				File xmlFile = new File(path, trimedchapname + ".xml");
				InputStream is = new FileInputStream(xmlFile);
				Document doc = parser.getDocument(is);
				nodeList = doc.getElementsByTagName(NODE_QUESTION);
			} catch (IOException e) {
				e.printStackTrace();
				UtilityFunction.showAlert(this, R.string.filenotfound_msg);
			}
		}
		if (nodeList == null) return; // the paper could not be read: the alert is up, nothing to parse
		// nodeList holds every question element at any depth, in document order.
		for (int i = 0; i < nodeList.getLength(); i++) {

			Element e = (Element) nodeList.item(i);

			Question question = new Question();
			question.setType(e.getAttribute(ATTR_TYPE));

			// QuestionName
			Name name = new Name();
			// getElementsByTagName searches all descendants of the question, not just its direct
			// children.
			NodeList nodes = e.getElementsByTagName(NODE_NAME);
			for (int j = 0; j < nodes.getLength(); j++) {

				if (nodes.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) nodes.item(j);

					// set the name of the question
					name.setName(parser.getValue(el, NODE_NAME_TEXT));

				}
			}

			// QuestionText
			QuestionText question_text = new QuestionText();
			NodeList nl = e.getElementsByTagName(NODE_QUESTION_CHILD);
			for (int j = 0; j < nl.getLength(); j++) {
				if (nl.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) nl.item(j);
					// The text, format attribute and embedded file value all come from the same
					// questiontext element.
					question_text.setQuestionText((parser.getValue(el,
							NODE_QUESTION_TEXT)));
					question_text.setFormat(el.getAttribute(ATTR_QFORMAT));
					question_text.qsetABase64string(parser.getValue(el,
							NODE_QUESTION_TEXT_FILE));
				}

			}
			// //END OF QUestion Text
			// //General Feedback

			GeneralFeedback gf = new GeneralFeedback();
			NodeList ngl = e.getElementsByTagName(NODE_GENERAL_FEEDBACK);

			for (int j = 0; j < ngl.getLength(); j++) {
				if (ngl.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) ngl.item(j);
					gf.setGeneralFeedback((parser.getValue(el,
							NODE_GENERAL_FEEDBACK_TEXT)));
					gf.setGformat(el.getAttribute(ATTR_GFORMAT));
					gf.setGBase64string(parser.getValue(el,
							NODE_GENERAL_FEEDBACK_FILE));
					gf.setGFname(el.getAttribute(ATTR_GENERAL_FEEDBACK_FILE_NAME));
					gf.setGFencoding(el.getAttribute(ATTR_GENERAL_FEEDBACK_FILE_ENCODING));
				}
			}

			// GEneral FeedBack Ends

			question.setDefaultGrade(parser.getValue(e, NODE_DEFAULT_GRADE));
			question.setPenalty(parser.getValue(e, NODE_PENALTY));
			question.setSingle(parser.getValue(e, NODE_SINGLE));
			question.setAnswerNumbering(parser.getValue(e, NODE_ANSWER_NUMBERING));
			// //Answer
			Answer ans1 = new Answer();
			NodeList ns1 = e.getElementsByTagName(NODE_ANSWER);
			for (int j = 0; j < ns1.getLength(); j++) {
				if (ns1.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) ns1.item(j);

					// set the answner
					ans1.setAnswer((parser.getValue(el, NODE_ANSWER_TEXT)));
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

			// Adding here keeps index i of questions aligned with item i of nodeList.
			questions.add(question);

		}
	}

	/**
	 * Fills the four categories from the database and adds the questions that have no attempt row,
	 * then shows the whole list.
	 */
	public void setListValues() {

		if (test_type.equalsIgnoreCase("practice_btn")) {
			allQuestion_cursor = db.getAllQuestionAttemptCount_practice_test(
					chapter_search, paper_id);
		}
		if (test_type.equalsIgnoreCase("general_test")) {
			allQuestion_cursor = db.getAllQuestionAttemptCount_general_test(
					chapter_search, paper_id);
		}
		if (test_type.equalsIgnoreCase("mocktest_btn")) {
			allQuestion_cursor = db.getAllQuestionAttemptCount_mock_test(
					chapter_search, paper_id);
		}
		if (test_type.equalsIgnoreCase("previous_btn")) {
			allQuestion_cursor = db.getAllQuestionAttemptCount_prev_test(
					chapter_search, paper_id);
		}
		// The all arrays are sized by the total question count, not by the cursor count, to leave
		// room for appended questions; with 30 questions and 25 rows, slots 25 to 29 are filled
		// later.
		question_all = new Integer[get_no_of_question];
		all_user_answer = new String[get_no_of_question];
		all_correct_answer = new String[get_no_of_question];
		// Column 0 is the question number, column 1 the user's answer and column 2 the correct
		// answer, the same for all four cursors.
		if (allQuestion_cursor.moveToFirst()) {
			for (int i = 0; i < allQuestion_cursor.getCount(); i++) {
				question_all[i] = allQuestion_cursor.getInt(0);
				all_user_answer[i] = allQuestion_cursor.getString(1);
				all_correct_answer[i] = allQuestion_cursor.getString(2);
				allQuestion_cursor.moveToNext();
			}
		}

		// .........................................
		if (test_type.equalsIgnoreCase("practice_btn")) {
			// The last argument picks the outcome: 1 here for correct, 0 below for wrong and 2 for
			// unattempted, the last two through the InCorrect queries.
			correct_cursor = db.getCorrectAnswerCount_practice_test(
					chapter_search, paper_id, 1);
		}
		if (test_type.equalsIgnoreCase("general_test")) {
			correct_cursor = db.getCorrectAnswerCount_general_test(
					chapter_search, paper_id, 1);
		}
		if (test_type.equalsIgnoreCase("mocktest_btn")) {
			correct_cursor = db.getCorrectAnswerCount_mock_test(
					chapter_search, paper_id, 1);
		}
		if (test_type.equalsIgnoreCase("previous_btn")) {
			correct_cursor = db.getCorrectAnswerCount_prev_test(chapter_search,
					paper_id, 1);
		}
		// The correct and wrong arrays are sized exactly to their cursors, since nothing is
		// appended to them.
		question_correct = new Integer[correct_cursor.getCount()];
		correct_user_answer = new String[correct_cursor.getCount()];
		correct_correct_answer = new String[correct_cursor.getCount()];
		if (correct_cursor.moveToFirst()) {
			for (int i = 0; i < correct_cursor.getCount(); i++) {
				question_correct[i] = correct_cursor.getInt(0);
				correct_user_answer[i] = correct_cursor.getString(1);
				correct_correct_answer[i] = correct_cursor.getString(2);
				correct_cursor.moveToNext();
			}
		}
		if (test_type.equalsIgnoreCase("practice_btn")) {
			wrong_cursor = db.getInCorrectAnswerCount_practice_test(
					chapter_search, paper_id, 0);
		}
		if (test_type.equalsIgnoreCase("general_test")) {
			wrong_cursor = db.getInCorrectAnswerCount_general_test(
					chapter_search, paper_id, 0);
		}
		if (test_type.equalsIgnoreCase("mocktest_btn")) {
			wrong_cursor = db.getInCorrectAnswerCount_mock_test(chapter_search,
					paper_id, 0);
		}
		if (test_type.equalsIgnoreCase("previous_btn")) {
			wrong_cursor = db.getInCorrectAnswerCount_prev_test(chapter_search,
					paper_id, 0);
		}
		question_wrong = new Integer[wrong_cursor.getCount()];
		wrong_user_answer = new String[wrong_cursor.getCount()];
		wrong_correct_answer = new String[wrong_cursor.getCount()];
		if (wrong_cursor.moveToFirst()) {
			for (int i = 0; i < wrong_cursor.getCount(); i++) {
				question_wrong[i] = wrong_cursor.getInt(0);
				wrong_user_answer[i] = wrong_cursor.getString(1);
				wrong_correct_answer[i] = wrong_cursor.getString(2);
				wrong_cursor.moveToNext();
			}
		}
		
		if (test_type.equalsIgnoreCase("practice_btn")) {
			unattrempted_cursor = db.getInCorrectAnswerCount_practice_test(
					chapter_search, paper_id, 2);
		}
		if (test_type.equalsIgnoreCase("general_test")) {
			unattrempted_cursor = db.getInCorrectAnswerCount_general_test(
					chapter_search, paper_id, 2);
		}
		if (test_type.equalsIgnoreCase("mocktest_btn")) {
			unattrempted_cursor = db.getInCorrectAnswerCount_mock_test(
					chapter_search, paper_id, 2);
		}
		if (test_type.equalsIgnoreCase("previous_btn")) {
			unattrempted_cursor = db.getInCorrectAnswerCount_prev_test(
					chapter_search, paper_id, 2);
		}
		// Sized for every question that is neither right nor wrong: with 30 questions, 12 wrong
		// and 10 correct this gives 8 slots, filled first by unattempted rows and then by the
		// appended questions.
		question_unattempted = new Integer[get_no_of_question
				- (wrong_cursor.getCount() + correct_cursor.getCount())];
		unattempt_user_answer = new String[get_no_of_question
				- (wrong_cursor.getCount() + correct_cursor.getCount())];
		unattempt_correct_answer = new String[get_no_of_question
				- (wrong_cursor.getCount() + correct_cursor.getCount())];
		if (unattrempted_cursor.moveToFirst()) {
			for (int i = 0; i < unattrempted_cursor.getCount(); i++) {
				question_unattempted[i] = unattrempted_cursor.getInt(0);
				unattempt_user_answer[i] = unattrempted_cursor.getString(1);
				unattempt_correct_answer[i] = unattrempted_cursor.getString(2);
				unattrempted_cursor.moveToNext();
			}
		}

		for (int i = allQuestion_cursor.getCount(); i < get_no_of_question
				&& i <= get_no_of_question - allQuestion_cursor.getCount(); i++) {
			all_user_answer[i] = null;
		}
		// //////////////Count For All_Question..........

		flag = false;
		temp = -1;
		correctanswer = "";

		// Append the questions missing from the attempt table as unattempted
		tempcount1 = unattrempted_cursor.getCount();
		tempcount = allQuestion_cursor.getCount();
		// Question numbers run from 1 to get_no_of_question. flag is true when no attempt row
		// holds number i; a match breaks out with flag false.
		for (int i = 1; i <= get_no_of_question; i++) {
			flag = true;
			for (int j = 0; j < allQuestion_cursor.getCount(); j++) {
				if (question_all[j] == i) {
					flag = false;
					break;

				} else {
					flag = true;
				}
			}
			if (flag) {
				question_all[tempcount] = i;
				question_unattempted[tempcount1] = i;

				// The correct option is the first of the four answer fractions equal to "100".
				for (int k = 0; k < 4; k++) {
					if (questions.get(i).getAnswer1().getFraction(k)
							.equalsIgnoreCase("100")) {
						temp = k;
						break;
					}
				}

				// Maps the option index 0, 1, 2, 3 to a, b, c, d; any other temp, including -1,
				// matches no case and correctanswer keeps its last value.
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

				// The same letter goes into both categories; the user-answer slots for the
				// appended row stay null because no answer was recorded.
				all_correct_answer[tempcount] = correctanswer;
				unattempt_correct_answer[tempcount1] = correctanswer;
				tempcount1++;
				tempcount++;

			}
		}

		// Sorting puts the appended question numbers into ascending order among the rest, with
		// their answers.
		com.valnevan.dashboard.Physics.ResultofTestMainActivity.sortRows(question_all, all_user_answer, all_correct_answer);
		// The unattempted rows are sorted the same way, so radio3 also lists question numbers in
		// ascending order.
		com.valnevan.dashboard.Physics.ResultofTestMainActivity.sortRows(question_unattempted, unattempt_user_answer, unattempt_correct_answer);
		// The screen opens on the all view, the same adapter radio0 builds.
		adapter = new CustomList(ResultofTestMainActivity.this, all_user_answer,
				all_correct_answer, imageId,question_all);
		// list is assigned only here, which is what lets the radio listener start swapping
		// adapters.
		list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);

	}

}
