package com.ibm.ws.install.configmanager.utils;

import java.net.URL;

/**
 * Stand-in for the installer's class path utility. The host tool adds the jar to its own class
 * path; here the caller has already loaded the driver from it, so nothing is left to do.
 */
public class ClassPathModifier {
	public static void addURLToClassPath(URL url) {
	}
}
