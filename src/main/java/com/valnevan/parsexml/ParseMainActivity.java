/*
 * Runs a timed multiple-choice test, or an untimed practice run, over questions parsed from an XML
 * paper. onCreate reads the paper name, subject, question count and duration from the launching
 * intent and picks the mode saved under click_button in preferences. It then starts MyAsyncTask,
 * whose background parsexml fills Constants.question; onPostExecute shows the first question and
 * starts the chronometer. In test modes each Next press grades the chosen option, times the
 * question from the chronometer text, and inserts or updates one row per question through
 * MySqliteHelper. backwarradiochecked remembers each question's chosen index so Back can restore
 * it, and submitting or timing out opens ChartofReport for attempt id model_paper_id+1.
 */
package com.valnevan.parsexml;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.tordera.util.Physics.UtilityFunction;
import com.valnevan.dashboard.ChartofReport;
import com.valnevan.dashboard.Constants;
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

import org.achartengine.GraphicalView;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Acts as the click listener of the Next button itself (see onClick below); every other button
 * gets its own anonymous listener.
 */
public class ParseMainActivity extends Activity implements OnClickListener, OnItemClickListener {

	private String chapter_search;
	private String subject_search;
	// XML node and attribute names
	static final String ATTR_TYPE= "type";
	/**
	 * Several constants share the same tag text (text, file, name, format, encoding); they differ
	 * only in the element that parsexml searches with them.
	 */
	static final String NODE_NAME_TEXT = "text";
	static final String NODE_NAME = "name";
	static final String NODE_QUESTION_TEXT = "text";
	static final String NODE_QUESTION_TEXT_FILE = "file";
	static final String NODE_GENERAL_FEEDBACK_TEXT = "text";
	static final String NODE_DEFAULT_GRADE = "defaultgrade";
	static final String NODE_PENALTY = "penalty";
	static final String NODE_HIDDEN = "hidden";
	static final String NODE_SINGLE = "single";
	static final String NODE_ANSWER_NUMBERING = "answernumbering";
	static final String NODE_ANSWER_TEXT = "text";
	static final String NODE_GENERAL_FEEDBACK = "generalfeedback";
	static final String NODE_GENERAL_FEEDBACK_FILE = "file";
	static final String NODE_ANSWER_FILE = "file";	
	static final String NODE_QUESTION = "question";
	static final String ATTR_ANSWER_FILE_ENCODING = "encoding";
	static final String ATTR_GENERAL_FEEDBACK_FILE_NAME = "name";
	static final String ATTR_GENERAL_FEEDBACK_FILE_ENCODING = "encoding";
	static final String ATTR_QFORMAT = "format";
	static final String ATTR_GFORMAT = "format";
	static final String ATTR_ANSWER_FRACTION = "fraction";
	static final String ATTR_ANSWER_FORMAT = "format";
	static final String ATTR_ANSWER_FILE_NAME = "name";
	static final String NODE_ANSWER = "answer";
	static final String NODE_QUESTION_CHILD = "questiontext";
	SharedPreferences sharedpreferences;
	public static final String MyPREFERENCES = "MyPre" ;

	/**
	 * Static, so every instance of the activity shares it. It comes from the intent (30 when the
	 * extra is absent) and bounds the question strip, the status row and all navigation.
	 */
	public static int number_of_question;
	String model_paper_name,gettest_type,test_type,check_modelpaper,subject_name;
	private Typeface style;
	RadioButton rb;
	String xmlpath;
	TextView tv_question,tv_total_question,tv_total_correct,tv_total_attempt,tv_total_unattempt,tv_total_wrong,
	tv_model_papername,tv_total_chy,tv_total_time,prephy,prechy,premath,per,perchy,permath,tv_test_duration,toptitle;
	WebView webView_Question;
	RadioGroup rg;
	RadioButton rz,rz1,rz2,rz3;
	RadioButton rbtn_a,rbtn_b,rbtn_c,rbtn_d;
	FrameLayout setvalue;
	Chronometer ch1;
	Button btn_next_question,btn_prev_question,check_practice_btn,prev_practice_btn,next_practice_btn,submit_btn;
	RelativeLayout toplayout;
	private PopupWindow pwindo;
	int qno_tv=0;
	TableLayout ll;
	ImageView imageView1;
	private List<Question> questions;
	/**
	 * 1-based number of the question on screen. Next, Back, the practice buttons and the number
	 * strip all move it, and Next on the last question leaves it one past number_of_question.
	 */
	int show_Qno=1;
	boolean color=false;
	private GraphicalView mChart;
	private int unansweredcount=0;
	private int correctcount=0;
	private int correctcountchy=0;
	private int incorrectcount=0;
	private int attempedcount=0;
	private int unattempedcount=0;
	private long total_time=0;
	private ArrayList<String> question1 =new ArrayList<String>();
	private ArrayList<Integer> timetaken1 =new ArrayList<Integer>();
	private ArrayList<Integer> attempted1 =new ArrayList<Integer>();
	private ArrayList<Integer> correct =new ArrayList<Integer>();
	private ArrayList<Integer> list1 =new ArrayList<Integer>();
	private ArrayList<Integer> correctpercentage =new ArrayList<Integer>();
	ArrayList<Integer> unattempt_list_result=new ArrayList<Integer>();
	ArrayList<Integer> attempt_list_result=new ArrayList<Integer>();
	ArrayList<Integer> correct_list_result=new ArrayList<Integer>();
	ArrayList<Integer> incorrect_list_result=new ArrayList<Integer>();
	ArrayList<String> list= new ArrayList<String>();
	ArrayList<String> listsubject= new ArrayList<String>();
	ArrayList<String> listsubject1= new ArrayList<String>();
	int percentage=1,Averagedata,model_paper_id,get_question_no,test_duration,model_paper_exist=0,check_modelpaper_id;
	int no_of_qution=0,check_qno;
	int percantage;
	private int percentageone;
	private String[] code;
	private int no_of_q=0;
	private int no_of_questions;
	private int paper_id;
	LinearLayout chartview;
	TableRow r1,radio_tableRow;
	ProgressDialog mProgressDialog;
	/**
	 * Question numbers the user flagged. A number is added each time the flag turns red and
	 * removed when it turns back green; navigation reads it to repaint the flag icon.
	 */
	ArrayList<Integer> flagvalue=new ArrayList<Integer>();
	/**
	 * Maps a question number to the option index chosen when leaving it, or -1 when it was left
	 * with nothing checked, so coming back can recheck the same option.
	 */
	HashMap<Integer, Integer> backwarradiochecked = new HashMap<Integer, Integer>();
	/**
	 * time holds the chronometer reading in seconds at the last answer or skip; timetaken is the
	 * gap between that and the current reading.
	 */
	long time=0,timetaken;
	ListView listview;
	String correctanswer="",useranswer="",whichButtonClick;
	int correct_status=0,temp=0;
	NodeList nodeList;
	private MySqliteHelper db;
	long stoppedSeconds=0;
	/**
	 * key and value are left behind by the map scans in onClick, Back and showradioCheck. value
	 * starts at 4, which matches no option case and so means nothing saved yet.
	 */
	int value=4,quetionnew,key;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_horizontal_main);
		// Order matters: the helper must exist before enableButton queries it, the intent must be
		// read before enableButton uses model_paper_name, and the views must be found before
		// anything touches them.
		createDatabaseObject();
		getValueFromIntent();
		intializeLayout();
		enableButton();

		toptitle.setText(model_paper_name);

		// Parsing runs off the UI thread; the number strip and status row below are built from
		// number_of_question at once, before parsing has finished.
		new MyAsyncTask().execute(model_paper_name);

		imageView1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// mlastresourceid mirrors the flag drawable on screen, because a background cannot
				// be read back. Red means flagged: turning green to red adds show_Qno to flagvalue
				// and paints its status button (id show_Qno + 100) red, and turning red to green
				// reverses both.
				if(mlastresourceid==R.drawable.ic_menu_flag)
				{
					imageView1.setBackgroundResource(R.drawable.ic_menu_flag_green);
					rz1=(RadioButton)findViewById(show_Qno + 100);
					rz1.setBackgroundColor(Color.TRANSPARENT);
					mlastresourceid=R.drawable.ic_menu_flag_green;
					for(int j=0;j<flagvalue.size();j++)
					{
						if(flagvalue.get(j)==show_Qno){
							flagvalue.remove(j);
						}

					}
				}
				else
				{
					imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
					color=true;
					rz1=(RadioButton)findViewById(show_Qno + 100);
					rz1.setBackgroundColor(Color.RED);
					flagvalue.add(show_Qno);

					mlastresourceid=R.drawable.ic_menu_flag;
				}
			}
		});
		btn_next_question.setOnClickListener(this);
		tv_test_duration.setText("Total Time "+test_duration+" Minute");

		prev_practice_btn.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Practice navigation only moves between questions and clears the choice; it
				// records nothing and writes nothing to the database.
				if(show_Qno==1){
					Toast.makeText(getBaseContext(),"First Question", Toast.LENGTH_SHORT).show();
				}else{
					show_Qno--;
					rg.clearCheck();
					displayOutput(show_Qno);
				}
				}
			});

		next_practice_btn.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {

					// Next stops at the last question, so Check always reads a question of the paper.
					if(show_Qno < number_of_question){
						show_Qno++;
						rg.clearCheck();
						displayOutput(show_Qno);
					}
			}
		});

		check_practice_btn.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no option checked, selectedId is -1, findViewById returns null and
				// indexOfChild gives -1. That value can never equal an option index 0 to 3.
				int selectedId = rg.getCheckedRadioButtonId();
				View checked_radiobutton= (RadioButton) findViewById(selectedId);
				if( rbtn_a.isChecked() || rbtn_b.isChecked() || rbtn_c.isChecked() || rbtn_d.isChecked() ){
					// The correct option is the one whose fraction attribute is "100". temp keeps
					// its index, and both branches of the inner test hand the same pair to
					// correctOrWrongRb, which picks the dialog's letter.
					for (int i = 0; i < 4; i++) {
						if(Constants.question.get(show_Qno).getAnswer1().getFraction(i).equalsIgnoreCase("100")){
							temp=i;
							if (temp == rg.indexOfChild(checked_radiobutton)){
								correctOrWrongRb(rg.indexOfChild(checked_radiobutton),temp);
								}else {
									correctOrWrongRb(rg.indexOfChild(checked_radiobutton),temp);
							}
						}
					}
				}
				else {
					for (int i = 0; i < 4; i++) {
						// Here the checked index is -1, so the inner match cannot fire and only
						// the showdialog call below runs.
						if(Constants.question.get(show_Qno).getAnswer1().getFraction(i).equalsIgnoreCase("100")){
							temp=i;
							if (temp == rg.indexOfChild(checked_radiobutton)){
								correctOrWrongRb(rg.indexOfChild(checked_radiobutton),temp);
							}
						}
					}
					// nothing chosen: only show the correct option
					showdialog(null, temp, -1);
				}
				}

			// Turns the chosen index 0 to 3 into the letters a to d for the dialog; any other
			// index opens no dialog.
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
				default:
					break;
				}
			}
		});

		//*********************** application event handler code *************//

		btn_prev_question.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Back in test modes: after redisplaying the previous question, it scans
				// backwarradiochecked for that number. The scan leaves key and value at the last
				// entry it visited, so value is used only when key matches; otherwise 4 selects no
				// option.
				if(show_Qno!=1)
				{
					show_Qno--;
					rz1=(RadioButton)findViewById(show_Qno + 101);

					displayOutput(show_Qno);

					// restore the option saved for this question; when the loop ran out on another
					// question's entry, nothing is saved for this one
					final Iterator radiocheckedkey = backwarradiochecked.keySet().iterator();
					while (radiocheckedkey.hasNext()) {
						key  = (Integer) radiocheckedkey.next();
						value = backwarradiochecked.get(key);
						if(key==show_Qno) break;
					}
					switch (key == show_Qno ? value : 4) {
					case 0:
						rg.check( R.id.rbtn_a );
						break;

					case 1:
						rg.check( R.id.rbtn_b );
						break;

					case 2:
						rg.check( R.id.rbtn_c );
						break;

					case 3:
						rg.check( R.id.rbtn_d );
						break;

					default:
						break;
					}

					// A value of 4 (no saved entry) or -1 (skipped), or no entry for this question,
					// leaves no option checked.
					if ((value == 4 || value == -1) || key!=show_Qno) {
						rg.clearCheck();
					}

					// displayOutput has just reset the icon to green, so a flagged question gets
					// its red flag back here.
					for(int i=0;i<flagvalue.size();i++)
					{
						if(flagvalue.get(i)==show_Qno){
							color=true;
							imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
						}
				}

				} else {
					Toast.makeText(getBaseContext(),"First Question", Toast.LENGTH_SHORT).show();
				}

			}

			});

		ch1=(Chronometer)findViewById(R.id.chronometer1);

		// One TextView per question with ids 1 to number_of_question. Index 0 of the array stays
		// null, so each array index equals its question number.
		final int textViewCount = number_of_question +1;

		final TextView textView_Qno[] = new TextView[textViewCount];

		for (int qno_tv = 1; qno_tv < textViewCount; qno_tv++) {
			final TextView myTextView = new TextView(this);
			myTextView.setText(""+qno_tv);

			myTextView.setPadding(6, 0, 6, 0);
			myTextView.setTextColor(Color.BLUE);
			myTextView.setId(qno_tv);
			r1.addView(myTextView);
			textView_Qno[qno_tv] = myTextView;

			// g is a per-pass copy of the loop counter, because the anonymous listener can only
			// capture an effectively final variable.
			final int g =qno_tv;

			textView_Qno[qno_tv].setOnClickListener(new OnClickListener() {

				@Override      
				public void onClick(View v) {

					// A jump shows the tapped question, makes it current and restores its saved
					// option through showradioCheck. It records nothing about the question being
					// left.
					displayOutput(g);

					for(int i=0;i<flagvalue.size();i++){

						if(flagvalue.get(i)==2){

							imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
						}
					}

					show_Qno=g;
					rz1=(RadioButton)findViewById(show_Qno + 100);
					showradioCheck();
				}
			});

		}

		// Status row: one non-clickable RadioButton per question, id number + 100 (101 for
		// question 1). Next checks it when the question is answered, and the flag paints it red.
		for (int i = 101; i <= number_of_question+100; i++) {
			rb=new RadioButton(this);
			rb.setId(i);
			rb.setClickable(false);
			radio_tableRow.addView(rb);
		}
	}

	private void getValueFromIntent() {
		Intent intent = getIntent();
		xmlpath = intent.getStringExtra("testxmlpath");
		model_paper_name = intent.getStringExtra("model_paper_name");
		subject_name = intent.getStringExtra("subject_name");
		// Defaults are 30 questions and, below, 20 minutes; note that the duration extra's key
		// contains a space.
		number_of_question=intent.getIntExtra("number_of_question",30);
		test_duration=intent.getIntExtra("test duration",20);

		Thread t = new Thread() {
        @Override
        public void run() {
            try {
                while (!isInterrupted()) {
                    Thread.sleep(2000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            } catch (InterruptedException e) {
            }
        }
    };
    t.start();
	}

	// shows the controls for the selected test type
	private void enableButton() {

		// The mode is the string saved under click_button in MyPrefs. The "ddd" default matches
		// none of the four branches and leaves the layout's own visibilities.
		SharedPreferences loginPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		whichButtonClick = loginPreferences.getString("click_button","ddd");

		if(whichButtonClick.equalsIgnoreCase("practice_btn")){

			//************************ for practice again ********************//

			r1.setVisibility(View.GONE);
			tv_question.setVisibility(View.GONE);
			prev_practice_btn.setVisibility(View.VISIBLE);
			next_practice_btn.setVisibility(View.VISIBLE);
			check_practice_btn.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.GONE);
			submit_btn.setVisibility(View.GONE);
			radio_tableRow.setVisibility(View.GONE);

		}
		if(whichButtonClick.equalsIgnoreCase("general_test")){
			// Each test mode reads model_paper_id from its own helper method. Every row this
			// screen stores and every report it opens uses model_paper_id+1; practice mode leaves
			// it at 0.
			model_paper_id=db.getTaskCount_general_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);
			
		}
		if(whichButtonClick.equalsIgnoreCase("mocktest_btn")){
			model_paper_id=db.getTaskCount_mock_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);
			
		}
		if(whichButtonClick.equalsIgnoreCase("previous_btn")){
			model_paper_id=db.getTaskCount_prev_test(model_paper_name);
			btn_prev_question.setVisibility(View.VISIBLE);
			btn_next_question.setVisibility(View.VISIBLE);
			submit_btn.setVisibility(View.VISIBLE);
			toplayout.setVisibility(View.VISIBLE);
			radio_tableRow.setVisibility(View.VISIBLE);
			

		}
	}

	/**
	*@param PassRb is the letter of the user selected option, correct_option is the correct option
	* and rb_checked is the user selected option (-1 if none)
	*/
	protected void showdialog(String PassRb, int correct_option,int rb_checked) {
		
		// The dialog can only be closed by its button: back presses and touches outside are
		// disabled.
		final Dialog vdialog=new Dialog(this);
		vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		vdialog.setContentView(R.layout.parsemain_dialog);
		vdialog.setCanceledOnTouchOutside(false);
		vdialog.setCancelable(false);
		
		TextView correct=(TextView)vdialog.findViewById(R.id.correct_option);
		TextView incorrect=(TextView)vdialog.findViewById(R.id.incorrect_option);
		ImageView img_check=(ImageView)vdialog.findViewById(R.id.image_check);
	
		// rb_checked -1 marks the case of no option chosen and hides the tick/cross image.
		if (rb_checked == -1) {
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
			default:
				break;
			}
			
		}
		// Equal indices mean the choice was right, so the tick shows with the same letter on both
		// lines. Otherwise the cross shows with the correct option's letter taken from
		// correct_option.
		if (correct_option == rb_checked) {
			img_check.setBackgroundResource(R.drawable.check);
			correct.setText("Correct("+PassRb+")");
			incorrect.setText("your answer("+PassRb+")");
		}
			else {
			switch (correct_option) {
			case 0:
				img_check.setBackgroundResource(R.drawable.cross);
				correct.setText("Correct(a)");
				incorrect.setText("your answer("+PassRb+")");
				break;

			case 1:
				img_check.setBackgroundResource(R.drawable.cross);
				correct.setText("Correct(b)");
				incorrect.setText("your answer("+PassRb+")");
				break;

			case 2:
				img_check.setBackgroundResource(R.drawable.cross);
				correct.setText("Correct(c)");
				incorrect.setText("your answer("+PassRb+")");
				break;

			case 3:
				img_check.setBackgroundResource(R.drawable.cross);
				correct.setText("Correct(d)");
				incorrect.setText("your answer("+PassRb+")");
				break;
			default:
				break;
			}
		}
		correct.setTypeface(style,Typeface.BOLD);
		incorrect.setTypeface(style,Typeface.BOLD);
		correct.setTextColor(Color.parseColor("#000000"));
		incorrect.setTextColor(Color.parseColor("#000000"));
		
		 // The dialog's only button just dismisses it; the question on screen does not change.
		 Button no=(Button)vdialog.findViewById(R.id.rusurebtn1);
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

	private void createDatabaseObject() {
		db = new MySqliteHelper(ParseMainActivity.this);
	}

	//********************************** initializing variable ************************************//

	private void intializeLayout() {
		
		toptitle=(TextView) findViewById(R.id.tv_title);
		submit_btn=(Button) findViewById(R.id.button_submit);
		toplayout=(RelativeLayout) findViewById(R.id.toplayout);
		// style is the asset font that the dialogs in this class apply to their text and buttons.
		style = Typeface.createFromAsset(getAssets(), "Fertigo_PRO.otf");
		
		btn_next_question=(Button) findViewById(R.id.btn_forward);
		check_practice_btn=(Button) findViewById(R.id.btn_check_practice);
		prev_practice_btn=(Button) findViewById(R.id.btn_backward_practice);
		next_practice_btn=(Button) findViewById(R.id.btn_forward_practice);
		btn_prev_question=(Button) findViewById(R.id.btn_backward);
	
		ll=(TableLayout) findViewById(R.id.myL);
		r1=(TableRow)findViewById(R.id.tableRow1);
		radio_tableRow=(TableRow)findViewById(R.id.tableRow2);
		webView_Question=(WebView) findViewById(R.id.webView_parse);
		rg=(RadioGroup)findViewById(R.id.rg_question);
		rbtn_a=(RadioButton)findViewById(R.id.rbtn_a);
		rbtn_b=(RadioButton)findViewById(R.id.rbtn_b);
		rbtn_c=(RadioButton)findViewById(R.id.rbtn_c);
		rbtn_d=(RadioButton)findViewById(R.id.rbtn_d);
		tv_question=(TextView) findViewById(R.id.tv_qno);
		tv_test_duration=(TextView) findViewById(R.id.test_duration);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		// Filled by parsexml and then published through Constants.question.
		questions = new ArrayList<Question>();
		
		
	}


	// shown when the test time is over
	protected void showAlertforgameover() {	
		// Opened by the chronometer tick at timeout. OK opens the report only if the user moved
		// past question 1, otherwise it just finishes. Unlike the submit dialog, it also passes
		// the mode as test_type_btn.
		final Dialog vdialog=new Dialog(this);
		vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		vdialog.setContentView(R.layout.test_over);
		vdialog.setCanceledOnTouchOutside(false);
		vdialog.setCancelable(false);
		TextView tv= (TextView)vdialog.findViewById(R.id.textView_surewanttoexit);
		tv.setText("Test Over");
		tv.setTypeface(style);
		Button yes=(Button)vdialog.findViewById(R.id.rusurebtn1);
		yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(show_Qno > 1){
				Intent report_item = new Intent(v.getContext(),ChartofReport.class);
				report_item.putExtra("paper_id", model_paper_id+1);
				report_item.putExtra("chapter_name", model_paper_name);
				report_item.putExtra("test_type_btn", whichButtonClick);
				report_item.putExtra("Subject_name", subject_name);
				report_item.putExtra("no_of_question", number_of_question);
				startActivity(report_item);	
				finish();
				vdialog.dismiss();
	  			}else{
	  			finish();
	  			vdialog.dismiss();
	  			}
			}
		});
		yes.setTypeface(style);
		yes.setTextColor(Color.BLACK);

		vdialog.show();
	}


	// checks the option saved for the current question, if any
	protected void showradioCheck() {
		
		// Same scan as Back. The switch may first check the option of whichever entry the scan
		// ended on, and the test after it clears the group whenever that entry is not for
		// show_Qno. Only a matching saved index therefore stays checked.
		final Iterator radiocheckedkey = backwarradiochecked.keySet().iterator();
		while (radiocheckedkey.hasNext()) {
		 key  = (Integer) radiocheckedkey.next();
			value = backwarradiochecked.get(key);
				if(key==show_Qno) break;
		}
		switch (value) {
				case 0:
					rg.check( R.id.rbtn_a );
					break;
				case 1:
					rg.check( R.id.rbtn_b );
					break;
				case 2:
					rg.check( R.id.rbtn_c );
					break;
				case 3:
					rg.check( R.id.rbtn_d );
					break;
				default:
					break;
				}
		
		if ((value == 4 || value == -1)|| key!=show_Qno) {
				rg.clearCheck();
			}
	}

	/**
	 * Public and taking a View, so it can act as a click handler; it only opens the submit or exit
	 * dialog.
	 */
	public void checkShow(View v) {
		showAlertForSubmitTest();
	}
	
	private void showAlertForSubmitTest() {
		// show_Qno > 1 stands for having moved past the first question; only then does Yes open
		// the report, otherwise the dialog offers a plain exit.
		if(show_Qno > 1){
			final Dialog vdialog=new Dialog(this);
			vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			vdialog.setContentView(R.layout.areusuredialog);
			vdialog.setCanceledOnTouchOutside(false);
			vdialog.setCancelable(false);
			TextView tv= (TextView)vdialog.findViewById(R.id.textView_surewanttoexit);
			tv.setText("Sure! want to Submit  Test ?");
			tv.setTypeface(style);
			Button yes=(Button)vdialog.findViewById(R.id.rusurebtn1);
			Button no=(Button)vdialog.findViewById(R.id.rusurebtn2);
			yes.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
	
					Intent report_item = new Intent(v.getContext(),ChartofReport.class);
					report_item.putExtra("paper_id", model_paper_id+1);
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
					if(show_Qno > number_of_question){
						show_Qno = number_of_question;
					}
					vdialog.dismiss();
				}
			});
			no.setTypeface(style);
			no.setTextColor(Color.BLACK);
			vdialog.show();
		}else{
			final Dialog vdialog=new Dialog(this);
			vdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			vdialog.setContentView(R.layout.areusuredialog);
			vdialog.setCanceledOnTouchOutside(false);
			vdialog.setCancelable(false);
			TextView tv= (TextView)vdialog.findViewById(R.id.textView_surewanttoexit);
			tv.setText("sure you want to exit?");
			tv.setTypeface(style);
			Button yes=(Button)vdialog.findViewById(R.id.rusurebtn1);
			Button no=(Button)vdialog.findViewById(R.id.rusurebtn2);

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

	//************************* logic for sqlite database *********************//

	private void insertDataintoDatabase(int po2,String useranswer,String correctanswer,int attempted,int correct_status,int timetaken  ){

		// The general, mock and previous modes write rows here. The general and previous modes
		// also store a percentage for the single question.
		if(whichButtonClick.equalsIgnoreCase("general_test")){
			// percentage is integer division of correct_status (0 or 1) by the question count,
			// e.g. 1*100/30 = 3 and 0*100/30 = 0. The assignment also stores it in the field.
			db.InsertDetail_general_test(model_paper_name,model_paper_id+1,po2 , useranswer, correctanswer, attempted, correct_status, timetaken,subject_name,number_of_question,percentage=(correct_status*100)/number_of_question);
		}
		else if(whichButtonClick.equalsIgnoreCase("mocktest_btn")){
			db.InsertDetail_mock_test(model_paper_name,model_paper_id+1,po2 , useranswer, correctanswer, attempted, correct_status, timetaken,subject_name,number_of_question);
		}
		else if(whichButtonClick.equalsIgnoreCase("previous_btn"))
		{
			db.InsertDetail_prev_test(model_paper_name,model_paper_id+1,po2 , useranswer, correctanswer, attempted, correct_status, timetaken,subject_name,number_of_question,percentage=(correct_status*100)/number_of_question);
		}

	}

	//************************************** On user input and next and back logic coding here ***********************************//

	@Override
	public void onClick(View v) {

		// Next button. Before anything moves, this scan leaves in key and value the saved entry
		// for the question being left (or the last entry visited). The answered branch uses both
		// at its end.
		final Iterator radiocheckedkey = backwarradiochecked.keySet().iterator();

		while (radiocheckedkey.hasNext()) {
			 key  = (Integer) radiocheckedkey.next();
			 value = backwarradiochecked.get(key);
		 		if(key==show_Qno) break;
		}

			 int selectedId = rg.getCheckedRadioButtonId();
			 View checked_radiobutton= (RadioButton) findViewById(selectedId);

		//******************************* logic for user skip the question **********************************
			 if( !rbtn_a.isChecked() && !rbtn_b.isChecked() && !rbtn_c.isChecked() && !rbtn_d.isChecked() ){
				 // Skip branch: -1 is saved for this question and show_Qno advances. The skip is
				 // stored only if a next question exists; past the end the submit dialog opens
				 // instead.
				 backwarradiochecked.put(show_Qno, rg.indexOfChild(checked_radiobutton));
				 show_Qno++;
			 	if(show_Qno <= number_of_question){
			 		 displayOutput(show_Qno);

			 		 for(int i=0;i<flagvalue.size();i++){
			 			 if(flagvalue.get(i)==show_Qno){
			 				 color=true;
			 				 imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
			 				 mlastresourceid=R.drawable.ic_menu_flag;
			 			 }
			 		 }
			 		 // The question left is stored as skipped: its own correct answer, no answer of
			 		 // the user, not attempted, and its own seconds read off the chronometer as an
			 		 // answer's are, so that the next answer's time starts here.
			 		 useranswer=null;
			 		 correct_status=0;
			 		 stoppedSeconds=0;
			 		 // Folds each colon-separated part into seconds, so it handles both MM:SS and
			 		 // H:MM:SS, e.g. "02:15" gives 2*60+15 = 135 and "1:02:15" gives
			 		 // (1*60+2)*60+15 = 3735.
			 		 for (String part : ch1.getText().toString().split(":")) {
			 		 	stoppedSeconds=stoppedSeconds*60+Integer.parseInt(part);
			 		 }
			 		 timetaken=(stoppedSeconds-time);
			 		 time=stoppedSeconds;
			 		 for (int i = 0; i < 4; i++) {
			 			 // show_Qno has already advanced, so show_Qno-1 is the question just left;
			 			 // "abcd" turns the index of its "100" option into the stored letter.
			 			 if(Constants.question.get(show_Qno-1).getAnswer1().getFraction(i).equalsIgnoreCase("100")){
			 				 correctanswer="abcd".substring(i, i+1);
			 			 }
			 		 }
			 		 // A lookup by paper, attempt id and question number decides between update
			 		 // and insert. Its rows land in check_modelpaper, check_modelpaper_id and
			 		 // check_qno, and the update runs only when they name this question with a
			 		 // non-zero attempt id.
			 		 Cursor check_cursor = null;
			 		 		if(whichButtonClick.equalsIgnoreCase("general_test")){
							 	check_cursor=db.getQuestionUpdate_general_test(model_paper_name,model_paper_id+1,show_Qno-1);
			 		 		}else if(whichButtonClick.equalsIgnoreCase("mocktest_btn")){
								 	check_cursor=db.getQuestionUpdate_mock_test(model_paper_name,model_paper_id+1,show_Qno-1);

							}else if(whichButtonClick.equalsIgnoreCase("previous_btn")){
				 		
							 	check_cursor=db.getQuestionUpdate_prev_test(model_paper_name,model_paper_id+1,show_Qno-1);
							}
					if (check_cursor.moveToFirst()) {
							 do {
								 check_modelpaper = check_cursor.getString(0);
								 check_modelpaper_id = check_cursor.getInt(1);
								 check_qno = check_cursor.getInt(2);
							   } while (check_cursor.moveToNext());
							  }
					check_cursor.close();
					//*************************** check sqlite values null or not **************************
					if (check_modelpaper != null && check_modelpaper_id !=0 && check_qno ==show_Qno-1) {
							if(whichButtonClick.equalsIgnoreCase("general_test")){
								    // Re-skipping a stored question rewrites it as not attempted
								    // (0) with a null user answer.
								    db.updateDetail_general_test(model_paper_name,model_paper_id+1,show_Qno-1,useranswer, correctanswer, 0, correct_status,(int)timetaken,subject_name,percentage=(correct_status*100)/number_of_question);
							}else if(whichButtonClick.equalsIgnoreCase("mocktest_btn")){
								    db.updateDetail_mock_test(model_paper_name,model_paper_id+1,show_Qno-1,useranswer, correctanswer, 0, correct_status,(int)timetaken,subject_name,number_of_question);
								
							}else if(whichButtonClick.equalsIgnoreCase("previous_btn")){
								    db.updateDetail_prev_test(model_paper_name,model_paper_id+1,show_Qno-1,useranswer, correctanswer, 0, correct_status,(int)timetaken,subject_name,number_of_question,percentage=(correct_status*100)/number_of_question);
							}
						}
					   else {
								 // First visit of a skipped question: stored with attempted 0,
								 // correct_status 0 and no user answer.
								 insertDataintoDatabase(show_Qno-1,null,correctanswer, 0, 0,(int)timetaken);
						  }
			 	}//close if show_Qno <= number_of_question
			 	else{
			 		showAlertForSubmitTest();
			 		}
			 }//close if for user skip the question
			
			// Answered branch: correct_status is 1 when the checked index equals the index of the
			// first option whose fraction is "100"; the loop stops at that option.
			if( rbtn_a.isChecked() || rbtn_b.isChecked() || rbtn_c.isChecked() || rbtn_d.isChecked() ) {
				if(show_Qno <= number_of_question){
					for (int i = 0; i < 4; i++) {
						if(Constants.question.get(show_Qno).getAnswer1().getFraction(i).equalsIgnoreCase("100")){
							temp=i;
							if (temp == rg.indexOfChild(checked_radiobutton)){
								correct_status=1;
							}else {
								correct_status=0;
							}
							break;
							
						}
					}

					// The chronometer text is "MM:SS", or "H:MM:SS" once it passes an hour, and is
					// turned into whole seconds, e.g. "02:15" gives 2*60+15 = 135 and "1:02:15"
					// gives 3735.
					String chronoText = ch1.getText().toString();
					String array[] = chronoText.split(":");
					if (array.length == 2) {
						stoppedSeconds = Integer.parseInt(array[0]) * 60 + Integer.parseInt(array[1]);
					} else if (array.length == 3) {
						stoppedSeconds = Integer.parseInt(array[0]) * 60 * 60 + Integer.parseInt(array[1]) * 60 + Integer.parseInt(array[2]);
					}
					// Seconds spent on this question are the elapsed seconds minus the reading
					// saved at the previous answer or skip, e.g. 180 - 135 = 45. time then becomes
					// the new reading, so the next question starts counting from here.
					timetaken=(stoppedSeconds-time);
					Log.d("timetaken==", ""+timetaken);
					Log.d("stoppedSeconds==", ""+stoppedSeconds);
					time=stoppedSeconds;
					// temp still holds the correct option's index from the loop above; it and the
					// checked index become the letters stored in the row.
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
					default:
						break;
					}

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
					default:
						break;
					}
					// Saves the chosen index for Back and ticks the question's status button (id
					// number + 100) before advancing.
					backwarradiochecked.put(show_Qno, rg.indexOfChild(checked_radiobutton));
					rz=(RadioButton)findViewById(show_Qno+100);
					rz.setChecked(true);
					show_Qno++;

					
					// The next question is displayed only if it exists; past the last question the
					// grading and storage below still run for the one just answered.
					if(show_Qno <= number_of_question){
						displayOutput(show_Qno);
						for(int i=0;i<flagvalue.size();i++){
						if(flagvalue.get(i)==show_Qno){
							color=true;
							imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
							mlastresourceid=R.drawable.ic_menu_flag;
						}
					}
					}

					//************************ Chck answer and insert into sqlitedatabase *********************//
					// The last question's answer too: a row stored on an earlier visit is updated.

					//************************************ update code sqlite dtabase here *******************************

					Cursor check_cursor = null;
				
					if(whichButtonClick.equalsIgnoreCase("general_test")){
						 // show_Qno-1 is again the question just answered; both update and insert
						 // mark it attempted with 1.
						 check_cursor=db.getQuestionUpdate_general_test(model_paper_name,model_paper_id+1,show_Qno-1);
					}else if(whichButtonClick.equalsIgnoreCase("mocktest_btn")){
			 			
						 check_cursor=db.getQuestionUpdate_mock_test(model_paper_name,model_paper_id+1,show_Qno-1);
					}else if(whichButtonClick.equalsIgnoreCase("previous_btn")){

					 	check_cursor=db.getQuestionUpdate_prev_test(model_paper_name,model_paper_id+1,show_Qno-1);
					 	}
						if (check_cursor.moveToFirst()) {
								do {
									check_modelpaper = check_cursor.getString(0);
									check_modelpaper_id = check_cursor.getInt(1);
									check_qno = check_cursor.getInt(2);
								 } while (check_cursor.moveToNext());
								}
								check_cursor.close();
									if (check_modelpaper != null && check_modelpaper_id !=0 && check_qno ==show_Qno-1) {
										if(whichButtonClick.equalsIgnoreCase("general_test")){
											db.updateDetail_general_test(model_paper_name,model_paper_id+1,show_Qno-1,useranswer, correctanswer, 1, correct_status,(int)timetaken,subject_name,percentage=(correct_status*100)/number_of_question);
										}else if(whichButtonClick.equalsIgnoreCase("mocktest_btn")){

											db.updateDetail_mock_test(model_paper_name,model_paper_id+1,show_Qno-1,useranswer, correctanswer, 1, correct_status,(int)timetaken,subject_name,number_of_question);

										}else if(whichButtonClick.equalsIgnoreCase("previous_btn")){
											db.updateDetail_prev_test(model_paper_name,model_paper_id+1,show_Qno-1,useranswer, correctanswer, 1, correct_status,(int)timetaken,subject_name,number_of_question,percentage=(correct_status*100)/number_of_question);

										}
												}
												else {
			 										insertDataintoDatabase(show_Qno-1,useranswer,correctanswer, 1, correct_status,(int)timetaken);
			 										
												}

				if(show_Qno > number_of_question) {
				     // The last question has been answered, so the submit dialog opens.
					 showAlertForSubmitTest();
				}
				
				Log.d("key=="+key, "after po=="+show_Qno);
				
				// key is the entry found for the question just left, so this usually clears the
				// group for the new question. It keeps a choice only when the scan ended on the
				// new number with a real saved index.
				if ((value == 4 || value == -1)|| key!=show_Qno) {
					rg.clearCheck();
				}
				
				// key + 1 == show_Qno means the scan found the question just left, so the new
				// question's own saved option, if any, is restored.
				if(key+1==show_Qno){
					showradioCheck();
				}
				// Leaving here keeps the trailing submit call for the case where an option was
				// checked while show_Qno was already past the last question.
				return;
				}//close if(show_Qno <= number_of_question){
           showAlertForSubmitTest();   
			}
		}


	// shows question po in the web view and resets the flag icon
	private void displayOutput(int po) {

		// Numbers above number_of_question are ignored. Each call resets color and the icon to
		// green, so callers that know the question is flagged repaint it red afterwards.
		if(po<=number_of_question){
			tv_question.setText("Question: "+po+"/"+number_of_question);
			// The question object's toString() is loaded as HTML with no base URL.
			webView_Question.loadDataWithBaseURL(null,Constants.question.get(po).toString(),"text/html", "UTF-8", null);

			color=false;

			if(color==false){
				imageView1.setBackgroundResource(R.drawable.ic_menu_flag_green);
				mlastresourceid=R.drawable.ic_menu_flag_green;
			}

			if(color==true){

				imageView1.setBackgroundResource(R.drawable.ic_menu_flag);
				mlastresourceid=R.drawable.ic_menu_flag_green;
			}

		}
	}


	@Override
	public void onBackPressed() {
		// The mode is read again from preferences: practice exits at once, and the other modes go
		// through the submit or exit dialog.
		SharedPreferences loginPreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		whichButtonClick = loginPreferences.getString("click_button","ddd");
		if(!whichButtonClick.equalsIgnoreCase("practice_btn")){
			showAlertForSubmitTest();
		}else{
			finish();
		}
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Stays -1 until the first displayOutput; the flag handler treats any value other than the red
	 * flag as green.
	 */
	int mlastresourceid=-1;
	int aa=30;

	//	=================================== parsing xml file start here =======================================================//
	
public class MyAsyncTask extends AsyncTask<String, Void, String> {

	@Override
	protected void onPreExecute() {
		mProgressDialog = ProgressDialog.show(ParseMainActivity.this,"Loading...", "Data is Loading...");
	}

	@Override
	protected String doInBackground(String... params) {
		// parsexml's outcome is not returned; "done" always reaches onPostExecute.
		parsexml(params[0]);
		return "done";
	}

	@Override
	protected void onPostExecute(String s) {
		// The test ignores case, so "done" passes. A null nodeList means the paper could not be
		// opened: the progress dialog goes, but no question is shown and the timer never starts.
		if (s.equalsIgnoreCase("DONE")) {
			mProgressDialog.dismiss();
			if (nodeList == null) return;
			displayOutput(1);
			starttimer();
		}
	}
}
	

public void parsexml(String chaptername) {

	// Clears an earlier parse so a second call does not append a duplicate set.
	if (questions.size()>0) {
		questions.clear();
	}
	XMLDOMParser parser = new XMLDOMParser();
	InputStream stream;
	AssetManager manager;
	manager=getAssets();

	// One paper name is read from the app's assets. Any other paper is read from external storage
	// at JEEMain/<subject>/<name>/<name>.xml, with spaces and commas dropped from the name, e.g.
	// "Units, Dimensions" becomes UnitsDimensions.
	if(model_paper_name.equalsIgnoreCase("Red and Electrochemistry")){
		try {
			stream = manager.open(model_paper_name+ "." + "xml");
			Document doc = parser.getDocument(stream);
			nodeList = doc.getElementsByTagName(NODE_QUESTION);

		} catch (IOException e1) {
			 e1.printStackTrace();
			 UtilityFunction.showAlert(this, R.string.filenotfound_msg);
		}
	}else{

		 String path;
		 try {
			 String trimedchapname = model_paper_name.replace(" ", "");
			 trimedchapname = trimedchapname.replace(",", "");
			 path = Environment.getExternalStorageDirectory() + "/JEEMain/"+subject_name+"/"+trimedchapname+"/";
			 File file= new File(path,trimedchapname+".xml");
			 InputStream input = new FileInputStream(file);
			 Document doc = parser.getDocument(input);
			 nodeList = doc.getElementsByTagName(NODE_QUESTION);
		} catch (IOException e) {
			 e.printStackTrace();
		 	 UtilityFunction.showAlert(this, R.string.filenotfound_msg);
		}
	}

		// looping through all question nodes
	if (nodeList == null) return; // the paper could not be read: the alert is up, nothing to parse
	for ( int i = 0; i < nodeList.getLength(); i++) {
			Element e = (Element) nodeList.item(i);
			Question question = new Question();
			question.setType(e.getAttribute(ATTR_TYPE));
			
			Name name = new Name();
			NodeList nodes = e.getElementsByTagName(NODE_NAME);
			// When a question holds several name or questiontext elements, the last one processed
			// sets the value.
			for (int j = 0; j < nodes.getLength(); j++) {
				if (nodes.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) nodes.item(j);
					name.setName(parser.getValue(el,NODE_NAME_TEXT));
				}
			}
			QuestionText question_text=new QuestionText();
			NodeList nl = e.getElementsByTagName(NODE_QUESTION_CHILD);
			for (int j = 0; j < nl.getLength(); j++) {
				if (nl.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) nl.item(j);
					question_text.setQuestionText(parser.getValue(el, NODE_QUESTION_TEXT));
					question_text.setFormat(el.getAttribute(ATTR_QFORMAT));
				    question_text.qsetABase64string(parser.getValue(el,NODE_QUESTION_TEXT_FILE));
				}
			}
			
			// General feedback is never read from the file; each question gets placeholders of one
			// space.
			GeneralFeedback gf = new GeneralFeedback();
			gf.setGeneralFeedback(" ");
			gf.setGFname(" ");

			question.setDefaultGrade(parser.getValue(e, NODE_DEFAULT_GRADE));
			question.setPenalty(parser.getValue(e, NODE_PENALTY));

			question.setSingle(parser.getValue(e, NODE_SINGLE));
			question.setAnswerNumbering(parser.getValue(e, NODE_ANSWER_NUMBERING));
			// One Answer receives every answer element in document order. The screens read the
			// elements back by position through getFraction(i), positions 0 to 3 being options a
			// to d.
			Answer ans1 =new Answer();

			NodeList ns1 = e.getElementsByTagName(NODE_ANSWER);

			for (int j = 0; j < ns1.getLength(); j++) {

				if (ns1.item(j).getNodeType() == Node.ELEMENT_NODE) {
					Element el = (Element) ns1.item(j);
					ans1.setAnswer(parser.getValue(el, NODE_ANSWER_TEXT));
					ans1.setFraction(el.getAttribute(ATTR_ANSWER_FRACTION));
					ans1.setAformat(el.getAttribute(ATTR_ANSWER_FORMAT));
					ans1.setABase64string(parser.getValue(el,NODE_ANSWER_FILE));
					ans1.setAFname(el.getAttribute(ATTR_ANSWER_FILE_NAME));
					ans1.setAFencoding(el.getAttribute(ATTR_ANSWER_FILE_ENCODING));
				}
			 }

			question.setName(name);
			question.setAnswer1(ans1);
			question.setGeneralFeedback(gf);
			question.setQuestionText(question_text);
			// adding each question to the list
			questions.add(question);
		}
			// The shared list becomes the source that every screen method here reads through
			// Constants.question.
			Constants.question=questions;
	}

public void starttimer() {

		// The base is set to now, so the elapsed time and the displayed text start at zero when
		// the first question appears; onClick turns that text into seconds.
		ch1.setBase(SystemClock.elapsedRealtime());
		ch1.start();

		ch1.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			@Override
			public void onChronometerTick(Chronometer chronometer) {

			// The timeout compares the elapsed time with test_duration minutes, as the chronometer
			// text reads "05:00" or "1:00:00" past an hour. Practice mode never times out.
			 	if ((SystemClock.elapsedRealtime() - ch1.getBase() >= test_duration * 60000L) && !whichButtonClick.equalsIgnoreCase("practice_btn")){
			 		// Stopping the chronometer ends the ticks, so the game-over dialog opens only
			 		// once.
			 		ch1.stop();
			 		showAlertforgameover();
			 	}
			 }
	});
  }
}
