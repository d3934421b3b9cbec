/*
 * Builds form-encoded requests for a remote account server and reads local login state from the
 * profile database. Each request method puts a "tag" parameter first, then the caller's fields,
 * and sends the list through one JSONParser to a URL read from string resources. It returns the
 * parsed reply unchanged. The endpoint URLs are static, so they are shared by every instance and
 * set again by each constructor. The remaining methods create a ProfileDatabaseHandler on each
 * call and use it to check, read or clear the stored user.
 */
package com.tordera.library.Physics;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.velsavan.jeemainiitphy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UserFunctions {
	
	/**
	 * One parser per instance; every request method passes its URL and parameter list to
	 * getJSONFromUrl and returns that JSONObject without checking it.
	 */
	private JSONParser jsonParser;
	
	// Remote server urls-------------
	private static String loginURL ;
	/**
	 * Static, so all instances share them; both constructors overwrite every URL from resources,
	 * and they stay unset until the first UserFunctions is built.
	 */
	private static String registerURL;
	private static String purchaseURL;
	private static String feedBackURL;
	private static String forgotURL ;
	private static String facebookURL;
	private static String resendKeyURL;
	/**
	 * Values for the "tag" parameter; the same login URL receives both "login" and "matchcode"
	 * tags, so the tag is what tells the requests apart there.
	 */
	private static String login_tag = "login";
	private static String register_tag = "register";
	private static String purchase_tag = "purchase";
	private static String result_tag = "result";
	/**
	 * Assigned only by the FragmentActivity constructor; getUserId and getUserDetails build their
	 * database handler from this field, not from contextAct.
	 */
	private FragmentActivity context;
	/**
	 * Assigned only by the Activity constructor, which leaves the context field null.
	 */
	private Activity contextAct;

	// constructor
	public UserFunctions(FragmentActivity act) {
		
		// A caller that is a FragmentActivity, such as LoginActivity passing itself, reaches this
		// overload because Java picks the more specific parameter type.
		context = act;
		loginURL = context.getResources().getString(R.string.server_url_old1);
		registerURL = context.getResources().getString(R.string.server_url_old);
		purchaseURL = context.getResources().getString(R.string.server_purchase_url);
		feedBackURL = context.getResources().getString(R.string.server_feedback_url);
		forgotURL=context.getResources().getString(R.string.server_forgot_url);
		resendKeyURL=context.getResources().getString(R.string.server_url_resend_key);
		facebookURL= context.getResources().getString(R.string.facebook_integration);
		
		jsonParser = new JSONParser();
	}
	/**
	 * Performs the same resource lookups for a plain Activity.
	 */
	public UserFunctions(Activity activity) {
		
		contextAct = activity;
		loginURL = contextAct.getResources().getString(R.string.server_url_old1);
		registerURL = contextAct.getResources().getString(R.string.server_url_old);
		purchaseURL = contextAct.getResources().getString(R.string.server_purchase_url);
		feedBackURL = contextAct.getResources().getString(R.string.server_feedback_url);
		forgotURL=contextAct.getResources().getString(R.string.server_forgot_url);
		resendKeyURL=contextAct.getResources().getString(R.string.server_url_resend_key);
		facebookURL= contextAct.getResources().getString(R.string.facebook_integration);
		jsonParser = new JSONParser();
	}
	/**
	 * function make Login Request
	 * @param email
	 * @param password
	 * @param name
	 * @param school
	 * @param city
	 * @param profile
	 * @param country
	 * */
	public JSONObject loginUser(String email, String password, String name, String school, String city, String profile, String country){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Field names are case-sensitive and differ from registration: "Name" and "School" here,
		// "name" and "school_name" in registerUser.
		params.add(new BasicNameValuePair("tag", login_tag));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("Name", name));
		params.add(new BasicNameValuePair("School", school));
		params.add(new BasicNameValuePair("city", city));
		params.add(new BasicNameValuePair("country",country));
		params.add(new BasicNameValuePair("profilePicture", profile));
		//getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(loginURL, params);
		return json;
	}
	/**
	 * Sends the same request as loginUser to the same URL with the same tag, but with no password
	 * field.
	 */
	public JSONObject loginUser1(String email, String name, String school, String city, String profile, String country){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tag", login_tag));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("Name", name));
		params.add(new BasicNameValuePair("School", school));
		params.add(new BasicNameValuePair("city", city));
		params.add(new BasicNameValuePair("country",country));
		params.add(new BasicNameValuePair("profilePicture", profile));
		//getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(loginURL, params);
		return json;
	}
	public JSONObject forgot(String email){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Only the tag and email go to forgotURL; the reply is returned as is.
		params.add(new BasicNameValuePair("tag", "forget"));
		params.add(new BasicNameValuePair("email", email)); 
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(forgotURL, params);
		return json;
		
	}
	public JSONObject resendcode(String email){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same two-field shape as forgot, but with its own tag and URL.
		params.add(new BasicNameValuePair("tag", "regenrateCode"));
		params.add(new BasicNameValuePair("email", email)); 
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(resendKeyURL, params);
		return json;
		
	}
	public JSONObject verifyemail(String email, String code){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Posts to the login URL, not a separate endpoint; the "matchcode" tag plus the code field
		// mark it as verification.
		params.add(new BasicNameValuePair("tag", "matchcode"));
		params.add(new BasicNameValuePair("email", email)); 
		params.add(new BasicNameValuePair("code", code));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(loginURL, params);
		return json;
		
	}
	
	/**
	 * function to make Register Request
	 * @param name 
	 * @param email 
	 * @param password 
	 * @param college 
	 * @param userCountry 
	 * @param userCity 
	 * @param userMobile 
	 * @param sex1 
	 * @param dob1 
	 * */
	public JSONObject registerUser(String name, String email, String password,String college,String userCountry, String userCity, String userMobile, String sex1, String dob1){
		// Building Parameters
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The signature takes userCountry before userCity, while the request adds city first, so
		// callers must pass arguments by the signature order. "app_device" is always "Android".
		params.add(new BasicNameValuePair("tag", register_tag));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("email", email));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("city", userCity));
		params.add(new BasicNameValuePair("country", userCountry));
		params.add(new BasicNameValuePair("mobile", userMobile));
		params.add(new BasicNameValuePair("school_name", college));
		params.add(new BasicNameValuePair("sex", sex1));
		params.add(new BasicNameValuePair("dob", dob1));
		params.add(new BasicNameValuePair("app_device", "Android"));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(registerURL, params);
		// return json
		return json;
	}
	
	/**
	 * here to make Facebook Integration Request
	 * 
	 * */
	
	public JSONObject userfacebook(String id, String name){
		
		// Building Parameters
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The id argument is sent under the "username" key.
		params.add(new BasicNameValuePair("tag", "facebookRegister"));
		params.add(new BasicNameValuePair("username", id));
		params.add(new BasicNameValuePair("name", name));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(facebookURL, params);
		// return json
		return json;	
	}
	
	/**
	 * here to make Purchase Request
	 * @param email 
	 * @param subjectName 
	 * @param chapterName 
	 * @param purchaseAmt 
	 * @param purchaseDate
	 * */
	public JSONObject userPurchase( String email, String subjectName, String chapterName, String purchaseAmt, String purchaseDate){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("tag", purchase_tag));
		// The email argument is sent under the "user_id" key.
		params.add(new BasicNameValuePair("user_id", email));
		params.add(new BasicNameValuePair("subject_name", subjectName));
		params.add(new BasicNameValuePair("chapter_name", chapterName));
		params.add(new BasicNameValuePair("purchase_amount", purchaseAmt));
		params.add(new BasicNameValuePair("date_time", purchaseDate));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(purchaseURL, params);
		// return json
		return json;
		
	}
	
	
	/**
	 * here to make Feedback Request
	 * @param username
	 * @param useremail
	 * @param usermobile
	 * @param usersubject
	 * @param usercomment
	 * @param apptype
	 * */
	public JSONObject userFeedback(String username,String useremail, String usermobile, String usersubject, String usercomment, String apptype){
		// Building Parameters
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Fixed tag "feedback"; app_type tells the server which app the feedback came from.
		params.add(new BasicNameValuePair("tag", "feedback"));
		params.add(new BasicNameValuePair("name", username));
		params.add(new BasicNameValuePair("email", useremail));
		params.add(new BasicNameValuePair("mobile", usermobile));
		params.add(new BasicNameValuePair("subject", usersubject));
		params.add(new BasicNameValuePair("comment", usercomment));
		params.add(new BasicNameValuePair("app_type", apptype));
		// getting JSON Object
		JSONObject json = jsonParser.getJSONFromUrl(feedBackURL, params);
		// return json
		return json;
		
	}
	
/**
 * Function get Login status
 * */
	public boolean isUserLoggedIn(Context context){
		// Logged in means the profile database holds at least one row; this uses the Context
		// argument, not the stored fields.
		ProfileDatabaseHandler db =new ProfileDatabaseHandler(context);
		int count = db.getRowCount();
		if (count > 0) {
			// user logged in
			return true;
		}
		return false;
	}
	
/**
 * Function accessing User ID
 * 
 * */
	public String getUserId(){
		// Uses the context field, which only the FragmentActivity constructor sets.
		ProfileDatabaseHandler db = new ProfileDatabaseHandler(context);
		return db.getUserId();
	}
	
/**
 * Function get User Information
 * @return
 */
	public HashMap<String, String> getUserDetails(){
		ProfileDatabaseHandler db = new ProfileDatabaseHandler(context);
		return db.getUserDetails();
	}
	/**
	 * Function to logout user
	 * Reset Database
	 * */
	public boolean logoutUser(Context context){
		// Clears the profile tables and always returns true; no failure is reported to the caller.
		ProfileDatabaseHandler db = new ProfileDatabaseHandler(context);
		db.resetTables();
		return true;
	}
	
	
}
