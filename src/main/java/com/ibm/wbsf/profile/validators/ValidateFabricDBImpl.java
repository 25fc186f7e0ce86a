/*
 * Runs the validation flow shared by the fabric database types. validate calls checkParams, then
 * constructParams to fill in the driver, URL and locators. Except for DERBY_EMBEDDED, it then
 * opens a real connection through a class loader built from the locators and turns any failure
 * into a numeric code. The result map holds ErrorCode and ExceptionMessage. setParams must be
 * called before validate, because every step reads the params map.
 */
package com.ibm.wbsf.profile.validators;

import com.ibm.ws.ffdc.FFDCFilter;

import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class ValidateFabricDBImpl implements ValidateFabricDB {

	private Map params;

	private String driver = null;

	private String url = null;

	private URL[] locators = null;

	private static boolean IS_ORACLE_TYPE2_LIB_LOADED = false;

	private static boolean IS_DB2_TYPE2_LIB_LOADED = false;

	/**
	 * Returns 101 when the type or the name is absent. A null params map throws here, which is
	 * another reason setParams must come first.
	 */
	public int checkParamsCommon() {
		int code = 0;
		// these attributes might be empty
		if ((params.get("fabricDbType") == null) || (params.get("fabricDbName") == null)) {
			code = 101;
		}
		return code;
	}

	protected abstract void constructParams() throws Exception;

	protected abstract int checkParams();

	protected abstract int checkSQLState(int ErrorCode, String SQLState,
			String dbCreateNew);

	public void setParams(Map parameter) {
		this.params = parameter;
	}

	public Map validate() {
		
		String exceptionMessage = null;
		
		Map results = new HashMap();
		// A nonzero parameter code stops validation before any class loading, and the message is
		// fixed text.
		int code = checkParams();
		if (code != 0) {
			exceptionMessage = "Invalid parameters for database validation";
			results.put("ErrorCode", new Integer(code));
			results.put("ExceptionMessage", exceptionMessage);
			return results;
		}

		try {
			constructParams();
		} catch (Exception e) {
			exceptionMessage = e.toString();
			code = 101;
			results.put("ErrorCode", new Integer(code));
			results.put("ExceptionMessage", exceptionMessage);
			return results;
		}
		String dbCreateNew = (String) params.get("fabricDbCreateNew");
		String dbType = (String) params.get("fabricDbType");

		// DERBY_EMBEDDED skips the connection attempt, so it reports 0 once the parameter and
		// construction steps pass.
		if (dbType.equalsIgnoreCase("DERBY_EMBEDDED")) {
			code = 0;
		} else {
			try {
				checkConnection();

				if ("true".equalsIgnoreCase(dbCreateNew)) {
					// trying to create database over existing is error
					code = 104;
				} // else code = 0; is default
			} catch (NumberFormatException e) {
				FFDCFilter.processException(e, this.getClass().getName(), "127",
						this);
				exceptionMessage = e.toString();
				code = 105;
			} catch (ClassNotFoundException e) {
				FFDCFilter.processException(e, this.getClass().getName(), "135",
						this);
				exceptionMessage = e.toString();
				code = 103;
			} catch (SQLException e) {
				FFDCFilter.processException(e, this.getClass().getName(), "144",
						this);
				exceptionMessage = e.toString();
				int li_ErrorCode = e.getErrorCode();
				String ls_SQLState = e.getSQLState();
				// The vendor code and SQL state go to the subclass mapping. For example, in the
				// DB2 subclass -4214 with 28000 yields 102.
				code = checkSQLState(li_ErrorCode, ls_SQLState, dbCreateNew);
			} catch (Exception e) {
				FFDCFilter.processException(e, this.getClass().getName(), "163",
						this);
				exceptionMessage = e.toString();
				// Any other failure, such as a driver that returns no connection, gives 105.
				code = 105;
			}
		}
		results.put("ErrorCode", new Integer(code));
		results.put("ExceptionMessage", exceptionMessage);
		return results;
	}

	/**
	 * Loads the JDBC driver from the locators and opens a test connection.
	 * 
	 * @throws Exception
	 */
	void checkConnection() throws Exception {

		String driverType = (String) params.get("fabricDbDriverType");
		String dbType = (String) params.get("fabricDbType");

		// The loader's parent is this class's own loader, so classes not found in the locators are
		// looked up there. The loader is closed in finally even when the connect fails.
		URLClassLoader ucl = new URLClassLoader(this.getLocators(), this.getClass()
				.getClassLoader());
		
		try {
			Class driverClass = ucl.loadClass(this.getDriver());
			// The driver is built with its no-argument constructor and called directly rather than
			// through DriverManager, so it need not be registered.
			Driver validateDriver = (Driver) driverClass.newInstance();

			Properties info = new Properties();
			info.put("user", params.get("fabricDbUser"));
			info.put("password", params.get("fabricDbPassword"));
		
			// Create Connection to fabric DB utilizing 'info' properties
			Connection conn = validateDriver.connect(this.getUrl(), info);

			conn.close();
		} finally {
			ucl.close();
		}
	}

	/**
	 * This is the fallback for SQL errors a subclass does not map. It returns 0 when createNew is
	 * true or null and 105 for any other value, so createNew false gives 105.
	 */
	protected int checkDefaultSQLState(int ErrorCode, String SQLState,
			String dbCreateNew) {
		int returnint = 0;

		if (("true".equalsIgnoreCase(dbCreateNew) || dbCreateNew == null)) {
			returnint = 0;
		} else {
			returnint = 105;
		}
		return returnint;
	}

	/**
	 * @return Returns the params.
	 */
	public Map getParams() {
		return params;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public URL[] getLocators() {
		return locators;
	}

	public void setLocators(URL[] locators) {
		this.locators = locators;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
