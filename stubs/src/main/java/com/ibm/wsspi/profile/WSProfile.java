package com.ibm.wsspi.profile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the profile registry: the names of the profile elements in
 * WAS_HOME/properties/profileRegistry.xml.
 */
public class WSProfile {
	public static List listAllProfileNames() throws WSProfileException {
		File registry = new File(System.getProperty("WAS_HOME"), "properties/profileRegistry.xml");
		try {
			NodeList profiles = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(registry)
					.getElementsByTagName("profile");
			List names = new ArrayList();
			for (int i = 0; i < profiles.getLength(); i++) {
				names.add(((Element) profiles.item(i)).getAttribute("name"));
			}
			return names;
		} catch (Exception e) {
			throw new WSProfileException("Cannot read " + registry, e);
		}
	}
}
