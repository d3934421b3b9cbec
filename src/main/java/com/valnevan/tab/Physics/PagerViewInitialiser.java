/*
 * Callback for filling a pager page's view by its position.
 */
package com.valnevan.tab.Physics;

import android.view.View;

public interface PagerViewInitialiser {

	public void initPagerView(int position, View v);
}
