package com.velsavan.jeemainiitnew;

import android.app.TabActivity;
import android.os.Bundle;

/**
 * Newdashboard is the home screen after login (extra "login" = true): the tab host of the subject
 * screens, whose tabs join as those screens do.
 */
@SuppressWarnings("deprecation")
public class Newdashboard extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTabHost();
	}
}
