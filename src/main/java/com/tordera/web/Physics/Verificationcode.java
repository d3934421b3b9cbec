/*
 * Shows a screen where the user types the code from their verification email. onCreate picks the
 * address to verify, taking RegisterActivity.emaillll if set and otherwise ResendCode.emaill. One
 * of those static fields must be filled before this screen opens, or emaill stays null and is sent
 * as is. attemptVerify sends the address and the entered code to UserFunctions.verifyemail and
 * waits for the JSON reply. A "success" of 1 opens Newdashboard and finishes this screen, and any
 * other number shows a toast.
 */
package com.tordera.web.Physics;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordera.library.Physics.UserFunctions;
import com.tordera.util.Physics.UtilityFunction;
import com.valnevan.database.Physics.DataBaseHelper;
import com.velsavan.jeemainiitnew.Newdashboard;
import com.velsavan.jeemainiitphy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Verificationcode extends  FragmentActivity{

    private Button loginBtn;
    private EditText codeText;
    /**
     * Instance copy of the address, chosen once in onCreate; null if neither static field was set.
     */
    String emaill;
  
    private TextView loginErrorMsg;
    DataBaseHelper userdb;
    SharedPreferences.Editor editor;

    public static int admin=0; 

    String loginID;
    String loginPWD;

    /**
     * Called when the activity is first created.
     * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
      
        // Allows every operation on the UI thread, since attemptVerify waits there for verifyemail's
        // reply.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build(); 
		StrictMode.setThreadPolicy(policy); 
        setContentView(R.layout.verificationcode);

  
        codeText = (EditText) findViewById(R.id.login_email_verify);
        // Take the email from registration, else from the resend screen
  if(RegisterActivity.emaillll !=null){
        emaill=RegisterActivity.emaillll;}
        else if(ResendCode.emaill!=null){
        	emaill=ResendCode.emaill;
        }
     }
    /**
     * Its public (View) signature fits a layout android:onClick handler.
     */
    public void verify(View v) {
    	  
    	attemptVerify();
    	
    	   	
    	}

    public void attemptVerify() {
    	// The code is sent exactly as typed, with no trimming or length check.
    	String code = codeText.getText().toString();

            UserFunctions userFunction = new UserFunctions(this);

        	Log.d("Button", "Login");

            // Get response and parse JSON
            JSONObject json = userFunction.verifyemail(emaill,code);    
            try {
                // A missing "success" key throws JSONException rather than returning null, and a
                // null reply throws NullPointerException; both end in the alert.
                if (json.getString("success") != null) {

                    String res = json.getString("success");

               // For example, a reply of "1" goes to the dashboard, while "0" leaves the user here
               // to retry.
               if (Integer.parseInt(res) == 1) {
                        // Launch Dashboard Screen
                        Intent dashboard = new Intent(getApplicationContext(),
                        		Newdashboard.class);
                        dashboard.putExtra("login", true);
                        startActivity(dashboard);
                        // Finishing keeps Back from the dashboard from returning to code entry.
                        finish();

                    } else {
                        // Wrong verification code
                    	Toast.makeText(this, "Please Enter Valid Verification Code", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
            
            	  
                    // Every parse failure shows the same email/password mismatch alert.
                    UtilityFunction.showAlert(this, R.string.email_password_missmatch);
                e.printStackTrace();

            } catch (NullPointerException e) {
                    UtilityFunction.showAlert(this, R.string.email_password_missmatch);
                e.printStackTrace();
            }

    }

}
