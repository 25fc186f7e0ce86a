package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * 
 * This class will return the default value for the WBSF UTE create new flag.
 * 
 */
public class WBSFUTECreateNewDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String utecreateNew = System.getProperty("fabricUTECreateNew");
		if (utecreateNew != null && !utecreateNew.trim().equals("")) {
			sDefaultedValue = utecreateNew;
		} else {
			sDefaultedValue = "false";
		}
		System.setProperty("fabricUTECreateNew", sDefaultedValue);
		return true;
	}
}
