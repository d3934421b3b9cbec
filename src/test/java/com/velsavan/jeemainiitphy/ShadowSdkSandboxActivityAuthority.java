package com.velsavan.jeemainiitphy;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test shadow: on SDK 35, LocalActivityManager (the TabActivity host) asks this class through a
 * PackageManager call that Robolectric does not support. No intent here is an SDK sandbox one.
 * Use with @Config(shadows = ShadowSdkSandboxActivityAuthority.class) in tests that launch tab contents.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {

	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
