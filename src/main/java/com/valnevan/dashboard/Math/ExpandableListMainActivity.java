/*
 * Narrows the shared chapter list to one Mathematics group, read from the Mathematics,
 * Mathematics_Prev or Mathematics_Mocktest table by mode.
 */
package com.valnevan.dashboard.Math;

/**
 * The mathematics home's chapter list: com.valnevan.dashboard.ExpandableListMainActivity for
 * Mathematics.
 */
public class ExpandableListMainActivity extends com.valnevan.dashboard.ExpandableListMainActivity {

	@Override
	protected String[] getSubjects() {
		return new String[] { "Mathematics" };
	}
}
