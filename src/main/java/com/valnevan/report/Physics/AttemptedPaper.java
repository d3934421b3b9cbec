package com.valnevan.report.Physics;

/**
 * The attempted-papers list that the Physics report opens (general, practice and previous-year
 * modes, every subject): the list of com.valnevan.report.AttemptedPaper serves it.
 */
public class AttemptedPaper extends com.valnevan.report.AttemptedPaper {
}
