/*
 * Decides whether a data source named WBI_DataSource with JNDI name jdbc/WPSDB is already set up
 * in the profile and stores that answer as the defaulted value. A run that is not augment-only
 * always yields "false"; an augment-only run looks up the data source according to the profile
 * type. The same string is also copied into the enableAdminSecurity system property.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;
import com.ibm.ws.profile.utils.wbsf.JndiAlreadyConfiguredHandler;
import com.ibm.ws.profile.utils.wbsf.WBSFProfileUtils;

/**
 * 
 * This class will check if a data source is already configured with JNDI name "jdbc/WPSDB" and return the appropriate status.
 * 
 */
public class DbAlreadyConfiguredDefaulter extends GenericDefaulter {
	private static final String DATASOURCENAME = "WBI_DataSource";
	private static final String JNDINAME = "jdbc/WPSDB";

	public boolean runDefaulter() throws Exception {
		boolean result = true;
		if (!WBSFProfileUtils.isAugmentOnly()) {
			sDefaultedValue = "false";
		} else {
			boolean alreadyConfigured = checkCommonDBAlreadyConfigured();
			sDefaultedValue = Boolean.toString(alreadyConfigured);
		}
		System.setProperty("enableAdminSecurity", sDefaultedValue);
		return result;
	}

	public static boolean checkCommonDBAlreadyConfigured() {
		boolean alreadyConfigured = false;
		String profilePath = "";
		try {
			profilePath = WBSFProfileUtils.getProfilePath();
			String cellName = WBSFProfileUtils.getCellName();
			String nodeName = WBSFProfileUtils.getNodeName();
			String templatePath = System.getProperty("templatePath");
			String profileType = WBSFProfileUtils
					.getProfileType(templatePath);
			// Profile types match without regard to case; dmgr and managed profiles search at cell
			// scope with a null node, while default profiles also pass the node name.
			if (profileType.equalsIgnoreCase("dmgr")) {
				alreadyConfigured = JndiAlreadyConfiguredHandler.checkIfExists(
						profilePath, cellName, null, null, DATASOURCENAME,
						JNDINAME);
			} else if (profileType.equalsIgnoreCase("managed")) {
				alreadyConfigured = JndiAlreadyConfiguredHandler.checkIfExists(
						profilePath, cellName, null, null, DATASOURCENAME,
						JNDINAME);
			} else if (profileType.equalsIgnoreCase("default")) {
				// Any other profile type leaves the result false.
				alreadyConfigured = JndiAlreadyConfiguredHandler.checkIfExists(
						profilePath, cellName, nodeName, null, DATASOURCENAME,
						JNDINAME);
			}
		} catch (Exception e) {
			// Any failure while reading the profile data or the configuration counts as "not
			// configured" and is never thrown to the caller.
			alreadyConfigured = false;
		}

		return alreadyConfigured;
	}

}
