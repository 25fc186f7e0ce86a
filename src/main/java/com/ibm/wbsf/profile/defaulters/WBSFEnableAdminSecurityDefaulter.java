/*
 * Defaults admin security to "true" for a new profile; when only augmenting an existing profile,
 * it reports whether security is already on by parsing the cell's configuration.
 */
package com.ibm.wbsf.profile.defaulters;

import com.ibm.ws.profile.defaulters.GenericDefaulter;
import com.ibm.ws.profile.utils.wbsf.WBSFProfileUtils;
import com.ibm.ws.profile.utils.wbsf.WBSFSecurityHandler;

/*
 * This class will return the default value for WBSF Admin security.
 * 
 */
public class WBSFEnableAdminSecurityDefaulter extends GenericDefaulter {
	public boolean runDefaulter() throws Exception {
		try {
			if (!WBSFProfileUtils.isAugmentOnly())
				sDefaultedValue = "true";
			else
				sDefaultedValue = new Boolean(isAdminSecurityEnabled())
						.toString();
			return true;
		} catch (Exception e) {
			// Any failure, including a parse error, makes the defaulter return failure instead of
			// throwing.
			return false;
		}
	}

	public boolean isAdminSecurityEnabled() throws Exception {
		return WBSFSecurityHandler.doParse(WBSFProfileUtils.getProfilePath(),
				WBSFProfileUtils.getCellName());
	}

}
