package com.ibm.ws.profile.validators;

/**
 * Stand-in for the profile management tool's base class of validators. The tool hands in the
 * argument's key and value, asks doIRun, runs runValidator and reads the error output.
 */
public abstract class GenericValidator {
	protected String sErrorMessage;
	protected String sValidatorArgKey;
	protected String sValidatorArgValue;
	protected boolean bDoIRun = true;

	public void setValidatorArg(String key, String value) {
		sValidatorArgKey = key;
		sValidatorArgValue = value;
	}

	public String getValidatorArgKey() {
		return sValidatorArgKey;
	}

	public String getErrorOutput() {
		return sErrorMessage;
	}

	public boolean doIRun() {
		return bDoIRun;
	}

	public abstract boolean runValidator() throws Exception;
}
