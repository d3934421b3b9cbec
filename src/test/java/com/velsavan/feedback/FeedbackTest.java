/*
 * Checks the Physics feedback form. form fills the five fields by id and taps register; the tests
 * then look at field errors, toasts, alerts or what the backend recorded. Before each test, the
 * AsyncTask executor is swapped for LoginActivityTest's worker, so sending waits until
 * serverAnswers is called. That lets a test check the screen between the tap and the reply.
 */
package com.velsavan.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.tordera.web.Physics.LoginActivityTest.serverAnswers;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.tordera.web.Physics.LoginActivityTest;
import com.velsavan.jeemainiitphy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
	@Before
	public void pauseWorker() {
		ShadowPausedAsyncTask.overrideExecutor(LoginActivityTest.worker);
	}

	private Activity form(String name, String email, String mobile, String subject, String comment) {
		return form(Robolectric.setupActivity(com.velsavan.feedback.Physics.AboutViewPagerStyle1feedbackActivity.class),
				name, email, mobile, subject, comment);
	}

	private Activity form(Activity a, String name, String email, String mobile, String subject, String comment) {
		// values and ids pair by index, so both arrays must keep the order name, email, mobile,
		// subject, feedback.
		String[] values = { name, email, mobile, subject, comment };
		int[] ids = { R.id.reg_fullname, R.id.reg_email, R.id.reg_contact_no, R.id.reg_subject, R.id.reg_feedback };
		for (int i = 0; i < ids.length; i++)
			((EditText) a.findViewById(ids[i])).setText(values[i]);
		a.findViewById(R.id.btnRegister).performClick();
		return a;
	}

	private CharSequence error(Activity a, int id) {
		// Null when the field has no error set.
		return ((EditText) a.findViewById(id)).getError();
	}

	@Test
	public void filledFormReachesTheServer() throws Exception {
		// The server is stopped in finally, so a failed assertion does not leave it running for
		// later tests.
		BackendServer server = BackendServer.start(8089);
		try {
			form("Asha Rao", "asha@example.com", "9876543210", "Charts", "The charts help a lot");
			serverAnswers();
			// The first feedback record holds the fields as posted; name and mobile are not
			// checked here.
			Map<String, String> sent = server.records("feedback").get(0);
			assertEquals("Charts", sent.get("subject"));
			assertEquals("The charts help a lot", sent.get("comment"));
			assertEquals("asha@example.com", sent.get("email"));
			assertEquals("Your feed back send successfully", ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop();
		}
	}

	/** With the server unreachable the tap returns at once; the alert comes when the worker gives up. */
	@Test
	public void sendingLeavesTheUiThreadFree() {
		Activity a = form("Asha Rao", "asha@example.com", "9876543210", "Charts", "The charts help a lot");
		// Idling the main looper alone brings no alert, which shows the send did not run on it.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// No server was started, so once the worker runs, the send fails and the network-error
		// alert appears.
		serverAnswers();
		assertEquals(a.getString(R.string.network_error),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** A reply that comes after the form was closed is dropped. */
	@Test
	public void replyAfterTheFormIsClosedIsDropped() {
		ActivityController<?> c = Robolectric.buildActivity(com.velsavan.feedback.Physics.AboutViewPagerStyle1feedbackActivity.class).setup();
		form(c.get(), "Asha Rao", "asha@example.com", "9876543210", "Charts", "The charts help a lot");
		// The form is destroyed before the reply is let through.
		c.pause().stop().destroy();
		serverAnswers();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/** The first invalid field in the order name, email, subject, feedback, mobile is flagged, and nothing is sent. */
	@Test
	public void invalidFieldsShowTheirErrors() {
		Activity a = form("Asha Rao", "asha@example.com", "9876543210", "", "The charts help a lot");
		assertEquals(a.getString(R.string.feedback_subject_error), error(a, R.id.reg_subject).toString());
		// Email, mobile, subject and feedback are all invalid here, yet only the email is flagged,
		// because it comes first in the checking order.
		a = form("Asha Rao", "asha.example.com", "98765", "", "");
		assertEquals(a.getString(R.string.login_valid_email_error), error(a, R.id.reg_email).toString());
		assertNull(error(a, R.id.reg_subject));
		a = form("Asha Rao", "asha@example.com", "98765", "Charts", "The charts help a lot");
		assertEquals(a.getString(R.string.reg_mobile_valid_error), error(a, R.id.reg_contact_no).toString());
		// No toast at all means that none of the three submissions completed a send.
		assertNull(ShadowToast.getLatestToast());
	}
}
