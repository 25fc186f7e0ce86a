package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * This class will return the default value for WBSF DB name.
 */
public class WBSFDbNameDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String dbName = System.getProperty("fabricDbName");

		if (dbName != null && !dbName.trim().equals(""))
			sDefaultedValue = dbName;
		else {
			sDefaultedValue = "FABRICDB";

		}
		System.setProperty("fabricDbName", sDefaultedValue);
		return true;
	}

}
