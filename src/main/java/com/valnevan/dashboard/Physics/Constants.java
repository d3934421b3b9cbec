/*
 * Shared mutable static state: a question list, a parsing flag, points, per-subject purchase and
 * attempt counters, and chapter counts.
 */
package com.valnevan.dashboard.Physics;

import com.valnevan.parsexml.Physics.Question;

import java.util.ArrayList;
import java.util.List;

public class Constants {

	public static List<Question> question = new ArrayList<Question>();


	public static boolean KEY_PARSING = false;
	public static int points = 0;
	public static int purchasedPhysics;
	public static int purchasedChemistry;
	public static int purchasedMaths;
	public static int attemptedPhysics;
	public static int attemptedMaths;
	public static int attemptedChemistry;
	/**
	 * physics 21 and maths 25 match the lengths of BookChapterName's chapter arrays.
	 */
	public static int chemistry = 29;
	public static int physics = 21;
	public static int maths = 25;
}
