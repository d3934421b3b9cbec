/*
 * A static wrapper around one shared BillingProcessor. BillingService creates it in onCreate and
 * releases it in onDestroy; requestPurchase, isBillingSupported and the library callbacks all use
 * that same instance. Every outcome, whether from the library or from a refused request, goes
 * through complete. complete replaces latestPurchase and sends an empty message 0 to the single
 * registered handler, which must read latestPurchase because the message carries nothing. Only the
 * most recent outcome is kept.
 */
package com.valnevan.dashboard;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseState;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Buys a product through the anjlab billing library for screens that learn the outcome from the
 * Handler given to setCompletedHandler. BillingService holds the library's connection while it
 * runs. With no store to answer nothing is bought: isBillingSupported() is false, and a request
 * ends with a latestPurchase that is not purchased.
 */
public class BillingHelper {

	private static final String LICENSE_KEY = "YOUR_LICENSE_KEY";

	/**
	 * Outcome of the last request, set before the completed handler is told.
	 */
	public static Purchase latestPurchase;

	private static BillingProcessor mBillingProcessor;
	private static Handler mCompletedHandler;
	/**
	 * Kept because onBillingError gets no product id. A second request before the first ends
	 * overwrites it.
	 */
	private static String mRequestedId;

	public static class Purchase {
		public String productId;
		public PurchaseState purchaseState;

		public boolean isPurchased() {
			// Every other state, including the Canceled used for errors and refusals, counts as
			// not purchased.
			return purchaseState == PurchaseState.PurchasedSuccessfully;
		}
	}

	/**
	 * Called by BillingService when it starts.
	 */
	static void instantiateHelper(Context context) {
		mBillingProcessor = new BillingProcessor(context, LICENSE_KEY,
				new BillingProcessor.IBillingHandler() {
					@Override
					public void onProductPurchased(String productId, TransactionDetails details) {
						// The state comes from the purchase data the store returned, so a purchase
						// reported in any other state is not counted as bought.
						complete(productId, details.purchaseInfo.purchaseData.purchaseState);
					}

					@Override
					public void onBillingError(int errorCode, Throwable error) {
						// Errors carry no product id, so the last requested id is reported, with
						// the state Canceled.
						complete(mRequestedId, PurchaseState.Canceled);
					}

					@Override
					public void onBillingInitialized() {
					}

					@Override
					public void onPurchaseHistoryRestored() {
					}
				});
	}

	static void release() {
		if (mBillingProcessor != null)
			mBillingProcessor.release();
		// Set to null so that, until the service starts again, requests end at once as Canceled
		// and isBillingSupported is false.
		mBillingProcessor = null;
	}

	public static boolean isBillingSupported() {
		return mBillingProcessor != null && mBillingProcessor.isInitialized()
				&& mBillingProcessor.isOneTimePurchaseSupported();
	}

	/**
	 * The context must be the Activity that shows the store's purchase screen. A request the
	 * store does not take ends at once as not purchased.
	 */
	public static void requestPurchase(Context activityContext, String productId) {
		mRequestedId = productId;
		// The context is cast to Activity. A false return from purchase, like a missing processor,
		// ends the request at once as Canceled.
		if (mBillingProcessor == null
				|| !mBillingProcessor.purchase((Activity) activityContext, productId))
			complete(productId, PurchaseState.Canceled);
	}

	public static void setCompletedHandler(Handler handler) {
		// Holds one handler at a time: a later call replaces it, and null stops the messages while
		// latestPurchase still updates.
		mCompletedHandler = handler;
	}

	private static void complete(String productId, PurchaseState state) {
		Purchase purchase = new Purchase();
		purchase.productId = productId;
		purchase.purchaseState = state;
		// sendEmptyMessage only queues message 0. By the time the handler runs, a newer outcome
		// may already have replaced latestPurchase.
		latestPurchase = purchase;
		if (mCompletedHandler != null)
			mCompletedHandler.sendEmptyMessage(0);
	}
}
