/*
 * Starts an in-app billing client when the activity is created and reports each billing callback
 * as a toast. readyToPurchase becomes true only in onBillingInitialized. Until then, the two
 * purchase handlers (pphysics and test) show a "Billing not initialized." toast and return;
 * afterwards each starts a purchase of its own fixed product id. When purchase history is
 * restored, the owned products and subscriptions are written to the log.
 */
package com.velsavan.jeemainiitnew;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.velsavan.jeemainiitphy.R;

public class Demotest extends Activity {

	private static final String ACTIVITY_NUMBER = "activity_num";
	private static final String PRODUCT_ID = "chemistry_test";
	private static final String SUBSCRIPTION_ID = "all_movies_songs";
	private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

	private static final String LOG_TAG = "iabv3";

	private BillingProcessor bp;

	/**
	 * Gates both purchase methods and is set only by onBillingInitialized, so a click before setup
	 * finishes never reaches bp.purchase.
	 */
	private boolean readyToPurchase = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demotest);
		bp = new BillingProcessor(this, LICENSE_KEY,
				new BillingProcessor.IBillingHandler() {
					@Override
					public void onProductPurchased(String productId,
							TransactionDetails details) {
						showToast("onProductPurchased: " + productId);
					}

					@Override
					public void onBillingError(int errorCode, Throwable error) {
						showToast("onBillingError: "
								+ Integer.toString(errorCode));
					}

					@Override
					public void onBillingInitialized() {
						showToast("onBillingInitialized");
						readyToPurchase = true;
					}

					@Override
					public void onPurchaseHistoryRestored() {
						showToast("onPurchaseHistoryRestored");
						// Logs each owned managed product and then each owned subscription, one
						// line per id.
						for (String sku : bp.listOwnedProducts())
							Log.d(LOG_TAG, "Owned Managed Product: " + sku);
						for (String sku : bp.listOwnedSubscriptions())
							Log.d(LOG_TAG, "Owned Subscription: " + sku);
					}
				});
	}

	private void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	public void pphysics(View v) {
		if (!readyToPurchase) {
			showToast("Billing not initialized.");
			return;
		}
		// Purchases the product id "bundle_physics"; test below follows the same guard and buys
		// "bundle_maths".
		bp.purchase(Demotest.this, "bundle_physics");
	}

	public void test(View v) {
		if (!readyToPurchase) {
			showToast("Billing not initialized.");
			return;
		}
		bp.purchase(this, "bundle_maths");
	}

}
