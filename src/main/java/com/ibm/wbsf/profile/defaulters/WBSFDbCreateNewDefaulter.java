package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * 
 * This class will return the default value for the WBSF DB create new flag.
 * 
 */
public class WBSFDbCreateNewDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String dbCreateNew = System.getProperty("fabricDbCreateNew");

		// Null, empty or blank values default to "true"; the result is written back to the same
		// system property.
		if (dbCreateNew != null && !dbCreateNew.trim().equals("")) {
			sDefaultedValue = dbCreateNew;
		} else {
			sDefaultedValue = "true";
		}

		System.setProperty("fabricDbCreateNew", sDefaultedValue);

		return true;
	}

}
