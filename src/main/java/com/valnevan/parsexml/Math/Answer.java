/*
 * Stores a question's answer options for the Math package. Answers, fractions and base64 images go
 * into separate lists that grow by one on each set call and are read back by zero-based index. The
 * image getter renders an entry as HTML. Format, file name and encoding hold one value each,
 * replaced on every set.
 */
package com.valnevan.parsexml.Math;

import java.util.ArrayList;

//<answer fraction="20" format="html">
//<text>a</text>
//<feedback format="html">
//<text>right</text>
//</feedback>
public	class Answer {
	private ArrayList<String> fractions = new ArrayList<String>();
	private ArrayList<String> answers = new ArrayList<String>();
	private ArrayList<String> abase64strings = new ArrayList<String>();
	private String aformat;
	private String afname;
	private String afencoding;

	//----answer getter setter
	public String getAnswer(int in) {
		return answers.get(in);
	}

	/**
	 * Each call adds a new entry, so a caller filling four options must call this four times in
	 * order.
	 */
	public void setAnswer(String answer) {
		this.answers.add(answer);
	}

	//----fraction getter setter
	public String getFraction(int in) {
		return fractions.get(in);
	}

	public void setFraction(String fraction) {
		this.fractions.add(fraction);
	}

	//---- format getter setter
	public String getAformat() {
		return aformat;
	}

	public void setAformat(String aformat) {
		this.aformat = aformat;
	}

	public String getABase64string(int in) {
		String pageData;
		// Empty text yields just a line break instead of an img tag; an index at or beyond the
		// list size throws IndexOutOfBoundsException from get.
		if (!abase64strings.get(in).isEmpty())
		{pageData = "<img src=\"data:image/jpeg;base64,"+abase64strings.get(in)+"\" /> </br>";}
		else
		{pageData="</br>";}
		
		return pageData;
	}

	public void setABase64string(String abase64string) {
		this.abase64strings.add(abase64string);
	}
	
	public String getAFname() {
		return afname;
	}

	public void setAFname(String fname) {
		this.afname = fname;
	}
	
	public String getAFencoding() {
		return afencoding;
	}

	public void setAFencoding(String fencoding) {
		this.afencoding = fencoding;
	}	
}
