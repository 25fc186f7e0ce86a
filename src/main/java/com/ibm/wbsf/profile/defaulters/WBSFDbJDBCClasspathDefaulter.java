/*
 * Builds the default JDBC driver classpath by appending a type-specific constant to the WAS_HOME
 * directory and stores it in fabricDbJDBCClasspath. doIRun limits the defaulter to DB2 Universal
 * and embedded Derby.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;
import com.ibm.ws.profile.utils.wbsf.Constants;

/**
 * 
 * This class will return the default value for WBSF DB JDBC Classpath.
 * 
 */
public class WBSFDbJDBCClasspathDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String wasHome = System.getProperty("WAS_HOME");
		String fs = System.getProperty("file.separator");
		// Each doubled backslash and each forward slash becomes the platform separator, escaped
		// for the regex replacement; on Windows, C:/IBM/WAS becomes C:\IBM\WAS.
		wasHome = wasHome.replaceAll("\\\\\\\\", "\\" + fs);
		wasHome = wasHome.replaceAll("/", "\\" + fs);

		String dbType = System.getProperty("fabricDbType");

		if ("DB2_Universal".equalsIgnoreCase(dbType))
			sDefaultedValue = wasHome
					+ Constants.DEFAULTJDBCCLASSPATH_DB2_UNIVERSAL;

		else if ("DERBY_EMBEDDED".equalsIgnoreCase(dbType))
			sDefaultedValue = wasHome + Constants.DEFAULTJDBCCLASSPATH_DERBY;

		else
			sDefaultedValue = "";

		System.setProperty("fabricDbJDBCClasspath", sDefaultedValue);

		return true;
	}

	public boolean doIRun() {
		String dbType = System.getProperty("fabricDbType");
		if (dbType.equalsIgnoreCase("DB2_UNIVERSAL")
				|| dbType.equalsIgnoreCase("DERBY_EMBEDDED")) {
			bDoIRun = true;
		} else {
			bDoIRun = false;
		}
		return bDoIRun;
	}

}
