package com.ibm.ws.profile.utils.wbsf;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the administrative security setting of a profile's cell.
 */
public class WBSFSecurityHandler {

	/**
	 * True when the root element of <profilePath>/config/cells/<cell>/security.xml has
	 * enabled="true".
	 */
	public static boolean doParse(String profilePath, String cellName) throws Exception {
		File security = new File(profilePath, "config/cells/" + cellName + "/security.xml");
		String enabled = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(security)
				.getDocumentElement().getAttribute("enabled");
		return "true".equals(enabled);
	}
}
