/*
 * Shared fixture that the report, percentage, statistics and attempted-paper tests call first, so
 * every screen reads the same rows.
 */
package com.valnevan.tab;

import android.content.Context;

import com.valnevan.database.Physics.MySqliteHelper;

/**
 * Writes two taken tests into submit_test through MySqliteHelper, as the test screen does: a
 * general test of the Physics chapter "Kinematics" (3 questions: right, wrong, unanswered: 33%)
 * and the previous-year paper "AIEEE Mathematics 2010 Paper" (2 questions, both right: 100%).
 */
public class TwoTakenTests {

	/**
	 * Other tests match list items and cursor rows against these names.
	 */
	public static final String PHY = "Kinematics", MATH = "AIEEE Mathematics 2010 Paper";

	/**
	 * Returns the helper so a caller can append sittings; each call writes all five rows again.
	 */
	public static MySqliteHelper write(Context context) {
		MySqliteHelper db = new MySqliteHelper(context);
		db.InsertDetail_general_test(PHY, 1, 1, "A", "A", 1, 1, 20, "Physics", 3, 33);
		db.InsertDetail_general_test(PHY, 1, 2, "B", "C", 1, 0, 20, "Physics", 3, 0);
		db.InsertDetail_general_test(PHY, 1, 3, null, "D", 0, 0, 20, "Physics", 3, 0);
		db.InsertDetail_prev_test(MATH, 1, 1, "A", "A", 1, 1, 30, "Mathematics", 2, 50);
		db.InsertDetail_prev_test(MATH, 1, 2, "B", "B", 1, 1, 30, "Mathematics", 2, 50);
		return db;
	}
}
