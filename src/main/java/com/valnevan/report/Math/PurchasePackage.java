/*
 * Activity with no members of its own.
 */
package com.valnevan.report.Math;

import android.app.Activity;

public class PurchasePackage extends Activity
{
}
