package com.ibm.wbsf.profile.validators;

import java.net.URL;
import java.util.Map;

public class ValidateFabricDB2DB extends ValidateFabricDBImpl {

	protected int checkParams() {
		Map params = this.getParams();
		if (this.checkParamsCommon() != 0) {
			return 101;
		}
		int code = 0;
		if ((params.get("fabricDbUser") == null) || (params.get("fabricDbPassword") == null)
				|| (params.get("fabricDbServerPort") == null) || (params.get("fabricDbHostName") == null)
				|| (params.get("fabricDbJDBCClasspath") == null)) {
			code = 101;
		}
		return code;
	}

	protected void constructParams() throws Exception {
		Map params = this.getParams();
		String dbName = (String) params.get("fabricDbName");
		String jdbcClasspath = (String) params.get("fabricDbJDBCClasspath");

		String driver = "com.ibm.db2.jcc.DB2Driver";
		this.setDriver(driver);

		String dbHostName = (String) params.get("fabricDbHostName");
		// An IPv6 literal such as 2001:db8::1 becomes [2001:db8::1], which keeps its colons apart
		// from the colon before the port.
		if (ValidatorUtil.isValidIpv6Address(dbHostName)) {
			dbHostName = "[" + dbHostName + "]";
		}
		String dbServerPort = (String) params.get("fabricDbServerPort");
		String url = "jdbc:db2://" + dbHostName + ":" + dbServerPort + "/" + dbName;
		this.setUrl(url);

		URL[] locators = new URL[3];
		locators[0] = new URL("file:" + jdbcClasspath + "/db2jcc.jar");
		locators[1] = new URL("file:" + jdbcClasspath + "/db2jcc_license_cu.jar");
		locators[2] = new URL("file:" + jdbcClasspath + "/db2jcc_license_cisuz.jar");
		this.setLocators(locators);
	}

	/**
	 * Branches are tested in order and the first match wins. For example, -4499 with 08004 returns
	 * 0 when createNew is null or true. The null case is taken by that first branch, so the second
	 * branch gives 106 only when createNew is false.
	 */
	protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew) {
		int returnint = 0;
		if (((ErrorCode == -4499) && ("08004".equals(SQLState)) && ((dbCreateNew == null) || ("true"
				.equalsIgnoreCase(dbCreateNew))))) {
			returnint = 0;
		} else if (((ErrorCode == -4499) && ("08004".equals(SQLState)) && ((dbCreateNew == null) || ("false"
				.equalsIgnoreCase(dbCreateNew))))) {
			returnint = 106;
		} else if (((ErrorCode == -4214) && ("28000".equals(SQLState)))) {
			returnint = 102;
		} else if (((ErrorCode == -4499) && ("08001".equals(SQLState)) && ((dbCreateNew == null) || ("true"
				.equalsIgnoreCase(dbCreateNew))))) {
			returnint = 105;
		} else if (((ErrorCode == -4222) && ("08001".equals(SQLState)) && ((dbCreateNew == null) || ("true"
				.equalsIgnoreCase(dbCreateNew))))) {
			returnint = 105;
		} else if (((ErrorCode == -4499 && SQLState == null))) {
			returnint = 105;
		} else if (((ErrorCode == -99999) && (SQLState == null) && (dbCreateNew == null || "true"
				.equalsIgnoreCase(dbCreateNew)))) {
			returnint = 104;
		} else if ((ErrorCode == -99999) && (SQLState == null) && !("true".equalsIgnoreCase(dbCreateNew))) {
			returnint = 102;
		} else if ((("2E000".equals(SQLState)))
				&& ((dbCreateNew == null) || ("true".equalsIgnoreCase(dbCreateNew)))) {
			returnint = 102;
		} else if ((ErrorCode == -4499) && (SQLState == null)) {
			returnint = 105;
		}else if ((ErrorCode == -4124) && (SQLState == null)) {
			returnint = 102;
		} else {
			// Any pair not matched above falls back to the shared default: 0 when createNew is
			// null or true, and 105 otherwise.
			returnint = checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew);
		}
		return returnint;
	}
}
