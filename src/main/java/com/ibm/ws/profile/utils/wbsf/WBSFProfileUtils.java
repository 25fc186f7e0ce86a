package com.ibm.ws.profile.utils.wbsf;

import com.ibm.wsspi.profile.WSProfileTemplate;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the arguments that the profile tool hands over as system properties.
 */
public class WBSFProfileUtils {

	/**
	 * True when an existing profile is augmented and no new one is created.
	 */
	public static boolean isAugmentOnly() {
		return System.getProperty("augment") != null && System.getProperty("create") == null;
	}

	public static String getProfilePath() {
		return System.getProperty("profilePath");
	}

	public static String getCellName() {
		return System.getProperty("cellName");
	}

	public static String getNodeName() {
		return System.getProperty("nodeName");
	}

	public static String getProfileType(String templatePath) {
		return new WSProfileTemplate(templatePath).getType();
	}

	/**
	 * Reads a value of wbsf.properties, which ships beside this class.
	 */
	public static String fetchProperty(String key) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = WBSFProfileUtils.class.getResourceAsStream("wbsf.properties")) {
			properties.load(in);
		}
		return properties.getProperty(key);
	}
}
