/*
 * Holds fixed lookup tables of strings: chapter and past-paper titles for three subjects, plus
 * asset URLs of book chapter pages. The class has no methods and only public static final arrays,
 * read directly through the class name. The final modifier fixes each array reference, but the
 * elements stay writable, so a change through any reader is seen by every other reader.
 */
package com.valnevan.dashboard;

public class BookChapterName {

	/**
	 * Thirty titles, indices 0 to 29. Index 28 is a mock test paper, not a chapter, and index 29
	 * follows it.
	 */
	public final static String[] chaptername_chemistry = new String[]{"Some Basic Concepts in Chemistry", "States of Matter","Atomic Structure","Solutions","Chemical Energetics and Thermodynamics","Chemical and Ionic Equilibria","Redox Reactions and Electrochemistry","Chemical Kinetics","Surface Chemistry","Chemical Families-Periodic Properties","Chemical Bonding and Molecular Structure","General Principles and Processes of Isolation of Metals","Hydrogen","s-Block Elements (Alkali and Alkaline Earth Metals)","Study of the p-Block Elements (Groups 13, 14 and 15)","Study of the p-Block Elements (Groups 16, 17 and 18)","d and f Block Elements","Hybridization Isomerism and Nomenclature","Coordination Chemistry and Organometallics","Nuclear Chemistry","Purification and Characterization of Organic Compound","Some Basic Principles","Hydrocarbons","Organic Compound Containing Halogens","Organic Compounds Containing Oxygen","Organic Compounds Containing Nitrogen","Synthetic and Natural Polymers","Biomolecules and Biological Processes","Chemistry MockTest Paper-I","Principles Related to Practical Chemistry"};
	/**
	 * Twelve entries. Index 0 is a chapter title, not a paper, and the rest are not in year order:
	 * index 3 is the 2012 paper and index 4 is the 2003 paper.
	 */
	public final static String[] chemistry_prev_year = new String[]{"The Concepts of Atoms and Molecules","AIEEE Chemistry 2011 Paper-I","AIEEE Chemistry 2011 Paper-II","AIEEE Chemistry 2012 Paper","AIEEE Chemistry 2003 Paper","AIEEE Chemistry 2004 Paper","AIEEE Chemistry 2005 Paper","AIEEE Chemistry 2006 Paper","AIEEE Chemistry 2007 Paper","AIEEE Chemistry 2008 Paper","AIEEE Chemistry 2009 Paper","AIEEE Chemistry 2010 Paper"};
	/**
	 * Twenty-five mathematics chapter titles, indices 0 to 24.
	 */
	public final static String[] chaptername_mathematics = new String[]{"Sets,Relations and Function", "Complex Numbers","Quadratic Equations","Determinants","Matrices","Permutations and Combinations","Mathematical Induction and Binomial Theorem","Progressions","Limits and Continuity","Differntiability and Differentiation","Application of Derivatives","Indefinite Integration","Define Integrals","Differential Equations","Cartesian System Of Rectangular Coordinates and Straight Lines","Circles and Systems of Circles","Conic Section(Parabola,Ellipse,Hyperbola)","Three Dimensional Geometry","Vectors","Statistics","Probability","Trigonometric Ratios,Identities and Equations","Inverse Trigonometric Function","Heights and Distances","Mathematical Reasoning"};
	/**
	 * Six titles, with index 0 and index 1 being the two 2011 papers, followed by 2012 and then
	 * 2010 down to 2008.
	 */
	public final static String[] mathematics_previous_paper = new String[]{"AIEEE Mathematics 2011 Paper 01","AIEEE Mathematics 2011 Paper 02","AIEEE Mathematics  2012 Paper","AIEEE Mathematics 2010 Paper","AIEEE Mathematics 2009 Paper","AIEEE Mathematics 2008 Paper"};
	/**
	 * Twenty-one physics chapter titles, indices 0 to 20.
	 */
	public final static String[] chaptername_physics = new String[]{"Physics and Measurement", "Kinematics","Laws of Motion","Work, Energy and Power","Rotational Motion","Gravitation","Solids and Fluids","Heat and Thermodynamics","Kinetic Theory of Gases","Oscillations and Waves","Electrostatics","Current Electricity","Magnetic Effects of Current and Magnetism","Electromagnetic Induction and Alternating Currents","Electromagnetic Waves","Ray Optics","Wave Optics","Dual Nature of Matter and Radiation","Atoms and Nuclei","Electronic Device","Communication Systems"};
	/**
	 * Five generic labels, from "Paper_1" at index 0 to "Paper_5" at index 4.
	 */
	public final static String[] physics_previous_paper = new String[]{"Paper_1", "Paper_2","Paper_3","Paper_4","Paper_5"};
	
	public final static String chemistry_book_filename[]= new String[]{"file:///android_asset/menu_pages/Chemchapter1/OEBPS/Text/07_Chapter01.html","file:///android_asset/menu_pages/Chemchapter2/OEBPS/Text/08_Chapter02.html"};
	/**
	 * Two asset URLs: index 0 is the Chapter_001 page and index 1 is Chapter_002, against 25
	 * mathematics titles.
	 */
	public final static String math_book_filename[]= new String[]{"file:///android_asset/menu_pages/MathChapter_001/OEBPS/Text/Chapter_001.html","file:///android_asset/menu_pages/MathChapter_002/OEBPS/Text/Chapter_002.html"};
	/**
	 * Two asset URLs, for the Chapter01 page and the Chapter02 page, against 21 physics titles.
	 */
	public final static String physics_book_filename[]= new String[]{"file:///android_asset/menu_pages/PhyChapter01/OEBPS/Text/Chapter01.html","file:///android_asset/menu_pages/PhyChapter02/OEBPS/Text/Chapter02.html"};
}
