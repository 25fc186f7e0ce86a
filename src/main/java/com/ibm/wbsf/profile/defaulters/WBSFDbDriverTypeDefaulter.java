package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * 
 * This class will return the default value for WBSF DB driver type.
 * 
 */
public class WBSFDbDriverTypeDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		boolean result = true;
		// Always "4", whatever fabricDbDriverType held before; the property is overwritten.
		sDefaultedValue = "4";
		System.setProperty("fabricDbDriverType", sDefaultedValue);
		return result;
	}

}
