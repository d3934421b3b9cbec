package com.valnevan.parsexml;

//<question type="multichoice">
//<name>
//<text>ques1a</text>
//</name>
//<questiontext format="html">
//<text><![CDATA[how are u ]] ></text>
//</questiontext>
//<generalfeedback format="html">
//<text><![CDATA[my general feedback1 ]] ></text>
//</generalfeedback>
//<defaultgrade>1.0000000</defaultgrade>
//<penalty>0.3333333</penalty>
//<hidden>0</hidden>
//<single>true</single>
//<answernumbering>none</answernumbering>
//<shuffleanswers/>
//<correctfeedback format="html">
//<text>Your answer is correct.</text>
//</correctfeedback>
//<partiallycorrectfeedback format="html">
//<text>Your answer is partially correct.</text>
//</partiallycorrectfeedback>
//<incorrectfeedback format="html">
//<text>Your answer is incorrect.</text>
//</incorrectfeedback>
//<shownumcorrect/>
//<answer fraction="20" format="html">
//<text>a</text>
//<feedback format="html">
//<text>right</text>
//</feedback>

public class Question {
	/**
	 * Scalar fields keep the XML text as strings, e.g. penalty "0.3333333", and are never parsed
	 * here.
	 */
	private String type;
	private Name name;
	private String hidden;
	private String single;
	private String answer_numbering;	
	private String defaultgrade;
	private String penalty;
	/**
	 * One Answer holds all choices for the question, indexed in the order they were added.
	 */
	private Answer answer1;
	private GeneralFeedback generalfeedback;
	private QuestionText questiontext;
	//----type getter setter
	public String getType() {
		return type;
	}

	public void setType(String qtype) {
		this.type=qtype;
	}
	
	public Name getName() {
		return name;
	}

	public void setName(Name name2) {
		this.name=name2;
	}

	public String getHidden() {
		return hidden;
	}

	public void setHidden(String hidden2) {
		this.hidden=hidden2;
	}
	
	public String getSingle() {
		return single;
	}

	public void setSingle(String single2) {
		this.single=single2;
	}
	
	public String getAnswerNumbering() {
		return answer_numbering;
	}

	public void setAnswerNumbering(String answer_numbering2) {
		this.answer_numbering=answer_numbering2;
	}
	
	public String getDefaultGrade() {
		return defaultgrade;
	}

	public void setDefaultGrade(String defaultgrade2) {
		this.defaultgrade=defaultgrade2;
	}
	
	public String getPenalty() {
		return penalty;
	}

	public void setPenalty(String penalty2) {
		this.penalty=penalty2;
	}

	public Answer getAnswer1() {
		return answer1;
	}

	public void setAnswer1(Answer answer2) {
		this.answer1=answer2;
	}
	
	public GeneralFeedback getGeneralFeedback() {
		return generalfeedback;
	}

	public void setGeneralFeedback(GeneralFeedback generalfeedback2) {
		this.generalfeedback=generalfeedback2;
	}	
	
	public QuestionText getQuestionText() {
		return questiontext;
	}

	public void setQuestionText(QuestionText questiontext2) {
		this.questiontext=questiontext2;
	}



	
	/**
	 * Needs questiontext, answer1 and generalfeedback set and at least four answers, else
	 * NullPointerException or IndexOutOfBoundsException.
	 */
	@Override
	public String toString()
	{
		// Choices A to C end in "</br>" but the stem and choice D end in "\n", which HTML renders
		// as whitespace.
		return questiontext.getQuestionText()+"\n"
				+"(A)   "+answer1.getAnswer(0)+"</br>"
				+"(B)   "+answer1.getAnswer(1)+"</br>"
				+"(C)   "+answer1.getAnswer(2)+"</br>"
				+"(D)   "+answer1.getAnswer(3)+"\n"
				+generalfeedback.getGeneralFeedback();
	}
	/**
	 * Returns only the general feedback text, without its image; throws NullPointerException if no
	 * GeneralFeedback was set.
	 */
	public String getSolution()
	{
		return generalfeedback.getGeneralFeedback();
	}
}
