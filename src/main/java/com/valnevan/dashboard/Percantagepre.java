/*
 * Narrows Percantage to previous-year papers. The initializer runs before onCreate, so a test_type
 * extra naming another type is ignored.
 */
package com.valnevan.dashboard;

import com.valnevan.dashboard.Physics.Percantage;

/**
 * The percentage screen of the previous-year home: the previous-year papers of every subject.
 */
public class Percantagepre extends Percantage {
	{
		types = new String[] { "previous_btn" };
	}
}
