package com.ibm.wbsf.profile.validators;

import com.ibm.ws.profile.utils.ResourceBundleUtils;
import com.ibm.ws.profile.validators.GenericValidator;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile validator that checks the fabric database settings in the system properties by opening a
 * test connection through the matching database-specific implementation.
 */
public class FabricDBConnectionValidator extends GenericValidator {
	
	ValidateFabricDB validateFabricDB;
	
	/**
	 * Passes only if the connection test passes. On failure, sErrorMessage holds the reason.
	 */
	public boolean runValidator() throws Exception
    {
        return testConnection();
    }

	/**
	 * This validator always runs.
	 */
	public boolean doIRun()
    {
        bDoIRun = true;
        return bDoIRun;
    }
	
	/**
     * Tests the connection to the fabric database described by the system properties.
     * 
     * @return boolean - True if the connection succeeded, else false
     */
	private boolean testConnection()
    {

        // An unset property is stored as a null value. Only the type is checked here; each
        // implementation's checkParams rejects other missing keys with code 101.
        Map params = new HashMap();

        // connection might need userId, password, host, port, jdbc class path,
        // and the driver type
        boolean pass = false;

        params.put("fabricDbType", System.getProperty("fabricDbType"));
        params.put("fabricDbName", System.getProperty("fabricDbName"));
        params.put("fabricDbCreateNew", System.getProperty("fabricDbCreateNew"));
        params.put("fabricDbHostName", System.getProperty("fabricDbHostName"));
        params.put("fabricDbServerPort", System.getProperty("fabricDbServerPort"));
        params.put("fabricDbUser", System.getProperty("fabricDbUser"));
        params.put("fabricDbPassword", System.getProperty("fabricDbPassword"));
        params.put("fabricDbDriverType", System.getProperty("fabricDbDriverType"));
        params.put("fabricDbJDBCClasspath", System.getProperty("fabricDbJDBCClasspath"));
        
        // A type is needed to choose an implementation, so the error message is set here without a
        // resource lookup.
        if ( params.get("fabricDbType") == null) {
        	sErrorMessage = "Fabric Database type not provided";
            return false;
        }

        // load the JDBC driver and try to connect to the DB using DB info
        Map results = validateDB(params);
        // Every path in ValidateFabricDBImpl.validate puts an Integer under "ErrorCode"; 0 means
        // success.
        int code = ((Integer) results.get("ErrorCode")).intValue();

        if (code != 0)
        {
            handleErrorCode(code, params);
            pass = false;
        } else
        {
            pass = true;
        }

        return pass;
    }

	/**
	 * The type is matched case-insensitively, so "oracle10g" picks the Oracle thin implementation.
	 */
	private Map validateDB(Map params) {
		String fabricDBType = (String) params.get("fabricDbType");
        if (fabricDBType.equalsIgnoreCase("DB2_UNIVERSAL")) {
        	validateFabricDB = new ValidateFabricDB2DB();
        } else if (fabricDBType.equalsIgnoreCase("DERBY_EMBEDDED")) {
        	validateFabricDB = new ValidateFabricDerbyDB();
        } else if (fabricDBType.equalsIgnoreCase("Oracle10g")) {
        	validateFabricDB = new ValidateFabricOracleThinDB();
        } else {
        	// No implementation for this type: the settings are reported as not valid (101).
        	Map results = new HashMap();
        	results.put("ErrorCode", new Integer(101));
        	return results;
        }
        validateFabricDB.setParams(params);
        return validateFabricDB.validate();
	}

	
	/**
     * Sets the error message for the given validation error code.
     * 
     * @param errorCode
     * @param map
     */
    private void handleErrorCode(int errorCode, Map map) {
        // The numeric code is the resource key, so code 104 looks up "104".
        sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString(String.valueOf(errorCode),
        		"com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");
        
        // For 104 and 106 the database name goes in front of the message, e.g. " orcl1" followed
        // by the looked-up text.
        if (errorCode == 104) {
            sErrorMessage = " "+ map.get("fabricDbName") + sErrorMessage;
        } else if(errorCode == 106){
            sErrorMessage = " "+ map.get("fabricDbName") + sErrorMessage;
        }
    }

    /**
     * Public entry point that runs the same check as runValidator without the Exception clause.
     */
    public boolean test() {
    	return testConnection();
    }
}
