package com.valnevan.parsexml.chemistry;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads a question paper into a DOM document and takes element text out of it.
 */
public class XMLDOMParser {

	/**
	 * Parses the whole stream and closes it. A paper that is not well-formed XML is reported as an
	 * IOException, like one that cannot be read.
	 */
	public Document getDocument(InputStream inputStream) throws IOException {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
		} catch (ParserConfigurationException e) {
			throw new IOException(e);
		} catch (SAXException e) {
			throw new IOException(e);
		} finally {
			inputStream.close();
		}
	}

	/**
	 * The text of the first element named tag under item, CDATA included, or "" when there is none.
	 */
	public String getValue(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}
}
