/*
 * Checks the validators for the fabric database name, the admin user, password and file store
 * flag, and the one that refuses to augment a running server. Values reach them either as system
 * properties or through setValidatorArg, and doIRun decides whether runValidator is asked at all.
 * The server check reads the cell and node from setupCmdLine, then serverindex.xml, to find the
 * admin port, which the test briefly occupies.
 */
package com.ibm.wbsf.profile.validators;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ws.profile.validators.GenericValidator;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ValidatorsTest {
	private final Properties saved = (Properties) System.getProperties().clone();

	@TempDir
	Path dir;

	@AfterEach
	void restoreProperties() {
		System.setProperties(saved);
	}

	private static String nameError(String type, String name) throws Exception {
		System.setProperty("fabricDbType", type);
		System.setProperty("fabricDbName", name);
		FabricDbNameValidator validator = new FabricDbNameValidator();
		assertFalse(validator.runValidator());
		return validator.getErrorOutput();
	}

	@Test
	void fabricDatabaseNameIsChecked() throws Exception {
		String invalid = "The fabric database name is not valid.";
		// DB2 rejects a leading digit, a hyphen and the nine-character FABRICDB9; Oracle rejects a
		// name of 31 characters.
		assertEquals(invalid, nameError("DB2_UNIVERSAL", "1FABRIC"));
		assertEquals(invalid, nameError("DB2_UNIVERSAL", "FAB-RIC"));
		assertEquals(invalid, nameError("DB2_UNIVERSAL", "FABRICDB9"));
		assertEquals(invalid, nameError("Oracle10g", "F234567890123456789012345678901"));
		System.clearProperty("fabricDbName");
		FabricDbNameValidator validator = new FabricDbNameValidator();
		assertFalse(validator.runValidator());
		assertEquals("No value was given for fabricDbName", validator.getErrorOutput());

		System.setProperty("fabricDbType", "DERBY_EMBEDDED");
		System.setProperty("fabricDbName", "FABRICDB9_$");
		// Derby accepts the eleven-character FABRICDB9_$ with a digit, an underscore and a dollar
		// sign.
		assertTrue(new FabricDbNameValidator().runValidator());
	}

	/**
	 * Hands the value in as the validator's argument, requires that the validator runs and that it
	 * fails, and returns its message.
	 */
	private static String argError(GenericValidator validator, String key, String value) throws Exception {
		validator.setValidatorArg(key, value);
		assertTrue(validator.doIRun());
		assertFalse(validator.runValidator());
		return validator.getErrorOutput();
	}

	@Test
	void adminUserAndPasswordAndFileStoreFlagAreChecked() throws Exception {
		// Null, empty and space-holding values all fail, as does "yes" for the file store flag;
		// "TRUE" passes, so the boolean check ignores case.
		assertEquals("No proper value was given for adminUserName", argError(new WBSFAdminUserNameValidator(), "adminUserName", null));
		assertEquals("No proper value was given for adminUserName", argError(new WBSFAdminUserNameValidator(), "adminUserName", "ad min"));
		assertEquals("No proper value was given for adminPassword", argError(new WBSFAdminPasswordValidator(), "adminPassword", ""));
		assertEquals("No proper value was given for adminPassword", argError(new WBSFAdminPasswordValidator(), "adminPassword", "pass word"));
		assertEquals("No proper value was given for fabricFileStoreForME", argError(new WBSFFileStoreForMEValidator(), "fabricFileStoreForME", "yes"));
		WBSFAdminPasswordValidator password = new WBSFAdminPasswordValidator();
		password.setValidatorArg("adminPassword", "secret");
		assertTrue(password.runValidator());
		WBSFFileStoreForMEValidator fileStore = new WBSFFileStoreForMEValidator();
		fileStore.setValidatorArg("fabricFileStoreForME", "TRUE");
		assertTrue(fileStore.runValidator());

		// Even the lower-case derby_embedded turns the admin user and password checks off, so the
		// type is matched without regard to case.
		System.setProperty("dbType", "derby_embedded");
		assertFalse(new WBSFAdminUserNameValidator().doIRun());
		assertFalse(new WBSFAdminPasswordValidator().doIRun());
	}

	/** A free port of the system's ephemeral range, of five digits. */
	private static int freePort() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@Test
	void augmentIsRefusedWhileTheServerAnswersOnItsAdminPort() throws Exception {
		int port = freePort();
		Files.createDirectories(dir.resolve("bin"));
		// The file name comes from the validator itself, so the test writes the setupCmdLine
		// variant that the validator expects on this platform.
		Files.writeString(dir.resolve("bin").resolve(WBSFServerNotRunningValidator.getSetupCmdLineName()),
				"WAS_CELL=cell1\nWAS_NODE=node1\n");
		Path node = Files.createDirectories(dir.resolve("config/cells/cell1/nodes/node1"));
		Files.writeString(node.resolve("serverindex.xml"), "<serverEntries>\n"
				+ "<specialEndpoints endPointName=\"WC_defaulthost\">\n<endPoint host=\"*\" port=\"80\"/>\n"
				+ "<specialEndpoints endPointName=\"WC_adminhost\">\n<endPoint host=\"*\" port=\"" + port + "\"/>\n"
				+ "</serverEntries>\n");
		System.setProperty("profilePath", dir.toString());
		System.setProperty("augment", "");
		WBSFServerNotRunningValidator validator = new WBSFServerNotRunningValidator();
		assertTrue(validator.doIRun());
		// Gives 80, the port of the WC_defaulthost entry, not the admin port.
		assertEquals("80", WBSFServerNotRunningValidator.getPortNumberSamples(dir.toString()));
		// Nothing listens on the admin port yet, so the augment is allowed.
		assertTrue(validator.runValidator());

		// A listener on localhost at the admin port makes the validator treat the server as
		// running; it is stopped in finally so the port is freed even when an assertion fails.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.start();
		try {
			assertFalse(validator.runValidator());
			assertEquals("The server of the profile is running. Stop it before you augment the profile.", validator.getErrorOutput());
		} finally {
			server.stop(0);
		}
		// With create also set the run is no longer augment-only, and the check is switched off.
		System.setProperty("create", "");
		assertFalse(new WBSFServerNotRunningValidator().doIRun());
	}
}
