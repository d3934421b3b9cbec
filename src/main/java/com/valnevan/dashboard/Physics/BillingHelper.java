package com.valnevan.dashboard.Physics;

/**
 * The physics screens' name for com.valnevan.dashboard.BillingHelper, which does the work.
 */
public class BillingHelper extends com.valnevan.dashboard.BillingHelper {
}
