/*
 * Stores per-question test results in a local SQLite database and answers the queries that score,
 * count and list them. Four tables with identical columns hold the general, practice, mock and
 * previous-year tests, and each table has a parallel set of insert, update and query methods that
 * differ mainly in the table name. A row is one question of one sitting, found by paper name,
 * m_paper_id and q_no. Callers insert a row per question, rewrite it by that triple, then read
 * cursors or counts back. Each query and write method goes through getWritableDatabase, so the
 * first call of any of them creates the tables via onCreate.
 */
package com.valnevan.database.Physics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySqliteHelper extends SQLiteOpenHelper {
    /**
     * File name handed to SQLiteOpenHelper; changing it makes the helper open a different,
     * initially empty database.
     */
    private static String DB_NAME = "submit_test";
   /**
    * Public table names; onCreate gives all four the same columns, and each block of methods below
    * reads and writes one of them.
    */
   public static  final String DATABASE_TABLE_GENERAL_TEST ="general_test_submit_table";
    public static  final String DATABASE_TABLE_PRAC_TEST ="practice_test_submit_table";
    public static  final String DATABASE_TABLE_MOCK_TEST ="mocktest_submit_table";
    public static  final String DATABASE_TABLE_PREV_TEST ="prev_test_submit_table";
    /**
     * Column names shared by all four tables. Many queries below also spell these names as
     * literals (model_paper_name, m_paper_id, q_no, answer_status, attempt_status, subject,
     * percentage, random_question), so renaming a constant alone would leave those queries on the
     * old name.
     */
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_MODEL_PAPER ="model_paper_name";
    private static final String KEY_MODEL_ID = "m_paper_id";
    private static final String KEY_QUESTION_NO = "q_no";
    private static final String KEY_CORRECT_ANSWER = "correct_answer";
    private static final String KEY_USER_ANSWER = "user_answer";
    private static final String KEY_ATTEMPT_STATUS = "attempt_status";
    private static final String ANSWER_STATUS = "answer_status";
    private static final String TIME_TAKEN ="timetaken";
    private static final String PERCENTAGE_STATUS ="percentage";
    private static final String KEY_SUBJECT = "subject";
    private static final String KEY_NO_OF_QUESTION = "no_of_question";
    /**
     * Schema version given to SQLiteOpenHelper; raising it makes onUpgrade drop and rebuild every
     * table on a device that holds an older database.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Only records the name and version; the database file is opened, and created if absent, on
     * the first getWritableDatabase call.
     */
    public MySqliteHelper(Context context) {
        super(context, DB_NAME, null, DATABASE_VERSION);
    }
    /**
     * Builds the four tables with the same thirteen columns in the same order, so select * puts
     * user_id at index 0, model_paper_name at 1 and m_paper_id at 2, which the getTaskCount
     * methods read by index. No column is a key and nothing is unique, so inserting the same
     * paper, id and question twice leaves two rows and a later update changes both. No method here
     * writes user_id or random_question, so rows inserted here hold NULL there.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // no_of_question is declared TEXT while the inserts pass an int, so SQLite stores it as
        // text such as '30' and noOfQuestionCount parses it back with getInt; random_question is
        // written as a literal rather than a constant.
        String CREATE_GENERAL_TEST_TABLE = " CREATE TABLE " + DATABASE_TABLE_GENERAL_TEST + " ( " + KEY_USER_ID + " TEXT, " + KEY_MODEL_PAPER + " TEXT, " + KEY_MODEL_ID + " INTEGER, " + KEY_QUESTION_NO + " INTEGER, " + KEY_CORRECT_ANSWER + " TEXT, " + KEY_USER_ANSWER + " TEXT, " + KEY_ATTEMPT_STATUS + " INTEGER, " +  ANSWER_STATUS + " INTEGER, " + TIME_TAKEN + " INTEGER, " + "random_question" + " INTEGER," + KEY_SUBJECT + " TEXT," + KEY_NO_OF_QUESTION + " TEXT," + PERCENTAGE_STATUS + " INTEGER"  + " )";
        db.execSQL(CREATE_GENERAL_TEST_TABLE);
        String CREATE_PRACTICE_TEST_TABLE = " CREATE TABLE " +DATABASE_TABLE_PRAC_TEST  + " ( " + KEY_USER_ID + " TEXT, " + KEY_MODEL_PAPER + " TEXT, " + KEY_MODEL_ID + " INTEGER, " + KEY_QUESTION_NO + " INTEGER, " + KEY_CORRECT_ANSWER + " TEXT, " + KEY_USER_ANSWER + " TEXT, " + KEY_ATTEMPT_STATUS + " INTEGER, " +  ANSWER_STATUS + " INTEGER, " + TIME_TAKEN + " INTEGER, " + "random_question" + " INTEGER," + KEY_SUBJECT + " TEXT," + KEY_NO_OF_QUESTION + " TEXT," + PERCENTAGE_STATUS + " INTEGER"  + " )";
        db.execSQL(CREATE_PRACTICE_TEST_TABLE);
        String CREATE_MOCK_TEST_TABLE = " CREATE TABLE " +DATABASE_TABLE_MOCK_TEST  + " ( " + KEY_USER_ID + " TEXT, " + KEY_MODEL_PAPER + " TEXT, " + KEY_MODEL_ID + " INTEGER, " + KEY_QUESTION_NO + " INTEGER, " + KEY_CORRECT_ANSWER + " TEXT, " + KEY_USER_ANSWER + " TEXT, " + KEY_ATTEMPT_STATUS + " INTEGER, " +  ANSWER_STATUS + " INTEGER, " + TIME_TAKEN + " INTEGER, " + "random_question" + " INTEGER," + KEY_SUBJECT + " TEXT," + KEY_NO_OF_QUESTION + " TEXT," + PERCENTAGE_STATUS + " INTEGER"  + " )";
        db.execSQL(CREATE_MOCK_TEST_TABLE);
        String CREATE_PREV_TEST_TABLE = " CREATE TABLE " +DATABASE_TABLE_PREV_TEST  + " ( " + KEY_USER_ID + " TEXT, " + KEY_MODEL_PAPER + " TEXT, " + KEY_MODEL_ID + " INTEGER, " + KEY_QUESTION_NO + " INTEGER, " + KEY_CORRECT_ANSWER + " TEXT, " + KEY_USER_ANSWER + " TEXT, " + KEY_ATTEMPT_STATUS + " INTEGER, " +  ANSWER_STATUS + " INTEGER, " + TIME_TAKEN + " INTEGER, " + "random_question" + " INTEGER," + KEY_SUBJECT + " TEXT," + KEY_NO_OF_QUESTION + " TEXT," + PERCENTAGE_STATUS + " INTEGER"  + " )";
        db.execSQL(CREATE_PREV_TEST_TABLE);
    }
    /**
     * Drops all four tables and rebuilds them through onCreate, discarding every stored result; IF
     * EXISTS keeps the drop from failing when a table is already missing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS "+DATABASE_TABLE_GENERAL_TEST+"");
        db.execSQL("DROP TABLE IF EXISTS "+DATABASE_TABLE_PRAC_TEST+"");
        db.execSQL("DROP TABLE IF EXISTS "+DATABASE_TABLE_MOCK_TEST+"");
        db.execSQL("DROP TABLE IF EXISTS "+DATABASE_TABLE_PREV_TEST+"");
        onCreate(db);
    }
    /**
     * Adds one row for one question of one sitting, leaving user_id and random_question unset.
     * Nothing checks for an existing row with the same paper, id and question, so calling it twice
     * duplicates the row. The row id returned by insert (-1 on failure) is not used.
     */
    public void InsertDetail_general_test(String model_paper,int model_paper_id, int q_no, String user_answer, String correct_answer, int attempt_status, int answer_status,int timetaken,String subject,int no_of_question,int percentage) {
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(KEY_MODEL_PAPER,model_paper);
        args.put(KEY_MODEL_ID, model_paper_id);
        args.put(KEY_QUESTION_NO, q_no);
        args.put(KEY_CORRECT_ANSWER, correct_answer);
        args.put(KEY_USER_ANSWER, user_answer);
        args.put(KEY_ATTEMPT_STATUS, attempt_status);
        args.put(ANSWER_STATUS, answer_status);
        args.put(TIME_TAKEN, timetaken);
        args.put(KEY_SUBJECT, subject);
        args.put(KEY_NO_OF_QUESTION,no_of_question);
        args.put(PERCENTAGE_STATUS,percentage);
        db1.insert(DATABASE_TABLE_GENERAL_TEST, null, args);
    }
    /**
     * Rewrites the row that matches paper name, m_paper_id and q_no. The name is bound as an
     * argument while the two ints are quoted into the where text; a quoted '7' still matches a
     * stored 7 because the INTEGER columns convert it. no_of_question is not among the values, so
     * it keeps what the insert stored. If no row matches, nothing changes and no row is added.
     */
    public void updateDetail_general_test(String model_paper,int model_paper_id, int q_no, String user_answer, String correct_answer, int attempt_status, int answer_status,int timetaken,String subject, int percentage) {
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(KEY_MODEL_PAPER,model_paper);
        args.put(KEY_MODEL_ID, model_paper_id);
        args.put(KEY_QUESTION_NO, q_no);
        args.put(KEY_CORRECT_ANSWER, correct_answer);
        args.put(KEY_USER_ANSWER, user_answer);
        args.put(KEY_ATTEMPT_STATUS, attempt_status);
        args.put(ANSWER_STATUS, answer_status);
        args.put(TIME_TAKEN, timetaken);
        args.put(KEY_SUBJECT, subject);
        args.put(PERCENTAGE_STATUS, percentage);
        db1.update(DATABASE_TABLE_GENERAL_TEST, args, "model_paper_name=? AND m_paper_id='"+model_paper_id+"' AND q_no='"+q_no+"'", new String[]{String.valueOf(model_paper)});
    }
    /**
     * Walks every row of the named paper and keeps column 2 of the last one, which under select *
     * is m_paper_id; it does not count rows. Example: rows with m_paper_id 1, 1, 2 in cursor order
     * give 2. Returns 0 when the paper has no rows.
     */
    public int getTaskCount_general_test(String search_mpaper_row) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select * from "+DATABASE_TABLE_GENERAL_TEST+" where model_paper_name= ?", new String[]{String.valueOf(search_mpaper_row)});
        int i = 0;
        if (c.moveToFirst()) {
            do {
                i=c.getInt(2);
            } while (c.moveToNext());

        }
        c.close();
        return i;
    }
    /**
     * Every row of one sitting (paper name and m_paper_id), with seven columns in the order listed.
     * Callers reading by index depend on that order.
     */
    public Cursor getBarChart_general_test(String paper_name, int paper_id) {
        // paper_id is bound as a string; the INTEGER affinity of m_paper_id makes '3' compare
        // equal to a stored 3.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor =db.query(DATABASE_TABLE_GENERAL_TEST,
                new String[]{KEY_MODEL_PAPER,
                        KEY_QUESTION_NO, KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS,KEY_NO_OF_QUESTION
                       }, KEY_MODEL_PAPER + "=? AND " + KEY_MODEL_ID + "=?", new String[]{String.valueOf(paper_name), String.valueOf(paper_id)}, null, null, null);
        return mCursor;
    }

    /**
     * The distinct flag folds the question rows down to one row per (paper name, m_paper_id), so a
     * paper sat under ids 1, 2 and 3 yields three rows, however many questions each sitting has.
     */
    public Cursor populatelist_general_test(String paper_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor = db.query(true, DATABASE_TABLE_GENERAL_TEST,
                new String[]{KEY_MODEL_PAPER,KEY_MODEL_ID},
                KEY_MODEL_PAPER + "=?", new String[]{String.valueOf(paper_name)},  null,null, null, null);
        return mCursor;
    }
    /**
     * Returns rows from every paper and sitting whose answer_status equals the argument, with six
     * columns; the quoted value matches the integer column through affinity.
     */
    public Cursor pointsCount_general_test(int answer_status) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor =db.query(DATABASE_TABLE_GENERAL_TEST,
                new String[]{KEY_MODEL_PAPER,
                        KEY_QUESTION_NO, KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS
                      }, ANSWER_STATUS + "='" + answer_status + "'",null, null, null, null);
        return mCursor;
    }
    /**
     * Returns the number of tests taken: the query gives one row per sitting (paper name and
     * m_paper_id). 0 when the table is empty.
     */
    public int getTestCount_general_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Grouping by both columns counts the same paper sat under ids 1 and 2 as two tests; the
        // loop then just counts the grouped rows.
        Cursor c = db.rawQuery("select m_paper_id from "+DATABASE_TABLE_GENERAL_TEST+" group by model_paper_name, m_paper_id", null);
        int i = 0;
        if (c.moveToFirst()) {
            do {

                i++;
            } while (c.moveToNext());

        }

        c.close();
        return i;
    }
    /**
     * Counts, by stepping the cursor, the rows in the whole table with attempt_status 1, across
     * all papers and sittings; 0 when there are none.
     */
    public  int getQuestionCount_general_test(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor  c = db.rawQuery("select q_no from "+DATABASE_TABLE_GENERAL_TEST+" where attempt_status=1", null);
        int i=0;
        if (c.moveToFirst()){
            do{
                i++;
            }while (c.moveToNext());
        }
        return i;
    }
    /**
     * The rows of one sitting with the answer_status passed third. Columns are q_no, user_answer,
     * correct_answer and random_question.
     */
    public Cursor getCorrectAnswerCount_general_test(String chapter, int Chapter_id, int answer_status) {
        // Chapter_id and answer_status are quoted into the text; affinity on the INTEGER columns
        // lets '1' match a stored 1.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(" select q_no,user_answer,correct_answer,random_question from "+DATABASE_TABLE_GENERAL_TEST+" where model_paper_name =? AND m_paper_id='" + Chapter_id + "' AND answer_status='" + answer_status + "'", new String[]{String.valueOf(chapter)});
        return c;
    }
    /**
     * As above, but an unattempted row (attempt_status 0) reads as status 2: 0 gives the wrong
     * answers and 2 the skipped questions.
     */
    public Cursor getInCorrectAnswerCount_general_test(String chapter, int Chapter_id, int answer_status) {
        // The CASE result has no column affinity, so a bound string would never equal its integer
        // value; CAST turns the argument into an integer first. Example: attempt_status 0 with
        // answer_status 0 reads as 2, so that row appears for argument 2 and not for 0, while
        // attempt_status 1 with answer_status 0 appears for 0.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(" select q_no,user_answer,correct_answer,random_question from "+DATABASE_TABLE_GENERAL_TEST+" where model_paper_name =? AND m_paper_id='" + Chapter_id + "' AND (CASE attempt_status WHEN 0 THEN 2 ELSE answer_status END)=CAST(? AS INTEGER)", new String[]{String.valueOf(chapter), String.valueOf(answer_status)});
        return c;
    }
    /**
     * Every question row of one sitting regardless of status, in the same four columns as the two
     * queries above.
     */
    public Cursor getAllQuestionAttemptCount_general_test(String chapter,int Chapter_id ) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(" select q_no,user_answer,correct_answer,random_question from "+DATABASE_TABLE_GENERAL_TEST+" where model_paper_name =? AND m_paper_id='"+Chapter_id+"'", new String[]{String.valueOf(chapter)});
        return c;
    }
    /**
     * Rows matching one question of one sitting. An empty cursor means no row exists yet for that
     * question; the update methods would then change nothing, and only an insert adds the row.
     */
    public Cursor getQuestionUpdate_general_test(String chapter, int chapter_id ,int qno) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select model_paper_name,m_paper_id,q_no  from "+DATABASE_TABLE_GENERAL_TEST+" where model_paper_name =? AND m_paper_id='" + chapter_id + "' AND q_no='" + qno + "'", new String[]{String.valueOf(chapter)});
        return c;
    }
    /**
     * Among Mathematics rows, groups every sitting of a paper under its name and returns only the
     * paper with the smallest sum of answer_status, as name, sum, count and subject. Example:
     * paper A with statuses 1, 1, 0 sums to 2 and paper B with 1, 0, 0 sums to 1, so B comes back
     * with sum 1 and count 3. The cursor is empty when no Mathematics rows exist.
     */
    public Cursor getSeekbarValueMath_general_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        String math = "Mathematics";
        Cursor c = db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from "+DATABASE_TABLE_GENERAL_TEST+" where subject='" + math + "' group by model_paper_name order by  sum(answer_status) limit 1", null);
        return c;
    }
    /**
     * Same lowest-sum query for Physics; the subject literal must equal the stored text exactly,
     * since SQLite's default comparison is case-sensitive.
     */
    public Cursor getSeekbarValuePhy_general_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        String physics = "Physics";
        Cursor c = db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from "+DATABASE_TABLE_GENERAL_TEST+" where subject='" + physics + "' group by model_paper_name order by  sum(answer_status) limit 1", null);
        return c;
    }
    /**
     * Same lowest-sum query for Chemistry rows.
     */
    public Cursor getSeekbarValueChem_general_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        String Chemistry = "Chemistry";
        Cursor c = db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from "+DATABASE_TABLE_GENERAL_TEST+" where subject='" + Chemistry + "' group by model_paper_name order by  sum(answer_status) limit 1", null);
        return c;
    }
    /**
     * Reads no_of_question from each row of the sitting and returns the value from the last row in
     * cursor order. The column is TEXT, so getInt parses the stored text, turning '30' into 30;
     * returns 0 when the sitting has no rows.
     */
    public int noOfQuestionCount_general_test(String chapter_name ,int model_paper_id){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor =db.query(DATABASE_TABLE_GENERAL_TEST,
                new String[]{
                        KEY_NO_OF_QUESTION}, KEY_MODEL_PAPER + "=? AND " + KEY_MODEL_ID + "='" + model_paper_id + "'" , new String[]{String.valueOf(chapter_name)}, null, null, null);
        int i=0;
        if (mCursor.moveToFirst()){
            do {
                i=mCursor.getInt(0);
            }while (mCursor.moveToNext());
        }
        return i;
    }
    //////////////////////////////////PRACTICE TEST//////////////////////////
    public void InsertDetail_practice_test(String model_paper,int model_paper_id, int q_no, String user_answer, String correct_answer, int attempt_status, int answer_status,int timetaken,String subject,int no_of_question,int percentage) {
        // Practice-table counterpart of InsertDetail_general_test, with the same columns;
        // percentage is stored as the caller passes it.
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(KEY_MODEL_PAPER,model_paper);
        args.put(KEY_MODEL_ID, model_paper_id);
        args.put(KEY_QUESTION_NO, q_no);
        args.put(KEY_CORRECT_ANSWER, correct_answer);
        args.put(KEY_USER_ANSWER, user_answer);
        args.put(KEY_ATTEMPT_STATUS, attempt_status);
        args.put(ANSWER_STATUS, answer_status);
        args.put(TIME_TAKEN, timetaken);
        args.put(KEY_SUBJECT, subject);
        args.put(KEY_NO_OF_QUESTION,no_of_question);
        args.put(PERCENTAGE_STATUS,percentage);
        db1.insert(DATABASE_TABLE_PRAC_TEST, null, args);
    }
    /**
     * Same rewrite by paper, id and question as the general update, on the practice table;
     * no_of_question keeps its inserted value because it is not among the values.
     */
    public void updateDetail_practice_test(String model_paper,int model_paper_id, int q_no, String user_answer, String correct_answer, int attempt_status, int answer_status,int timetaken,String subject,int percentage) {
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(KEY_MODEL_PAPER,model_paper);
        args.put(KEY_MODEL_ID, model_paper_id);
        args.put(KEY_QUESTION_NO, q_no);
        args.put(KEY_CORRECT_ANSWER, correct_answer);
        args.put(KEY_USER_ANSWER, user_answer);
        args.put(KEY_ATTEMPT_STATUS, attempt_status);
        args.put(ANSWER_STATUS, answer_status);
        args.put(TIME_TAKEN, timetaken);
        args.put(KEY_SUBJECT, subject);
        args.put(PERCENTAGE_STATUS, percentage);
        db1.update(DATABASE_TABLE_PRAC_TEST, args, "model_paper_name=? AND m_paper_id='"+model_paper_id+"' AND q_no='"+q_no+"'", new String[]{String.valueOf(model_paper)});
    }
    /**
     * Returns m_paper_id, column 2 under select *, of the last practice row for the paper, or 0
     * when there is none; it does not count rows.
     */
    public int getTaskCount_practice_test(String search_mpaper_row) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select * from "+DATABASE_TABLE_PRAC_TEST+" where model_paper_name= ?", new String[]{String.valueOf(search_mpaper_row)});
        int i = 0;
        if (c.moveToFirst()) {
            do {
                i=c.getInt(2);
            } while (c.moveToNext());

        }
        c.close();
        return i;
    }
    /**
     * Seven columns in the same order as getBarChart_general_test, read from the practice table,
     * with paper_id bound as a string.
     */
    public Cursor getBarChart_practice_test(String paper_name, int paper_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor =db.query(DATABASE_TABLE_PRAC_TEST,
                new String[]{KEY_MODEL_PAPER,
                        KEY_QUESTION_NO, KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS,KEY_NO_OF_QUESTION
                }, KEY_MODEL_PAPER + "=? AND " + KEY_MODEL_ID + "=?", new String[]{String.valueOf(paper_name), String.valueOf(paper_id)}, null, null, null);
        return mCursor;
    }

    /**
     * One row per distinct (paper name, m_paper_id) sitting of the paper in the practice table.
     */
    public Cursor populatelist_practice_test(String paper_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor = db.query(true, DATABASE_TABLE_PRAC_TEST,
                new String[]{KEY_MODEL_PAPER,KEY_MODEL_ID},
                KEY_MODEL_PAPER + "=?", new String[]{String.valueOf(paper_name)},  null,null, null, null);
        return mCursor;
    }
    /**
     * Practice rows of every paper whose answer_status equals the argument, in the same six
     * columns as the general version.
     */
    public Cursor pointsCount_practice_test(int answer_status) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor =db.query(DATABASE_TABLE_PRAC_TEST,
                new String[]{KEY_MODEL_PAPER,
                        KEY_QUESTION_NO, KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS
                }, ANSWER_STATUS + "='" + answer_status + "'",null, null, null, null);
        return mCursor;
    }
    /**
     * Number of distinct (paper name, m_paper_id) sittings in the practice table, counted one
     * grouped row at a time; 0 when empty.
     */
    public int getTestCount_practice_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select m_paper_id from "+DATABASE_TABLE_PRAC_TEST+" group by model_paper_name, m_paper_id", null);
        int i = 0;
        if (c.moveToFirst()) {
            do {
                i++;
            } while (c.moveToNext());

        }

        c.close();
        return i;
    }
    /**
     * Number of practice rows with attempt_status 1 across all papers and sittings.
     */
    public  int getQuestionCount_practice_test(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor  c = db.rawQuery("select q_no from "+DATABASE_TABLE_PRAC_TEST+" where attempt_status=1", null);
        int i=0;
        if (c.moveToFirst()){
            do{
                i++;
            }while (c.moveToNext());
        }
        return i;
    }
    /**
     * Practice rows of one sitting with the given answer_status, as q_no, user_answer,
     * correct_answer and random_question.
     */
    public Cursor getCorrectAnswerCount_practice_test(String chapter, int Chapter_id, int answer_status) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(" select q_no,user_answer,correct_answer,random_question from "+DATABASE_TABLE_PRAC_TEST+" where model_paper_name =? AND m_paper_id='" + Chapter_id + "' AND answer_status='" + answer_status + "'", new String[]{String.valueOf(chapter)});
        return c;
    }
    /**
     * As in the general version, an unattempted row reads as status 2, and the CAST lets the bound
     * string match the integer CASE result.
     */
    public Cursor getInCorrectAnswerCount_practice_test(String chapter, int Chapter_id, int answer_status) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(" select q_no,user_answer,correct_answer,random_question from "+DATABASE_TABLE_PRAC_TEST+" where model_paper_name =? AND m_paper_id='" + Chapter_id + "' AND (CASE attempt_status WHEN 0 THEN 2 ELSE answer_status END)=CAST(? AS INTEGER)", new String[]{String.valueOf(chapter), String.valueOf(answer_status)});
        return c;
    }
    /**
     * Every practice question row of one sitting, in the same four columns as the two queries
     * above.
     */
    public Cursor getAllQuestionAttemptCount_practice_test(String chapter,int Chapter_id ) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(" select q_no,user_answer,correct_answer,random_question from "+DATABASE_TABLE_PRAC_TEST+" where model_paper_name =? AND m_paper_id='"+Chapter_id+"'", new String[]{String.valueOf(chapter)});
        return c;
    }
    /**
     * Practice rows matching one question of one sitting; empty when that question has no row yet.
     */
    public Cursor getQuestionUpdate_practice_test(String chapter, int chapter_id ,int qno) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select model_paper_name,m_paper_id,q_no  from "+DATABASE_TABLE_PRAC_TEST+" where model_paper_name =? AND m_paper_id='" + chapter_id + "' AND q_no='" + qno + "'", new String[]{String.valueOf(chapter)});
        return c;
    }
    /**
     * Practice paper with the lowest summed answer_status among Mathematics rows, as name, sum,
     * count and subject; empty if none.
     */
    public Cursor getSeekbarValueMath_practice_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        String math = "Mathematics";
        Cursor c = db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from "+DATABASE_TABLE_PRAC_TEST+" where subject='" + math + "' group by model_paper_name order by  sum(answer_status) limit 1", null);
        return c;
    }
    /**
     * Lowest-sum practice paper among Physics rows.
     */
    public Cursor getSeekbarValuePhy_practice_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        String physics = "Physics";
        Cursor c = db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from "+DATABASE_TABLE_PRAC_TEST+" where subject='" + physics + "' group by model_paper_name order by  sum(answer_status) limit 1", null);
        return c;
    }
    /**
     * Lowest-sum practice paper among Chemistry rows.
     */
    public Cursor getSeekbarValueChem_practice_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        String Chemistry = "Chemistry";
        Cursor c = db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from "+DATABASE_TABLE_PRAC_TEST+" where subject='" + Chemistry + "' group by model_paper_name order by  sum(answer_status) limit 1", null);
        return c;
    }
    /**
     * no_of_question of the last practice row of the sitting, parsed from text by getInt; 0 when
     * the sitting has no rows.
     */
    public int noOfQuestionCount_practice_test(String chapter_name,int model_paper_id){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor =db.query(DATABASE_TABLE_PRAC_TEST,
                new String[]{
                        KEY_NO_OF_QUESTION}, KEY_MODEL_PAPER + "=? AND " + KEY_MODEL_ID + "='" + model_paper_id + "'" , new String[]{String.valueOf(chapter_name)}, null, null, null);
        int i=0;
        if (mCursor.moveToFirst()){
            do {
                i=mCursor.getInt(0);
            }while (mCursor.moveToNext());
        }
        return i;
    }

    ////////////////////////////////////////MOCK TEST ///////////////////////////////////
    public void InsertDetail_mock_test(String model_paper,int model_paper_id, int q_no, String user_answer, String correct_answer, int attempt_status, int answer_status,int timetaken,String subject,int no_of_question) {
        // Mock rows get their percentage from answer_status and no_of_question, as the other
        // tests' callers compute it.
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(KEY_MODEL_PAPER,model_paper);
        args.put(KEY_MODEL_ID, model_paper_id);
        args.put(KEY_QUESTION_NO, q_no);
        args.put(KEY_CORRECT_ANSWER, correct_answer);
        args.put(KEY_USER_ANSWER, user_answer);
        args.put(KEY_ATTEMPT_STATUS, attempt_status);
        args.put(ANSWER_STATUS, answer_status);
        args.put(TIME_TAKEN, timetaken);
        args.put(KEY_SUBJECT, subject);
        args.put(KEY_NO_OF_QUESTION,no_of_question);
        // Integer division truncates: answer_status 1 over 30 questions stores 100/30 = 3, and
        // status 0 stores 0. no_of_question must not be 0, or the division throws
        // ArithmeticException before the insert runs.
        args.put(PERCENTAGE_STATUS,answer_status * 100 / no_of_question);
        db1.insert(DATABASE_TABLE_MOCK_TEST, null, args);
    }
    /**
     * Unlike the general and practice updates, this one also rewrites no_of_question and
     * recomputes percentage with the same truncating division as the insert, so no_of_question
     * must again be non-zero.
     */
    public void updateDetail_mock_test(String model_paper,int model_paper_id, int q_no, String user_answer, String correct_answer, int attempt_status, int answer_status,int timetaken,String subject,int no_of_question) {
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(KEY_MODEL_PAPER,model_paper);
        args.put(KEY_MODEL_ID, model_paper_id);
        args.put(KEY_QUESTION_NO, q_no);
        args.put(KEY_CORRECT_ANSWER, correct_answer);
        args.put(KEY_USER_ANSWER, user_answer);
        args.put(KEY_ATTEMPT_STATUS, attempt_status);
        args.put(ANSWER_STATUS, answer_status);
        args.put(TIME_TAKEN, timetaken);
        args.put(KEY_SUBJECT, subject);
        args.put(KEY_NO_OF_QUESTION,no_of_question);
        args.put(PERCENTAGE_STATUS,answer_status * 100 / no_of_question);
        db1.update(DATABASE_TABLE_MOCK_TEST, args, "model_paper_name=? AND m_paper_id='"+model_paper_id+"' AND q_no='"+q_no+"'", new String[]{String.valueOf(model_paper)});
    }
    /**
     * Returns m_paper_id, column 2 under select *, of the last mock row for the paper, or 0 when
     * there is none.
     */
    public int getTaskCount_mock_test(String search_mpaper_row) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select * from "+DATABASE_TABLE_MOCK_TEST+" where model_paper_name= ?", new String[]{String.valueOf(search_mpaper_row)});
        int i = 0;
        if (c.moveToFirst()) {
            do {

                i=c.getInt(2);
            } while (c.moveToNext());

        }
        c.close();
        return i;
    }
    /**
     * Unlike the other three bar-chart queries, this returns six columns without no_of_question
     * and quotes paper_id into the where text instead of binding it, so callers reading index 6
     * get nothing here.
     */
    public Cursor getBarChart_mock_test(String paper_name, int paper_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor =db.query(DATABASE_TABLE_MOCK_TEST,
                new String[]{KEY_MODEL_PAPER,
                        KEY_QUESTION_NO, KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS
                }, KEY_MODEL_PAPER + "=?"+" AND "+KEY_MODEL_ID + "='" + paper_id + "'", new String[]{String.valueOf(paper_name)}, null, null, null);
        return mCursor;
    }

    /**
     * One row per distinct (paper name, m_paper_id) sitting of the paper in the mock table.
     */
    public Cursor populatelist_mock_test(String paper_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor = db.query(true, DATABASE_TABLE_MOCK_TEST,
                new String[]{KEY_MODEL_PAPER,KEY_MODEL_ID},
                KEY_MODEL_PAPER + "=?", new String[]{String.valueOf(paper_name)},  null,null, null, null);
        return mCursor;
    }
    /**
     * Mock rows of every paper whose answer_status equals the argument, in six columns.
     */
    public Cursor pointsCount_mock_test(int answer_status) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor =db.query(DATABASE_TABLE_MOCK_TEST,
                new String[]{KEY_MODEL_PAPER,
                        KEY_QUESTION_NO, KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS
                }, ANSWER_STATUS + "='" + answer_status + "'",null, null, null, null);
        return mCursor;
    }
    /**
     * Groups by paper name only and keeps the m_paper_id of the last group, so the result is an id
     * value, not the number of groups or sittings; 0 when the table is empty.
     */
    public int getTestCount_mock_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select m_paper_id from "+DATABASE_TABLE_MOCK_TEST+" group by (model_paper_name)", null);
        int i = 0;
        if (c.moveToFirst()) {
            do {
                i=c.getInt(0);
            } while (c.moveToNext());

        }

        c.close();
        return i;
    }
    /**
     * Number of mock rows with attempt_status 1 across all papers and sittings.
     */
    public  int getQuestionCount_mock_test(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor  c = db.rawQuery("select q_no from "+DATABASE_TABLE_MOCK_TEST+" where attempt_status=1", null);
        int i=0;
        if (c.moveToFirst()){
            do{
                i++;
            }while (c.moveToNext());
        }
        return i;
    }
    /**
     * Mock rows of one sitting with the given answer_status; unlike the other tables, only three
     * columns, with no random_question.
     */
    public Cursor getCorrectAnswerCount_mock_test(String chapter, int Chapter_id, int answer_status) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(" select q_no,user_answer,correct_answer from "+DATABASE_TABLE_MOCK_TEST+" where model_paper_name =? AND m_paper_id='" + Chapter_id + "' AND answer_status='" + answer_status + "'", new String[]{String.valueOf(chapter)});
        return c;
    }
    /**
     * Same status-2-for-unattempted rule and CAST as the other tables, with the three mock
     * columns.
     */
    public Cursor getInCorrectAnswerCount_mock_test(String chapter, int Chapter_id, int answer_status) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(" select q_no,user_answer,correct_answer from "+DATABASE_TABLE_MOCK_TEST+" where model_paper_name =? AND m_paper_id='" + Chapter_id + "' AND (CASE attempt_status WHEN 0 THEN 2 ELSE answer_status END)=CAST(? AS INTEGER)", new String[]{String.valueOf(chapter), String.valueOf(answer_status)});
        return c;
    }
    /**
     * Every mock question row of one sitting, in the three columns q_no, user_answer and
     * correct_answer.
     */
    public Cursor getAllQuestionAttemptCount_mock_test(String chapter,int Chapter_id ) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(" select q_no,user_answer,correct_answer from "+DATABASE_TABLE_MOCK_TEST+" where model_paper_name =? AND m_paper_id='"+Chapter_id+"'", new String[]{String.valueOf(chapter)});
        return c;
    }
    /**
     * Mock rows matching one question of one sitting; empty when that question has no row yet.
     */
    public Cursor getQuestionUpdate_mock_test(String chapter, int chapter_id ,int qno) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select model_paper_name,m_paper_id,q_no  from "+DATABASE_TABLE_MOCK_TEST+" where model_paper_name =? AND m_paper_id='" + chapter_id + "' AND q_no='" + qno + "'", new String[]{String.valueOf(chapter)});
        return c;
    }
    /**
     * Mock paper with the lowest summed answer_status among Mathematics rows.
     */
    public Cursor getSeekbarValueMath_mock_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        String math = "Mathematics";
        Cursor c = db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from "+DATABASE_TABLE_MOCK_TEST+" where subject='" + math + "' group by model_paper_name order by  sum(answer_status) limit 1", null);
        return c;
    }
    /**
     * Lowest-sum mock paper among Physics rows.
     */
    public Cursor getSeekbarValuePhy_mock_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        String physics = "Physics";
        Cursor c = db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from "+DATABASE_TABLE_MOCK_TEST+" where subject='" + physics + "' group by model_paper_name order by  sum(answer_status) limit 1", null);
        return c;
    }
    /**
     * Lowest-sum mock paper among Chemistry rows.
     */
    public Cursor getSeekbarValueChem_mock_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        String Chemistry = "Chemistry";
        Cursor c = db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from "+DATABASE_TABLE_MOCK_TEST+" where subject='" + Chemistry + "' group by model_paper_name order by  sum(answer_status) limit 1", null);
        return c;
    }
    /**
     * no_of_question of the last mock row of the sitting, parsed by getInt; 0 when the sitting has
     * no rows.
     */
    public int noOfQuestionCount_mock_test(String chapter_name,int model_paper_id){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor =db.query(DATABASE_TABLE_MOCK_TEST,
                new String[]{
                        KEY_NO_OF_QUESTION}, KEY_MODEL_PAPER + "=? AND " + KEY_MODEL_ID + "='" + model_paper_id + "'" , new String[]{String.valueOf(chapter_name)}, null, null, null);
        int i=0;
        if (mCursor.moveToFirst()){
            do {
                i=mCursor.getInt(0);
            }while (mCursor.moveToNext());
        }
        return i;
    }
    /////////////////////////////////PREVIOUS YEAR PAPER////////////////////////////////
    public void InsertDetail_prev_test(String model_paper,int model_paper_id, int q_no, String user_answer, String correct_answer, int attempt_status, int answer_status,int timetaken,String subject,int no_of_question,int percentage) {
        // Adds one previous-year question row; percentage is stored as the caller passes it, and
        // user_id and random_question stay unset.
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(KEY_MODEL_PAPER,model_paper);
        args.put(KEY_MODEL_ID, model_paper_id);
        args.put(KEY_QUESTION_NO, q_no);
        args.put(KEY_CORRECT_ANSWER, correct_answer);
        args.put(KEY_USER_ANSWER, user_answer);
        args.put(KEY_ATTEMPT_STATUS, attempt_status);
        args.put(ANSWER_STATUS, answer_status);
        args.put(TIME_TAKEN, timetaken);
        args.put(KEY_SUBJECT, subject);
        args.put(KEY_NO_OF_QUESTION,no_of_question);
        args.put(PERCENTAGE_STATUS,percentage);
        db1.insert(DATABASE_TABLE_PREV_TEST, null, args);
    }
    /**
     * Rewrites the row matching paper, id and question, including no_of_question, with percentage
     * taken from the caller as in the insert.
     */
    public void updateDetail_prev_test(String model_paper,int model_paper_id, int q_no, String user_answer, String correct_answer, int attempt_status, int answer_status,int timetaken,String subject,int no_of_question,int percentage) {
        SQLiteDatabase db1 = this.getWritableDatabase();
        ContentValues args = new ContentValues();
        args.put(KEY_MODEL_PAPER,model_paper);
        args.put(KEY_MODEL_ID, model_paper_id);
        args.put(KEY_QUESTION_NO, q_no);
        args.put(KEY_CORRECT_ANSWER, correct_answer);
        args.put(KEY_USER_ANSWER, user_answer);
        args.put(KEY_ATTEMPT_STATUS, attempt_status);
        args.put(ANSWER_STATUS, answer_status);
        args.put(TIME_TAKEN, timetaken);
        args.put(KEY_SUBJECT, subject);
        args.put(KEY_NO_OF_QUESTION,no_of_question);
        args.put(PERCENTAGE_STATUS,percentage);
        db1.update(DATABASE_TABLE_PREV_TEST, args, "model_paper_name=? AND m_paper_id='"+model_paper_id+"' AND q_no='"+q_no+"'", new String[]{String.valueOf(model_paper)});
    }
    /**
     * Queries the general table, not the previous-year one, and matches getTaskCount_general_test
     * and getTaskCount_genral_test: m_paper_id of the last row for the paper, or 0.
     */
    public int getTaskCount(String search_mpaper_row) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select * from "+DATABASE_TABLE_GENERAL_TEST+" where model_paper_name= ?", new String[]{String.valueOf(search_mpaper_row)});
        int i = 0;
        if (c.moveToFirst()) {
            do {
                i=c.getInt(2);
            } while (c.moveToNext());

        }
        c.close();
        return i;
    }
    /**
     * Returns m_paper_id, column 2 under select *, of the last previous-year row for the paper, or
     * 0 when there is none.
     */
    public int getTaskCount_prev_test(String search_mpaper_row) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select * from "+DATABASE_TABLE_PREV_TEST+" where model_paper_name= ?", new String[]{String.valueOf(search_mpaper_row)});
        int i = 0;
        if (c.moveToFirst()) {
            do {
                i=c.getInt(2);
            } while (c.moveToNext());

        }
        c.close();
        return i;
    }
    /**
     * Same query and result as getTaskCount_general_test on the general table.
     */
    public int getTaskCount_genral_test(String search_mpaper_row) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select * from "+DATABASE_TABLE_GENERAL_TEST+" where model_paper_name= ?", new String[]{String.valueOf(search_mpaper_row)});

        int i = 0;
        if (c.moveToFirst()) {
            do {
                i=c.getInt(2);
            } while (c.moveToNext());

        }
        c.close();
        return i;
    }
    /**
     * Same query and result as getTaskCount_practice_test on the practice table.
     */
    public int getTaskCount_pract_test(String search_mpaper_row) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select * from "+DATABASE_TABLE_PRAC_TEST+" where model_paper_name= ?", new String[]{String.valueOf(search_mpaper_row)});

        int i = 0;
        if (c.moveToFirst()) {
            do {
                i=c.getInt(2);
            } while (c.moveToNext());

        }
        c.close();
        return i;
    }
    /**
     * Same query and result as getTaskCount_mock_test on the mock table.
     */
    public int getTaskCount_mockk_test(String search_mpaper_row) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select * from "+DATABASE_TABLE_MOCK_TEST+" where model_paper_name= ?", new String[]{String.valueOf(search_mpaper_row)});

        int i = 0;
        if (c.moveToFirst()) {
            do {
                i=c.getInt(2);
            } while (c.moveToNext());

        }
        c.close();
        return i;
    }
    /**
     * Seven columns in the same order as getBarChart_general_test, from the previous-year table,
     * with paper_id bound as a string.
     */
    public Cursor getBarChart_prev_test(String paper_name, int paper_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor =db.query(DATABASE_TABLE_PREV_TEST,
                new String[]{KEY_MODEL_PAPER,
                        KEY_QUESTION_NO, KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS,KEY_NO_OF_QUESTION
                }, KEY_MODEL_PAPER + "=? AND " + KEY_MODEL_ID + "=?", new String[]{String.valueOf(paper_name), String.valueOf(paper_id)}, null, null, null);
        return mCursor;
    }
    /**
     * One row per distinct (paper name, m_paper_id) sitting of the paper in the previous-year
     * table.
     */
    public Cursor populatelist_prev_test(String paper_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor = db.query(true, DATABASE_TABLE_PREV_TEST,
                new String[]{KEY_MODEL_PAPER,KEY_MODEL_ID},
                KEY_MODEL_PAPER + "=?", new String[]{String.valueOf(paper_name)},  null,null, null, null);
        return mCursor;
    }
    /**
     * Previous-year rows of every paper whose answer_status equals the argument, in six columns.
     */
    public Cursor pointsCount_prev_test(int answer_status) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor =db.query(DATABASE_TABLE_PREV_TEST,
                new String[]{KEY_MODEL_PAPER,
                        KEY_QUESTION_NO, KEY_USER_ANSWER,TIME_TAKEN,ANSWER_STATUS,KEY_ATTEMPT_STATUS
                }, ANSWER_STATUS + "='" + answer_status + "'",null, null, null, null);
        return mCursor;
    }
    /**
     * Number of distinct (paper name, m_paper_id) sittings in the previous-year table; 0 when
     * empty.
     */
    public int getTestCount_prev_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select m_paper_id from "+DATABASE_TABLE_PREV_TEST+" group by model_paper_name, m_paper_id", null);
        int i = 0;
        if (c.moveToFirst()) {
            do {
                i++;
            } while (c.moveToNext());

        }

        c.close();
        return i;
    }
    /**
     * Number of previous-year rows with attempt_status 1 across all papers and sittings.
     */
    public  int getQuestionCount_prev_test(){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor  c = db.rawQuery("select q_no from "+DATABASE_TABLE_PREV_TEST+" where attempt_status=1", null);
        int i=0;
        if (c.moveToFirst()){
            do{
                i++;
            }while (c.moveToNext());
        }
        return i;
    }
    /**
     * Previous-year rows of one sitting with the given answer_status, in four columns including
     * random_question.
     */
    public Cursor getCorrectAnswerCount_prev_test(String chapter, int Chapter_id, int answer_status) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(" select q_no,user_answer,correct_answer,random_question from "+DATABASE_TABLE_PREV_TEST+" where model_paper_name =? AND m_paper_id='" + Chapter_id + "' AND answer_status='" + answer_status + "'", new String[]{String.valueOf(chapter)});
        return c;
    }
    /**
     * An unattempted row reads as status 2, and the CAST lets the bound string match the integer
     * CASE result.
     */
    public Cursor getInCorrectAnswerCount_prev_test(String chapter, int Chapter_id, int answer_status) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(" select q_no,user_answer,correct_answer,random_question from "+DATABASE_TABLE_PREV_TEST+" where model_paper_name =? AND m_paper_id='" + Chapter_id + "' AND (CASE attempt_status WHEN 0 THEN 2 ELSE answer_status END)=CAST(? AS INTEGER)", new String[]{String.valueOf(chapter), String.valueOf(answer_status)});
        return c;
    }
    /**
     * Every previous-year question row of one sitting, in the same four columns as the two queries
     * above.
     */
    public Cursor getAllQuestionAttemptCount_prev_test(String chapter,int Chapter_id ) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(" select q_no,user_answer,correct_answer,random_question from "+DATABASE_TABLE_PREV_TEST+" where model_paper_name =? AND m_paper_id='"+Chapter_id+"'", new String[]{String.valueOf(chapter)});
        return c;
    }
    /**
     * Previous-year rows matching one question of one sitting; empty when that question has no row
     * yet.
     */
    public Cursor getQuestionUpdate_prev_test(String chapter, int chapter_id ,int qno) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("select model_paper_name,m_paper_id,q_no  from "+DATABASE_TABLE_PREV_TEST+" where model_paper_name =? AND m_paper_id='" + chapter_id + "' AND q_no='" + qno + "'", new String[]{String.valueOf(chapter)});
        return c;
    }
    /**
     * Previous-year paper with the lowest summed answer_status among Mathematics rows.
     */
    public Cursor getSeekbarValueMath_prev_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        String math = "Mathematics";
        Cursor c = db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from "+DATABASE_TABLE_PREV_TEST+" where subject='" + math + "' group by model_paper_name order by  sum(answer_status) limit 1", null);
        return c;
    }
    /**
     * Lowest-sum previous-year paper among Physics rows.
     */
    public Cursor getSeekbarValuePhy_prev_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        String physics = "Physics";
        Cursor c = db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from "+DATABASE_TABLE_PREV_TEST+" where subject='" + physics + "' group by model_paper_name order by  sum(answer_status) limit 1", null);
        return c;
    }
    /**
     * Lowest-sum previous-year paper among Chemistry rows.
     */
    public Cursor getSeekbarValueChem_prev_test() {
        SQLiteDatabase db = this.getWritableDatabase();
        String Chemistry = "Chemistry";
        Cursor c = db.rawQuery("select model_paper_name,sum(answer_status),count(answer_status),subject from "+DATABASE_TABLE_PREV_TEST+" where subject='" + Chemistry + "' group by model_paper_name order by  sum(answer_status) limit 1", null);
        return c;
    }
    /**
     * no_of_question of the last previous-year row of the sitting, parsed by getInt; 0 when the
     * sitting has no rows.
     */
    public int noOfQuestionCount_prev_test(String chapter_name,int model_paper_id){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor mCursor =db.query(DATABASE_TABLE_PREV_TEST,
                new String[]{
                        KEY_NO_OF_QUESTION}, KEY_MODEL_PAPER + "=? AND " + KEY_MODEL_ID + "='" + model_paper_id + "'" , new String[]{String.valueOf(chapter_name)}, null, null, null);
        int i=0;
        if (mCursor.moveToFirst()){
            do {
                i=mCursor.getInt(0);
            }while (mCursor.moveToNext());
        }
      return i;
    }
   /**
    * Number of distinct Chemistry paper names in the general table; getCount runs the query and
    * counts the groups, so several sittings of one paper count once.
    */
   public int getattemtedchem(){
       SQLiteDatabase db = this.getWritableDatabase();
       String Chemistry = "Chemistry";
       Cursor c = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_GENERAL_TEST+" where subject='" + Chemistry + "' group by model_paper_name", null);
       return c.getCount();
   }
    /**
     * Number of distinct Physics paper names in the general table.
     */
    public int getattemtedPhy(){
        SQLiteDatabase db = this.getWritableDatabase();
        String physics = "Physics";
        Cursor c = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_GENERAL_TEST+" where subject='" + physics + "' group by model_paper_name", null);
        return c.getCount();
    }
    /**
     * Number of distinct Mathematics paper names in the general table.
     */
    public int getattemtedmaths(){
        SQLiteDatabase db = this.getWritableDatabase();
        String math = "Mathematics";
        Cursor c = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_GENERAL_TEST+" where subject='" + math + "' group by model_paper_name", null);
        return c.getCount();
    }
    /**
     * Number of distinct Chemistry paper names in the previous-year table.
     */
    public int getattemtedchempre(){
        SQLiteDatabase db = this.getWritableDatabase();
        String Chemistry = "Chemistry";
        Cursor c = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_PREV_TEST+" where subject='" + Chemistry + "' group by model_paper_name", null);
        return c.getCount();
    }
    /**
     * Number of distinct Physics paper names in the previous-year table.
     */
    public int getattemtedPhypre(){
        SQLiteDatabase db = this.getWritableDatabase();
        String physics = "Physics";
        Cursor c = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_PREV_TEST+" where subject='" + physics + "' group by model_paper_name", null);
        return c.getCount();
    }
    /**
     * Number of distinct Mathematics paper names in the previous-year table.
     */
    public int getattemtedmathspre(){
        SQLiteDatabase db = this.getWritableDatabase();
        String math = "Mathematics";
        Cursor c = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_PREV_TEST+" where subject='" + math + "' group by model_paper_name", null);
        return c.getCount();
    }
    /**
     * One row per Physics sitting in the previous-year table, each holding the sum of percentage
     * over that sitting's rows; the one column has no alias, so it is read at index 0. Example: a
     * sitting whose rows hold 3, 3 and 0 gives 6.
     */
    public Cursor getTestCount_prev_testsubjectpercantage() {
        SQLiteDatabase db = this.getWritableDatabase();
        String physics = "Physics";
        Cursor f = db.rawQuery("select sum(percentage)from "+DATABASE_TABLE_PREV_TEST+" where subject='" + physics + "' group by model_paper_name,m_paper_id", null);
        return f;
    }
    /**
     * Per-sitting sum of percentage for Chemistry rows of the previous-year table.
     */
    public  Cursor getTestCount_prev_testsubjectpercantagechy() {
        SQLiteDatabase db = this.getWritableDatabase();
        String Chemistry = "Chemistry";
        Cursor f = db.rawQuery("select sum(percentage)from "+DATABASE_TABLE_PREV_TEST+" where subject='" + Chemistry + "' group by model_paper_name,m_paper_id", null);
        return f;
    }
    /**
     * Per-sitting sum of percentage for Mathematics rows of the previous-year table.
     */
    public  Cursor getTestCount_prev_testsubjectpercantagemath() {
        SQLiteDatabase db = this.getWritableDatabase();
        String math = "Mathematics";
        Cursor f = db.rawQuery("select sum(percentage)from "+DATABASE_TABLE_PREV_TEST+" where subject='" + math + "' group by model_paper_name,m_paper_id", null);
        return f;
    }
    /**
     * Sums percentage over every row of the paper across all its sittings. An aggregate without
     * group by yields exactly one row, so the loop runs once; with no matching rows the sum is
     * NULL, which getInt reads as 0.
     */
    public  int getTestCount_prev_testsubjectsum(String row) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor l = db.rawQuery("select sum(percentage) from "+DATABASE_TABLE_PREV_TEST+" where model_paper_name= ?", new String[]{String.valueOf(row)});
        int  sum = 0;
        if (l.moveToFirst()) {
            do {

                sum=l.getInt(0);
            } while (l.moveToNext());

        }
        return sum;
    }
    /**
     * Same single-row sum of percentage for a paper in the general table.
     */
    public  int getTestCount_general_testsubjectsum(String row) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor l = db.rawQuery("select sum(percentage) from "+DATABASE_TABLE_GENERAL_TEST+" where model_paper_name= ?", new String[]{String.valueOf(row)});
        int  sum = 0;
        if (l.moveToFirst()) {
            do {
                sum=l.getInt(0);
            } while (l.moveToNext());

        }
        return sum;
    }
    /**
     * Same single-row sum of percentage for a paper in the practice table.
     */
    public  int getTestCount_pract_testsubjectsum(String row) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor l = db.rawQuery("select sum(percentage) from "+DATABASE_TABLE_PRAC_TEST+" where model_paper_name= ?", new String[]{String.valueOf(row)});
        int  sum = 0;
        if (l.moveToFirst()) {
            do {
                sum=l.getInt(0);
            } while (l.moveToNext());

        }
        return sum;
    }
    /**
     * Same single-row sum for the mock table, where percentage was computed at insert from
     * answer_status and no_of_question.
     */
    public  int getTestCount_mock_testsubjectsum(String row) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor l = db.rawQuery("select sum(percentage) from "+DATABASE_TABLE_MOCK_TEST+" where model_paper_name= ?", new String[]{String.valueOf(row)});
        int  sum = 0;
        if (l.moveToFirst()) {
            do {
                sum=l.getInt(0);
            } while (l.moveToNext());

        }
        return sum;
    }
    /**
     * Distinct Physics paper names in the previous-year table; getattemtedPhypre returns the count
     * of this same query, and this returns the names.
     */
    public Cursor getTestCount_prev_testsubject() {
        SQLiteDatabase db = this.getWritableDatabase();
        String physics = "Physics";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_PREV_TEST+" where subject='" + physics + "' group by model_paper_name", null);
        return f;
    }
    /**
     * Distinct Mathematics paper names in the previous-year table.
     */
    public  Cursor getTestCount_prev_testsubjectmath() {
        SQLiteDatabase db = this.getWritableDatabase();
        String math = "Mathematics";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_PREV_TEST+" where subject='" + math + "' group by model_paper_name", null);
        return f;
    }
    /**
     * Distinct Chemistry paper names in the previous-year table.
     */
    public  Cursor getTestCount_prev_testsubjectchy() {
        SQLiteDatabase db = this.getWritableDatabase();
        String Chemistry = "Chemistry";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_PREV_TEST+" where subject='" + Chemistry + "' group by model_paper_name", null);
        return f;
    }
    /**
     * Distinct Physics paper names in the general table.
     */
    public Cursor getTestCount_gen_testsubject() {
        SQLiteDatabase db = this.getWritableDatabase();
        String physics = "Physics";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_GENERAL_TEST+" where subject='" + physics + "' group by model_paper_name", null);
        return f;
    }
    /**
     * Distinct Mathematics paper names in the general table.
     */
    public Cursor getTestCount_gen_testsubjectmath() {
        SQLiteDatabase db = this.getWritableDatabase();
        String math = "Mathematics";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_GENERAL_TEST+" where subject='" + math + "' group by model_paper_name", null);
        return f;
    }
    /**
     * Distinct Chemistry paper names in the general table.
     */
    public  Cursor getTestCount_gen_testsubjectchy() {
        SQLiteDatabase db = this.getWritableDatabase();
        String Chemistry = "Chemistry";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_GENERAL_TEST+" where subject='" + Chemistry + "' group by model_paper_name", null);
        return f;
    }
    /**
     * Distinct Physics paper names in the practice table.
     */
    public Cursor getTestCount_prac_testsubject() {
        SQLiteDatabase db = this.getWritableDatabase();
        String physics = "Physics";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_PRAC_TEST+" where subject='" + physics + "' group by model_paper_name", null);
        return f;
    }
    /**
     * Distinct Mathematics paper names in the practice table.
     */
    public Cursor getTestCount_prac_testsubjectmath() {
        SQLiteDatabase db = this.getWritableDatabase();
        String math = "Mathematics";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_PRAC_TEST+" where subject='" + math + "' group by model_paper_name", null);
        return f;
    }
    /**
     * Distinct Chemistry paper names in the practice table.
     */
    public  Cursor getTestCount_prac_testsubjectchy() {
        SQLiteDatabase db = this.getWritableDatabase();
        String Chemistry = "Chemistry";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_PRAC_TEST+" where subject='" + Chemistry + "' group by model_paper_name", null);
        return f;
    }
    /**
     * Distinct Physics paper names in the mock table.
     */
    public Cursor getTestCount_mock_testsubject() {
        SQLiteDatabase db = this.getWritableDatabase();
        String physics = "Physics";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_MOCK_TEST+" where subject='" + physics + "' group by model_paper_name", null);
        return f;
    }
    /**
     * Distinct Mathematics paper names in the mock table.
     */
    public  Cursor getTestCount_mock_testsubjectmath() {
        SQLiteDatabase db = this.getWritableDatabase();
        String math = "Mathematics";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_MOCK_TEST+" where subject='" + math + "' group by model_paper_name", null);
        return f;
    }
    /**
     * Distinct Chemistry paper names in the mock table.
     */
    public  Cursor getTestCount_mock_testsubjectchy() {
        SQLiteDatabase db = this.getWritableDatabase();
        String Chemistry = "Chemistry";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_MOCK_TEST+" where subject='" + Chemistry + "' group by model_paper_name", null);
        return f;
    }
    /**
     * Not grouped: one Chemistry paper name per question row of the practice table, so a paper
     * with 30 question rows appears 30 times.
     */
    public  Cursor getTestCount_prac_subjectname() {
        SQLiteDatabase db = this.getWritableDatabase();
        String Chemistry = "Chemistry";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_PRAC_TEST+" where subject='" + Chemistry + "'", null);
        return f;
    }
/**
 * Ungrouped Chemistry paper names from the general table, one per question row.
 */
public Cursor getTestCount_gen_subjectname() {
        SQLiteDatabase db = this.getWritableDatabase();
        String Chemistry = "Chemistry";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_GENERAL_TEST+" where subject='" + Chemistry + "' ", null);
        return f;
    }
/**
 * Ungrouped Physics paper names from the general table, one per question row.
 */
public Cursor getTestCount_gen_subjectnamephy() {
        SQLiteDatabase db = this.getWritableDatabase();
        String physics = "Physics";
        Cursor f = db.rawQuery("select model_paper_name from "+DATABASE_TABLE_GENERAL_TEST+" where subject='" + physics + "'", null);
        return f;
    }
}
