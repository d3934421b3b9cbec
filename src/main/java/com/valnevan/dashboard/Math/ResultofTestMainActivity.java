/*
 * Shows a finished test's results as a list of question rows that radio buttons filter into all,
 * correct, wrong and unattempted questions. onCreate reads the paper id, chapter, subject and
 * question count from the launching Intent and the test kind from shared preferences, then starts
 * MyAsyncTask, which parses the chapter's question XML into the static questions list on a worker
 * thread behind a progress dialog. When parsing produced a question node list, onPostExecute calls
 * setListValues. It reads the attempt records for that test kind from the database into parallel
 * arrays and appends every question number without a record as unattempted, taking its correct
 * letter from the parsed answers. The radio listener swaps adapters over the arrays that
 * setListValues filled, so it depends on that call having run.
 */
package com.valnevan.dashboard.Math;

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
import com.valnevan.parsexml.Math.Answer;
import com.valnevan.parsexml.Math.GeneralFeedback;
import com.valnevan.parsexml.Math.Name;
import com.valnevan.parsexml.Math.Question;
import com.valnevan.parsexml.Math.QuestionText;
import com.valnevan.parsexml.Math.XMLDOMParser;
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

public class ResultofTestMainActivity extends Activity {

	/**
	 * Public and static, so one list is shared by every instance of this activity and by any other
	 * code that reads it; onCreate replaces it and parseXml empties it before filling it.
	 */
	public static List<Question> questions = null;

	/**
	 * Element and attribute names of the question XML that parseXml looks up; several share one
	 * string, such as "text" for the question, name, feedback and answer text.
	 */
	static final String NODE_DEFAULT_GRADE = "defaultgrade";
	static final String NODE_SINGLE = "single";
	static final String ATTR_TYPE = "type";
	static final String NODE_QUESTION_CHILD = "questiontext";
	static final String NODE_QUESTION = "question";
	static final String NODE_NAME = "name";
	static final String ATTR_QFORMAT = "format";
	static final String NODE_QUESTION_TEXT = "text";
	static final String NODE_QUESTION_TEXT_FILE = "file";
	static final String ATTR_ANSWER_FILE_NAME = "name";
	static final String ATTR_ANSWER_FILE_ENCODING = "encoding";
	static final String NODE_NAME_TEXT = "text";
	static final String NODE_GENERAL_FEEDBACK = "generalfeedback";
	static final String ATTR_GENERAL_FEEDBACK_FILE_NAME = "name";
	static final String ATTR_GENERAL_FEEDBACK_FILE_ENCODING = "encoding";
	static final String NODE_GENERAL_FEEDBACK_FILE = "file";
	static final String NODE_GENERAL_FEEDBACK_TEXT = "text";
	static final String ATTR_GFORMAT = "format";
	static final String NODE_PENALTY = "penalty";
	static final String NODE_HIDDEN = "hidden";
	static final String NODE_ANSWER_NUMBERING = "answernumbering";
	static final String NODE_ANSWER = "answer";
	static final String ATTR_ANSWER_FORMAT = "format";
	static final String ATTR_ANSWER_FRACTION = "fraction";
	static final String NODE_ANSWER_FILE = "file";
	static final String NODE_ANSWER_TEXT = "text";

	CustomList adapter;
	TextView tv_correctanswer;
	Cursor correct_cursor = null;
	String correctanswer = "";
	String correctanswer1 = "";
	ProgressDialog mProgressDialog;
	private MySqliteHelper db;
	/**
	 * Write positions used while appending missing questions: tempcount indexes the all-questions
	 * arrays, tempcount1 the unattempted arrays.
	 */
	int tempcount = 0, tempcount1 = 0;
	/**
	 * Parallel arrays: index i of a question array, its user-answer array and its correct-answer
	 * array describe the same row, and each set of three is handed together to CustomList.
	 */
	Integer[] question_all;
	Integer[] question_unattempted;
	Integer[] question_correct;
	Integer[] question_wrong;
	String test_type;

	Cursor allQuestion_cursor = null;
	boolean flag=false,flag1=false;

	private int paper_id;
	Cursor wrong_cursor = null, unattrempted_cursor = null;
	private String chapter_search;
	private String subject_search;
	NodeList nodeList;
	RadioButton RB0, RB1, RB2, RB3;
	String[] all_user_answer;
	String[] all_correct_answer;

	String[] correct_user_answer;
	String[] correct_correct_answer;

	String[] wrong_user_answer;
	String[] wrong_correct_answer;

	String[] unattempt_user_answer;
	String[] unattempt_correct_answer;
	WebView webView;
	/**
	 * imageId holds two launcher drawables and is passed unchanged to every CustomList built here.
	 */
	Integer[] skipQuestion, imageId = { R.drawable.ic_launcher,
			R.drawable.ic_launcher };
	String[] skipCorrect;
	/**
	 * Number of questions in the paper, taken from the Intent, or 0 when the extra is absent; it
	 * sizes the all-questions arrays and bounds the search for unattempted numbers.
	 */
	int get_no_of_question;
	ListView list;

	private int temp = -1, temp1 = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testresult_main);
		questions = new ArrayList<Question>();
		RB0 = (RadioButton) findViewById(R.id.radio0);
		RB1 = (RadioButton) findViewById(R.id.radio1);
		RB2 = (RadioButton) findViewById(R.id.radio2);
		RB3 = (RadioButton) findViewById(R.id.radio3);

		RB0.setOnClickListener(radio_listener);
		RB1.setOnClickListener(radio_listener);
		RB2.setOnClickListener(radio_listener);
		RB3.setOnClickListener(radio_listener);

		tv_correctanswer = (TextView) findViewById(R.id.correctanswer);
		db = new MySqliteHelper(this);
		Intent search_chapter = getIntent();
		// The extra named chapter_id is stored as paper_id and passed, with the chapter name, to
		// every database query in setListValues.
		paper_id = search_chapter.getIntExtra("chapter_id", 0);
		chapter_search = search_chapter.getStringExtra("chapter_name");
		subject_search = search_chapter.getStringExtra("subject_name");
		SharedPreferences prefs = getSharedPreferences("MyPrefs",
				Context.MODE_PRIVATE);
		// Which test produced these results; setListValues recognises only practice_btn,
		// general_test, mocktest_btn and previous_btn, compared without regard to case.
		test_type = prefs.getString("click_button", "ddd");
		get_no_of_question = search_chapter.getIntExtra("no_of_question", 0);
		// The list cannot be built here because it needs the parsed questions; onPostExecute
		// builds it once parsing ends.
		new MyAsyncTask().execute(chapter_search);

	}

	/**
	 * Builds one Question per question element of the chapter file and adds it to questions in
	 * document order. The file is chosen by the chapter_search field, not by the chaptername
	 * argument.
	 */
	public void parseXml(String chaptername) {
		// questions is static and shared, so it is emptied before each parse to keep questions
		// from a previous chapter out of the list.
		if (questions.size() > 0) {
			questions.clear();
		}

		Document doc;
		XMLDOMParser parser = new XMLDOMParser();// calling constructor
		AssetManager assetManager = null;
		assetManager = getAssets();

		InputStream is = null;
		// This chapter ships in the assets; all others are read from external storage
		if (chapter_search.equalsIgnoreCase("Red and Electrochemistry")) {
			try {
				is = assetManager.open(chapter_search + "." + "xml");
				doc = parser.getDocument(is);
				nodeList = doc.getElementsByTagName(NODE_QUESTION);
			} catch (IOException e1) {
				UtilityFunction.showAlert(this, R.string.filenotfound_msg);
				e1.printStackTrace();
			}
		} else {
			String trimedchapname = null;

			// Spaces and commas are removed for both folder and file name; for example "Work,
			// Energy and Power" gives <external
			// storage>/JEEMain/<subject>/WorkEnergyandPower/WorkEnergyandPower.xml.
			trimedchapname = chapter_search.replace(" ", "");
			trimedchapname = trimedchapname.replace(",", "");

			File file = null;
			String path = Environment.getExternalStorageDirectory() + "/"
					+ "JEEMain" + "/" + subject_search + "/" + trimedchapname
					+ "/";

			// Any IOException, a missing file among them, leaves nodeList unassigned and shows the
			// not-found alert instead.
			try {
				file = new File(path, trimedchapname + ".xml");
				is = new FileInputStream(file);
				doc = parser.getDocument(is);
				nodeList = doc.getElementsByTagName(NODE_QUESTION);
			} catch (IOException e) {
				e.printStackTrace();
				UtilityFunction.showAlert(this, R.string.filenotfound_msg);
			}

		}

		if (nodeList == null) return; // the paper could not be read: the alert is up, nothing to parse
		for (int j = 0; j < nodeList.getLength(); j++) {
			Element e = (Element) nodeList.item(j);
			Question question = new Question();
			// getAttribute returns an empty string when the question has no type attribute.
			question.setType(e.getAttribute(ATTR_TYPE));

			Name name = new Name();

			// getElementsByTagName searches all descendants, so if a question holds several name
			// elements, the text of the last one is kept; the questiontext and feedback loops
			// below behave the same way.
			NodeList ns = e.getElementsByTagName(NODE_NAME);
			for (int c = 0; c < ns.getLength(); c++) {
				if (ns.item(c).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) ns.item(c);
					name.setName(parser.getValue(el, NODE_NAME_TEXT));
				}
			}

			QuestionText question_text = new QuestionText();
			NodeList nl = e.getElementsByTagName(NODE_QUESTION_CHILD);
			for (int k = 0; k < nl.getLength(); k++) {
				if (nl.item(k).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) nl.item(k);
					question_text.setQuestionText(parser.getValue(el,
							NODE_QUESTION_TEXT));
					question_text.setFormat(el.getAttribute(ATTR_QFORMAT));
					question_text.qsetABase64string(parser.getValue(el,
							NODE_QUESTION_TEXT_FILE));
				}
			}

			GeneralFeedback gf = new GeneralFeedback();
			NodeList ngl = e.getElementsByTagName(NODE_GENERAL_FEEDBACK);
			for (int i = 0; i < ngl.getLength(); i++) {
				if (ngl.item(i).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) ngl.item(i);
					gf.setGeneralFeedback(parser.getValue(el,
							NODE_GENERAL_FEEDBACK_TEXT));
					gf.setGformat(el.getAttribute(ATTR_GFORMAT));
					gf.setGBase64string(parser.getValue(el,
							NODE_GENERAL_FEEDBACK_FILE));
					gf.setGFname(el.getAttribute(ATTR_GENERAL_FEEDBACK_FILE_NAME));
					gf.setGFencoding(el.getAttribute(ATTR_GENERAL_FEEDBACK_FILE_ENCODING));
				}
			}

			// These values are read straight under the question element through the parser's
			// getValue, not from a child element.
			question.setDefaultGrade(parser.getValue(e, NODE_DEFAULT_GRADE));
			question.setPenalty(parser.getValue(e, NODE_PENALTY));
			question.setSingle(parser.getValue(e, NODE_SINGLE));

			question.setAnswerNumbering(parser.getValue(e, NODE_ANSWER_NUMBERING));

			// One Answer object receives every answer element of the question in turn;
			// setListValues later reads its fractions by position 0 to 3, so the document order of
			// the answers decides which letter a to d each one maps to.
			Answer ans1 = new Answer();
			NodeList ns1 = e.getElementsByTagName(NODE_ANSWER);
			for (int c = 0; c < ns1.getLength(); c++) {
				if (ns1.item(c).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) ns1.item(c);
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

	}

	/**
	 * Each button rebuilds the adapter from one set of parallel arrays: radio0 all questions,
	 * radio1 correct, radio2 wrong, radio3 unattempted.
	 */
	private View.OnClickListener radio_listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (list == null) return; // no list without its paper
			switch (v.getId()) {
			case R.id.radio0:
				adapter = new CustomList(ResultofTestMainActivity.this,
						all_user_answer, all_correct_answer, imageId,
						question_all);
				list.setAdapter(adapter);
				break;

			case R.id.radio1:
				adapter = new CustomList(ResultofTestMainActivity.this,
						correct_user_answer, correct_correct_answer, imageId,
						question_correct);
				list.setAdapter(adapter);
				break;

			case R.id.radio2:
				adapter = new CustomList(ResultofTestMainActivity.this,
						wrong_user_answer, wrong_correct_answer, imageId,
						question_wrong);
				list.setAdapter(adapter);
				break;

			case R.id.radio3:
				adapter = new CustomList(ResultofTestMainActivity.this,
						unattempt_user_answer, unattempt_correct_answer,
						imageId, question_unattempted);
				list.setAdapter(adapter);
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Runs parseXml on a worker thread between showing and dismissing a progress dialog; onCreate
	 * executes it with the chapter name as its only parameter.
	 */
	public class MyAsyncTask extends AsyncTask<String, Void, String> {

		protected String doInBackground(String... params) {
			// params[0] is the chapter name passed from onCreate.
			parseXml(params[0]);

			return "done";
		}

		protected void onPreExecute() {
			mProgressDialog = ProgressDialog.show(ResultofTestMainActivity.this,
					"Loading...", "Data is Loading...");

		}

		/**
		 * The lists are built only here, after parsing, because unattempted answers are looked up
		 * in questions.
		 */
		protected void onPostExecute(String s) {
			// doInBackground always returns "done", so the dialog is dismissed after every run.
			if (s.equalsIgnoreCase("done")) {
				mProgressDialog.dismiss();
				if (nodeList != null) setListValues();
			}
		}

	}

	/**
	 * Fills the four sets of arrays from cursors whose column 0 is the question number, column 1
	 * the user's answer and column 2 the correct answer, then shows all questions. The last query
	 * argument selects the group: 1 for correct, 0 for wrong, 2 for unattempted.
	 */
	public void setListValues() {
		int attempt_count;

		// Each test kind has its own query method; the branches match mutually exclusive strings,
		// so at most one assigns the cursor.
		if (test_type.equalsIgnoreCase("practice_btn")) {
			allQuestion_cursor = db
					.getAllQuestionAttemptCount_practice_test(chapter_search,
							paper_id);
		}
		if (test_type.equalsIgnoreCase("general_test")) {
			allQuestion_cursor = db.getAllQuestionAttemptCount_general_test(
					chapter_search, paper_id);
		}
		if (test_type.equalsIgnoreCase("mocktest_btn")) {
			allQuestion_cursor = db
					.getAllQuestionAttemptCount_mock_test(chapter_search, paper_id);
		}
		if (test_type.equalsIgnoreCase("previous_btn")) {
			allQuestion_cursor = db
					.getAllQuestionAttemptCount_prev_test(chapter_search, paper_id);
		}

		// Sized by the paper's question count, not by the cursor, so the rows after the attempt
		// records are left for the missing numbers appended below; the cursor must hold no more
		// rows than that count.
		question_all = new Integer[get_no_of_question];
		all_user_answer = new String[get_no_of_question];
		all_correct_answer = new String[get_no_of_question];
		if (allQuestion_cursor.moveToFirst()) {
			for (int i = 0; i < allQuestion_cursor.getCount(); i++) {
				question_all[i] = new Integer(allQuestion_cursor.getInt(0));
				all_user_answer[i] = allQuestion_cursor.getString(1);
				all_correct_answer[i] = allQuestion_cursor.getString(2);
				allQuestion_cursor.moveToNext();
			}
		}

		if (test_type.equalsIgnoreCase("practice_btn")) {
			correct_cursor = db.getCorrectAnswerCount_practice_test(chapter_search,
					paper_id, 1);
		}

		if (test_type.equalsIgnoreCase("general_test")) {
			correct_cursor = db.getCorrectAnswerCount_general_test(chapter_search,
					paper_id, 1);
		}
		if (test_type.equalsIgnoreCase("mocktest_btn")) {
			correct_cursor = db.getCorrectAnswerCount_mock_test(chapter_search,
					paper_id, 1);
		}
		if (test_type.equalsIgnoreCase("previous_btn")) {
			correct_cursor = db.getCorrectAnswerCount_prev_test(chapter_search,
					paper_id, 1);
		}

		// The correct and wrong arrays are sized exactly to their cursors.
		question_correct = new Integer[correct_cursor.getCount()];
		correct_user_answer = new String[correct_cursor.getCount()];
		correct_correct_answer = new String[correct_cursor.getCount()];
		if (correct_cursor.moveToFirst()) {
			for (int i = 0; i < correct_cursor.getCount(); i++) {
				question_correct[i] = new Integer(correct_cursor.getInt(0));
				correct_user_answer[i] = correct_cursor.getString(1);
				correct_correct_answer[i] = correct_cursor.getString(2);
				correct_cursor.moveToNext();
			}
		}

		if (test_type.equalsIgnoreCase("practice_btn")) {
			wrong_cursor = db.getInCorrectAnswerCount_practice_test(chapter_search,
					paper_id, 0);
		}
		if (test_type.equalsIgnoreCase("general_test")) {
			wrong_cursor = db.getInCorrectAnswerCount_general_test(chapter_search,
					paper_id, 0);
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
				question_wrong[i] = new Integer(wrong_cursor.getInt(0));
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

		// Room for every question that is neither correct nor wrong: with 10 questions, 5 correct
		// and 3 wrong, these hold 2 rows, filled first by the unattempted cursor and then by the
		// numbers appended below.
		question_unattempted = new Integer[get_no_of_question
				- (wrong_cursor.getCount() + correct_cursor.getCount())];
		unattempt_user_answer = new String[get_no_of_question
				- (wrong_cursor.getCount() + correct_cursor.getCount())];
		unattempt_correct_answer = new String[get_no_of_question
				- (wrong_cursor.getCount() + correct_cursor.getCount())];
		if (unattrempted_cursor.moveToFirst()) {
			for (int i = 0; i < unattrempted_cursor.getCount(); i++) {
				question_unattempted[i] = new Integer(
						unattrempted_cursor.getInt(0));
				unattempt_user_answer[i] = unattrempted_cursor.getString(1);
				unattempt_correct_answer[i] = unattrempted_cursor.getString(2);
				unattrempted_cursor.moveToNext();
			}
		}

		attempt_count = allQuestion_cursor.getCount();
		// Trace: with 10 questions and 4 records this sets indices 4 to 6 to null; with 6 or more
		// records the bound i <= 10 - count stops it before the first pass. New String arrays
		// already hold null at those indices.
		for (int i = attempt_count; i < get_no_of_question && i <= get_no_of_question - attempt_count; i++) {
			all_user_answer[i] = null;
		}
		
		 // temp and correctanswer are reset once before the loop, not per question.
		 flag = false;
		temp = -1;
		correctanswer = "";
		// Appending starts right after the rows each cursor has already filled.
		tempcount1 = unattrempted_cursor.getCount();
		tempcount = allQuestion_cursor.getCount();
		// Append every question number missing from the attempt records
		for (int i = 1; i <= get_no_of_question; i++) {
			 flag = true;
			 // Only the database rows are searched; question_all[j] is unboxed to compare with i.
			 // Example: with 5 questions and records for 1, 2 and 4, the search fails for 3 and 5,
			 // which go to question_all[3] and question_all[4].
			 for (int j = 0; j < allQuestion_cursor.getCount(); j++) {
				if (question_all[j] == i) {
					flag = false;
					break;
				} else
					flag=true;
			}
			 if(flag){
				 question_all[tempcount] = i;
					question_unattempted[tempcount1] = i;
					for (int l = 0; l < 4; l++) {
						// questions.get(i) uses the question number as list index. The first of
						// the four options whose fraction equals "100", ignoring case, sets the
						// letter, so option 0 gives "a" and option 3 gives "d". If none matches,
						// correctanswer keeps the letter of the previously appended question, or
						// "" for the first.
						if (questions.get(i).getAnswer1().getFraction(l)
								.equalsIgnoreCase("100")) {
							temp = l;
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
							default:
								break;
							}
							break;
						}
					}

					// The appended row gets no user answer, so its entry in all_user_answer stays
					// null.
					all_correct_answer[tempcount] = correctanswer;
					unattempt_correct_answer[tempcount1] = correctanswer;
					tempcount1++;
					tempcount++;
			 }
			}

		// Each question array goes, with its two answer arrays, to sortRows of the Physics result
		// activity before the all-questions list is shown.
		com.valnevan.dashboard.Physics.ResultofTestMainActivity.sortRows(question_all, all_user_answer, all_correct_answer);
		com.valnevan.dashboard.Physics.ResultofTestMainActivity.sortRows(question_unattempted, unattempt_user_answer, unattempt_correct_answer);
		adapter = new CustomList(ResultofTestMainActivity.this, all_user_answer,
				all_correct_answer, imageId, question_all);
		// list is assigned only here, which is why the radio listener returns while it is still
		// null.
		list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);

	}

}
