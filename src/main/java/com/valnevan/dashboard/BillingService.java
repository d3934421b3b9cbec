/*
 * A started service whose lifetime bounds BillingHelper's processor: onCreate opens it and
 * onDestroy releases it.
 */
package com.valnevan.dashboard;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps BillingHelper's connection to the billing library while the purchase screen needs it.
 */
public class BillingService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		BillingHelper.instantiateHelper(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding, so the service must be started, not bound.
		return null;
	}

	@Override
	public void onDestroy() {
		BillingHelper.release();
		super.onDestroy();
	}
}
