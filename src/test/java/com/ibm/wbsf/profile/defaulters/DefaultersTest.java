/*
 * Checks the defaulters that fill in profile arguments for the fabric and common databases, the
 * admin security flag and the profile name. Every input is a system property, and some defaulters
 * write their result back as one, which later defaulters read; the type defaulter must therefore
 * run before the port and classpath defaulters. The augment tests build a small profile tree in a
 * temporary folder that the data source and security lookups parse.
 */
package com.ibm.wbsf.profile.defaulters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.ws.profile.defaulters.GenericDefaulter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DefaultersTest {
	/**
	 * Cloned at construction, before any test sets properties; the restore after each test puts
	 * this copy back so that values set by one test never reach the next.
	 */
	private final Properties saved = (Properties) System.getProperties().clone();

	@TempDir
	Path dir;

	@AfterEach
	void restoreProperties() {
		System.setProperties(saved);
	}

	/**
	 * Each defaulter must report success; the value it chose is then read back.
	 */
	private static String run(GenericDefaulter defaulter) throws Exception {
		assertTrue(defaulter.runDefaulter());
		return defaulter.getDefaultedValue();
	}

	private static Path write(Path file, String text) throws Exception {
		Files.createDirectories(file.getParent());
		return Files.writeString(file, text);
	}

	@Test
	void fabricDatabaseSettingsAreDefaulted() throws Exception {
		// A template path ending in dmgr yields DB2_UNIVERSAL, and the type defaulter also stores
		// it in fabricDbType, which makes the port defaulter run and the classpath point at the
		// DB2 driver.
		System.setProperty("WAS_HOME", "/opt/was");
		System.setProperty("templatePath", "/opt/was/profileTemplates/dmgr");
		assertEquals("DB2_UNIVERSAL", run(new WBSFDbTypeDefaulter()));
		assertEquals("DB2_UNIVERSAL", System.getProperty("fabricDbType"));
		assertEquals("FABRICDB", run(new WBSFDbNameDefaulter()));
		assertEquals("localhost", run(new WBSFDbHostNameDefaulter()));
		assertTrue(new WBSFDbServerPortDefaulter().doIRun());
		assertEquals("50000", run(new WBSFDbServerPortDefaulter()));
		assertEquals("4", run(new WBSFDbDriverTypeDefaulter()));
		assertTrue(new WBSFDbJDBCClasspathDefaulter().doIRun());
		// WAS_HOME "/opt/was" turned into platform separators plus the DB2 suffix: on Unix
		// "/opt/was/universalDriver/lib", on Windows the same with backslashes.
		String classpath = File.separator + "opt" + File.separator + "was" + File.separator + "universalDriver" + File.separator + "lib";
		assertEquals(classpath, run(new WBSFDbJDBCClasspathDefaulter()));
		assertEquals(classpath, System.getProperty("fabricDbJDBCClasspath"));
		assertEquals("DB2_UNIVERSAL", System.getProperty("fabricDbType"));
		assertEquals("true", run(new WBSFDbCreateNewDefaulter()));
		assertEquals("true", run(new WBSFDbCommonForMEDefaulter()));
		assertEquals("false", run(new WBSFFileStoreForMEDefaulter()));
		assertEquals("false", run(new WBSFUTECreateNewDefaulter()));
		// The common database keeps its own defaults, Derby embedded and WPRCSDB, even where the
		// fabric database was defaulted to DB2.
		assertEquals("DERBY_EMBEDDED", run(new DbTypeDefaulter()));
		assertEquals("WPRCSDB", run(new DbNameDefaulter()));

		// The stored type is cleared first, because a type already set would be kept; with the
		// default template the type becomes Derby, the port defaulter stays off and the classpath
		// points at derby/lib.
		System.clearProperty("fabricDbType");
		System.setProperty("templatePath", "/opt/was/profileTemplates/default");
		assertEquals("DERBY_EMBEDDED", run(new WBSFDbTypeDefaulter()));
		assertFalse(new WBSFDbServerPortDefaulter().doIRun());
		assertEquals(File.separator + "opt" + File.separator + "was" + File.separator + "derby" + File.separator + "lib",
				run(new WBSFDbJDBCClasspathDefaulter()));
	}

	@Test
	void givenValuesAreKept() throws Exception {
		System.setProperty("templatePath", "/opt/was/profileTemplates/default");
		System.setProperty("fabricDbType", "Oracle10g");
		System.setProperty("fabricDbName", "ORCL");
		// Even an empty host name counts as given and is kept unchanged.
		System.setProperty("fabricDbHostName", "");
		System.setProperty("fabricDbCreateNew", "false");
		System.setProperty("fabricDbCommonForME", "false");
		System.setProperty("fabricFileStoreForME", "true");
		System.setProperty("fabricUTECreateNew", "true");
		System.setProperty("dbType", "DB2_UNIVERSAL");
		System.setProperty("dbName", "COMMONDB");
		assertEquals("Oracle10g", run(new WBSFDbTypeDefaulter()));
		assertEquals("ORCL", run(new WBSFDbNameDefaulter()));
		assertEquals("", run(new WBSFDbHostNameDefaulter()));
		assertTrue(new WBSFDbServerPortDefaulter().doIRun());
		// Oracle10g gets port 1521, and the classpath defaulter does not run for an Oracle type.
		assertEquals("1521", run(new WBSFDbServerPortDefaulter()));
		assertFalse(new WBSFDbJDBCClasspathDefaulter().doIRun());
		assertEquals("false", run(new WBSFDbCreateNewDefaulter()));
		assertEquals("false", run(new WBSFDbCommonForMEDefaulter()));
		assertEquals("true", run(new WBSFFileStoreForMEDefaulter()));
		assertEquals("true", run(new WBSFUTECreateNewDefaulter()));
		assertEquals("DB2_UNIVERSAL", run(new DbTypeDefaulter()));
		assertEquals("COMMONDB", run(new DbNameDefaulter()));
	}

	@Test
	void augmentedProfileIsReadForDataSourceAndSecurity() throws Exception {
		Path cell = dir.resolve("config/cells/cell1");
		write(cell.resolve("security.xml"), "<security enabled=\"false\"/>");
		write(cell.resolve("resources.xml"), "<resources><factories name=\"WBI_DataSource\" jndiName=\"jdbc/other\"/></resources>");
		// The matching factory sits one level down inside a p element, so the lookup must search
		// the whole node-scope file rather than only its top-level children.
		write(cell.resolve("nodes/node1/resources.xml"),
				"<resources><p><factories name=\"WBI_DataSource\" jndiName=\"jdbc/WPSDB\"/></p></resources>");
		System.setProperty("profilePath", dir.toString());
		System.setProperty("cellName", "cell1");
		System.setProperty("nodeName", "node1");
		System.setProperty("templatePath", "/opt/was/profileTemplates/default");
		System.setProperty("augment", "");
		// augment without create marks an augment-only run, so the node-scope resources.xml is
		// read and the data source is found.
		assertEquals("true", run(new DbAlreadyConfiguredDefaulter()));
		assertEquals("false", run(new WBSFEnableAdminSecurityDefaulter()));
		// dmgr profiles are looked up at cell scope, where the JNDI name differs
		System.setProperty("templatePath", "/opt/was/profileTemplates/dmgr");
		assertEquals("false", run(new DbAlreadyConfiguredDefaulter()));

		// Once create is set the run is no longer augment-only: the data source is reported as not
		// configured, and admin security comes out true even though security.xml says false.
		System.setProperty("create", "");
		System.setProperty("templatePath", "/opt/was/profileTemplates/default");
		assertEquals("false", run(new DbAlreadyConfiguredDefaulter()));
		assertEquals("true", run(new WBSFEnableAdminSecurityDefaulter()));
	}

	@Test
	void profileNameSkipsRegisteredNamesAndFolders() throws Exception {
		// WBSFabric1 is taken in the registry and WBSFabric2 by a folder in the profile home.
		// WBSFabric3 is only a file, so it is the first free name.
		Path profiles = Files.createDirectories(dir.resolve("profiles/WBSFabric2"));
		write(dir.resolve("profiles/WBSFabric3"), "a file, not a profile");
		// Backslashes become slashes because Properties.load treats a backslash as an escape,
		// which would mangle a Windows path.
		write(dir.resolve("properties/wasprofile.properties"),
				"WS_WSPROFILE_DEFAULT_PROFILE_HOME=" + profiles.getParent().toString().replace('\\', '/') + "\n");
		write(dir.resolve("properties/profileRegistry.xml"),
				"<profiles><profile name=\"WBSFabric1\"/><profile name=\"AppSrv01\"/></profiles>");
		System.setProperty("WAS_HOME", dir.toString());
		assertEquals("WBSFabric3", run(new WBSFProfileNameDefaulter()));
	}
}
