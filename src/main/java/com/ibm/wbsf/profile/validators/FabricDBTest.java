/*
 * Sets the fabric database system properties for the Oracle10g type, then runs the connection
 * validator and prints its boolean result and its error output.
 */
package com.ibm.wbsf.profile.validators;

public class FabricDBTest {

	public static void main(String[] args) {

		FabricDBConnectionValidator validate = new FabricDBConnectionValidator();
		
		System.setProperty("fabricDbType", "Oracle10g");
		System.setProperty("fabricDbName", "orcl1");
		System.setProperty("fabricDbCreateNew", "false");
		System.setProperty("fabricDbHostName", "203.0.113.10");
		System.setProperty("fabricDbServerPort", "1521");
		System.setProperty("fabricDbUser", "system");
		System.setProperty("fabricDbPassword", "<password>");
		System.setProperty("fabricDbDriverType", "2");
		System.setProperty("fabricDbJDBCClasspath", "C:\\");

		// The properties must be set before test() runs, because the validator reads them from
		// System properties when it is called.
		validate = new FabricDBConnectionValidator();
		System.out.println(validate.test());
		System.out.println(validate.getErrorOutput());
	}

}
