/*
 * One static helper that posts an alert with only an OK button to the main looper, so screens can
 * report errors from any thread.
 */
package com.tordera.util.Physics;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * UtilityFunction holds small helpers shared by the screens.
 */
public class UtilityFunction {

	/**
	 * Shows an alert with the given message and an OK button. Safe to call from a worker thread:
	 * the dialog is always shown on the main thread.
	 */
	public static void showAlert(final Context context, final int messageId) {
		// The Runnable runs later, so the context must still be an Activity able to show a window
		// when it does.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				new AlertDialog.Builder(context)
						.setMessage(messageId)
						.setPositiveButton(android.R.string.ok, null)
						.show();
			}
		});
	}
}
