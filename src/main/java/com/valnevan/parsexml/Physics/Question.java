/*
 * Gathers one parsed multiple-choice question. Its settings are kept as raw strings: type, hidden,
 * single, numbering, grade and penalty. Its text parts live in the Name, QuestionText, Answer and
 * GeneralFeedback objects. Setters only store references, so callers fill a question piece by
 * piece. toString and getSolution read answer1, questiontext and generalfeedback, so those must be
 * set before either is called.
 */
package com.valnevan.parsexml.Physics;

public class Question {
	private String type;
	private Name name;
	private String hidden;
	private String single;
	private String answer_numbering;
	private String defaultgrade;
	private String penalty;
	private Answer answer1;
	private QuestionText questiontext;
	private GeneralFeedback generalfeedback;
	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param question_type the type to set
	 */
	public void setType(String question_type) {
		this.type = question_type;
	}
	/**
	 * @return the name
	 */
	public Name getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(Name name) {
		this.name = name;
	}
	public String getHidden() {
		return hidden;
	}
	public void setHidden(String hidden) {
		this.hidden = hidden;
	}
	/**
	 * @return the single
	 */
	public String getSingle() {
		return single;
	}
	/**
	 * @param single the single to set
	 */
	public void setSingle(String single) {
		this.single = single;
	}
	public String getAnswerNumbering() {
		return answer_numbering;
	}
	public void setAnswerNumbering(String answer_numbering) {
		this.answer_numbering = answer_numbering;
	}
	public String getDefaultGrade() {
		return defaultgrade;
	}
	public void setDefaultGrade(String defaultgrade) {
		this.defaultgrade = defaultgrade;
	}
	public String getPenalty() {
		return penalty;
	}
	public void setPenalty(String penalty) {
		this.penalty = penalty;
	}
	public Answer getAnswer1() {
		return answer1;
	}
	public void setAnswer1(Answer answer1) {
		this.answer1 = answer1;
	}
	/**
	 * @return the generalfeedback
	 */
	public GeneralFeedback getGeneralFeedback() {
		return generalfeedback;
	}
	/**
	 * @param generalfeedback the generalfeedback to set
	 */
	public void setGeneralFeedback(GeneralFeedback generalfeedback) {
		this.generalfeedback = generalfeedback;
	}
	
	/**
	 * @return the questiontext
	 */
	public QuestionText getQuestionText() {
		return questiontext;
	}
	/**
	 * @param questiontext the questiontext to set
	 */
	public void setQuestionText(QuestionText questiontext) {
		this.questiontext = questiontext;
	}
	

	/**
	 * Builds the display text: the question, a newline, options A to D taken from answer indexes 0
	 * to 3 and joined by HTML line breaks, then a newline and the feedback. answer1 must hold at
	 * least four answers, or getAnswer throws IndexOutOfBoundsException. Any answers past index 3
	 * and all image strings are left out.
	 */
	public String toString() {
		return questiontext.getQuestionText()+"\n"+
				"(A)   "
				+ answer1.getAnswer(0)+"</br>"+
				"(B)   "+ answer1.getAnswer(1)+"</br>"+
				"(C)   "+ answer1.getAnswer(2)+"</br>"+
				"(D)   "+ answer1.getAnswer(3)+"\n"+
				generalfeedback.getGeneralFeedback()
				;
				
	}
	/**
	 * Returns the general feedback text as the solution; it throws NullPointerException if no
	 * GeneralFeedback was set.
	 */
	public String getSolution() {
		return generalfeedback.getGeneralFeedback();
	}
}
