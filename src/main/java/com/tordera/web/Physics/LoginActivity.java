/*
 * Shows the login form and signs the user in, first against a local user database and then, if
 * that finds no match, against the remote server through UserFunctions. onCreate wires the views
 * and navigation links, then opens the local database. A login button press calls attempLogin and
 * then sends an analytics event. attempLogin validates the input and saves the email to
 * preferences. On a server success it replaces the stored profile with the returned user and fills
 * static fields that other screens read. On a rejection it shows the server's message and may
 * enable the resend-code link.
 */
package com.tordera.web.Physics;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.StandardExceptionParser;
import com.tordera.library.Physics.ProfileDatabaseHandler;
import com.tordera.library.Physics.UserFunctions;
import com.tordera.util.Physics.UtilityFunction;
import com.valnevan.database.Physics.DataBaseHelper;
import com.velsavan.jeemainiitnew.Newdashboard;
import com.velsavan.jeemainiitphy.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginActivity extends FragmentActivity to show the login screen to the user.
 * 
 */
@SuppressLint("NewApi")
public class LoginActivity extends FragmentActivity {
	private EditText emailText,passText;
	private Button loginBtn;	
	private TextView loginErrorMsg;
	public static String sname,spass;
	EditText College,Place,Name,State,Profile;
	TextView resend;
	/**
	 * JSON field names read from the server reply; onPostExecute reads only KEY_SUCCESS,
	 * KEY_ERROR_MSG, KEY_UID, KEY_NAME and KEY_EMAIL.
	 */
	private static String KEY_SUCCESS = "success";
	private static String KEY_ERROR = "error";
	private static String KEY_ERROR_MSG = "error_msg";
	private static String KEY_UID = "uid";
	private static String KEY_NAME = "Name";
	private static String KEY_EMAIL = "email";
	private static String KEY_ADDR = "address";
	private static String KEY_SCHOOL = "School";
	private static String KEY_CITY = "null";
	private static String KEY_COUNTRY = "null";
	private static String KEY_CONTACT = "contact";
	
	//Google Analytics-------------------------
	private String SOME_METRIC_VALUE_SUCH_AS_123_AS_STRING;
	private String metricValue =  SOME_METRIC_VALUE_SUCH_AS_123_AS_STRING ;
	String dimensionValue = "SOME_DIMENSION_VALUE";
    private EasyTracker easyTracker = null;
    //----------------------------------
	private SharedPreferences prefs;
	
	/**
	 * Static state read across screens: uid1 holds the uid of the last server login, array
	 * collects that login's chapter ids, and admin becomes 1 when the entered email is in the
	 * fixed admin list.
	 */
	public static String uid1;
	   public static ArrayList<Integer> array = new ArrayList<Integer>();
	   public static int login=0;
	   public static int admin=0;
	   public static int it=0;
	/**
	 * Set to the entered email on every attempt, before validation.
	 */
	public static String namee;
	public static String passs;
	SharedPreferences.Editor edit;
	SharedPreferences.Editor editor;
	String loginID;
	String loginPWD;
	DataBaseHelper userdb;
	@Override
	public void onCreate(Bundle savedInstanceState){
	super.onCreate(savedInstanceState);
	// Replaces this thread's StrictMode policy with one that permits every operation, so no
	// thread-policy violation is flagged for work on the main thread.
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	StrictMode.setThreadPolicy(policy); 
	setContentView(R.layout.login);
	//Google Analytics------------------------
	easyTracker = EasyTracker.getInstance(this);
	emailText = (EditText) findViewById(R.id.login_email);
	passText = (EditText) findViewById(R.id.login_pass);
	College = (EditText) findViewById(R.id.college);
	Place = (EditText) findViewById(R.id.place);
	Name = (EditText) findViewById(R.id.name);
	State = (EditText) findViewById(R.id.state);
	Profile = (EditText) findViewById(R.id.profile1);
	loginErrorMsg = (TextView) findViewById(R.id.login_error);
	loginBtn = (Button) findViewById(R.id.btnLogin);
	// The local database must be created before attempLogin queries it; an IOException is only
	// printed, and the screen still loads.
	userdb= new DataBaseHelper(this);
	try {
	   	userdb.createDataBase();
	} catch (IOException e) {

	    e.printStackTrace();
	}
				
	
	
	
	
			
	TextView registerScreen = (TextView) findViewById(R.id.link_to_register);
	TextView forgot = (TextView)findViewById(R.id.forgot_pass);
	resend = (TextView) findViewById(R.id.resendcode);
	// Each link opens its screen and finishes this activity, so Back does not return to the login
	// form. The resend link is made clickable and fully opaque only when the server reports an
	// inactive account.
	resend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Switching to Resend Code screen
				Intent i = new Intent(v.getContext(), ResendCode.class);
				startActivity(i);
				LoginActivity.this.finish();
			}
		});
	
	forgot.setOnClickListener(new View.OnClickListener(){
		 public void onClick(View v){
		  // Switching to Forgot Password screen
		Intent i = new Intent(v.getContext(), ForGotPassword.class);
			startActivity(i);
			// Close Login Screen
		LoginActivity.this.finish();
	 }
	});
	
		
		// Listening to Register new account link
		registerScreen.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						// Switching to Register screen
						Intent i = new Intent(v.getContext(), RegisterActivity.class);
						startActivity(i);
						// Close Login Screen
						LoginActivity.this.finish();
					}
		});
				
				
		// Listening to login event
		loginBtn.setOnClickListener(new View.OnClickListener() {
					
					// The analytics event is sent after every attempt that returns, whether it
					// failed validation, matched locally or started a server request.
					public void onClick(View v) {						
						try{
							attempLogin();	
							
							
							easyTracker.set(Fields.customMetric(1),metricValue);
							easyTracker.set(Fields.customDimension(1), dimensionValue);
							// MapBuilder.createEvent().build() returns a Map of event fields and values
							// that are set and sent with the hit.
							easyTracker.send(MapBuilder
							    .createEvent("TrackEventTest", "button_pressed", "track_event", null)
							    .build()); 
							
						}
						catch(ArrayIndexOutOfBoundsException e){
							
							// Only ArrayIndexOutOfBoundsException is caught; it is reported to
							// analytics as non-fatal (the false flag), and any other exception
							// propagates.
							easyTracker.send(MapBuilder 
									.createException(new StandardExceptionParser(LoginActivity.this, null) 
					                // Context and optional collection of package names to be used in reporting the exception.
									.getDescription(Thread.currentThread().getName(), e), false) // The exception message
									.build());
						}
						
					}
		});
				
			}
/**
 * attempLogin() tries to log the user in with the entered email and password
 * 
 */
	public void attempLogin(){
		String email = emailText.getText().toString();
		String password = passText.getText().toString();
		final String name = Name.getText().toString();
		
		 final String college = College.getText().toString();
		final String place = Place.getText().toString();
		
		final String state = State.getText().toString();
		
		final String prfl_pic = Profile.getText().toString();
		
		// getPreferences is private to this activity. The email goes under key1 and key2 is
		// removed before validation runs, and commit writes the change synchronously.
		prefs = getPreferences(MODE_PRIVATE);
		
		SharedPreferences.Editor ed=prefs.edit();
		
		ed.putString("key1", email);
		ed.remove("key2");
		
		ed.commit();
		
		namee = email;
		// Exact, case-sensitive matches against a fixed list of addresses. It is final so the
		// AsyncTask callback below can read it.
		final boolean adminAccount =
		(       email.equals("user1@mail.example")||
				email.equals("user2@mail.example")||
				email.equals("user3@mail.example")||
				email.equals("user4@mail.example")||
				email.equals("user5@mail.example")||
				email.equals("user6@mail.example")||
				email.equals("user7@mail.example")
			);
		
		
		// Clears errors from the previous attempt so only the current failure is shown.
		emailText.setError(null);
	    passText.setError(null);
	    /* Checking whether all the information entered correct or not*/
	    View focusView = null;
	    // Only the first failing check is reported, and no lookup or request is made. For example,
	    // "a@b" passes both email checks, then the password "abc" fails because its length 3 is
	    // under 4.
	    if (TextUtils.isEmpty(email)) { 
	        emailText.setError(getString(R.string.login_email_error));
	        focusView = emailText;
	       
	    } else if (!email.contains("@")) {
	        emailText.setError(getString(R.string.login_valid_email_error));
	        focusView = emailText;
	    } else if(TextUtils.isEmpty(password)){
			passText.setError(getString(R.string.login_password_error));
			focusView = passText;
		} else if (password.length() < 4) {
			passText.setError(getString(R.string.login_password_valid_error));
			focusView = passText;
		}
		else{
				
			 // The local match is tried first; any matching row opens the dashboard without a
			 // network call.
			 Cursor userCursor = userdb.getUserLogin(email, password);
			   
	           if(userCursor.getCount() != 0){
	        	   if(adminAccount){
	        		   admin=1;
	        	   }
	         							
					Intent dashboard = new Intent(getApplicationContext(), Newdashboard.class);
					 	dashboard.putExtra("login", true);
					startActivity(dashboard);
		  
					
					
					
					

			
					finish();
				}
	           
	           
	           else
	        	   
	        	   
	        	   
	           {
			// Because this is a FragmentActivity, the FragmentActivity constructor is chosen, so
			// the helper's context-based methods have a context.
			UserFunctions userFunction = new UserFunctions(this);
			Log.d("Button", "Login");
			
			/*
			 * Handling Login Function to display respective details
			 * */
			// The server call runs on a worker thread; its reply is handled back on the UI thread.
			new AsyncTask<Void, Void, JSONObject>() {
			// The network call runs on a worker thread; the captured form values are read there,
			// not the views.
			protected JSONObject doInBackground(Void... params) {
				return userFunction.loginUser(email,password,name,college, place, prfl_pic, state);
			}
			protected void onPostExecute(JSONObject json) {
			// A null reply throws NullPointerException and a missing key makes getString throw
			// JSONException; both are caught below and shown as the same mismatch alert.
			try {
				
            if(json.getString(KEY_SUCCESS) != null){
            	loginErrorMsg.setText("");
            	
            	String res = json.getString(KEY_SUCCESS); 
            	// The success value is parsed as an int: "1" logs the user in, and any other
            	// number takes the error branch.
            	if(Integer.parseInt(res) == 1){
            		// Storing login values in the database.
            		ProfileDatabaseHandler db = new ProfileDatabaseHandler(getApplicationContext());
					JSONObject json_user = json.getJSONObject("user");
					
					// Each value under "chpaterId" is read as an int and appended to the static
					// array. The array is not cleared, so ids from earlier logins in the same
					// process remain.
					JSONObject json_chp= json_user.getJSONObject("chpaterId");
					
					Iterator<String> keys = json_chp.keys();
					
					while(keys.hasNext()){
						
						String key1 = keys.next();
						
				        it = json_chp.getInt(key1);
				        
				        array.add(it);
				    }
					
					
					/*
					 * Clear all previous user data in the profile database
					 * */
					
					userFunction.logoutUser(getApplicationContext());
					// Name and email come from the nested user object, while the uid comes from
					// the top level of the reply.
					db.addUser(json_user.getString(KEY_NAME), json_user.getString(KEY_EMAIL),   json.getString(KEY_UID));
					String uid = json.getString(KEY_UID); // Use for sending uid to other screens
					uid1= uid;
					if(adminAccount){
						admin=1;
					}
					// Launching dashboard screen
				
					Intent dashboard = new Intent(getApplicationContext(), Newdashboard.class);
				 	dashboard.putExtra("login", true);
					startActivity(dashboard);
		  
					
					
					
					

			
					finish();
            	}
            	else{
					// Error in login (Invalid Combination)
					loginErrorMsg.setText(json.getString(KEY_ERROR_MSG));
					// An error message ending in "Inactive account" enables the resend link and
					// prompts the user to use it; other messages are only displayed.
					if(json.getString(KEY_ERROR_MSG).endsWith("Inactive account")){
						resend.setClickable(true);
						resend.setAlpha(1);
						
						Toast.makeText(LoginActivity.this, "Click on Resend Activation Code", Toast.LENGTH_SHORT).show();
					}
					
				}
 
            }
			
	
            	
				
			} catch (JSONException e){
				// Both exception kinds show the same email/password mismatch alert, so a network
				// failure and a malformed reply look alike to the user.
				UtilityFunction.showAlert(LoginActivity.this,R.string.email_password_missmatch);
				 e.printStackTrace();
			}catch (NullPointerException e) {
		UtilityFunction.showAlert(LoginActivity.this,R.string.email_password_missmatch);
				e.printStackTrace();
			}
			}
			}.execute();
			
           
		}
	}

	
	}
}
