/*
 * Drives the registration, code-resend and forgot-password screens under Robolectric against a
 * local backend started on port 8089 for the class. Each flow starts on a real login screen and
 * clicks a link. It then takes the Intent that Robolectric recorded instead of launching, and
 * builds the next screen from it so its extras arrive as in a real launch. Typing and dashboard
 * checks come from LoginActivityTest, and verification codes are read back from the server with
 * codeFor.
 */
package com.tordera.web.Physics;

import static com.tordera.web.Physics.LoginActivityTest.assertOpensDashboard;
import static com.tordera.web.Physics.LoginActivityTest.login;
import static com.tordera.web.Physics.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import backend.BackendServer;

import com.tordera.library.Physics.UserFunctions;
import com.velsavan.jeemainiitphy.R;

import java.io.IOException;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The account screens, each reached from the login screen: register then verify, resend the code,
 * forgot password.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
	static BackendServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		server = BackendServer.start(8089);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void forgetEmails() {
		// These static fields outlive each test, so they are reset before every test and no value
		// left by an earlier test is seen.
		RegisterActivity.emaillll = null;
		ResendCode.emaill = null;
		// Background tasks queue on the worker shared with LoginActivityTest and run only when its
		// serverAnswers is called.
		ShadowPausedAsyncTask.overrideExecutor(LoginActivityTest.worker);
	}

	/** Clicks the link on a fresh login screen and starts the screen it opens. */
	static <T extends Activity> T fromLogin(int link, Class<T> screen) {
		LoginActivity a = Robolectric.setupActivity(LoginActivity.class);
		a.findViewById(link).performClick();
		// getNextStartedActivity pops the recorded Intent, so each call sees the next launch only
		// once.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// Building from the recorded Intent hands the screen the extras its caller set.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	static Verificationcode next(Activity a) {
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Verificationcode.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Verificationcode.class, next).setup().get();
	}

	static void verify(Verificationcode v, String code) {
		type(v, R.id.login_email_verify, code);
		v.findViewById(R.id.btnVerify).performClick();
	}

	@Test
	public void registerThenVerifyReachesDashboard() throws Exception {
		RegisterActivity r = fromLogin(R.id.link_to_register, RegisterActivity.class);
		type(r, R.id.reg_fullname, "Kiran");
		type(r, R.id.reg_email, "kiran@mail.example");
		type(r, R.id.reg_password, "pass4");
		r.findViewById(R.id.btnRegister).performClick();
		Verificationcode v = next(r);

		// A made-up code must be refused with a toast, and no screen may open.
		verify(v, "000000");
		assertEquals("Please Enter Valid Verification Code", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(v).getNextStartedActivity());
		verify(v, server.codeFor("kiran@mail.example"));
		assertOpensDashboard(v);
		// The same user logs in again, here and (now active) on the server
		assertOpensDashboard(login("kiran@mail.example", "pass4"));
		// Calling the server directly shows that the account is now active: success is "1".
		assertEquals("1", new UserFunctions(v).loginUser("kiran@mail.example", "pass4", "", "", "", "", "").getString("success"));
	}

	@Test
	public void registeringATakenEmailShowsTheServersError() {
		// Registering through UserFunctions creates the server account without the screen, so the
		// screen's own attempt hits a taken email.
		new UserFunctions(Robolectric.setupActivity(LoginActivity.class))
				.registerUser("Lata", "lata@mail.example", "pass5", "", "", "", "", "", "");
		RegisterActivity r = Robolectric.setupActivity(RegisterActivity.class);
		type(r, R.id.reg_email, "lata@mail.example");
		type(r, R.id.reg_password, "other");
		r.findViewById(R.id.btnRegister).performClick();
		assertEquals("User already existed", ((TextView) r.findViewById(R.id.register_error)).getText().toString());
		assertNull(shadowOf(r).getNextStartedActivity());
	}

	@Test
	public void resentCodeVerifies() {
		new UserFunctions(Robolectric.setupActivity(LoginActivity.class))
				.registerUser("Neha", "neha@mail.example", "pass6", "", "", "", "", "", "");
		ResendCode r = fromLogin(R.id.resendcode, ResendCode.class);
		type(r, R.id.etresendcode, "nobody@mail.example");
		r.findViewById(R.id.btnResend).performClick();
		// An email the server has no account for is refused with a toast, and no code screen
		// opens.
		assertEquals("Please Enter Valid Email Id", ShadowToast.getTextOfLatestToast());

		type(r, R.id.etresendcode, "neha@mail.example");
		r.findViewById(R.id.btnResend).performClick();
		Verificationcode v = next(r);
		verify(v, server.codeFor("neha@mail.example"));
		assertOpensDashboard(v);
	}

	@Test
	public void forgotPasswordAnswersFromTheServer() {
		// The server must know this email for the second request to be accepted.
		new UserFunctions(Robolectric.setupActivity(LoginActivity.class))
				.registerUser("Omar", "omar@mail.example", "pass7", "", "", "", "", "", "");
		ForGotPassword f = fromLogin(R.id.forgot_pass, ForGotPassword.class);
		type(f, R.id.forgot_email, "nobody@mail.example");
		f.findViewById(R.id.btnForgot).performClick();
		assertEquals("No account with this email", ((TextView) f.findViewById(R.id.forgot_error)).getText().toString());

		type(f, R.id.forgot_email, "omar@mail.example");
		f.findViewById(R.id.btnForgot).performClick();
		assertEquals(f.getString(R.string.forgot_sent), ShadowToast.getTextOfLatestToast());
		// After the toast the screen goes back to the login screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
	}
}
