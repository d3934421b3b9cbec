package com.valnevan.parsexml.Physics;

/**
 * The question paper reader of this package: the one in com.valnevan.parsexml does the work.
 */
public class XMLDOMParser extends com.valnevan.parsexml.XMLDOMParser {
}
