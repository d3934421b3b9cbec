/*
 * Checks the login screen under Robolectric against a local backend on port 8089. Every test
 * routes AsyncTasks to one paused executor, so a click only queues the server call. serverAnswers
 * then runs the queued work and the replies it posts, which lets a test inspect the screen both
 * before and after the server answers. The static helpers here are also used by
 * AccountScreensTest.
 */
package com.tordera.web.Physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import com.google.analytics.tracking.android.EasyTracker;
import com.tordera.library.Physics.ProfileDatabaseHandler;
import com.tordera.library.Physics.UserFunctions;
import com.valnevan.database.Physics.DataBaseHelper;
import com.velsavan.jeemainiitnew.Newdashboard;
import com.velsavan.jeemainiitphy.R;

import java.io.IOException;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Logging in: field checks, local login, server login, "Inactive account" enabling resend.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	static BackendServer server;
	/** Runs the screens' server calls (their AsyncTasks) on its own thread when serverAnswers() says. */
	public static final PausedExecutorService worker = new PausedExecutorService();

	@BeforeClass
	public static void startServer() throws IOException {
		server = BackendServer.start(8089);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void pauseWorker() {
		// Installed before each test so that every AsyncTask a screen starts waits on the worker.
		ShadowPausedAsyncTask.overrideExecutor(worker);
	}

	/** Runs the pending server calls on the worker, then their replies on the UI thread. */
	public static void serverAnswers() {
		// Order matters: the worker runs doInBackground, which posts onPostExecute to the main
		// looper, and only idling that looper afterwards delivers the reply to the screen.
		worker.runAll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static LoginActivity login(String email, String password) {
		LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		type(a, R.id.login_email, email);
		type(a, R.id.login_pass, password);
		a.findViewById(R.id.btnLogin).performClick();
		// Draining here means the returned screen already shows the server's answer or the
		// dashboard launch.
		serverAnswers();
		return a;
	}

	static void assertOpensDashboard(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Newdashboard.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("login", false));
	}

	private static String error(Activity a, int id) {
		CharSequence e = ((EditText) a.findViewById(id)).getError();
		// null means no error is set on the field.
		return e == null ? null : e.toString();
	}

	@Test
	public void fieldChecksStopTheLogin() {
		// Each check stops at the first failing field: empty email, email without @, empty
		// password, then a three-letter password.
		LoginActivity a = login("", "secret");
		assertEquals(a.getString(R.string.login_email_error), error(a, R.id.login_email));
		a = login("nobody.example", "secret");
		assertEquals(a.getString(R.string.login_valid_email_error), error(a, R.id.login_email));
		a = login("someone@mail.example", "");
		assertEquals(a.getString(R.string.login_password_error), error(a, R.id.login_pass));
		a = login("someone@mail.example", "abc");
		assertEquals(a.getString(R.string.login_password_valid_error), error(a, R.id.login_pass));
		// With a valid email only the password field carries an error, and no screen has opened.
		assertNull(error(a, R.id.login_email));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void passwordIsNotKeptOnTheDevice() {
		LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		a.getPreferences(Activity.MODE_PRIVATE).edit().putString("key2", "oldpass").commit(); // left by an earlier run
		login("someone@mail.example", "secret");
		// The stored password key is removed and the static copy is cleared after a login.
		assertFalse(a.getPreferences(Activity.MODE_PRIVATE).contains("key2"));
		assertNull(LoginActivity.passs);
	}

	@Test
	public void userOfThisDeviceLogsInLocally() {
		// Not known to the server: only the local user database lets this user in.
		new DataBaseHelper(Robolectric.setupActivity(LoginActivity.class))
				.addContact("Asha", "asha@mail.example", "pass1", "", "", "", "", "", "");
		assertOpensDashboard(login("asha@mail.example", "pass1"));
		// The same email with a wrong password is refused with the login error text.
		assertEquals("Incorrect email or password!",
				((TextView) login("asha@mail.example", "wrong").findViewById(R.id.login_error)).getText().toString());
	}

	@Test
	public void verifiedUserLogsInOnTheServer() {
		UserFunctions f = new UserFunctions(Robolectric.setupActivity(LoginActivity.class));
		f.registerUser("Ravi", "ravi@mail.example", "pass2", "", "", "", "", "", "");
		// The account is verified with the code the server issued, so the login succeeds.
		f.verifyemail("ravi@mail.example", server.codeFor("ravi@mail.example"));
		// Hits left over from setup are cleared, so hit 0 is the login's own.
		EasyTracker.getInstance(null).hits.clear();

		LoginActivity a = login("ravi@mail.example", "pass2");
		assertOpensDashboard(a);
		// A server login stores the user's name and email in the profile database.
		Map<String, String> user = new ProfileDatabaseHandler(a).getUserDetails();
		assertEquals("Ravi", user.get("name"));
		assertEquals("ravi@mail.example", user.get("email"));
		Map<String, String> hit = EasyTracker.getInstance(a).hits.get(0);
		// "&ea" is the event action field of an Analytics hit.
		assertEquals("button_pressed", hit.get("&ea"));
	}

	@Test
	public void serverLoginLeavesTheUiThreadFree() {
		LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		type(a, R.id.login_email, "nobody@mail.example");
		type(a, R.id.login_pass, "secret");
		a.findViewById(R.id.btnLogin).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TextView error = (TextView) a.findViewById(R.id.login_error);
		assertEquals("", error.getText().toString()); // the UI thread runs on while the worker waits
		serverAnswers();
		// The rejection appears only after serverAnswers.
		assertEquals("Incorrect email or password!", error.getText().toString());
	}

	@Test
	public void inactiveAccountEnablesResend() {
		new UserFunctions(Robolectric.setupActivity(LoginActivity.class))
				.registerUser("Mira", "mira@mail.example", "pass3", "", "", "", "", "", "");
		LoginActivity a = login("mira@mail.example", "pass3");
		// An account that was registered but never verified is refused as inactive.
		assertTrue(((TextView) a.findViewById(R.id.login_error)).getText().toString().endsWith("Inactive account"));
		// An alpha of exactly 1 shows the resend link enabled.
		assertEquals(1f, a.findViewById(R.id.resendcode).getAlpha(), 0f);
		assertNull(shadowOf(a).getNextStartedActivity());
		// No profile row is stored for a refused login.
		assertEquals(0, new ProfileDatabaseHandler(a).getRowCount());
	}
}
