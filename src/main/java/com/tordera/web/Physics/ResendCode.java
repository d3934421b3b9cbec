/*
 * Shows a screen where the user enters an email address and asks the server to send a new
 * verification code. attemptResend passes that address to UserFunctions.resendcode and waits for
 * its JSON reply on the UI thread. When the reply's "success" value parses to 1, it opens
 * Verificationcode and closes this screen. It also keeps the address in the static field emaill,
 * which Verificationcode reads when no registration address is set.
 */
package com.tordera.web.Physics;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordera.library.Physics.UserFunctions;
import com.tordera.util.Physics.UtilityFunction;
import com.valnevan.database.Physics.DataBaseHelper;
import com.velsavan.jeemainiitphy.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ResendCode extends Activity {
    private Button loginBtn;
    private EditText emailText;
    /**
     * Static, so the value outlives this activity and stays until the next resend overwrites it;
     * Verificationcode.onCreate falls back to it.
     */
    public static String emaill;
  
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
        // Allows every operation on the UI thread. attemptResend depends on this because it waits
        // there for resendcode's reply.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build(); 
		StrictMode.setThreadPolicy(policy); 
        setContentView(R.layout.resendcode);

  
        emailText = (EditText) findViewById(R.id.etresendcode);
  
     }
    /**
     * The public void (View) signature is the form a layout's android:onClick attribute needs.
     */
    public void resend(View v) {
    	
    	attemptResend();
    	
    	   	
    	}

         public void attemptResend() {
        	String email = emailText.getText().toString();
        	 // Stored before the request, so the shared value is updated even when the server
        	 // rejects the address.
        	 emaill=emailText.getText().toString(); 
        	UserFunctions userFunction = new UserFunctions(this);

        	Log.d("Button", "Login");

            // Get response and parse JSON
            JSONObject json = userFunction.resendcode(email);    
            try {
                // getString throws JSONException when "success" is missing, so that case goes to
                // the alert below; a null json raises NullPointerException instead.
                if (json.getString("success") != null) {

                    String res = json.getString("success");

               // For example, "1" opens verification while "0" shows the invalid-email toast.
               if (Integer.parseInt(res) == 1) {
                        // Launch verification screen
                        Intent verification = new Intent(getApplicationContext(),
                        		Verificationcode.class);
                        verification.putExtra("login", true);
                        startActivity(verification);
                        // Finishing removes this screen, so Back from verification does not return
                        // to it.
                        finish();

                    } else {
                        // Unknown email id
                    	Toast.makeText(this, "Please Enter Valid Email Id", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (JSONException e) {
            
            	  
                    UtilityFunction.showAlert(this, R.string.email_password_missmatch);
                e.printStackTrace();

            } catch (NullPointerException e) {
                    UtilityFunction.showAlert(this, R.string.email_password_missmatch);
                e.printStackTrace();
            }

    }  
}
