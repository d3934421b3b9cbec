/*
 * Holds app-wide mutable static state: a points counter, three subject fields with fixed starting
 * numbers, purchased and attempted counts per subject, a parsing flag and one shared list of
 * parsed questions.
 */
package com.valnevan.dashboard;

import com.valnevan.parsexml.Question;

import java.util.ArrayList;
import java.util.List;

public class Constants {

	public static int points = 0;
	public static int chemistry = 29;
	public static int physics = 21;
	public static int maths = 25;
	public static int purchasedChemistry;
	public static int attemptedChemistry;
	public static int purchasedPhysics;
	public static int attemptedPhysics;
	public static int purchasedMaths;
	public static int attemptedMaths;
	public static boolean KEY_PARSING = false;
	public static List<Question> question = new ArrayList<Question>();
	
}
