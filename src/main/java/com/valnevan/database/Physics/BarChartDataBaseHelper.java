/*
 * Extends MySqliteHelper to reuse its database and table names, and adds one read query.
 * getPaperGraphCount stacks the attempted rows of four tables with UNION ALL and groups them by
 * paper name, so a chapter taken in several test types gives one combined row.
 */
package com.valnevan.database.Physics;

import android.content.Context;
import android.database.Cursor;

/**
 * Reads the statistics bar chart from the submit_test database that the tests write through
 * MySqliteHelper: per chapter (paper name) of one subject, the answered questions and how many of
 * them were right, over the general, practice, mock and previous-year tables.
 */
public class BarChartDataBaseHelper extends MySqliteHelper {

	public BarChartDataBaseHelper(Context context) {
		super(context);
	}

	/** Opens submit_test, making its tables when no test has been written yet. */
	public void createDataBase() {
		// Opening for writing is what makes the helper create the tables on first use; the
		// returned database is not kept.
		getWritableDatabase();
	}

	/**
	 * One row per chapter of the subject with answered questions: column 0 the chapter name, 1 the
	 * correct count, 2 the answered count. No row when nothing of the subject was answered.
	 */
	public Cursor getPaperGraphCount(String subject) {
		// Four selects are joined, each with one placeholder, so four arguments are bound, one per
		// table in this order.
		String rows = "";
		for (String table : new String[] { DATABASE_TABLE_GENERAL_TEST, DATABASE_TABLE_PRAC_TEST,
				DATABASE_TABLE_MOCK_TEST, DATABASE_TABLE_PREV_TEST }) {
			// union all keeps duplicate rows, so every attempted answer counts.
			rows += (rows.length() == 0 ? "" : " union all ")
					+ "select model_paper_name,answer_status from " + table
					+ " where subject=? and attempt_status=1";
		}
		// In SQLite, answer_status=1 evaluates to 1 or 0, so its sum counts correct answers. For
		// example, statuses 1, 0, 1 give 2 correct of 3 answered. Only rows with attempt_status 1
		// count as answered.
		return getWritableDatabase().rawQuery("select model_paper_name,sum(answer_status=1),count(*) from ("
				+ rows + ") group by model_paper_name", new String[] { subject, subject, subject, subject });
	}
}
