/*
 * Parameter checks for the DERBY_EMBEDDED type, which validate accepts without connecting. Type
 * and name must be present, and fabricDbCreateNew must not be false; otherwise the code is 101.
 * constructParams and checkSQLState do nothing.
 */
package com.ibm.wbsf.profile.validators;

public class ValidateFabricDerbyDB extends ValidateFabricDBImpl {

    protected int checkParams(){
    	int code = 0;
    	if (this.checkParamsCommon() != 0) {
			return 101;
		}
     	String dbCreateNew = (String) getParams().get("fabricDbCreateNew");
     	if("false".equalsIgnoreCase(dbCreateNew)){
    		code =  101;
    	}
    	return code;
     }
     
    public int checkParamsCommon() {
		int code = 0;
		if ((getParams().get("fabricDbType") == null)
				|| (getParams().get("fabricDbName") == null)) {
			code = 101;
		}
        return code;
	}
       
    
	protected void constructParams() throws Exception {
	}
	
    protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew) {
		return 0;
	}
}
