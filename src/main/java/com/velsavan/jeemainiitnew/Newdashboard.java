/*
 * Builds the home tab host shown after login. Each tab is an Intent-backed activity labelled by a
 * string resource. The order of the addTab calls is the order of the tabs, and the first tab added
 * is the one shown at start.
 */
package com.velsavan.jeemainiitnew;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.valnevan.profile.Physics.ProfileActivity;
import com.valnevan.tab.DashboardActivity;
import com.valnevan.tab.Math.DashboardActivitymath;
import com.valnevan.tab.Physics.AboutActivity;
import com.valnevan.tab.Physics.DashboardActivityphy;
import com.valnevan.tab.Physics.ReportActivity;
import com.valnevan.tab.Physics.RevisionActivity;
import com.valnevan.tab.Physics.StatisticsPaper;
import com.velsavan.jeemainiitphy.R;

/**
 * Newdashboard is the home screen after login (extra "login" = true): a tab host whose tabs hold
 * the top-level screens. Where several near-identical screens do one job, its tab holds the
 * fullest of them.
 */
@SuppressWarnings("deprecation")
public class Newdashboard extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before getTabHost, which would otherwise install TabActivity's
		// default tab layout.
		setContentView(R.layout.newdashboard);
		TabHost tabHost = getTabHost();
		addTab(tabHost, R.string.tab_physics, new Intent(this, DashboardActivityphy.class));
		addTab(tabHost, R.string.tab_maths, new Intent(this, DashboardActivitymath.class));
		addTab(tabHost, R.string.tab_all, new Intent(this, DashboardActivity.class));
		addTab(tabHost, R.string.tab_report, new Intent(this, ReportActivity.class));
		addTab(tabHost, R.string.tab_statistics, new Intent(this, StatisticsPaper.class));
		addTab(tabHost, R.string.tab_revision, new Intent(this, RevisionActivity.class));
		addTab(tabHost, R.string.tab_profile, new Intent(this, ProfileActivity.class));
		addTab(tabHost, R.string.tab_about, new Intent(this, AboutActivity.class));
		addTab(tabHost, R.string.tab_buy, new Intent(this, Demotest.class));
		// MockWeb receives the page to open as the key1 extra, read from a string resource.
		addTab(tabHost, R.string.tab_mockweb,
				new Intent(this, MockWeb.class).putExtra("key1", getString(R.string.mockweb_url)));
	}

	private void addTab(TabHost tabHost, int label, Intent content) {
		// The resolved label text serves as both the tab tag and its indicator, so labels must
		// stay distinct to give distinct tags.
		tabHost.addTab(tabHost.newTabSpec(getString(label)).setIndicator(getString(label))
				.setContent(content));
	}
}
