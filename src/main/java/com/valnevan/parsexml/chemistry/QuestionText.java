/*
 * Stores a question's text, its format and one image string. qgetABase64string returns that string
 * inside a JPEG data-URI img tag plus a line break, with no check that it was set.
 */
package com.valnevan.parsexml.chemistry;

public class QuestionText {
	
	private String questiontext;
	
	private String format;
	private String qbase64string;
	
	public String getQuestionText() {

		return questiontext;
	}

	public void setQuestionText(String questiontext) {
		this.questiontext = questiontext;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String qgetABase64string() {
		String pageData;
			pageData = "<img src=\"data:image/jpeg;base64,"+qbase64string+"\" /> </br>";
		return pageData;
	}

	public void qsetABase64string(String abase64string) {
		this.qbase64string = abase64string;
	}

	
}
