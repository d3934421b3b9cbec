/*
 * Keeps a prebuilt SQLite database of chapter purchase and download flags: on first run it copies
 * a bundled asset file into the app's database directory, then updates and queries rows in tables
 * the caller names. The constructor rewrites the static DB_PATH, and createDataBase must run
 * before any query expects data, because onCreate is empty. The update and query methods use the
 * helper's own getWritableDatabase or getReadableDatabase handle. openDataBase instead stores a
 * separate handle in myDataBase, and close() shuts both. Callers own and must close every returned
 * Cursor.
 */
package com.valnevan.database.Physics;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressLint("SdCardPath")
public class DownloadandpPathMySqliteHelper extends SQLiteOpenHelper {

	/**
	 * Log tag used by checkDataBase; it is built from DataBaseHelper's class name.
	 */
	private static String TAG = DataBaseHelper.class.getName();

	// Column names
	private static final String KEY_XMLPATH = "xmlpath";
	private static final String KEY_BOOKPATH = "bookpath";
	private static final String KEY_DOWNLOADED = "downloaded";

	private static final String KEY_ID = "id";
	private static final String KEY_CHAPTER_NAME = "chapter_name";
	private static final String KEY_PURCHASE = "purchase";

	// Database path
	private static String DB_PATH = "/data/com.velsavan.jeemainiitphy/databases/";

	/**
	 * Serves as both the asset file name and the on-device database file name, so the copy lands
	 * where the helper opens it.
	 */
	private static String DB_NAME = "subject_detail_db";

	private static String DB_CHEMISTRY_TABLE = "Chemistry";
	private static String DB_PHYSICS_TABLE = "Physics";
	private static String DB_MATH_TABLE = "Mathematics";
	private static String DB_CHEMISTRY_PREVIOUS_TABLE = "chemistry_previous_detail_table";
	private static String DB_PHYSICS_PREVIOUS_TABLE = "physics_previous_detail_table";
	private static String DB_MATH_PREVIOUS_TABLE = "math_previous_detail_table";
	private static String DB_CHEMISTRY_Mocktest = "chemistry_Mocktest";
	private static String DB_PHYSICS_Mocktest = "physics_Mocktest";
	private static String DB_MATH_Mocktest = "Mathematics_Mocktest";

	/**
	 * Set only by openDataBase and closed in close(); the query and update methods never read it.
	 */
	private SQLiteDatabase myDataBase = null;

	private final Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 */
	public DownloadandpPathMySqliteHelper(Context context) {

		// Version 1 with an empty onUpgrade, so the version number never drives any schema change.
		super(context, DB_NAME, null, 1);
		// DB_PATH is static and shared by all instances; each construction overwrites it with the
		// context's real database directory, so path-based calls must come after a constructor has
		// run.
		DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
		this.myContext = context;
		Log.v("log_tag", "DBPath: " + DB_PATH);
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {

		boolean dbExist = checkDataBase();

		if (dbExist) {
			// do nothing - database already exist
			Log.v("log_tag", "database does exist");
		} else {
			Log.v("log_tag", "database does not exist");
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are gonna be able to overwrite that
			// database with our database.
			this.getReadableDatabase();

			// The getReadableDatabase call above creates an empty file and its directory, because
			// onCreate adds nothing; copyDataBase then overwrites that file byte for byte.
			try {
				copyDataBase();

			} catch (IOException e) {

				// A failed copy becomes java.lang.Error, which callers catching IOException will
				// not catch.
				throw new Error("Error copying database");

			}
		}

	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = myContext.getAssets().open(DB_NAME);

		// Path to the just created empty db
		String outFileName = DB_PATH + DB_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written as
		// 1024, 1024 and 452 bytes.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DB_PATH + DB_NAME;
			// The flags include no read-only bit, so this is a normal open; a missing or
			// unopenable file raises SQLiteException, which is caught below and leaves checkDB
			// null.
			checkDB = SQLiteDatabase.openDatabase(myPath, null,
					SQLiteDatabase.NO_LOCALIZED_COLLATORS);

		} catch (SQLiteException e) {

			// database doesn't exist yet.
			Log.v(TAG, e.toString() + " database doesn't exists yet..");
		}

		if (checkDB != null) {

			checkDB.close();

		}

		// True only when the open succeeded; the handle is already closed, so the check leaves
		// nothing open.
		return checkDB != null ? true : false;
	}

	public boolean openDataBase() throws SQLException {
		// Open the database
		String myPath = DB_PATH + DB_NAME;
		// An SQLException from openDatabase propagates to the caller; a normal return always gives
		// true.
		myDataBase = SQLiteDatabase.openDatabase(myPath, null,
				SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		return myDataBase != null;

	}

	@Override
	public synchronized void close() {

		// Closes the openDataBase handle first, then super.close() closes the handle the helper
		// manages.
		if (myDataBase != null)
			myDataBase.close();

		super.close();

	}

	/**
	 * Intentionally empty: all tables come from the copied asset, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// Updating a chapter's download and purchase state
	public void updateContact(String tablename, String chaptername,
			int purchase, int downloaded) {

		// Updates every row whose chapter_name equals chaptername; the affected-row count is
		// discarded, so no match passes silently.
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues args = new ContentValues();
		args.put(KEY_DOWNLOADED, downloaded);
		args.put(KEY_PURCHASE, purchase);
		db.update(tablename, args, KEY_CHAPTER_NAME + "=?",
				new String[] { String.valueOf(chaptername) });
		Log.d("data value updated", chaptername);

	}

	public void updateContact2(String tablename, String chaptername,
			int purchase, int downloaded, int id) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues args = new ContentValues();
		args.put(KEY_DOWNLOADED, downloaded);
		args.put(KEY_PURCHASE, purchase);
		// Besides the two flags, this also overwrites the id column of the matched rows.
		args.put(KEY_ID, id);
		db.update(tablename, args, KEY_CHAPTER_NAME + "=?",
				new String[] { String.valueOf(chaptername) });
		Log.d("data value updated", chaptername);

	}

	/**
	 * Does the same writes as updateContact2: downloaded, purchase and id, matched by
	 * chapter_name.
	 */
	public void updateContact1(String tablename, String chaptername,
			int purchase, int downloaded, int id) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues args = new ContentValues();
		args.put(KEY_DOWNLOADED, downloaded);
		args.put(KEY_PURCHASE, purchase);
		args.put(KEY_ID, id);
		db.update(tablename, args, KEY_CHAPTER_NAME + "=?",
				new String[] { String.valueOf(chaptername) });
		Log.d("data value updated", chaptername);

	}

	// update purchase
	public void updatewebpurchase(String tablename, String chaptername,
			int purchase, int id) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues args = new ContentValues();

		// Only purchase and id change; the downloaded column is left as it is.
		args.put(KEY_PURCHASE, purchase);
		args.put(KEY_ID, id);

		db.update(tablename, args, KEY_CHAPTER_NAME + "=?",
				new String[] { String.valueOf(chaptername) });

	}

	public void updateSubjectPurchase(String tablename, int purchase) {

		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues args = new ContentValues();
		args.put(KEY_PURCHASE, 1);

		// The purchase argument only selects rows, and the new value is always 1; for example,
		// purchase 0 builds purchase='0', so every row at 0 becomes 1.
		db.update(tablename, args, KEY_PURCHASE + "='" + purchase + "'", null);

	}

	/**
	 * Returns the columns in the order purchase(0), downloaded(1), xmlpath(2), bookpath(3) for the
	 * matching chapter; an empty cursor means no row matched.
	 */
	public Cursor isDownloaded(String tableName, String paperName) {
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor mCursor = db.query(tableName, new String[] { KEY_PURCHASE,
				KEY_DOWNLOADED, KEY_XMLPATH, KEY_BOOKPATH }, KEY_CHAPTER_NAME
				+ "=?", new String[] { String.valueOf(paperName) }, null, null,
				null);

		return mCursor;

	}

	/**
	 * Same as isDownloaded, but without bookpath: purchase(0), downloaded(1), xmlpath(2).
	 */
	public Cursor isPrevDownloaded(String tableName, String paperName) {
		SQLiteDatabase db = this.getWritableDatabase();

		Cursor mCursor = db
				.query(tableName,
						new String[] { KEY_PURCHASE, KEY_DOWNLOADED, KEY_XMLPATH },
						KEY_CHAPTER_NAME + "=?",
						new String[] { String.valueOf(paperName) }, null,
						null, null);

		return mCursor;

	}

	// Purchase state and name of every chapter in a table
	public Cursor getAlltablevalueCursor(String tablename) {
		// Every row of the table, with columns purchase(0) then chapter_name(1).
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor mCursor = db.query(tablename, new String[] { KEY_PURCHASE,
				KEY_CHAPTER_NAME }/* columns */, null, null, null, null, null);

		return mCursor;
	}

	public Cursor getAlltablevalueCursorPurchase(String tablename) {
		SQLiteDatabase db = this.getReadableDatabase();

		// Same columns as getAlltablevalueCursor, but only the rows whose purchase equals 1.
		Cursor mCursor = db.query(tablename, new String[] { KEY_PURCHASE,
				KEY_CHAPTER_NAME }/* columns */, KEY_PURCHASE + "=" + "1",
				null, null, null, null);

		return mCursor;
	}

	/**
	 * Counts Chemistry rows with purchase equal to 1, not the downloaded column; the cursor is
	 * closed before the count is returned.
	 */
	public int getnumberofchemistrydownloads() {

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor mCursor = db.query(DB_CHEMISTRY_TABLE,
				new String[] { KEY_CHAPTER_NAME }/* columns */, KEY_PURCHASE
						+ "=" + "1", null, null, null, null);
		int count = mCursor.getCount();
		mCursor.close();
		return count;

	}

	/**
	 * Same count over the Mathematics table.
	 */
	public int getnumberofmathsdownloads() {

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor mCursor = db.query(DB_MATH_TABLE,
				new String[] { KEY_CHAPTER_NAME }/* columns */, KEY_PURCHASE
						+ "=" + "1", null, null, null, null);

		int count = mCursor.getCount();
		mCursor.close();
		return count;

	}

	/**
	 * Same count over the Physics table.
	 */
	public int getnumberofphysicsdownloads() {

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor mCursor = db.query(DB_PHYSICS_TABLE,
				new String[] { KEY_CHAPTER_NAME }/* columns */, KEY_PURCHASE
						+ "=" + "1", null, null, null, null);

		int count = mCursor.getCount();
		mCursor.close();
		return count;

	}

}
