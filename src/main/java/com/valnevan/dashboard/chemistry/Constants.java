/*
 * Holds process-wide mutable static state: attempt and purchase counters, a shared question list,
 * a parsing flag, a points total and per-subject chapter counts.
 */
package com.valnevan.dashboard.chemistry;

import com.valnevan.parsexml.chemistry.Question;

import java.util.ArrayList;
import java.util.List;

public class Constants {
	public static int attemptedChemistry;
	public static int attemptedPhysics;
	public static int attemptedMaths;
	public static int purchasedChemistry;
	public static int purchasedPhysics;
	public static int purchasedMaths;

		public static List<Question> question=new ArrayList<Question>();
		public static boolean KEY_PARSING=false;
		public static int points=0;
		public static int chemistry=29;
		public static int physics=21;
		public static int maths=25;
		
		
}
