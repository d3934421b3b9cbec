/*
 * Holds the logged-in user in a one-table SQLite database through SQLiteOpenHelper, which creates
 * the table on first open. addUser appends a row, getUserDetails and getUserId read the row with
 * the lowest id, and resetTables deletes every row. A login that follows another without
 * resetTables would leave the earlier user as the one read back.
 */
package com.tordera.library.Physics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * ProfileDatabaseHandler keeps the user the server last logged in or registered (name, email,
 * uid). A stored row means a user is logged in; logging out empties the table.
 */
public class ProfileDatabaseHandler extends SQLiteOpenHelper {

	private static final String DB_NAME = "login_profile_db";
	private static final String TABLE_LOGIN = "login";

	public ProfileDatabaseHandler(Context context) {
		// Version 1. Raising it runs onUpgrade, which drops the stored user.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The autoincrement id gives the rows an insertion order, which getUserDetails uses to
		// choose one.
		db.execSQL("CREATE TABLE " + TABLE_LOGIN + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, email TEXT, uid TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Nothing is migrated: the table is dropped and made again empty, which logs the user out.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGIN);
		onCreate(db);
	}

	public void addUser(String name, String email, String uid) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("email", email);
		values.put("uid", uid);
		// insert always adds a row, even when a user is already stored; no earlier row is
		// replaced.
		getWritableDatabase().insert(TABLE_LOGIN, null, values);
	}

	public int getRowCount() {
		Cursor c = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_LOGIN, null);
		try {
			// COUNT(*) always returns one row; the 0 fallback only covers an empty cursor.
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	/** The uid of the stored user, or null when none is stored. */
	public String getUserId() {
		// With no stored row the map is empty, so get gives null.
		return getUserDetails().get("uid");
	}

	/** The stored user's name, email and uid (empty when none is stored). */
	public HashMap<String, String> getUserDetails() {
		HashMap<String, String> user = new HashMap<String, String>();
		// When several rows exist, LIMIT 1 ordered by id returns the oldest.
		Cursor c = getReadableDatabase().rawQuery("SELECT name, email, uid FROM " + TABLE_LOGIN + " ORDER BY id LIMIT 1", null);
		try {
			if (c.moveToFirst()) {
				user.put("name", c.getString(0));
				user.put("email", c.getString(1));
				user.put("uid", c.getString(2));
			}
		} finally {
			c.close();
		}
		return user;
	}

	/** Logs the user out: removes every stored row. */
	public void resetTables() {
		getWritableDatabase().delete(TABLE_LOGIN, null, null);
	}
}
