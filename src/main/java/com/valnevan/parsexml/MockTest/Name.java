/*
 * Holds one string, set only through setName and kept private.
 */
package com.valnevan.parsexml.MockTest;

//<name>
//<text>ques1a</text>
//</name>
/**
 * The name of a question: the text of its <name> element.
 */
public class Name {

	private String name;

	public void setName(String name) {
		this.name = name;
	}
}
