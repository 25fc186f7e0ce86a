package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * This class will return the default value for WBSF DB host name.
 */
public class WBSFDbHostNameDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String dbHostName = System.getProperty("fabricDbHostName");

		// Only null falls back to localhost; an empty string is kept and written back.
		if (dbHostName != null)
			sDefaultedValue = dbHostName;
		else
			sDefaultedValue = "localhost";

		System.setProperty("fabricDbHostName", sDefaultedValue);

		return true;
	}

}
