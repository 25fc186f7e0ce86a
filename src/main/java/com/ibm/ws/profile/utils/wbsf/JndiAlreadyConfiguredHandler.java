package com.ibm.ws.profile.utils.wbsf;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Looks for a data source in the resources.xml of a profile's cell, node or server scope.
 */
public class JndiAlreadyConfiguredHandler {

	/**
	 * True when an element of <profilePath>/config/cells/<cell>[/nodes/<node>[/servers/<server>]]/resources.xml
	 * has the data source's name and JNDI name.
	 */
	public static boolean checkIfExists(String profilePath, String cellName, String nodeName,
			String serverName, String dataSourceName, String jndiName) throws Exception {
		String scope = "config/cells/" + cellName;
		if (nodeName != null) {
			scope += "/nodes/" + nodeName;
			if (serverName != null) {
				scope += "/servers/" + serverName;
			}
		}
		NodeList elements = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(profilePath, scope + "/resources.xml")).getElementsByTagName("*");
		for (int i = 0; i < elements.getLength(); i++) {
			Element element = (Element) elements.item(i);
			if (dataSourceName.equals(element.getAttribute("name")) && jndiName.equals(element.getAttribute("jndiName"))) {
				return true;
			}
		}
		return false;
	}
}
