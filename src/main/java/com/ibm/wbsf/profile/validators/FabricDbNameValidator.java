/*
 * Checks the fabric database name read from the fabricDbName system property. The name must be
 * present, must not start with a digit, must pass the character and space checks, and must not
 * exceed a length limit chosen by fabricDbType. The first check that fails sets the localized
 * error message and makes the result false.
 */
package com.ibm.wbsf.profile.validators;

import com.ibm.ws.profile.utils.ResourceBundleUtils;
import com.ibm.ws.profile.validators.GenericValidator;

public class FabricDbNameValidator extends GenericValidator {

	/**
	 * These are the length limits per database type. A type outside the three shown gets no length
	 * check at all.
	 */
	private static final int DERBY_DBNAME_MAXLENGTH = 255;
    private static final int DB2_DBNAME_MAXLENGTH = 8;
    private static final int ORACLE_DBNAME_MAXLENGTH = 30;
    
	public boolean runValidator() throws Exception {
		boolean success = true;
		String dbType = System.getProperty("fabricDbType");
		String dbName = System.getProperty("fabricDbName");
		
		if (ValidatorUtil.isNull(dbName)) {
			// The localized "no.value.for" text is followed by the property name, so the user sees
			// which setting is missing.
			sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("no.value.for" , "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle") + " "
					+ "fabricDbName";
			
			success = false;
		} else if (ValidatorUtil.isNumeric(dbName.substring(0, 1))) {
			sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("database.name.is.invalid" , "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");
			
			success = false;
		} else if (!ValidatorUtil.hasValidCharacters(dbName)) {
			sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("database.name.is.invalid" , "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");
			
			success = false;
		} else if (ValidatorUtil.hasSpaces(dbName)) {
			sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("database.name.is.invalid" , "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");
			
			success = false;
		} else {
			// the maximum name length depends on the database type
			if ("DERBY_EMBEDDED".equalsIgnoreCase(dbType)) {
				if (dbName.length() > DERBY_DBNAME_MAXLENGTH) {
					sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("database.name.is.invalid" , "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");
					
					success = false;
				}
			} else if ("DB2_UNIVERSAL".equalsIgnoreCase(dbType)) {
				if (dbName.length() > DB2_DBNAME_MAXLENGTH) {
					sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("database.name.is.invalid" , "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");
					
					success = false;
				}
			} else if ("Oracle10g".equalsIgnoreCase(dbType)) {
				if (dbName.length() > ORACLE_DBNAME_MAXLENGTH) {
					sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString(
							"database.name.is.invalid", "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");

					success = false;
				}
			}
		}
		return success;
	}

	/**
	 * Always enables this validator, whatever the settings are.
	 */
	public boolean doIRun()
    {
        bDoIRun = true;
        return bDoIRun;
    }
}
