/*
 * Declares a callback that sets up a pager page's view for its position.
 */
package com.valnevan.tab.Math;

import android.view.View;

public interface PagerViewInitialiser {
	public void initPagerView(int position, View v);
}
