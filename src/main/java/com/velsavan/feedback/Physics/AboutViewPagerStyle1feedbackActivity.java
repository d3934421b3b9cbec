package com.velsavan.feedback.Physics;

/**
 * The feedback screen as the Physics about tab names it; the work is done by
 * com.velsavan.feedback.AboutViewPagerStyle1feedbackActivity.
 */
public class AboutViewPagerStyle1feedbackActivity extends com.velsavan.feedback.AboutViewPagerStyle1feedbackActivity {
}
