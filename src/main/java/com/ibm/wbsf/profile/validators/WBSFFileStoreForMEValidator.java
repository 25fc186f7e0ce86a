/*
 * Accepts the validator argument only if ValidatorUtil.isBoolean approves it; otherwise it stores
 * a localized error message and returns false.
 */
package com.ibm.wbsf.profile.validators;

import com.ibm.ws.profile.utils.ResourceBundleUtils;
import com.ibm.ws.profile.validators.GenericValidator;

public class WBSFFileStoreForMEValidator extends GenericValidator{

    @Override
    public boolean runValidator() throws Exception{

        boolean isValidationPassed = true;

        if(!ValidatorUtil.isBoolean(sValidatorArgValue))
        {
        	// The argument key is appended after the message so the user sees which argument was
        	// rejected.
        	sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString("no.proper.value.for", "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle")+ " " +
        			getValidatorArgKey();
        	isValidationPassed = false;    	
        }
        //return true if successful
        return isValidationPassed;
    }
}
