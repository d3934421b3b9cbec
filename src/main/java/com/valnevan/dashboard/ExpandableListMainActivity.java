/*
 * The mode read from prefs picks each subject's table through getTableName and sets the header
 * text. setChildData loads each table's purchase flags and names into parallel lists keyed by
 * subject, and ChapterAdapter draws these with every group expanded. A click goes to openChapter,
 * which reads the row again and then offers buying, opens the book, starts DownloadPaper or calls
 * startTest. DownloadPaper writes to getPaperFile's path, marks the row and calls startTest, which
 * counts the questions in that same file.
 */
package com.valnevan.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordera.util.Physics.UtilityFunction;
import com.valnevan.database.Physics.DownloadandpPathMySqliteHelper;
import com.valnevan.learn.ShowPaper;
import com.valnevan.parsexml.Physics.ParseMainActivity;
import com.valnevan.report.PurchasePackage;
import com.velsavan.jeemainiitphy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Lists the chapters or papers of subject_detail_db for the mode a home screen stored in prefs
 * "MyPrefs"/"click_button": one group per subject, one row per chapter. A row whose purchase is
 * 0 stays shut and offers buying. A purchased paper not yet on the device is fetched from the
 * paper server (setting paper_server_url plus the row's xmlpath) to where the test screen reads
 * it, and marked downloaded; then the test starts, or in learn_book the chapter's book page opens.
 * This list shows all three subjects; the Physics and Math lists name their own.
 */
public class ExpandableListMainActivity extends Activity {

	/**
	 * Keys shared with the home screens that write the mode.
	 */
	public static final String MyPREFERENCES = "MyPrefs";
	public static final String ClickedButton = "click_button";

	TextView headertext;
	ExpandableListView lvExp;
	/**
	 * Owns the chapter tables. They are read when the list is built and again on each click, and
	 * DownloadPaper writes to them.
	 */
	DownloadandpPathMySqliteHelper download_db;
	/**
	 * Expected to be general_test, practice_btn, previous_btn, mocktest_btn or learn_book. Any
	 * other value shows the practice header and lists the plain subject tables.
	 */
	String test_type;

	/**
	 * Group order. listDataChild and listDataPurchase hold each subject's names and purchase flags
	 * at matching positions, so the adapter reads both with one child index.
	 */
	ArrayList<String> parentItems = new ArrayList<String>();
	HashMap<String, List<String>> listDataChild = new HashMap<String, List<String>>();
	HashMap<String, List<Integer>> listDataPurchase = new HashMap<String, List<Integer>>();

	/**
	 * The subjects listed, as named in the tables and in the test screen's paper path.
	 */
	protected String[] getSubjects() {
		// Subclasses override this to narrow the list; the order of this array is the group order.
		return new String[] { "Physics", "Chemistry", "Mathematics" };
	}

	/**
	 * Previous papers and mock tests have their own tables; every other mode lists the chapters.
	 */
	public static String getTableName(String subject, String testType) {
		// Comparison ignores case. For example, Chemistry reads Chemistry_Mocktest in
		// mocktest_btn, but reads the plain Chemistry table in general_test, practice_btn or
		// learn_book.
		if (testType.equalsIgnoreCase("previous_btn"))
			return subject + "_Prev";
		if (testType.equalsIgnoreCase("mocktest_btn"))
			return subject + "_Mocktest";
		return subject;
	}

	/**
	 * Where the test screen reads a paper: spaces and commas leave the chapter name, so
	 * "Work, Energy and Power" is JEEMain/Physics/WorkEnergyandPower/WorkEnergyandPower.xml.
	 */
	public static File getPaperFile(String subject, String chapter) {
		// Only spaces and commas are removed, so two chapter names that differ only in those
		// characters share one path.
		String trimedchapname = chapter.replace(" ", "").replace(",", "");
		// The folder and the file both use the trimmed name, under external storage, which is read
		// again on every call.
		return new File(Environment.getExternalStorageDirectory() + "/JEEMain/" + subject + "/"
				+ trimedchapname, trimedchapname + ".xml");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_list);
		headertext = (TextView) findViewById(R.id.tv_title);
		lvExp = (ExpandableListView) findViewById(R.id.lvExp);

		// Falls back to practice_btn when no home screen stored a mode.
		test_type = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE).getString(
				ClickedButton, "practice_btn");
		download_db = new DownloadandpPathMySqliteHelper(this);
		try {
			// An IOException here is only printed, and the screen goes on building the list.
			download_db.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		setHeader();
		// Row labels come from this one read and stay as they are until the screen is created
		// again.
		for (String subject : getSubjects())
			setChildData(subject);

		lvExp.setAdapter(new ChapterAdapter());
		// Every group starts expanded.
		for (int i = 0; i < parentItems.size(); i++)
			lvExp.expandGroup(i);
		lvExp.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				String subject = parentItems.get(groupPosition);
				openChapter(subject, listDataChild.get(subject).get(childPosition));
				// Returning true marks the click as handled.
				return true;
			}
		});
	}

	private void setHeader() {
		// Uses the same case-insensitive comparison as getTableName. The else covers practice_btn
		// and any unknown mode.
		if (test_type.equalsIgnoreCase("general_test"))
			headertext.setText(R.string.list_general);
		else if (test_type.equalsIgnoreCase("mocktest_btn"))
			headertext.setText(R.string.list_mock);
		else if (test_type.equalsIgnoreCase("previous_btn"))
			headertext.setText(R.string.list_previous);
		else if (test_type.equalsIgnoreCase("learn_book"))
			headertext.setText(R.string.list_learn);
		else
			headertext.setText(R.string.list_practice);
	}

	private void setChildData(String subject) {
		List<String> names = new ArrayList<String>();
		List<Integer> purchases = new ArrayList<Integer>();
		// Column 0 must be the purchase flag and column 1 the chapter name.
		Cursor c = download_db.getAlltablevalueCursor(getTableName(subject, test_type));
		// An empty table still adds the subject, as a group with no rows.
		while (c.moveToNext()) {
			purchases.add(c.getInt(0));
			names.add(c.getString(1));
		}
		c.close();
		parentItems.add(subject);
		listDataChild.put(subject, names);
		listDataPurchase.put(subject, purchases);
	}

	/**
	 * The purchase state is read again here, so a row bought since the list was made opens.
	 */
	void openChapter(String subject, String chapter) {
		String table = getTableName(subject, test_type);
		// The columns are read as purchase, downloaded, xmlpath and bookpath, in that order.
		Cursor c = download_db.isDownloaded(table, chapter);
		// When no row matches the chapter, the click does nothing.
		if (!c.moveToFirst()) {
			c.close();
			return;
		}
		int purchase = c.getInt(0);
		int downloaded = c.getInt(1);
		String xmlpath = c.getString(2);
		String bookpath = c.getString(3);
		c.close();

		// The purchase check comes first, so a locked row in learn_book offers buying rather than
		// the book. Book mode never downloads.
		if (purchase == 0) {
			offerPurchase();
		} else if (test_type.equalsIgnoreCase("learn_book")) {
			// A null or empty bookpath shows an alert instead of opening ShowPaper.
			if (bookpath == null || bookpath.length() == 0) {
				UtilityFunction.showAlert(this, R.string.no_book_msg);
			} else {
				Intent book = new Intent(this, ShowPaper.class);
				book.putExtra("ModelPaperData", bookpath);
				startActivity(book);
			}
		} else if (downloaded == 0) {
			Toast.makeText(this, R.string.list_downloading, Toast.LENGTH_SHORT).show();
			// The server base string and the row's xmlpath are joined with no separator, so one of
			// them must supply the slash. The fetch runs off the UI thread.
			new DownloadPaper(subject, chapter, table).execute(getString(R.string.paper_server_url)
					+ xmlpath);
		} else {
			// Downloaded rows go straight to startTest, which shows an alert if the file has since
			// gone.
			startTest(subject, chapter);
		}
	}

	private void offerPurchase() {
		new AlertDialog.Builder(this).setTitle(R.string.list_locked_title)
				.setMessage(R.string.list_locked_msg)
				.setPositiveButton(R.string.list_buy, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// PurchasePackage opens over this list; the labels are not refreshed when
						// it returns.
						startActivity(new Intent(ExpandableListMainActivity.this,
								PurchasePackage.class));
					}
				}).setNegativeButton(R.string.list_cancel, null).show();
	}

	/**
	 * The test gets as many questions as the paper holds (its first question element is the
	 * category, never shown) and two minutes for each.
	 */
	void startTest(String subject, String chapter) {
		File paper = getPaperFile(subject, chapter);
		int number_of_question;
		try {
			// getElementsByTagName counts question elements at any depth. For example, a paper
			// with 31 of them gives 30 questions and a duration of 60.
			number_of_question = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(paper).getElementsByTagName("question").getLength() - 1;
		} catch (Exception e) {
			e.printStackTrace();
			UtilityFunction.showAlert(this, R.string.filenotfound_msg);
			return;
		}
		Intent test = new Intent(this, ParseMainActivity.class);
		test.putExtra("model_paper_name", chapter);
		test.putExtra("subject_name", subject);
		test.putExtra("number_of_question", number_of_question);
		// The key contains a space, so the test screen must read "test duration" exactly.
		test.putExtra("test duration", number_of_question * 2);
		// The absolute path of the same file DownloadPaper writes.
		test.putExtra("testxmlpath", paper.getAbsolutePath());
		startActivity(test);
	}

	/**
	 * Fetches a paper to where the test screen reads it, marks the row downloaded and starts the
	 * test; a failed fetch leaves the row as it was and says so.
	 */
	class DownloadPaper extends AsyncTask<String, Void, Boolean> {
		/**
		 * Kept so onPostExecute can start the matching test.
		 */
		String subject, chapter, table;

		DownloadPaper(String subject, String chapter, String table) {
			this.subject = subject;
			this.chapter = chapter;
			this.table = table;
		}

		@Override
		protected Boolean doInBackground(String... url) {
			File paper = getPaperFile(subject, chapter);
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url[0]).openConnection();
				// Any final status other than 200 returns false before the file or the row is
				// touched.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
					return false;
				// Creates the JEEMain/subject/chapter folders as needed. If that fails, the
				// FileOutputStream below throws, and the catch handles it.
				paper.getParentFile().mkdirs();
				InputStream input = connection.getInputStream();
				OutputStream output = new FileOutputStream(paper);
				byte[] buffer = new byte[1024];
				int length;
				// Copies in 1024-byte blocks until read reports the end.
				while ((length = input.read(buffer)) > 0)
					output.write(buffer, 0, length);
				output.close();
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
				// Removes a partial file. The row stays unmarked, so the next click tries again.
				paper.delete();
				return false;
			}
			// Runs on the worker thread, and only after the whole body is written.
			download_db.updateContact(table, chapter, 1, 1);
			return true;
		}

		@Override
		protected void onPostExecute(Boolean done) {
			// Runs on the main thread, where starting an Activity or showing the alert is allowed.
			if (done)
				startTest(subject, chapter);
			else
				UtilityFunction.showAlert(ExpandableListMainActivity.this,
						R.string.download_failed_msg);
		}
	}

	class ChapterAdapter extends BaseExpandableListAdapter {

		@Override
		public int getGroupCount() {
			// The group count follows parentItems, that is, getSubjects.
			return parentItems.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return listDataChild.get(parentItems.get(groupPosition)).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return parentItems.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return listDataChild.get(parentItems.get(groupPosition)).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions, which is why hasStableIds is false.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {
			// A recycled view is reused. The root of the group layout must be a TextView, as the
			// cast assumes.
			if (convertView == null)
				convertView = LayoutInflater.from(ExpandableListMainActivity.this).inflate(
						R.layout.chapter_list_group, parent, false);
			((TextView) convertView).setText(parentItems.get(groupPosition));
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = LayoutInflater.from(ExpandableListMainActivity.this).inflate(
						R.layout.chapter_list_item, parent, false);
			String subject = parentItems.get(groupPosition);
			((TextView) convertView.findViewById(R.id.list_item_name)).setText(listDataChild
					.get(subject).get(childPosition));
			TextView state = (TextView) convertView.findViewById(R.id.list_item_state);
			// Uses the flag from when the list was built: 0 shows locked in home_locked, and any
			// other value shows open in dark_green.
			boolean locked = listDataPurchase.get(subject).get(childPosition) == 0;
			state.setText(locked ? R.string.list_locked : R.string.list_open);
			state.setTextColor(getResources().getColor(locked ? R.color.home_locked : R.color.dark_green));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Rows must be selectable for the child-click listener to fire.
			return true;
		}
	}
}
