/*
 * Home screen for the maths section. onCreate sets up the database helpers, buttons, progress
 * rings and in-app billing, and starts a one-time profile upload. onResume then refreshes the
 * shared Constants angles that MyView draws as ring arcs. Most buttons store a marker for which
 * button was tapped in the MyPrefs preferences and then open ExpandableListMainActivity, while the
 * cart button starts a purchase through BillingProcessor. Two places confirm a purchase, the
 * billing handler and onActivityResult, and both set the static alltestmath flag only after a cart
 * tap has set subjectName. intializeLayout must run before setonclickListener, and onCreate always
 * runs before onResume.
 */
package com.valnevan.tab.Math;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.tordera.library.Physics.ProfileDatabaseHandler;
import com.tordera.library.Physics.UserFunctions;
import com.valnevan.dashboard.Math.Constants;
import com.valnevan.dashboard.Math.ExpandableListMainActivity;
import com.valnevan.dashboard.Math.Percantagemhy;
import com.valnevan.dashboard.Physics.BillingHelper;
import com.valnevan.database.Physics.DataBaseHelper;
import com.valnevan.database.Physics.DownloadandpPathMySqliteHelper;
import com.valnevan.database.Physics.MySqliteHelper;
import com.valnevan.tab.MockTest.ViewPagerAdapter;
import com.velsavan.jeemainiitphy.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class DashboardActivitymath extends Activity implements View.OnClickListener {

	TextView marque_txt;
	MySqliteHelper db;
	private Animation animation;
	private static final String LICENSE_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
	Button practiceButton, prevoius_paper_btn, mock_test_btn, general_test_btn, btn_learn;
	ImageButton cartallmath;
	private BillingProcessor bp;

	PopupWindow pwindo;
	/**
	 * Set to 1 once a purchase of the all-tests bundle is confirmed; being static, it outlives
	 * this activity instance and other classes can read it.
	 */
	public static int alltestmath = 0;
	public static int allmaths = 0;
	/**
	 * Becomes true only in onBillingInitialized; until then a cart tap sets subjectName but starts
	 * no purchase.
	 */
	private boolean readyToPurchase = false;
	EditText un, pw;
	SeekBar sb_math, sb_chemistry, sb_physics;
	private static final String ACTIVITY_NUMBER = "activity_num";

	DataBaseHelper prfldb;
	ProfileDatabaseHandler dbc;
	DownloadandpPathMySqliteHelper download_db;

	private static String KEY_SUCCESS = "success";
	private static String KEY_NAME = "name";
	private static String KEY_EMAIL = "email";

	private static String KEY_UID = "uid";
	TextView tc_points;
	/**
	 * Set to alltestMathematics by a cart tap, and both purchase checks require that value, so the
	 * bundle is confirmed only after a purchase was started from this screen.
	 */
	String subjectName = "";
	Button _btn1, _btn2;
	// Common Shared preferences
	public static final String MyPREFERENCES = "MyPrefs";
	SharedPreferences sharedpreferences;
	public static final String ClickedButton = "click_button";
	/**
	 * Filled from the server reply in syncData, on a worker thread.
	 */
	public static String email;

	TextView paper1, paper2, paper3, error;
	float c_percent, m_percent, p_percent;
	private static final String LOG_TAG = "iabv3";
	private Context mContext = this;
	String purchaseid = "com.velsavan.subject";
	protected String TAG = "PurchasePackage";

	ArrayList<String> paper_name = new ArrayList<String>();
	ArrayList<Integer> sum_paper_value = new ArrayList<Integer>();
	ArrayList<Integer> count_paper_value = new ArrayList<Integer>();

	SharedPreferences userlogshar;

	/**
	 * On resume method
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Turns counts into arc sweep angles in degrees for MyView at 14 degrees per item, so 5
		// downloads give a 70-degree arc. Both helpers are already assigned because onCreate
		// always runs before onResume.
		Constants.purchasedMaths=14 * download_db.getnumberofmathsdownloads() ;
		Constants.attemptedMaths=14*db.getattemtedmaths();
	}

	/**
	 * on Create method
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dashboardmhy);

		marque_txt = (TextView) findViewById(R.id.mywidget);
		// Slides the banner text from one of its own widths right of its place to one width left,
		// repeating forever with a 10-second pass, which gives a marquee effect.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setDuration(10000);
		marque_txt.startAnimation(animation);

		prfldb = new DataBaseHelper(this);
		download_db = new DownloadandpPathMySqliteHelper(this);
		dbc = new ProfileDatabaseHandler(this);

		db = new MySqliteHelper(this);

		// Each createDataBase call has its own try, so a failure in the first still lets the
		// second run; an IOException is only printed and startup carries on.
		try {
			download_db.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			prfldb.createDataBase();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		db.getQuestionCount_prev_test();

		db.getQuestionCount_general_test();
		// intializeLayout must come first because it assigns the view fields that
		// setonclickListener calls methods on.
		intializeLayout();
		setonclickListener();

		// Assigned before any click can arrive, since onClick edits these preferences.
		sharedpreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);

		// Sync
		syncData();
		// The callbacks below run after onCreate returns; readyToPurchase stays false until
		// onBillingInitialized fires.
		bp = new BillingProcessor(
				this,// LICENSE_KEY
				"YOUR_GOOGLE_PLAY_LICENSE_KEY",
				new BillingProcessor.IBillingHandler() {
					@Override
					public void onProductPurchased(String productId,
							TransactionDetails details) {
						// Requires both ownership of the bundle product and a preceding cart tap,
						// so a purchase not started from the cart does not show the toast or set
						// the flag.
						if (bp.isPurchased("math_mockgenptc")
								&& subjectName
										.equalsIgnoreCase("alltestMathematics")) {

							Toast.makeText(DashboardActivitymath.this,
									"Thank For Purchasing Maths All Tests Bundle",
									Toast.LENGTH_LONG).show();
							alltestmath = 1;

						}
					}

					@Override
					public void onPurchaseHistoryRestored() {
						
						// Only logs the owned products and subscriptions; no state changes here.
						for (String sku : bp.listOwnedProducts())
							Log.d(LOG_TAG, "Owned Managed Product: " + sku);
						for (String sku : bp.listOwnedSubscriptions())
							Log.d(LOG_TAG, "Owned Subscription: " + sku);
					}

					@Override
					public void onBillingError(int errorCode, Throwable error) {
					}

					@Override
					public void onBillingInitialized() {
						readyToPurchase = true;
					}
				});
	}// onCreate

	/**
	 * setonclickListener
	 */
	private void setonclickListener() {

		// Every listener is this activity, and onClick tells the buttons apart by view id.
		prevoius_paper_btn.setOnClickListener(this);
		practiceButton.setOnClickListener(this);
		mock_test_btn.setOnClickListener(this);
		general_test_btn.setOnClickListener(this);

		btn_learn.setOnClickListener(this);
		cartallmath.setOnClickListener(this);
	}

	/**
	 * intializeLayout
	 */
	private void intializeLayout() {

		cartallmath=(ImageButton)findViewById(R.id.btncartpart2);

		practiceButton = (Button) findViewById(R.id.practiceButton);

		prevoius_paper_btn = (Button) findViewById(R.id.btn_Percantmhy);

		mock_test_btn = (Button) findViewById(R.id.btn_mocktest);
		general_test_btn = (Button) findViewById(R.id.btn_generaltest);
		btn_learn = (Button) findViewById(R.id.btn_learn);

		sb_physics = (SeekBar) findViewById(R.id.seekBar1);
		sb_chemistry = (SeekBar) findViewById(R.id.seekBar2);
		sb_math = (SeekBar) findViewById(R.id.seekBar3);

		paper1 = (TextView) findViewById(R.id.textView14);
		paper2 = (TextView) findViewById(R.id.textView15);
		paper3 = (TextView) findViewById(R.id.textView16);
		
		// Writes a fixed value of 10 into the shared Constants.points each time the layout is set
		// up.
		Constants.points = 1 * 10;
		
		RelativeLayout mylayout = (RelativeLayout) findViewById(R.id.myLayout);

		// Add a view
		mylayout.addView(new MyView(this));

		// The weak-areas pager; btn1 and btn2 mark its page.
		ViewPager pager = (ViewPager) findViewById(R.id.weak_area_pager);
		pager.setAdapter(new ViewPagerAdapter(this));
		// Marks page 0 before any page change, matching the pager's starting page.
		initButton();
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				btnAction(position);
			}
		});
	}

	/**
	 * initButton
	 */
	private void initButton() {
		_btn1 = (Button) findViewById(R.id.btn1);
		_btn2 = (Button) findViewById(R.id.btn2);

		// Same state as btnAction(0): the first indicator shows 1 at 25 by 25, and the second is
		// blank at 22 by 22.
		setButton(_btn1, "1", 25, 25);
		setButton(_btn2, "", 22, 22);
	}

	/**
	 * setButton
	 * 
	 * @param btn
	 * @param text
	 * @param h
	 * @param w
	 */
	private void setButton(Button btn, String text, int h, int w) {
		// Parameters come as height then width, so setButton(b, "2", 25, 22) gives a button 22
		// wide and 25 high.
		btn.setWidth(w);
		btn.setHeight(h);
		btn.setText(text);
	}

	/**
	 * btnAction
	 * 
	 * @param action
	 */
	private void btnAction(int action) {

		// Position 0 highlights the first indicator and 1 the second. The second's active size is
		// 22 wide and 25 high because of setButton's parameter order, and any other position
		// leaves both buttons unchanged.
		switch (action) {

		case 0:
			setButton(_btn1, "1", 25, 25);
			setButton(_btn2, "", 22, 22);
			break;

		case 1:
			setButton(_btn2, "2", 25, 22);
			setButton(_btn1, "", 22, 22);
			break;
		default:
			break;
		}
	}

	/**
	 * onclick method
	 */
	@Override
	public void onClick(View v) {

		// One editor serves every branch. Each branch writes its marker with commit, which saves
		// synchronously, so the marker is stored before the next screen is launched.
		SharedPreferences.Editor editor = sharedpreferences.edit();
		 

		// Built up front and shared by every branch that opens the chapter list; those branches
		// differ only in the marker they store.
		Intent i = new Intent(DashboardActivitymath.this, ExpandableListMainActivity.class);
		// The branches are separate ifs rather than else-ifs, but a view has only one id, so at
		// most one of them runs.
		if (v.getId() == R.id.btn_previous) {
			editor.putString(ClickedButton, "previous_btn");
			editor.commit();

			startActivity(i);
		}
		if (v.getId() == R.id.practiceButton) {

			editor.putString(ClickedButton, "practice_btn");
			editor.commit();

			startActivity(i);
		}
		// The only navigation branch that writes no marker; it opens Percantagemhy instead.
		if (v.getId() == R.id.btn_Percantmhy) {

			Intent intent = new Intent(DashboardActivitymath.this, Percantagemhy.class);
			startActivity(intent);
		}
		if (v.getId() == R.id.btn_generaltest) {// btn_generaltest
			editor.putString(ClickedButton, "general_test");
			editor.commit();

			startActivity(i);
		}
		if (v.getId() == R.id.btn_learn) {

			editor.putString(ClickedButton, "learn_book");
			editor.commit();

			startActivity(i);
		}

		if (v.getId() == R.id.btn_mocktest) {// btn_mocktest
			editor.putString(ClickedButton, "mocktest_btn");
			editor.commit();
			startActivity(i);
		}
		// subjectName is set even when billing is not ready, and the purchase outcome arrives
		// later through onProductPurchased or onActivityResult.
		if (v.getId() == R.id.btncartpart2) {
			subjectName = "alltestMathematics";
		if(readyToPurchase){	
			bp.purchase(this, "math_mockgenptc");
		}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// handleActivityResult returns true when the billing library consumed the result; only
		// otherwise is the result passed to the superclass.
		if (!bp.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);

		// Runs for every result, billing or not, so the flag is set whenever the bundle is owned
		// and a cart tap happened earlier in this instance.
		if (bp.isPurchased("math_mockgenptc") && subjectName.equalsIgnoreCase("alltestMathematics")) {

			Toast.makeText(DashboardActivitymath.this, "Thank For Purchasing Maths All Tests Bundle", Toast.LENGTH_LONG).show();
			alltestmath = 1;

		}

	}

	/**
	 * When a message arrives, logs the state and product of BillingHelper's latest purchase.
	 */
	public Handler mTransactionHandler = new Handler() {
		public void handleMessage(Message msg) {
			Log.i(TAG, "Transaction complete");
			Log.i(TAG, "Transaction status: " + BillingHelper.latestPurchase.purchaseState);
			Log.i(TAG, "Item purchased is: " + BillingHelper.latestPurchase.productId);
			BillingHelper.latestPurchase.isPurchased();
		};
	};

	/**
	 * go for payment
	 */
	private void goforPayment() {

		// purchaseid keeps its field value unless subjectName is PCM, which switches it to the
		// whole-book product before the request.
		if (subjectName.equalsIgnoreCase("PCM"))
			purchaseid = "com.velsavan.wholebook";

		// When BillingHelper reports billing as unsupported, the user gets a toast instead of a
		// request.
		if (BillingHelper.isBillingSupported()) {

			BillingHelper.requestPurchase(mContext, purchaseid);

		}

		else {
			Log.i(TAG, "Can't purchase on this device");
			Toast.makeText(DashboardActivitymath.this, "Can't purchase this item", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Network status
	 * 
	 * @param context
	 * @return true if any network is connected
	 */
	public boolean isNetworkAvailable(Context context) {
		// Returns true at the first network in CONNECTED state; a missing service or a null list
		// gives false.
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}

				}
			}
		}
		return false;
	}

	/**
	 * sync data
	 */
	private void syncData() {
		 
		// Status 0 means the local profile has not yet reached the server. A successful upload
		// sets it to 1, so the upload is retried on each onCreate until one succeeds.
		int syncStatus = prfldb.getSyncStatus();
		if (syncStatus == 0) {

			// With no network nothing is attempted and the status stays 0.
			if (isNetworkAvailable(DashboardActivitymath.this) == true) {

				// On a worker thread: the platform forbids network calls on the main thread.
				new Thread(new Runnable() {
					public void run() {
						JSONObject json = null;

						try {
							Cursor user_cursor;

							user_cursor = prfldb.getUserDetailSend();
							UserFunctions userFunction = new UserFunctions(
									DashboardActivitymath.this);
							// Sends every row of the cursor, with columns 0 to 8 as the nine
							// registerUser arguments, but json keeps only the last row's reply,
							// and that is the one checked below.
							if (user_cursor.moveToFirst()) {
								do {

									json = userFunction.registerUser(user_cursor
											.getString(0), user_cursor.getString(1),
											user_cursor.getString(2), user_cursor
													.getString(3), user_cursor
													.getString(4), user_cursor
													.getString(5), user_cursor
													.getString(6), user_cursor
													.getString(7), user_cursor
													.getString(8));

								} while (user_cursor.moveToNext());
							}
							user_cursor.close();
							try {
								// A success value of 1 logs out through UserFunctions, stores the
								// returned user, copies its email into the static field and marks
								// sync done. Any other value, a missing key or a null reply ends
								// in the catch and leaves the status at 0.
								if (json.getString(KEY_SUCCESS) != null) {
									String res = json.getString(KEY_SUCCESS);
									if (Integer.parseInt(res) == 1) {

										ProfileDatabaseHandler db = new ProfileDatabaseHandler(
												getApplicationContext());
										JSONObject json_user = json.getJSONObject("user");

										userFunction.logoutUser(getApplicationContext());

										email = json_user.getString(KEY_EMAIL);

										db.addUser(json_user.getString(KEY_NAME),
												json_user.getString(KEY_EMAIL),
												json.getString(KEY_UID));

										prfldb.updateSync(1);

									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						} catch (Exception e) {
							// Errors from the cursor or the network call are only printed, and the
							// sync status stays 0.
							e.printStackTrace();
						}
					}
				}).start();
			}

		}

	}

	/**
	 * onDestroy method
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
