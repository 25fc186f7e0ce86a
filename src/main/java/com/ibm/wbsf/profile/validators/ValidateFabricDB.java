/*
 * A per-database validator: call setParams first, and validate then returns the result map.
 */
package com.ibm.wbsf.profile.validators;

import java.util.Map;

public interface ValidateFabricDB {
	public void setParams(Map parameter);

	public Map validate();
}
