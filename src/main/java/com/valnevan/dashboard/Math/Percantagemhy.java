/*
 * Narrows Percantage to Mathematics with an instance initializer, which runs before onCreate reads
 * subjects.
 */
package com.valnevan.dashboard.Math;

import com.valnevan.dashboard.Physics.Percantage;

/**
 * The percentage screen of the Mathematics home: the Mathematics papers of every test type.
 */
public class Percantagemhy extends Percantage {
	{
		subjects = new String[] { "Mathematics" };
	}
}
