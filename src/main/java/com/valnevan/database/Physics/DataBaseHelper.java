/*
 * Keeps user records in one SQLite table and serves registration, login, profile and server-sync
 * queries on it. Each call reaches the database through SQLiteOpenHelper, which builds the table
 * on first open. Profile reads and writes act on the row with the lowest id. A per-row sync flag
 * records whether registration data reached the server: getSyncStatus folds it over all rows and
 * updateSync sets it on all of them. Methods that return a Cursor leave closing it to the caller.
 */
package com.valnevan.database.Physics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;

/**
 * DataBaseHelper keeps the local user and profile in one table, user_detail. Local login, the
 * profile screen, the dashboards' one-time sync and MyIntentService read it. Place is the city and
 * state the country given at registration.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "user_detail_db";
	private static final String TABLE = "user_detail";
	// Profile columns in the order getContact and getAlltablevalueCount give them (0 is id)
	private static final String PROFILE_COLUMNS = "id, name, email, college, city, image_path, country";
	// Registration columns in the order getUserDetailSend gives them (registerUser's order)
	private static final String REGISTER_COLUMNS = "name, email, password, college, country, city, mobile, sex, dob";

	public DataBaseHelper(Context context) {
		// Version 1: raising this number makes onUpgrade run on devices that hold an older file.
		super(context, DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// image_path starts as "hell boy", the mark ProfileActivity reads as "no photo chosen".
		db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, email TEXT,"
				+ " password TEXT, college TEXT, country TEXT, city TEXT, mobile TEXT, sex TEXT, dob TEXT,"
				+ " image_path TEXT DEFAULT 'hell boy', sync INTEGER DEFAULT 0)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops every stored user and profile instead of migrating them.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}

	/**
	 * Creates the database file and its table if they are not there yet.
	 */
	public void createDataBase() throws IOException {
		// The handle is not kept here, because SQLiteOpenHelper caches the open database; opening
		// a new file runs onCreate.
		getWritableDatabase();
	}

	/**
	 * Keeps the user registered on this device; the row starts unsynced (sync 0).
	 */
	public long addContact(String name, String email, String password, String college, String country,
			String city, String mobile, String sex, String dob) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("email", email);
		values.put("password", password);
		values.put("college", college);
		values.put("country", country);
		values.put("city", city);
		values.put("mobile", mobile);
		values.put("sex", sex);
		values.put("dob", dob);
		// Returns the new row id, or -1 when the insert fails; image_path and sync take their
		// column defaults.
		return getWritableDatabase().insert(TABLE, null, values);
	}

	/** The rows whose email and password match. */
	public Cursor getUserLogin(String email, String password) {
		// An empty cursor means the pair matches no stored user; the caller must close the cursor.
		return getReadableDatabase().rawQuery("SELECT " + PROFILE_COLUMNS + " FROM " + TABLE
				+ " WHERE email = ? AND password = ?", new String[] { email, password });
	}

	/** Row id: id, name, email, college, place, image path, state. */
	public Cursor getContact(int id) {
		return getReadableDatabase().rawQuery("SELECT " + PROFILE_COLUMNS + " FROM " + TABLE + " WHERE id = ?",
				new String[] { String.valueOf(id) });
	}

	/** Every row, columns as getContact. */
	public Cursor getAlltablevalueCount() {
		return getReadableDatabase().rawQuery("SELECT " + PROFILE_COLUMNS + " FROM " + TABLE, null);
	}

	/**
	 * Saves the profile into the first row (the profile screen shows only that one). With no row yet
	 * (a user who logged in through the server), it becomes the first row, marked as synced: that
	 * user is already on the server and must not be registered again.
	 */
	public int updateContact(String name, String email, String college, String place, String imagePath,
			String state) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("email", email);
		values.put("college", college);
		values.put("city", place);
		values.put("image_path", imagePath);
		values.put("country", state);
		// The subquery picks the lowest id, which is the oldest row. On an empty table it yields
		// NULL, id = NULL matches nothing, rows is 0 and the insert below runs.
		int rows = getWritableDatabase().update(TABLE, values, "id = (SELECT MIN(id) FROM " + TABLE + ")", null);
		if (rows > 0)
			return rows;
		values.put("sync", 1);
		// insert gives a row id or -1, mapped to 1 or 0 so that both paths return a count of rows
		// written; password, mobile, sex and dob stay NULL in such a row.
		return getWritableDatabase().insert(TABLE, null, values) == -1 ? 0 : 1;
	}

	public int updateImagePath(String imagePath) {
		ContentValues values = new ContentValues();
		values.put("image_path", imagePath);
		// Unlike updateContact there is no insert fallback: with no row stored this returns 0 and
		// the path is not saved.
		return getWritableDatabase().update(TABLE, values, "id = (SELECT MIN(id) FROM " + TABLE + ")", null);
	}

	/** Every row: name, email, password, college, country, city, mobile, sex, dob. */
	public Cursor getUserDetailSend() {
		return getReadableDatabase().rawQuery("SELECT " + REGISTER_COLUMNS + " FROM " + TABLE, null);
	}

	/** 1 once the stored users were sent to the server, else 0 (also with no user stored). */
	public int getSyncStatus() {
		// MIN folds the flags, so rows with sync 1 and 0 give 0. An empty table still yields one
		// row holding NULL, which getInt reads as 0.
		Cursor c = getReadableDatabase().rawQuery("SELECT MIN(sync) FROM " + TABLE, null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	public void updateSync(int status) {
		ContentValues values = new ContentValues();
		values.put("sync", status);
		// A null where clause updates every row, so afterwards all stored users share one status.
		getWritableDatabase().update(TABLE, values, null, null);
	}
}
