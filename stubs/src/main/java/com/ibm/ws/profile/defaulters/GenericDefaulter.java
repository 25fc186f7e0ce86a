package com.ibm.ws.profile.defaulters;

/**
 * Stand-in for the profile management tool's base class of defaulters. The tool asks doIRun, then
 * runs runDefaulter and reads the value it defaulted.
 */
public abstract class GenericDefaulter {
	protected String sDefaultedValue;
	protected boolean bDoIRun = true;

	public boolean doIRun() {
		return bDoIRun;
	}

	public abstract boolean runDefaulter() throws Exception;

	public String getDefaultedValue() {
		return sDefaultedValue;
	}
}
