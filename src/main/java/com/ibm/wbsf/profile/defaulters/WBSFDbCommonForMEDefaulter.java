package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * 
 * This class will return the default value for the Fabric DB common for ME flag.
 * 
 */
public class WBSFDbCommonForMEDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String dbCommonForME = System.getProperty("fabricDbCommonForME");

		// Only null falls back to "true"; an empty or blank value is kept as given.
		if (dbCommonForME != null)
			sDefaultedValue = dbCommonForME;
		else
			sDefaultedValue = "true";

		System.setProperty("fabricDbCommonForME", sDefaultedValue);
		return true;
	}

}
