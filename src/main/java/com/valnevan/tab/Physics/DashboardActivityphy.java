/*
 * Runs the physics dashboard screen: it prepares the local databases, wires the menu buttons,
 * draws progress rings and a two-page weak-area pager, and sells one in-app bundle. onCreate must
 * keep its order, since the helper databases are created before any query and the views are found
 * before listeners attach. The practice, general test, learn and mock test buttons each store a
 * tag under ClickedButton in the MyPrefs preferences and open the same expandable list screen.
 * onResume refreshes the shared Constants counters that MyView reads to draw its arcs. A one-time
 * background sync sends the stored profile to the server.
 */
package com.valnevan.tab.Physics;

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
import com.valnevan.dashboard.Physics.BillingHelper;
import com.valnevan.dashboard.Physics.Constants;
import com.valnevan.dashboard.Physics.ExpandableListMainActivity;
import com.valnevan.dashboard.Physics.Percantagephy;
import com.valnevan.database.Physics.DataBaseHelper;
import com.valnevan.database.Physics.DownloadandpPathMySqliteHelper;
import com.valnevan.database.Physics.MySqliteHelper;
import com.valnevan.tab.MockTest.ViewPagerAdapter;
import com.velsavan.jeemainiitphy.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class DashboardActivityphy extends Activity implements View.OnClickListener {

	/**
	 * Set from the server reply when the profile sync succeeds; being public and static, it stays
	 * readable after this activity is gone.
	 */
	public static String email;
	private static String KEY_SUCCESS = "success";
	private static String KEY_NAME = "name";
	private static String KEY_EMAIL = "email";
	private static String KEY_UID = "uid";

	ImageButton cartmockbtn;
	/**
	 * Set to Allphysics only by the cart button, and both purchase checks require that value
	 * before they acknowledge the bundle.
	 */
	String subjectName = "";
	private BillingProcessor bp;
	private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

	private static final String LOG_TAG = "iabv3";
	/**
	 * Stays false until the billing service reports it is initialised, so cart clicks before then
	 * do nothing.
	 */
	private boolean readyToPurchase = false;

	public static int allphysics = 0;
	/**
	 * Becomes 1 once the phy_mockgenptc bundle is seen as purchased while subjectName is
	 * Allphysics, and stays so for the process lifetime.
	 */
	public static int alltest = 0;

	String purchaseid = "com.velsavan.subject";
	private Context mContext = this;
	protected String TAG = "PurchasePackage";

	public static final String MyPREFERENCES = "MyPrefs";


	DataBaseHelper prfldb;
	DownloadandpPathMySqliteHelper download_db;

	TextView tc_points, paper1, paper2, paper3;
	SeekBar sb_physics, sb_chemistry, sb_math;
	Button practiceButton, prevoius_paper_btn, mock_test_btn, general_test_btn,
			btn_learn;
	float c_percent, m_percent, p_percent;

	private static final String ACTIVITY_NUMBER = "activity_num";

	/**
	 * Key under which onClick records which button opened the list screen.
	 */
	public static final String ClickedButton = "click_button";
	ProfileDatabaseHandler dbc;
	TextView marque_txt;
	private Animation animation;

	EditText un, pw;
	PopupWindow pwindo;
	TextView error;

	Button _btn1, _btn2;
	SharedPreferences sharedpreferences, userlogshar;

	ArrayList<String> paper_name = new ArrayList<String>();
	ArrayList<Integer> sum_paper_value = new ArrayList<Integer>();
	ArrayList<Integer> count_paper_value = new ArrayList<Integer>();

	MySqliteHelper db;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dashboard);

		mock_test_btn = (Button) findViewById(R.id.btn_mocktest);

		marque_txt = (TextView) findViewById(R.id.mywidget);
		// Slides the text from one own width right of its place to one width left, with no
		// vertical move, repeating every 10 seconds like a marquee.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, -1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);

		animation.setRepeatCount(Animation.INFINITE);
		animation.setDuration(10000);
		marque_txt.startAnimation(animation);

		prfldb = new DataBaseHelper(this);

		download_db = new DownloadandpPathMySqliteHelper(this);

		dbc = new ProfileDatabaseHandler(this);
		db = new MySqliteHelper(this);

		// Both helper databases are created before anything queries them; a failure is only
		// printed and setup carries on.
		try {
			download_db.createDataBase();
		} catch (IOException e1) {
		
			e1.printStackTrace();
		}

		try {
			prfldb.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}

		db.getQuestionCount_prev_test();
		db.getQuestionCount_general_test();

		// Views must be found before listeners attach, or setonclickListener would dereference
		// null fields.
		intializeLayout();
		setonclickListener();

		// Must be set before any click can arrive, because onClick edits these preferences.
		sharedpreferences = getSharedPreferences(MyPREFERENCES,
				Context.MODE_PRIVATE);

		syncData();

		// readyToPurchase gates purchases from the cart button, and a completed bundle purchase
		// sets alltest.
		bp = new BillingProcessor(this, LICENSE_KEY,
				new BillingProcessor.IBillingHandler() {
					@Override
					public void onProductPurchased(String productId,
							TransactionDetails details) {

						// Same check as in onActivityResult, covering a purchase reported through
						// this callback.
						if (bp.isPurchased("phy_mockgenptc")
								&& subjectName.equalsIgnoreCase("Allphysics")) { // Physics
							Toast.makeText(DashboardActivityphy.this,
									"Thank For Purchasing All tests Bundle",
									Toast.LENGTH_LONG).show();
							alltest = 1;
						}

					}

					@Override
					public void onBillingError(int errorCode, Throwable error) {
					}

					@Override
					public void onBillingInitialized() {
						readyToPurchase = true;
					}

					@Override
					public void onPurchaseHistoryRestored() {
						for (String sku : bp.listOwnedProducts())
							Log.d(LOG_TAG, "Owned Managed Product: " + sku);
						for (String sku : bp.listOwnedSubscriptions())
							Log.d(LOG_TAG, "Owned Subscription: " + sku);
					}
				});
	}

	private void setonclickListener() {


		prevoius_paper_btn.setOnClickListener(this);
		practiceButton.setOnClickListener(this);
		mock_test_btn.setOnClickListener(this);
		general_test_btn.setOnClickListener(this);
		btn_learn.setOnClickListener(this);

		cartmockbtn.setOnClickListener(this);

	}

	private void intializeLayout() {

		cartmockbtn = (ImageButton) findViewById(R.id.btncartpart);

		practiceButton = (Button) findViewById(R.id.practiceButton);
		prevoius_paper_btn = (Button) findViewById(R.id.btn_Percantphy);
		mock_test_btn = (Button) findViewById(R.id.btn_mocktest);
		general_test_btn = (Button) findViewById(R.id.btn_generaltest);
		btn_learn = (Button) findViewById(R.id.btn_learn);

		sb_physics = (SeekBar) findViewById(R.id.seekBar1);
		sb_chemistry = (SeekBar) findViewById(R.id.seekBar2);
		sb_math = (SeekBar) findViewById(R.id.seekBar3);

		paper1 = (TextView) findViewById(R.id.textView14);
		paper2 = (TextView) findViewById(R.id.textView15);
		paper3 = (TextView) findViewById(R.id.textView16);

		Constants.points = 10;


		RelativeLayout mylayout = (RelativeLayout)findViewById(R.id.myLayout);

		// Ring gauges that read the Constants counters which onResume fills.
		mylayout.addView(new MyView(this));

		// The weak-areas pager; btn1 and btn2 mark its page.
		ViewPager pager = (ViewPager) findViewById(R.id.weak_area_pager);
		pager.setAdapter(new ViewPagerAdapter(this));
		// Runs before the page listener attaches, so page 0 is already marked at start.
		initButton();
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				btnAction(position);
			}
		});
	}

	private void initButton() {
		_btn1 = (Button) findViewById(R.id.btn1);
		_btn2 = (Button) findViewById(R.id.btn2);

		setButton(_btn1, "1", 25, 25);
		setButton(_btn2, "", 22, 22);

	}

	/**
	 * Arguments go height then width, while the calls set width first; so setButton(_btn2, "2",
	 * 25, 22) gives height 25 and width 22.
	 */
	private void setButton(Button btn, String name, int height, int width) {
		btn.setWidth(width);
		btn.setHeight(height);
		btn.setText(name);
	}

	/**
	 * Page 0 labels btn1 and sizes it 25 by 25, page 1 labels btn2 and makes it 25 high; the other
	 * button goes blank at 22 by 22, and other positions change nothing.
	 */
	private void btnAction(int action) {
		switch (action) {
		case 0:
			setButton(_btn1, "1", 25, 25);
			setButton(_btn2, "", 22, 22);
			break;

		case 1:
			setButton(_btn2, "2", 25, 22);
			setButton(_btn1, "", 22, 22);
			break;

		}
	}

	protected void onResume() {
		super.onResume();

		// Counts are scaled by 17 into sweep angles in degrees for MyView's arcs; for example, 3
		// physics downloads sweep 51 degrees.
		Constants.purchasedPhysics = download_db
				.getnumberofphysicsdownloads() * 17;
		Constants.attemptedPhysics = db.getattemtedPhy() * 17;

		// Clears any pending double-press state when the screen returns.
		doubleBackToExitPressedOnce = false;
	}

	@Override
	public void onClick(View v) {

		// One editor and one list Intent serve every branch; each branch commits before starting
		// the screen, so the tag is saved first.
		SharedPreferences.Editor editor = sharedpreferences.edit();

		Intent i = new Intent(this, ExpandableListMainActivity.class);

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

		if (v.getId() == R.id.btn_Percantphy) {

			Intent intent = new Intent(this, Percantagephy.class);
			startActivity(intent);

		}

		if (v.getId() == R.id.btn_generaltest) {
			editor.putString(ClickedButton, "general_test");
			editor.commit();

			startActivity(i);

		}

		if (v.getId() == R.id.btn_learn) {

			editor.putString(ClickedButton, "learn_book");
			editor.commit();

			startActivity(i);

		}

		if (v.getId() == R.id.btn_mocktest) {
			editor.putString(ClickedButton, "mocktest_btn");
			editor.commit();

			startActivity(i);

		}

		// subjectName is set before purchasing so the result checks match; with billing not ready
		// the click is ignored.
		if (v.getId() == R.id.btncartpart) {

			subjectName = "Allphysics";
			if (readyToPurchase) {
				bp.purchase(this, "phy_mockgenptc");
			}
		}


	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing library sees the result first, and only results it does not consume go to
		// the platform.
		if (!bp.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);

		// Runs after every activity result, so an already owned bundle with subjectName Allphysics
		// shows the toast and sets alltest again.
		if (bp.isPurchased("phy_mockgenptc")
				&& subjectName.equalsIgnoreCase("Allphysics")) { // Physics
			Toast.makeText(this,
					"Thank For Purchasing All tests Bundle",
					Toast.LENGTH_LONG).show();
			alltest = 1;
		}

	}

	private void goforPayment() {
		// The PCM subject switches to the whole-book product id; any other subject requests the
		// default subject id.
		if (subjectName.equalsIgnoreCase("PCM")) {
			purchaseid = "com.velsavan.wholebook";
		}

		if (BillingHelper.isBillingSupported()) {
			BillingHelper.requestPurchase(mContext, purchaseid);
		} else {
			Log.i(TAG, "Can't purchase on this device");
			Toast.makeText(this, "Can't purchase this item", Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Returns true as soon as any network reports CONNECTED; a missing manager or network list
	 * gives false.
	 */
	public boolean isNetworkAvailable(Context mContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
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
	 * Logs the latest BillingHelper purchase whenever a message arrives; the message itself is not
	 * read.
	 */
	public Handler mTransactionHandler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			Log.i(TAG, "Transaction complete");
			Log.i(TAG, "Transaction status: "
					+ BillingHelper.latestPurchase.purchaseState);
			Log.i(TAG,
					"Item purchased is: " + BillingHelper.latestPurchase.productId);
			BillingHelper.latestPurchase.isPurchased();
		}
	};

	// Sends the locally stored profile to the server once, when not yet synced and online
	private void syncData() {

		// Status 0 means not yet sent; only updateSync(1) below changes it, so any failure leaves
		// 0 and the sync runs again on the next onCreate.
		int sync_status = prfldb.getSyncStatus();

		if (sync_status == 0) {
			if (isNetworkAvailable(this)) {
				// On a worker thread: the platform forbids network calls on the main thread.
				new Thread(new Runnable() {
					public void run() {
						JSONObject json = null;
						try {

							Cursor user_cursor = prfldb.getUserDetailSend();

							UserFunctions userFunction = new UserFunctions(DashboardActivityphy.this);

							if (user_cursor.moveToFirst()) {

								// Every row is sent, but json keeps only the last reply, so that
								// reply alone decides success.
								do {
									json = userFunction.registerUser(
											user_cursor.getString(0),
											user_cursor.getString(1),
											user_cursor.getString(2),
											user_cursor.getString(3),
											user_cursor.getString(4),
											user_cursor.getString(5),
											user_cursor.getString(6),
											user_cursor.getString(7),
											user_cursor.getString(8));

								} while (user_cursor.moveToNext());

							}
							user_cursor.close();

							try {
								// The success field is parsed as an integer and only 1 counts; any
								// other value leaves the sync pending.
								if (json.getString(KEY_SUCCESS) != null) {
									String res = json.getString(KEY_SUCCESS);
									if (Integer.parseInt(res) == 1) {

										ProfileDatabaseHandler db = new ProfileDatabaseHandler(
												getApplicationContext());

										JSONObject json_user = json.getJSONObject("user");

										// The old login is cleared before the server's user is
										// stored; name and email come from the user object, uid
										// from the top level.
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
							e.printStackTrace();
						}
					}
				}).start();
			}
		}

	}

	private boolean doubleBackToExitPressedOnce = false;

	/**
	 * A first press arms the flag and, after one second, clears it and does a normal back; a
	 * second press within that second goes to the home screen and finishes, so the delayed back
	 * then does nothing.
	 */
	public void onBackPressed() {

		if (doubleBackToExitPressedOnce) {
			Log.d("CDA", "onBackPressed Called");
			Intent setIntent = new Intent();
			setIntent.setAction(Intent.ACTION_MAIN);
			setIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(setIntent);
			finish();
		}

		this.doubleBackToExitPressedOnce = true;

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;

				myOwnBackPress();
			}
		}, 1000);

	}

	private void myOwnBackPress() {
		// Skips the default back once finishing, which is the case after a second press.
		if (!(this.isFinishing())) {
			super.onBackPressed();
		}
	}
}
