package com.ibm.ws.ffdc;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Stand-in for the application server's first failure data capture: logs the exception with its
 * source and probe id.
 */
public class FFDCFilter {
	public static void processException(Throwable th, String sourceId, String probeId, Object callerThis) {
		Logger.getLogger(sourceId).log(Level.INFO, sourceId + " probe " + probeId + ": " + th);
	}
}
