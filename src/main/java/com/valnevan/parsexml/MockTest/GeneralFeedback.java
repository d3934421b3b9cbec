/*
 * Stores the general feedback of one mock-test question as fields replaced by each setter. The
 * image getter embeds the stored base64 text as a JPEG data URI in an HTML img tag.
 */
package com.valnevan.parsexml.MockTest;

//<generalfeedback format="html">
//<text><![CDATA[my general feedback1 ]] ></text>
//</generalfeedback>
public class GeneralFeedback {
	private String generalfeedback;
	private String base64string;
	private String gformat;
	private String fname;
	private String fencoding;
	
	//----generalfeedback getter setter
	public String getGeneralFeedback() {
		return generalfeedback;
	}

	public void setGeneralFeedback(String generalfeedback) {
		this.generalfeedback=generalfeedback;
	}
	//---- format getter setter
	public String getGformat() {
		return gformat;
	}

	public void setGformat(String gformat) {
		this.gformat=gformat;
	}
	
	//---- base64string getter setter
	public String getGBase64string() {
		// There is no empty check here: if the setter was never called, the text null is
		// concatenated into the tag.
		String pageData="<img src=\"data:image/jpeg;base64,"+base64string+"\" />";
		return pageData;
	}

	public void setGBase64string(String base64string) {
		this.base64string=base64string;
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
