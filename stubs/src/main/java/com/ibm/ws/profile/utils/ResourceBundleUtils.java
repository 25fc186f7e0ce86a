package com.ibm.ws.profile.utils;

import java.util.ResourceBundle;

/**
 * Stand-in for the profile management tool's message lookup: the key's text in the named bundle.
 */
public class ResourceBundleUtils {
	public static String getResourceBundleLocaleString(String key, String bundleName) {
		return ResourceBundle.getBundle(bundleName).getString(key);
	}
}
