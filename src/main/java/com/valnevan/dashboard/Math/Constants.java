/*
 * Holds app-wide mutable state in static fields: a shared question list, per-subject counters, a
 * parsing flag and points, all reset to these initializers each time a new process loads the
 * class.
 */
package com.valnevan.dashboard.Math;

import com.valnevan.parsexml.Math.Question;

import java.util.ArrayList;
import java.util.List;

public class Constants {
public static	List<Question> question = new ArrayList<Question>();
public static int attemptedChemistry;
public static int attemptedPhysics;
public static int attemptedMaths;
public static int purchasedChemistry;
public static int purchasedPhysics;
public static int purchasedMaths;
public static boolean KEY_PARSING = false;
public static int points = 0;
public static int chemistry=29;
public static int physics=21;
public static int maths=25;
}
