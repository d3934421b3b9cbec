package com.valnevan.tab;

import android.view.View;

/**
 * Implementations receive the page position and that page's view to set up.
 */
public interface PagerViewInitialiser {
	/**
	 * Pager instance must implement this to initiate any
	 * views for the pageview.
	 */
	public void initPagerView(int pos, View pagerView);

}
