/*
 * Keeps the general feedback for a question: its text and format, and one image string with file
 * name and encoding. Every setter replaces its field.
 */
package com.valnevan.parsexml.chemistry;

public class GeneralFeedback {
	
	private String generalfeedback;
	private String gformat;
	private String base64string;
	private String fname;
	private String fencoding;
	
	public String getGeneralFeedback() {
		return generalfeedback;
	}
	public void setGeneralFeedback(String generalfeedback) {
		this.generalfeedback = generalfeedback;
	}
	public String getGformat() {
		return gformat;
	}
	public void setGformat(String gformat) {
		this.gformat = gformat;
	}
	
	/**
	 * Wraps the stored image string in a JPEG data-URI img tag without checking it, and adds no
	 * line break, unlike the answer images.
	 */
	public String getGBase64string() {
		String pageData;
			pageData = "<img src=\"data:image/jpeg;base64,"+base64string+"\" />";
		return pageData;
	}
	public void setGBase64string(String base64string) {
		this.base64string = base64string;
	}
	public String getGFname() {
		return fname;
	}
	public void setGFname(String fname) {
		this.fname = fname;
	}
	public String getGFencoding() {
		return fencoding;
	}
	public void setGFencoding(String fencoding) {
		this.fencoding = fencoding;
	}
}
