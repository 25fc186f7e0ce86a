package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * This class will return the default value for the Fabric file store for ME flag.
 */
public class WBSFFileStoreForMEDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String fileStoreForME = System.getProperty("fabricFileStoreForME");

		if (fileStoreForME != null && !fileStoreForME.trim().equals(""))
			sDefaultedValue = fileStoreForME;
		else
			sDefaultedValue = "false";

		System.setProperty("fabricFileStoreForME", sDefaultedValue);
		return true;
	}

}
