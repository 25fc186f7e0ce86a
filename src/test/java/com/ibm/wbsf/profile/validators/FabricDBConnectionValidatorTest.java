/*
 * Runs the fabric database connection validator against a live database and checks which message
 * each failure maps to. Settings arrive as system properties; before each test they are reset to a
 * working DB2 type 4 setup, and each case changes one setting from there. The last test calls the
 * CLI checker directly with a parameter map and reads its numeric error code.
 */
package com.ibm.wbsf.profile.validators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Needs PostgreSQL on localhost:5432 with role fabric (password fabric) and database fabricdb, as
 * .ci/run starts it; the driver folder is the stand-in build's target/drivers.
 */
class FabricDBConnectionValidatorTest {
	/**
	 * The driver folder comes from the drivers system property and is read once, when the class
	 * loads.
	 */
	private static final String DRIVERS = System.getProperty("drivers");
	private final Properties saved = (Properties) System.getProperties().clone();

	@TempDir
	File emptyFolder;

	@BeforeEach
	void db2Settings() {
		System.setProperty("fabricDbType", "DB2_UNIVERSAL");
		System.setProperty("fabricDbName", "fabricdb");
		System.setProperty("fabricDbCreateNew", "false");
		System.setProperty("fabricDbHostName", "localhost");
		System.setProperty("fabricDbServerPort", "5432");
		System.setProperty("fabricDbUser", "fabric");
		System.setProperty("fabricDbPassword", "fabric");
		System.setProperty("fabricDbDriverType", "4");
		System.setProperty("fabricDbJDBCClasspath", DRIVERS);
	}

	@AfterEach
	void restoreProperties() {
		System.setProperties(saved);
	}

	/** The validator's error text, or null when it passes. */
	private static String check() {
		FabricDBConnectionValidator validator = new FabricDBConnectionValidator();
		return validator.test() ? null : validator.getErrorOutput();
	}

	/**
	 * Expected texts come from the validators' own bundle, so the tests follow any change to the
	 * wording.
	 */
	private static String message(String code) {
		return ResourceBundle.getBundle("com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle").getString(code);
	}

	/**
	 * Binds port 0 to get a port that is free, then closes it, so a connection to that port is
	 * refused.
	 */
	private static String freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return String.valueOf(socket.getLocalPort());
		}
	}

	@Test
	void db2ConnectionIsTestedAndItsFailuresNamed() throws Exception {
		assertNull(check());
		System.setProperty("fabricDbCreateNew", "true");
		// An existing database with create-new set fails with 104, prefixed by the name; a missing
		// database passes with create-new and fails with 106 without it.
		assertEquals(" fabricdb" + message("104"), check());
		System.setProperty("fabricDbName", "nosuchdb");
		assertNull(check());
		System.setProperty("fabricDbCreateNew", "false");
		assertEquals(" nosuchdb" + message("106"), check());

		System.setProperty("fabricDbName", "fabricdb");
		System.setProperty("fabricDbPassword", "wrong");
		// A wrong password maps to 102, a refused port to 105, and a driver folder with no driver
		// to 103.
		assertEquals(message("102"), check());
		System.setProperty("fabricDbPassword", "fabric");
		System.setProperty("fabricDbServerPort", freePort());
		assertEquals(message("105"), check());
		System.setProperty("fabricDbJDBCClasspath", emptyFolder.getPath());
		assertEquals(message("103"), check());
	}

	@Test
	void derbyPassesWithoutAConnectionUnlessNoNewDatabaseMayBeCreated() {
		System.setProperty("fabricDbType", "DERBY_EMBEDDED");
		System.setProperty("fabricDbCreateNew", "true");
		assertNull(check());
		System.setProperty("fabricDbCreateNew", "false");
		// Derby passes without connecting only while a new database may be created; otherwise it
		// gets 101, the same code an unknown type such as Oracle9i gets.
		assertEquals(message("101"), check());
	}

	@Test
	void oracleThinDriverFailureIsMapped() throws Exception {
		System.setProperty("fabricDbType", "Oracle10g");
		System.setProperty("fabricDbServerPort", freePort());
		assertEquals(message("105"), check());
	}

	@Test
	void missingOrUnknownTypeIsReported() {
		System.clearProperty("fabricDbType");
		assertEquals("Fabric Database type not provided", check());
		System.setProperty("fabricDbType", "Oracle9i");
		assertEquals(message("101"), check());
	}

	@Test
	void db2CliDriverIsCalledDirectly() {
		// The map has no host or port, and an ErrorCode of 0 means the connection succeeded.
		Map params = new HashMap();
		params.put("fabricDbType", "DB2_UNIVERSAL");
		params.put("fabricDbName", "fabricdb");
		params.put("fabricDbCreateNew", "false");
		params.put("fabricDbUser", "fabric");
		params.put("fabricDbPassword", "fabric");
		params.put("fabricDbJDBCClasspath", DRIVERS);
		ValidateFabricDB2_CLI cli = new ValidateFabricDB2_CLI();
		cli.setParams(params);
		assertEquals(0, cli.validate().get("ErrorCode"));
		params.put("fabricDbPassword", "wrong");
		assertEquals(102, cli.validate().get("ErrorCode"));
	}
}
