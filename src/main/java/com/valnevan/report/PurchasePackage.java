/*
 * Lets the user buy one subject or all three, then unlocks the matching tables and reports the
 * purchase. onCreate starts BillingService, registers mTransactionHandler with BillingHelper, and
 * takes the user email from the first user detail row. A button click sets subjectName, and
 * goforPayment picks the product id and requests the purchase. When BillingHelper reports a
 * purchased state, showItem sets the purchase flag of the subject's plain, "_Prev" and "_Mocktest"
 * tables to 0 and sends the purchase through UserFunctions.
 */
package com.valnevan.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.tordera.library.Physics.UserFunctions;
import com.valnevan.dashboard.BillingHelper;
import com.valnevan.dashboard.BillingService;
import com.valnevan.database.Physics.DataBaseHelper;
import com.valnevan.database.Physics.DownloadandpPathMySqliteHelper;
import com.velsavan.jeemainiitphy.R;

import java.io.IOException;
import java.util.Date;

public class PurchasePackage extends Activity implements View.OnClickListener {

	Button physics_purcahse;
	Button math_purchase;
	Button chemistry_purchase;
	Button pcm_btn;
	
	
	DataBaseHelper db;
	protected String TAG="PurchasePackage";
	
	private Context mContext=this;
	
	String useremail;
	Cursor cursor_useremail;
	
	String subjectName="";
	String ChapterName="Whole book";
	/**
	 * Product id for a single subject; goforPayment replaces it when "PCM" is chosen.
	 */
	String purchaseid="com.velsavan.subject";

	DownloadandpPathMySqliteHelper download_db;
	

	/**
	 * Runs when BillingHelper sends its completion message; showItem acts on subjectName as set by
	 * the last button click.
	 */
	public Handler mTransactionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.i(TAG, "Transaction complete");
			Log.i(TAG, "Transaction status: "
					+ BillingHelper.latestPurchase.purchaseState);
			Log.i(TAG, "Item purchased is: "
					+ BillingHelper.latestPurchase.productId);

			if (BillingHelper.latestPurchase.isPurchased()) {
				showItem();
			}
		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitypurchase);
		startService(new Intent(this, BillingService.class));
		// Registered in onCreate, before any click, so a purchase started here reports back to
		// this handler.
		BillingHelper.setCompletedHandler(mTransactionHandler);
		download_db=new DownloadandpPathMySqliteHelper(this);
		physics_purcahse=(Button) findViewById(R.id.phy_btn);
		chemistry_purchase=(Button) findViewById(R.id.chem_btn);
		math_purchase=(Button) findViewById(R.id.math_btn);
		pcm_btn=(Button) findViewById(R.id.pcm_btn);

		physics_purcahse.setOnClickListener(this);
		chemistry_purchase.setOnClickListener(this);
		math_purchase.setOnClickListener(this);
		pcm_btn.setOnClickListener(this);
		db = new DataBaseHelper(this);
		try {
			// A failure is only printed, and the user query below still runs.
			db.createDataBase();
		} catch (IOException e) {
	
			e.printStackTrace();
		}
		cursor_useremail=db.getUserDetailSend();
 		// useremail stays null when no user row exists.
 		if(cursor_useremail.moveToFirst()){
 			
 			useremail = cursor_useremail.getString(1);
		}

	}
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.phy_btn) {
			subjectName = "Physics";
		} else if (v.getId() == R.id.chem_btn) {
			subjectName = "Chemistry";
		} else if (v.getId() == R.id.math_btn) {
			subjectName = "Mathematics";
		} else if (v.getId() == R.id.pcm_btn) {
			subjectName = "PCM";
		}
		goforPayment();
	}

	private void goforPayment(){
		// "PCM" maps to the whole-book product id; the other buttons use the subject id.
		if(subjectName.equalsIgnoreCase("PCM")){
			purchaseid="com.velsavan.wholebook";
		}
		// check for billing support before requesting the purchase
		if (BillingHelper.isBillingSupported()) {
			BillingHelper.requestPurchase(mContext, purchaseid);
		} else {
			Log.i(TAG, "Can't purchase on this device");
			Toast.makeText(this, "Can't purchase this item", Toast.LENGTH_LONG).show();
		}
	}
	protected void showItem() {
		
		// "PCM" updates all nine tables; any other subject updates three, e.g. "Physics" updates
		// "Physics", "Physics_Prev" and "Physics_Mocktest".
		if (subjectName.equalsIgnoreCase("PCM")) {
			
			try {
				download_db.updateSubjectPurchase(
						"Physics", 0);
				download_db.updateSubjectPurchase(
						"Physics_Prev", 0);
				download_db.updateSubjectPurchase("Chemistry", 0);
				download_db.updateSubjectPurchase("Chemistry_Prev", 0);
				download_db.updateSubjectPurchase(
						"Mathematics", 0);
				download_db.updateSubjectPurchase(
						"Mathematics_Prev", 0);
				download_db.updateSubjectPurchase("Chemistry_Mocktest", 0);
				download_db.updateSubjectPurchase(
						"Physics_Mocktest", 0);
				download_db.updateSubjectPurchase(
						"Mathematics_Mocktest", 0);

			} catch (Exception e) {
	
				e.printStackTrace();
			}
		} else {
			try {

				download_db.updateSubjectPurchase(subjectName, 0);

				download_db.updateSubjectPurchase(subjectName + "_Prev", 0);
				download_db.updateSubjectPurchase(subjectName + "_Mocktest", 0);
			} catch (Exception e) {
	
				e.printStackTrace();

			}

		}
		
		// Any failure here is only printed, so the local unlock above stays in place even if this
		// call throws.
		try {
			//update the server on successful purchase
			if (subjectName.equalsIgnoreCase("PCM")) {
				// ChapterName is always "Whole book"; the PCM and single-subject calls differ only
				// in the fourth argument.
				new UserFunctions(this).userPurchase(useremail,subjectName,ChapterName,"2650",new Date().toString());
			}else{
				new UserFunctions(this).userPurchase(useremail,subjectName,ChapterName,"850",new Date().toString());
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
