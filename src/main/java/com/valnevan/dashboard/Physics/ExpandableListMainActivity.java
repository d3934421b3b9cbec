/*
 * Narrows the shared chapter list to a single Physics group, read from Physics, Physics_Prev or
 * Physics_Mocktest by mode.
 */
package com.valnevan.dashboard.Physics;

/**
 * The physics home's chapter list: com.valnevan.dashboard.ExpandableListMainActivity for Physics.
 */
public class ExpandableListMainActivity extends com.valnevan.dashboard.ExpandableListMainActivity {

	@Override
	protected String[] getSubjects() {
		return new String[] { "Physics" };
	}
}
