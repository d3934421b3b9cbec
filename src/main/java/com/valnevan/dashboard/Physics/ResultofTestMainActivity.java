/*
 * Shows a finished test's results as a list of question rows, which radio buttons filter into all,
 * correct, wrong and unattempted questions. onCreate reads the paper id, chapter, subject and
 * question count from the intent and the test type from shared preferences, then starts
 * MyAsyncTask, which parses the chapter's question XML into the static questions list on a worker
 * thread. If parsing produced a node list, setListValues queries the attempt records for that test
 * type and fills four sets of parallel arrays. It then adds rows for questions that have no
 * record, sorts the rows and shows the list. The radio listener later swaps the list's adapter
 * between those array sets.
 */
package com.valnevan.dashboard.Physics;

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
import com.valnevan.parsexml.Physics.Answer;
import com.valnevan.parsexml.Physics.GeneralFeedback;
import com.valnevan.parsexml.Physics.Name;
import com.valnevan.parsexml.Physics.Question;
import com.valnevan.parsexml.Physics.QuestionText;
import com.valnevan.parsexml.Physics.XMLDOMParser;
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
	Cursor correct_cursor=null;
    private String subject_search,chapter_search;
    String correctanswer="",correctanswer1="";
    /**
     * tempcount and tempcount1 are the next free index in question_all and question_unattempted
     * when setListValues appends questions that have no attempt record.
     */
    int tempcount=0,tempcount1=0;
    TextView tv_correctanswer;
    Cursor allQuestion_cursor=null;
    boolean flag=false,flag1=false;
    Cursor wrong_cursor=null,unattrempted_cursor=null;
   
	 /**
	  * Tag and attribute names read by parseXml. Several constants share one value ("format",
	  * "text", "file", "name") because the same name appears under different parent elements.
	  */
	 static final String ATTR_QFORMAT ="format";
	    static final String ATTR_ANSWER_FORMAT = "format";
	    static final String NODE_NAME_TEXT = "text";
	    static final String NODE_QUESTION_TEXT = "text";
	    static final String ATTR_GFORMAT = "format";
	    static final String NODE_GENERAL_FEEDBACK_TEXT = "text";
	    static final String NODE_ANSWER_TEXT = "text";
	    static final String ATTR_TYPE ="type";
	    static final String NODE_NAME = "name";
	    static final String NODE_QUESTION_CHILD = "questiontext";
	    static final String NODE_QUESTION = "question";
	    static final String NODE_DEFAULT_GRADE = "defaultgrade";
	    static final String NODE_PENALTY = "penalty";
	    static final String NODE_HIDDEN = "hidden";
	    static final String NODE_SINGLE = "single";
	    static final String NODE_ANSWER_NUMBERING = "answernumbering";
	    static final String NODE_GENERAL_FEEDBACK = "generalfeedback";
	    static final String NODE_GENERAL_FEEDBACK_FILE = "file";
	    static final String ATTR_GENERAL_FEEDBACK_FILE_NAME = "name";
	    static final String ATTR_GENERAL_FEEDBACK_FILE_ENCODING = "encoding";
	    static final String NODE_ANSWER = "answer";
	    static final String ATTR_ANSWER_FRACTION = "fraction";
	    static final String NODE_ANSWER_FILE = "file";
	    static final String NODE_QUESTION_TEXT_FILE = "file";
	    static final String ATTR_ANSWER_FILE_NAME = "name";
	    static final String ATTR_ANSWER_FILE_ENCODING = "encoding";
	    /**
	     * Static, so all instances share it. onCreate gives it a new list, and parseXml fills it
	     * with one Question per question element.
	     */
	    public static List<Question> questions=null; //List to store Question Object
	    
	    NodeList nodeList;
	    WebView webView;
	    
	    CustomList adapter;
	    /**
	     * Each category (all, correct, wrong, unattempted) keeps three parallel arrays. At one
	     * index they hold the question number, the user's answer and the correct answer, filled
	     * from cursor columns 0, 1 and 2.
	     */
	    String all_user_answer[];
	    String all_correct_answer[];
	    ListView list;
	    /**
	     * The same two drawable ids are passed to every CustomList built here.
	     */
	    Integer imageId[] = {
	            R.drawable.ic_launcher,R.drawable.ic_launcher};
	    Integer question_all[];
	    Integer question_correct[];
	    Integer question_wrong[];
	    Integer question_unattempted[];
	    
	    //unattempt question
	    String unattempt_user_answer[];
	    String unattempt_correct_answer[];
	    
	    //wrong question answer
	    String wrong_user_answer[];
	    String wrong_correct_answer[];
	    
	    //correct answer
	    String correct_user_answer[];
	    String correct_correct_answer[];
	    
	    String skipCorrect[];
	    Integer skipQuestion[];
	    //radio button
	    RadioButton  RB0;
		RadioButton  RB1;
		RadioButton RB2;
		RadioButton RB3;
		
		ProgressDialog mProgressDialog;
		/**
		 * Index 0 to 3 of the answer whose fraction is "100". It starts at -1 and is not reset
		 * between questions.
		 */
		private int temp=-1;
		private int temp1=-1;
		String test_type;
		/**
		 * Sizes the all-question arrays and, minus the correct and wrong counts, the unattempted
		 * arrays. It defaults to 0 when the extra is absent.
		 */
		int get_no_of_question;
	    private MySqliteHelper db;
	    private int paper_id;
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_testresult_main);		 
			questions = new ArrayList<Question>();
			RB0=(RadioButton) findViewById(R.id.radio0);
			RB1=(RadioButton) findViewById(R.id.radio1);
			RB2=(RadioButton) findViewById(R.id.radio2);
			RB3=(RadioButton) findViewById(R.id.radio3);
			RB0.setOnClickListener(radio_listener);
			RB1.setOnClickListener(radio_listener);
			RB2.setOnClickListener(radio_listener);
			RB3.setOnClickListener(radio_listener);
			tv_correctanswer=(TextView) findViewById(R.id.correctanswer);
			db=new MySqliteHelper(this);
			//Get data from previous activity
			Intent search_chapter=getIntent();
			paper_id=search_chapter.getIntExtra("chapter_id", 0);
			chapter_search=search_chapter.getStringExtra("chapter_name");
			subject_search=search_chapter.getStringExtra("subject_name");
			
			//get shared preference
			SharedPreferences pref1 = this.getSharedPreferences(
	                "MyPrefs", Context.MODE_PRIVATE);
	        // The default "ddd" matches none of the four test types that setListValues checks.
	        test_type = pref1.getString("click_button", "ddd");
			get_no_of_question=search_chapter.getIntExtra("no_of_question", 0);
			// Parsing runs off the UI thread. The list is only built in onPostExecute, after every
			// question from the file is in questions.
			new MyAsyncTask().execute(chapter_search);
			
		
			
		}
		/**
		 * Reads the chapter_search and subject_search fields, not its parameter, so onCreate must
		 * have set them first. It runs on the worker thread from MyAsyncTask.
		 */
		public void parseXml(String chaptername){
			if(questions.size() > 0)
				questions.clear(); 
	        XMLDOMParser parser = new XMLDOMParser();
	        	AssetManager aM = getAssets();
	        	
	        //when chapter name is same as file name in asset
	        	if(chapter_search.equalsIgnoreCase("Red and Electrochemistry")){
	        		try {
	        		InputStream data = aM.open(chapter_search+"."+"xml");
	        		Document doc =  parser.getDocument(data);
	        		nodeList=doc.getElementsByTagName(NODE_QUESTION);
	        		} catch (IOException e1) {
	        			UtilityFunction.showAlert(this, R.string.filenotfound_msg);
	        			e1.printStackTrace();
	        		}
	        	}
	        	//otherwise read from external storage
	        	else{
	        		try {
					// Spaces and commas are stripped from both the folder and the file name. For
					// example, "Waves, Sound" gives JEEMain/<subject>/WavesSound/WavesSound.xml
					// under external storage.
					String trimedchapname = chapter_search.replace(" ", "");
				    trimedchapname=trimedchapname.replace(",", "");
				    String path = Environment.getExternalStorageDirectory()+"/"+"JEEMain/"+subject_search+"/"+trimedchapname+"/";
				
					File xmlFile = new File(path,trimedchapname+".xml");
					InputStream data=new FileInputStream(xmlFile);
					Document doc =  parser.getDocument(data);
					nodeList=doc.getElementsByTagName(NODE_QUESTION);
	        		} catch (IOException e) {
	        			e.printStackTrace();
	        			UtilityFunction.showAlert(this, R.string.filenotfound_msg);
	        		}
				}
	        	// One Question is added per <question> element, in document order. So a position
	        	// in questions follows the question's position in the file.
	        	if (nodeList == null) return; // the paper could not be read: the alert is up, nothing to parse
	        	for (int n = 0; n < nodeList.getLength(); n++){
	        		Element e=(Element) nodeList.item(n);
	        		Question question  = new Question();
	        		question.setType(e.getAttribute(ATTR_TYPE));
	        			Name name=new Name();
	        			// getElementsByTagName searches the whole subtree of the question element,
	        			// not just its direct children.
	        			NodeList nodes=e.getElementsByTagName(NODE_NAME);
	        			for(int n1=0; n1<nodes.getLength();n1++){
	        					if(nodes.item(n1).getNodeType() == Node.ELEMENT_NODE){
	        						Element m=(Element) nodes.item(n1);
	        						name.setName(parser.getValue(m, "text"));
	        						}
	        				}
	        		QuestionText question_text=new QuestionText();
	        		NodeList nl=e.getElementsByTagName(NODE_QUESTION_CHILD);
	        		for(int n1=0; n1<nl.getLength();n1++){
    						if(nl.item(n1).getNodeType() == Node.ELEMENT_NODE){
    							Element m=(Element) nl.item(n1);
    	    					question_text.setQuestionText(parser.getValue(m, "text"));
    	    					question_text.setFormat(m.getAttribute(ATTR_QFORMAT));
    	    					question_text.qsetABase64string(parser.getValue(m, "file"));
    						
    						}
	        		}
	        		GeneralFeedback gf = new GeneralFeedback();
	        		NodeList ngl=e.getElementsByTagName(NODE_GENERAL_FEEDBACK);
	        		for(int n1=0; n1<ngl.getLength();n1++){
    						if(ngl.item(n1).getNodeType() == Node.ELEMENT_NODE){
    							Element m1=(Element) ngl.item(n1);
    							gf.setGeneralFeedback(parser.getValue(m1, "text"));
        	    				gf.setGformat(m1.getAttribute(ATTR_GFORMAT));
        	    				gf.setGBase64string(parser.getValue(m1, "file"));
        	    				gf.setGFname(m1.getAttribute(ATTR_ANSWER_FILE_NAME));
        	    				gf.setGFencoding(m1.getAttribute(ATTR_ANSWER_FILE_ENCODING));
	        	    	}
	        		}
	        		
	        		// These four values are taken by parser.getValue straight from the question
	        		// element, without a loop over child nodes.
	        		question.setDefaultGrade(parser.getValue(e, NODE_DEFAULT_GRADE));
	        		question.setPenalty(parser.getValue(e, NODE_PENALTY));
	        		question.setSingle(parser.getValue(e, NODE_SINGLE));
	        		question.setAnswerNumbering(parser.getValue(e, NODE_ANSWER_NUMBERING));
	        		// Each question gets a single Answer. Every answer element's text, fraction,
	        		// format and file are passed to this same object in document order, and
	        		// setListValues later reads the fractions back by position through
	        		// getFraction(k).
	        		Answer ans1 = new Answer();
	        		NodeList ns1=e.getElementsByTagName(NODE_ANSWER);
	        		for(int n1=0; n1<ns1.getLength();n1++){
	        			if(ns1.item(n1).getNodeType() == Node.ELEMENT_NODE){
	        				Element m1=(Element) ns1.item(n1);
	                      	ans1.setAnswer(parser.getValue(m1,"text"));
	                      	ans1.setFraction(m1.getAttribute(ATTR_ANSWER_FRACTION)); 
	                      	ans1.setAformat(m1.getAttribute(ATTR_ANSWER_FORMAT));
	                      	ans1.setABase64string(parser.getValue(m1, "file"));
	                      	ans1.setAFname(m1.getAttribute(ATTR_ANSWER_FILE_NAME));
	        	    		ans1.setAFencoding(m1.getAttribute(ATTR_ANSWER_FILE_ENCODING));
	        			}
	        		}
	        		question.setName(name);
	        		question.setAnswer1(ans1);
	        		question.setGeneralFeedback(gf);
	        		question.setQuestionText(question_text);
	        		questions.add(question);              
                	}

		}
		
		public class MyAsyncTask extends AsyncTask<String, Void, String> {
		  // Can use UI thread here
		  @Override
		  protected void onPreExecute() {
		    // Shown on the UI thread before parsing starts, and dismissed in onPostExecute.
		    mProgressDialog = ProgressDialog.show(ResultofTestMainActivity.this,"Loading...","Data is Loading...");
		  }
		  // Automatically done on worker thread (separate from UI thread)
		protected String doInBackground(final String... args) {
		
			parseXml(args[0]);
		    return "done";
		  }
		
		  // Can use UI thread here
		  @Override
		  protected void onPostExecute(final String result) {
			  // doInBackground always returns "done", so the dialog is always dismissed. The list
			  // is only built when a node list was produced.
			  if (result.equalsIgnoreCase("done")){
		       mProgressDialog.dismiss();
		     if (nodeList != null) setListValues();
		  	}
		  }
		}
		public void setListValues(){	
			
			// test_type chooses one of four query families. Each later block repeats the same
			// choice for its own cursor, and none is chosen for any other value.
			if(test_type.equalsIgnoreCase("practice_btn")){
				
		    	allQuestion_cursor=db.getAllQuestionAttemptCount_practice_test(chapter_search,paper_id);
		    }
			if(test_type.equalsIgnoreCase("general_test")){
				allQuestion_cursor=db.getAllQuestionAttemptCount_general_test(chapter_search,paper_id);
		    }
		    if(test_type.equalsIgnoreCase("mocktest_btn")){
		    	allQuestion_cursor=db.getAllQuestionAttemptCount_mock_test(chapter_search,paper_id);
		    }
		    if(test_type.equalsIgnoreCase("previous_btn")){
		    	allQuestion_cursor=db.getAllQuestionAttemptCount_prev_test(chapter_search,paper_id);
		    }
			 // Rows from the record cursor fill these arrays from index 0. The remaining slots are
			 // filled later by questions that have no record.
			 question_all=new Integer [get_no_of_question];
			 all_user_answer	=new String[get_no_of_question];
			 all_correct_answer	=new String[get_no_of_question];
			if (allQuestion_cursor.moveToFirst()) {
		    	for(int i = 0;i <allQuestion_cursor.getCount(); i++){
		    		question_all[i]=allQuestion_cursor.getInt(0);
		    		all_user_answer[i]=allQuestion_cursor.getString(1);
		    		all_correct_answer[i]=allQuestion_cursor.getString(2);
		    		allQuestion_cursor.moveToNext();
		    	}
		    }
		    if(test_type.equalsIgnoreCase("practice_btn")){
		    	// The last argument is 1 for correct rows. The wrong and unattempted queries below
		    	// pass 0 and 2.
		    	correct_cursor=db.getCorrectAnswerCount_practice_test(chapter_search,paper_id,1);
		    }
		    if(test_type.equalsIgnoreCase("general_test")){
		    	correct_cursor=db.getCorrectAnswerCount_general_test(chapter_search,paper_id,1);
		    }
		    if(test_type.equalsIgnoreCase("mocktest_btn")){
		    	correct_cursor=db.getCorrectAnswerCount_mock_test(chapter_search,paper_id,1);
		    }
		    if(test_type.equalsIgnoreCase("previous_btn")){
		    	correct_cursor=db.getCorrectAnswerCount_prev_test(chapter_search,paper_id,1);
		    }
			 question_correct=new Integer [correct_cursor.getCount()];
			 correct_user_answer=new String[correct_cursor.getCount()];
			 correct_correct_answer=new String[correct_cursor.getCount()];
			if (correct_cursor.moveToFirst()) {
		    	for(int i = 0;i <correct_cursor.getCount(); i++){
		    		question_correct[i]=correct_cursor.getInt(0);
		    		correct_user_answer[i]=correct_cursor.getString(1);
		    		correct_correct_answer[i]=correct_cursor.getString(2);
		    		correct_cursor.moveToNext();
		    	}
		    }
			if(test_type.equalsIgnoreCase("practice_btn")){
				wrong_cursor=db.getInCorrectAnswerCount_practice_test(chapter_search,paper_id,0);
		    }
			if(test_type.equalsIgnoreCase("general_test")){
				wrong_cursor=db.getInCorrectAnswerCount_general_test(chapter_search,paper_id,0);
		    }
			if(test_type.equalsIgnoreCase("mocktest_btn")){
				wrong_cursor=db.getInCorrectAnswerCount_mock_test(chapter_search,paper_id,0);
		    }
			if(test_type.equalsIgnoreCase("previous_btn")){
				wrong_cursor=db.getInCorrectAnswerCount_prev_test(chapter_search,paper_id,0);
		    }
			 question_wrong=new Integer [wrong_cursor.getCount()];
			 wrong_user_answer=new String[wrong_cursor.getCount()];
			 wrong_correct_answer=new String[wrong_cursor.getCount()];
			if (wrong_cursor.moveToFirst()) {
		    	for(int i = 0;i <wrong_cursor.getCount(); i++){
		    		question_wrong[i]=wrong_cursor.getInt(0);
		    		wrong_user_answer[i]=wrong_cursor.getString(1);
		    		wrong_correct_answer[i]=wrong_cursor.getString(2);
		    		wrong_cursor.moveToNext();
		    	}
		    }
			if(test_type.equalsIgnoreCase("practice_btn")){
				unattrempted_cursor=db.getInCorrectAnswerCount_practice_test(chapter_search,paper_id,2);
		    }
			if(test_type.equalsIgnoreCase("general_test")){
				unattrempted_cursor=db.getInCorrectAnswerCount_general_test(chapter_search,paper_id,2);
		    }
			if(test_type.equalsIgnoreCase("mocktest_btn")){
				unattrempted_cursor=db.getInCorrectAnswerCount_mock_test(chapter_search,paper_id,2);
		    }
			
			if(test_type.equalsIgnoreCase("previous_btn")){
				unattrempted_cursor=db.getInCorrectAnswerCount_prev_test(chapter_search,paper_id,2);
		    }
			
			 // Unattempted slots are the total minus the correct and wrong rows. With 30
			 // questions, 12 correct and 10 wrong, these arrays hold 8 entries.
			 question_unattempted=new Integer [get_no_of_question-(wrong_cursor.getCount()+correct_cursor.getCount())];
			 unattempt_user_answer=new String[get_no_of_question-(wrong_cursor.getCount()+correct_cursor.getCount())];
			 unattempt_correct_answer=new String[get_no_of_question-(wrong_cursor.getCount()+correct_cursor.getCount())];
			if (unattrempted_cursor.moveToFirst()) {
		    	for(int i = 0;i <unattrempted_cursor.getCount(); i++){
		    		question_unattempted[i]=unattrempted_cursor.getInt(0);
		    		unattempt_user_answer[i]=unattrempted_cursor.getString(1);
		    		unattempt_correct_answer[i]=unattrempted_cursor.getString(2);
		    		unattrempted_cursor.moveToNext();
		    	}
		    }
			
			for(int i=allQuestion_cursor.getCount();i<get_no_of_question && i<=get_no_of_question-allQuestion_cursor.getCount();i++){
				all_user_answer[i]=null;
			}
		    flag=false;
	
		    temp=-1;
		    correctanswer="";
		    // Appended questions go right after the rows already read: after the unattempted
		    // cursor's rows here, and after the all-question cursor's rows in question_all.
		    tempcount1=unattrempted_cursor.getCount();
		    tempcount=allQuestion_cursor.getCount();
		    
				// For each question number from 1 to the total, flag stays true only if none of
				// the rows read from allQuestion_cursor has that number.
				for(int i=1;i<=get_no_of_question;i++){
					flag=true;
					for(int j=0;j<allQuestion_cursor.getCount();j++){
					 if(question_all[j]==i)
					 {
						 flag=false;
						 break;
					 }
					 else{
						 flag=true;
					 }
				}
					if(flag){
						question_all[tempcount]=i;
				     	question_unattempted[tempcount1]=i;
				    	// The list entry at position i is searched for the first of four answers
				    	// whose fraction is "100". With fractions "0", "100", "0", "0", temp
				    	// becomes 1 and the letter is "b".
				    	for(int k=0;k<4;k++){
					    	  if(questions.get(i).getAnswer1().getFraction(k).equalsIgnoreCase("100")){	    		
					    		  temp=k;	    		
					    		  break;
					    	   }
				 	      }
				    	  	// If no fraction is "100", temp and correctanswer keep the previous
				    	  	// question's values, which are -1 and "" for the first question.
				    	  	switch(temp){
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
				     	all_correct_answer[tempcount]=correctanswer;
				     	unattempt_correct_answer[tempcount1]=correctanswer;
				     	tempcount1++;
				     	tempcount++;
				}
				}	
				// Appended questions sit at the end of the arrays. Sorting puts every row in
				// question-number order before the list is shown.
				sortRows(question_all, all_user_answer, all_correct_answer);
				sortRows(question_unattempted, unattempt_user_answer, unattempt_correct_answer);
					    adapter = new CustomList(this, all_user_answer, all_correct_answer, imageId,question_all);
					    list=(ListView) findViewById(R.id.list);
				        list.setAdapter(adapter);
		    
		}
		
		/** Sorts the rows by question number, each row keeping its own two answers. */
		public static void sortRows(Integer[] qno, String[] user, String[] correct) {
			// Insertion sort that moves all three arrays together, so each row keeps its own
			// answers. Every qno entry must be non-null, because the comparison unboxes it. For
			// example, [3, 1, 2] becomes [1, 2, 3].
			for (int i = 1; i < qno.length; i++) {
				for (int j = i; j > 0 && qno[j - 1] > qno[j]; j--) {
					Integer q = qno[j]; qno[j] = qno[j - 1]; qno[j - 1] = q;
					String u = user[j]; user[j] = user[j - 1]; user[j - 1] = u;
					String c = correct[j]; correct[j] = correct[j - 1]; correct[j - 1] = c;
				}
			}
		}

		 private View.OnClickListener radio_listener = new View.OnClickListener() {
				public void onClick(View v) {
				// list is set only in setListValues, so clicks do nothing before parsing finishes
				// or when the paper could not be read.
				if (list == null) return; // no list without its paper
				switch(v.getId()){
				case R.id.radio0:
					  adapter = new CustomList(ResultofTestMainActivity.this, all_user_answer, all_correct_answer, imageId,question_all);
				        list.setAdapter(adapter);
				    break;
				case R.id.radio1:
				    // The correct and wrong arrays keep the cursor's row order, because only the
				    // all and unattempted arrays are sorted.
				    adapter = new CustomList(ResultofTestMainActivity.this, correct_user_answer, correct_correct_answer, imageId,question_correct);
			        list.setAdapter(adapter);
					break;
				
				case R.id.radio2:
					adapter = new CustomList(ResultofTestMainActivity.this, wrong_user_answer, wrong_correct_answer, imageId,question_wrong);
			        list.setAdapter(adapter);
					break;	
				case R.id.radio3:
					adapter = new CustomList(ResultofTestMainActivity.this, unattempt_user_answer, unattempt_correct_answer, imageId,question_unattempted);
			        list.setAdapter(adapter);
					break;	
				}
				
				}
		 };
	
}
