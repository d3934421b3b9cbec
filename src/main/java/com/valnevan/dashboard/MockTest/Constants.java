/*
 * Process-wide mutable statics shared between screens: per-subject attempt and purchase counters,
 * the parsed question list with a parsing flag, a points tally, and a chapter count for each
 * subject.
 */
package com.valnevan.dashboard.MockTest;

import com.valnevan.parsexml.MockTest.Question;

import java.util.ArrayList;
import java.util.List;

public class Constants {
	
	public static int attemptedPhysics = 0;
	public static int attemptedChemistry = 0;
	public static int attemptedMaths = 0;
	
	public static int purchasedPhysics = 0;
	public static int purchasedChemistry = 0;
	public static int purchasedMaths = 0;
	
	public static List<Question> question = new ArrayList<Question>();
	public static boolean KEY_PARSING = false;
	public static int points = 0;
	
	public static int chemistry = 29;
	public static int physics = 21;
	public static int maths = 25;

}
