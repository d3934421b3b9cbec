package com.valnevan.parsexml.Math;

//<questiontext format="html">
//<text><![CDATA[how are u ]] ></text>
//</questiontext>
public class QuestionText {
	private String format;
	private String questiontext;
	private String qbase64string;
	
	//-----questiontext getter setter
	public String getQuestionText() {return questiontext;}
	public void setQuestionText(String qtext) {this.questiontext=qtext;}
	
	//---- format getter setter
	public String getFormat() {return format;}
	public void setFormat(String qformat) {this.format = qformat;}
	
	//---- base64string getter setter
	public String qgetABase64string() {
		String pageData;
		// Always emits an img tag, with no empty check as in Answer; an unset value yields src
		// "data:image/jpeg;base64,null".
		pageData = "<img src=\"data:image/jpeg;base64,"+qbase64string+"\" /> </br>";
		return pageData;
	}

	public void qsetABase64string(String qbase64string) {
		this.qbase64string=qbase64string;
	}
	
}
