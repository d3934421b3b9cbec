/*
 * Runs the main dashboard screen. onCreate starts a scrolling banner, opens the four database
 * helpers, copies in the prebuilt databases, looks up the views and adds the MyView rings and the
 * weak-area pager. It then tries a one-time profile sync with the server. onResume writes arc
 * sweeps into static Constants fields that MyView reads when it draws, so returning to the screen
 * refreshes them. The previous-papers and learn buttons record which one was tapped in shared
 * preferences before opening their screens.
 */
package com.valnevan.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tordera.library.Physics.ProfileDatabaseHandler;
import com.tordera.library.Physics.UserFunctions;
import com.valnevan.dashboard.Constants;
import com.valnevan.dashboard.ExpandableListMainActivity;
import com.valnevan.dashboard.Percantagepre;
import com.valnevan.database.Physics.DataBaseHelper;
import com.valnevan.database.Physics.DownloadandpPathMySqliteHelper;
import com.valnevan.database.Physics.MySqliteHelper;
import com.valnevan.tab.MockTest.ViewPagerAdapter;
import com.velsavan.jeemainiitphy.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class DashboardActivity extends Activity implements OnClickListener{
	
	Button  practiceButton,mock_test_btn,btn_learn,prevoius_paper_btn,_btn1,_btn2,general_test_btn,user_btn_logout;
	PopupWindow pwindo;
	private Animation animation;
	TextView marque_txt,error,tc_points;
	EditText un,pw;
	float p_percent,c_percent,m_percent;
	public static final String MyPREFERENCES = "MyPrefs" ;
	public static final String ClickedButton = "click_button";
	SharedPreferences sharedpreferences,userlogshar;
	private static String KEY_SUCCESS = "success";
	private static String KEY_NAME = "name";
	private static String KEY_EMAIL = "email";
	private static String KEY_UID = "uid";
	MySqliteHelper db;
	SeekBar sb_physics,sb_chemistry,sb_math;
	ArrayList<String> paper_name = new ArrayList<>();
	ArrayList<Integer> sum_paper_value = new ArrayList<>();
	ArrayList<Integer> count_paper_value = new ArrayList<>();
	public static String email;
	TextView paper1,paper2,paper3;
	DataBaseHelper prfldb;
	DownloadandpPathMySqliteHelper download_db;
	ProfileDatabaseHandler dbc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard37);
		marque_txt=(TextView)findViewById(R.id.mywidget);
		// Slides the banner from one own-width to the right of its place to one own-width to the
		// left, with no vertical move; repeated forever at 10 seconds a pass, it makes a ticker.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setDuration(10000);
		marque_txt.startAnimation(animation);
		prfldb = new DataBaseHelper(this);
		download_db = new DownloadandpPathMySqliteHelper(this);
		dbc = new ProfileDatabaseHandler(this);
		db = new MySqliteHelper(this);
		// Each createDataBase call has its own try, so an IOException from the download database
		// still lets the profile database be prepared.
		try {
			download_db.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			prfldb.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
        db.getQuestionCount_prev_test();
        db.getQuestionCount_general_test();
		intializeLayout();
		setonclickListener();
		
	
		// Assigned here, after the listeners are set but before onCreate returns, and so before
		// any click can reach onClick, where it is used.
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
		syncData();
	}
	
	private void setonclickListener() {
		prevoius_paper_btn.setOnClickListener(this);
		btn_learn.setOnClickListener(this);
	}

	private void intializeLayout() {
		prevoius_paper_btn = (Button) findViewById(R.id.btn_previous);
		btn_learn = (Button) findViewById(R.id.btn_learn1);
		user_btn_logout = (Button) findViewById(R.id.user_logout);
		sb_physics = (SeekBar) findViewById(R.id.seekBar1);
		sb_chemistry = (SeekBar) findViewById(R.id.seekBar2);
		sb_math = (SeekBar) findViewById(R.id.seekBar3);
		paper1=(TextView)findViewById(R.id.textView14);
		paper2=(TextView)findViewById(R.id.textView15);
		paper3=(TextView)findViewById(R.id.textView16);
		Constants.points = 1*10;
		RelativeLayout mylayout = (RelativeLayout)findViewById(R.id.myLayout);
		// The rings view is added once; its sweeps come from Constants, which onResume fills.
		mylayout.addView(new MyView(this));

		// The weak-areas pager; btn1 and btn2 mark its page.
		ViewPager pager = (ViewPager) findViewById(R.id.weak_area_pager);
		pager.setAdapter(new ViewPagerAdapter(this));
		// Sets the indicator to the page-0 look, matching the pager's starting page before any
		// onPageSelected call.
		initButton();
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				btnAction(position);
			}
		});
		
	}
	private void initButton(){
		_btn1=(Button)findViewById(R.id.btn1);
		_btn2=(Button)findViewById(R.id.btn2);
		setButton(_btn1,"1",25,25);
		setButton(_btn2,"",22,22);
	}
	/**
	 * Arguments run height then width, the reverse of the calls inside, so setButton(_btn2, "2",
	 * 25, 22) gives height 25 and width 22.
	 */
	private void setButton(Button btn,String text,int h,int w){
		btn.setWidth(w);
		btn.setHeight(h);
		btn.setText(text);
	}
	/**
	 * Page 0 shows "1" on a 25 by 25 btn1 and blanks btn2 at 22; page 1 labels btn2 "2" and blanks
	 * btn1; any other position leaves both unchanged.
	 */
	private void btnAction(int action) {
		switch (action) {
		case 0:
			setButton(_btn1,"1",25,25);
			setButton(_btn2,"",22,22);
			break;

		case 1:
			setButton(_btn2,"2",25,22);
			setButton(_btn1,"",22,22);
			break;
		
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The previous papers: counts become arc sweeps in degrees for MyView, scaled so that a
		// whole table (5, 12 and 6 papers) fills its ring.
		Constants.purchasedPhysics = 72 * download_db.getAlltablevalueCursorPurchase("Physics_Prev").getCount();
		Constants.attemptedPhysics = 72 * db.getattemtedPhypre();
		Constants.purchasedChemistry = 30 * download_db.getAlltablevalueCursorPurchase("Chemistry_Prev").getCount();
		Constants.attemptedChemistry = 30 * db.getattemtedchempre();
		Constants.purchasedMaths = 60 * download_db.getAlltablevalueCursorPurchase("Mathematics_Prev").getCount();
		Constants.attemptedMaths = 60 * db.getattemtedmathspre();
	}
	
	@Override
	public void onClick(View v) {
		// The choice is stored under ClickedButton in MyPrefs with commit, which writes
		// synchronously, so it is saved before the next screen starts.
		Editor editor = sharedpreferences.edit();
		Intent i = new Intent(this,ExpandableListMainActivity.class);
			if(v.getId() == R.id.btn_previous) {
				editor.putString(ClickedButton, "previous_btn");
				editor.commit();
				startActivity(i);
		}
			
	

			if(v.getId()== R.id.btn_learn1){
				editor.putString(ClickedButton, "learn_book");
				editor.commit();
				Intent it = new Intent(this,Percantagepre.class);
				startActivity(it);
			}

	}
	/**
	 * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED; if the
	 * service or the list is null, or none is connected, it returns false.
	 */
	public boolean isNetworkAvailable(Context context) {
		boolean result = false;
		ConnectivityManager connectivity = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
	private void syncData(){
		int syncStatus = prfldb.getSyncStatus();
		// A sync status of 0 means the profile has not yet been sent. Because updateSync(1) runs
		// only after a success reply, a failed or offline attempt leaves the status at 0, and the
		// next onCreate tries again.
		if(syncStatus == 0 && isNetworkAvailable(this)){
			// On a worker thread: the platform forbids network calls on the main thread.
			new Thread(new Runnable() {
				public void run() {
					try{
						Cursor user_cursor = prfldb.getUserDetailSend();
						JSONObject json = null;
						UserFunctions userFunction = new UserFunctions(DashboardActivity.this);
						// Every stored row is sent through registerUser, but json keeps only the
						// reply for the last row, and that reply alone decides the outcome below.
						if(user_cursor.moveToFirst()){ 
							do{  
								json = userFunction.registerUser(user_cursor.getString(0), 
										user_cursor.getString(1), user_cursor.getString(2), user_cursor.getString(3), 
										user_cursor.getString(4), user_cursor.getString(5), user_cursor.getString(6), 
										user_cursor.getString(7), user_cursor.getString(8));
							}while(user_cursor.moveToNext());
						}
						user_cursor.close();
						try{
						if (json.getString(KEY_SUCCESS) != null) {
							String res = json.getString(KEY_SUCCESS); 

							// The success field arrives as a string; only the value 1 counts as
							// registered, so "0" skips storing and leaves the sync pending.
							if(Integer.parseInt(res) == 1){
								// user successfully registered
								// Store user details in SQLite Database
								ProfileDatabaseHandler db = new ProfileDatabaseHandler(getApplicationContext());
								JSONObject json_user = json.getJSONObject("user");

								// Clear all previous data in database
								userFunction.logoutUser(getApplicationContext());
								email = json_user.getString(KEY_EMAIL);
								// Name and email come from the nested user object, while the uid
								// is read from the top level of the reply.
								db.addUser(json_user.getString(KEY_NAME), json_user.getString(KEY_EMAIL), json.getString(KEY_UID));
								prfldb.updateSync(1);
							}
						}
						}catch(Exception e){
							e.printStackTrace();
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}).start();
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
}
