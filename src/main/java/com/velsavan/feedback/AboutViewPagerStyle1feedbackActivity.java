/*
 * Builds a ViewPager from the feedback_pager layout and fills its single page with the feedback
 * form fragment.
 */
package com.velsavan.feedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.velsavan.feedback.chemistry.AboutLayoutOnefeedback;
import com.velsavan.jeemainiitphy.R;

/**
 * Feedback screen: a ViewPager whose one page is the feedback form, AboutLayoutOnefeedback.
 */
public class AboutViewPagerStyle1feedbackActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_pager);
		ViewPager pager = (ViewPager) findViewById(R.id.feedback_pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return 1;
			}

			@Override
			public Fragment getItem(int position) {
				// Position is ignored because the count is 1; FragmentPagerAdapter calls this only
				// when the fragment manager holds no fragment for the page yet.
				return AboutLayoutOnefeedback.newInstance(AboutViewPagerStyle1feedbackActivity.this);
			}
		});
	}
}
