/*
 * Supplies the database name: the dbName system property if it holds non-blank text, otherwise
 * WPRCSDB, and writes the chosen value back to that property.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * 
 * This class will return the value for DB Name.
 * 
 */
public class DbNameDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		boolean result = true;
		String dbName = System.getProperty("dbName");
		// A value made only of spaces counts as unset.
		if (dbName == null || dbName.trim().equals("")) {
			dbName = "WPRCSDB";
		}
		if (dbName == null || dbName.trim().equals("")) {
			return false;
		} else {
			sDefaultedValue = dbName;
		}
		System.setProperty("dbName", sDefaultedValue);
		return result;
	}
}
