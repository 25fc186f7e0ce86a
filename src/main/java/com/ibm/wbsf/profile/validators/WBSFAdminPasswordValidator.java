package com.ibm.wbsf.profile.validators;

import com.ibm.ws.profile.utils.ResourceBundleUtils;
import com.ibm.ws.profile.validators.GenericValidator;
import com.ibm.wsspi.profile.WSProfileException;

public class WBSFAdminPasswordValidator extends GenericValidator{

    /**
     * Both checks set the same message, so a missing value and one containing spaces report the
     * same error.
     */
    @Override
    public boolean runValidator() throws WSProfileException{
        boolean isValidation = true;
        //check if the value is null
        if(ValidatorUtil.isNull(sValidatorArgValue))
        {
        	sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("no.proper.value.for", "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle")+ " " + getValidatorArgKey();
        	isValidation = false;    	
        }
        // check if there are any spaces
    	if(ValidatorUtil.hasSpaces(sValidatorArgValue))
        {
        	sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("no.proper.value.for", "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle") + " " + getValidatorArgKey();
            isValidation = false;
        }
        
        return isValidation ;
    }
    /** 
     *  The Validator should run only if dbType is not DERBY_EMBEDDED.
     *  @return true if the Validator is to run
     */
    public boolean doIRun()     {
    	// Runs unless the dbType system property equals DERBY_EMBEDDED, ignoring case. If the
    	// property is unset, the validator runs.
    	bDoIRun = false;
    	
		//-dbType
		String dbType = System.getProperty("dbType");
		if("DERBY_EMBEDDED".equalsIgnoreCase(dbType))
			bDoIRun = false;
		else
			bDoIRun = true;
    	return bDoIRun;	
    }
}
