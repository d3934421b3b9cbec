/*
 * Empty activity with no layout, fields or lifecycle overrides.
 */
package com.valnevan.report.MockTest;

import android.app.Activity;

public class PurchasePackage extends Activity {

}
