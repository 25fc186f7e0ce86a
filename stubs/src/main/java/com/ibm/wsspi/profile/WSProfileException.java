package com.ibm.wsspi.profile;

/**
 * Stand-in for the profile management tool's exception.
 */
public class WSProfileException extends Exception {
	public WSProfileException(String message, Throwable cause) {
		super(message, cause);
	}
}
