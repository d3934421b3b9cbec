package com.valnevan.dashboard.Physics;

/**
 * The percentage screen of the Physics home: the Physics papers of every test type.
 */
public class Percantagephy extends Percantage {
	{
		subjects = new String[] { "Physics" };
	}
}
