/*
 * Chooses the database type. A non-blank fabricDbType wins; otherwise the choice comes from the
 * type of the profile template named by templatePath: embedded Derby for default profiles and DB2
 * for dmgr and managed profiles. The choice is written back to fabricDbType, where the classpath
 * and port defaulters read it.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;
import com.ibm.wsspi.profile.WSProfileTemplate;

/**
 * 
 * This class will return the default value for WBSF DB Type.
 * 
 */
public class WBSFDbTypeDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		String dbType = System.getProperty("fabricDbType");
		String templatePath = System.getProperty("templatePath");
		WSProfileTemplate profileTemplate = new WSProfileTemplate(templatePath);
		String profileType = profileTemplate.getType();

		if (dbType != null && !dbType.trim().equals(""))
			sDefaultedValue = dbType;
		else {
			// Profile types match without regard to case; any other type assigns nothing in this
			// branch.
			if (profileType.equalsIgnoreCase("default"))
				sDefaultedValue = "DERBY_EMBEDDED";
			else if (profileType.equalsIgnoreCase("dmgr"))
				sDefaultedValue = "DB2_UNIVERSAL";
			else if (profileType.equalsIgnoreCase("managed"))
				sDefaultedValue = "DB2_UNIVERSAL";
		}
		System.setProperty("fabricDbType", sDefaultedValue);
		return true;
	}
}
