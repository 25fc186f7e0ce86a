/*
 * Picks the database port from fabricDbType: 50000 for DB2_UNIVERSAL, 1521 for both Oracle names,
 * and an empty value otherwise, then stores it in fabricDbServerPort. doIRun allows the defaulter
 * to run only for DB2_UNIVERSAL and Oracle10g.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

/**
 * This class will return the default value for WBSF DB server port.
 */
public class WBSFDbServerPortDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String dbType = System.getProperty("fabricDbType");
		if (dbType.equalsIgnoreCase("DB2_UNIVERSAL"))
			sDefaultedValue = "50000";
		else if (dbType.equalsIgnoreCase("Oracle9i"))
			sDefaultedValue = "1521";
		else if (dbType.equalsIgnoreCase("Oracle10g"))
			sDefaultedValue = "1521";
		else
			sDefaultedValue = "";

		System.setProperty("fabricDbServerPort", sDefaultedValue);
		return true;
	}

	public boolean doIRun() {
		String dbType = System.getProperty("fabricDbType");
		// Putting the constant first means a missing fabricDbType gives false here instead of
		// throwing.
		if ("DB2_UNIVERSAL".equalsIgnoreCase(dbType)
				|| "Oracle10g".equalsIgnoreCase(dbType)) {
			bDoIRun = true;
		} else {
			bDoIRun = false;
		}
		return bDoIRun;
	}

}
