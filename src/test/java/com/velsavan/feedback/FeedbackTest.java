package com.velsavan.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.velsavan.jeemainiitphy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	private Activity form(String name, String email, String mobile, String subject, String comment) {
		Activity a = Robolectric.setupActivity(com.velsavan.feedback.Physics.AboutViewPagerStyle1feedbackActivity.class);
		String[] values = { name, email, mobile, subject, comment };
		int[] ids = { R.id.reg_fullname, R.id.reg_email, R.id.reg_contact_no, R.id.reg_subject, R.id.reg_feedback };
		for (int i = 0; i < ids.length; i++)
			((EditText) a.findViewById(ids[i])).setText(values[i]);
		a.findViewById(R.id.btnRegister).performClick();
		return a;
	}

	private CharSequence error(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getError();
	}

	@Test
	public void filledFormReachesTheServer() throws Exception {
		BackendServer server = BackendServer.start(8089);
		try {
			form("Asha Rao", "asha@example.com", "9876543210", "Charts", "The charts help a lot");
			Map<String, String> sent = server.records("feedback").get(0);
			assertEquals("Charts", sent.get("subject"));
			assertEquals("The charts help a lot", sent.get("comment"));
			assertEquals("asha@example.com", sent.get("email"));
			assertEquals("Your feed back send successfully", ShadowToast.getTextOfLatestToast());
		} finally {
			server.stop();
		}
	}

	/** The first invalid field in the order name, email, subject, feedback, mobile is flagged, and nothing is sent. */
	@Test
	public void invalidFieldsShowTheirErrors() {
		Activity a = form("Asha Rao", "asha@example.com", "9876543210", "", "The charts help a lot");
		assertEquals(a.getString(R.string.feedback_subject_error), error(a, R.id.reg_subject).toString());
		a = form("Asha Rao", "asha.example.com", "98765", "", "");
		assertEquals(a.getString(R.string.login_valid_email_error), error(a, R.id.reg_email).toString());
		assertNull(error(a, R.id.reg_subject));
		a = form("Asha Rao", "asha@example.com", "98765", "Charts", "The charts help a lot");
		assertEquals(a.getString(R.string.reg_mobile_valid_error), error(a, R.id.reg_contact_no).toString());
		assertNull(ShadowToast.getLatestToast());
	}
}
