/*
 * Stores one question's answer options as three lists filled by appending: texts, fractions and
 * image strings. An option's parts line up at the same index only if callers add one of each per
 * option, in order. Format, file name and encoding are single fields that each setter replaces.
 */
package com.valnevan.parsexml.chemistry;

import java.util.ArrayList;

public class Answer {
	
	private String aformat;
	private ArrayList<String> fractions = new ArrayList<String>();
	private ArrayList<String> answers = new ArrayList<String>();
	private ArrayList<String> abase64strings = new ArrayList<String>();
	private String afname;
	private String afencoding;
	
	public String getAnswer(int i) {
		return answers.get(i);
	}
	public void setAnswer(String answer) {
		answers.add(answer);
	}
	public String getFraction(int i) {
		return fractions.get(i);
	}
	public void setFraction(String fraction) {
		this.fractions.add(fraction);
	}	
	public String getAformat() {
		return aformat;
	}
	public void setAformat(String aformat) {
		this.aformat = aformat;
	}
	
	/**
	 * Returns entry i as an img tag with a JPEG data URI and a line break, or only the line break
	 * if the entry is empty; an out-of-range i throws IndexOutOfBoundsException.
	 */
	public String getABase64string(int i) {
		String pageData;
		if(!abase64strings.get(i).isEmpty()){
			pageData = "<img src=\"data:image/jpeg;base64,"+abase64strings.get(i)+"\" /> </br>";
		}else{
			pageData = "</br>";
		}
		return pageData;
	}
	public void setABase64string(String abase64string) {
		this.abase64strings.add(abase64string);
	}
	public String getAFname() {
		return afname;
	}
	public void setAFname(String afname) {
		this.afname = afname;
	}
	public String getAFencoding() {
		return afencoding;
	}
	public void setAFencoding(String afencoding) {
		this.afencoding = afencoding;
	}
}
