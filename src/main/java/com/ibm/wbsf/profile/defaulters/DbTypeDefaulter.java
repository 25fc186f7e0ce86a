/*
 * Supplies the database type: the dbType system property if it holds non-blank text, otherwise
 * DERBY_EMBEDDED, and writes the result back to that property.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * 
 * This class will return the value for DB Type.
 * 
 */
public class DbTypeDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		boolean result = true;
		String dbType = System.getProperty("dbType");
		// A value made only of spaces counts as unset.
		if (dbType == null || dbType.trim().equals("")) {
			dbType = "DERBY_EMBEDDED";
		}
		if (dbType == null || dbType.trim().equals("")) {
			return false;
		} else {
			sDefaultedValue = dbType;
		}
		System.setProperty("dbType", sDefaultedValue);
		return result;
	}
}
