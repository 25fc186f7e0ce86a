/*
 * Driver folder suffixes that begin with the platform separator, so appending one to WAS_HOME
 * gives a full path.
 */
package com.ibm.ws.profile.utils.wbsf;

import java.io.File;

/**
 * The JDBC driver folders under WAS_HOME.
 */
public class Constants {
	public static final String DEFAULTJDBCCLASSPATH_DB2_UNIVERSAL = File.separator + "universalDriver" + File.separator + "lib";
	public static final String DEFAULTJDBCCLASSPATH_DERBY = File.separator + "derby" + File.separator + "lib";
}
