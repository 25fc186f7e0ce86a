package com.ibm.ws.profile;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the application server's utilities: reads a property of
 * WAS_HOME/properties/wasprofile.properties.
 */
public class WASUtilities {
	public static String getWASProperty(String key) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(System.getProperty("WAS_HOME") + "/properties/wasprofile.properties")) {
			properties.load(in);
		}
		return properties.getProperty(key);
	}
}
