/*
 * Exercises the Ant tasks that rewrite a property's spaces as asterisks and that scan logs and
 * command output for failure lines. PropertyConvertor is driven directly on an in-memory Project.
 * The two analyzers run through targets of the analyzers.xml test resource, reading a log written
 * into the temporary folder. LogFilesAnalyzer is called on whole folders of .stdout files and
 * answers with a boolean instead of throwing.
 */
package com.ibm.wbsf.error.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AntTasksTest {
	@TempDir
	Path dir;

	/**
	 * Sets no output property, so unless the caller adds one, the task writes the converted text
	 * back over the named property.
	 */
	private PropertyConvertor convertor(Project project, String name) {
		PropertyConvertor task = new PropertyConvertor();
		task.setProject(project);
		task.setName(name);
		return task;
	}

	@Test
	void propertyConvertorReplacesSpacesInPlaceOrIntoOutputProperty() {
		Project project = new Project();
		project.init();
		project.setProperty("path", "C:/Program Files/my app");
		PropertyConvertor into = convertor(project, "path");
		// With an output property the result lands there and the source property keeps its spaces;
		// the plain task a few lines below overwrites the source instead.
		into.setOutputproperty("converted");
		into.execute();
		assertEquals("C:/Program*Files/my*app", project.getProperty("converted"));
		assertEquals("C:/Program Files/my app", project.getProperty("path"));
		convertor(project, "path").execute();
		assertEquals("C:/Program*Files/my*app", project.getProperty("path"));

		// A null name and a name with no defined property each fail with BuildException; the
		// messages are compared word for word, including their grammar.
		assertEquals("The target property hasn't been specified.",
				assertThrows(BuildException.class, () -> convertor(project, null).execute()).getMessage());
		assertEquals("The specified property doesn't exists.",
				assertThrows(BuildException.class, () -> convertor(project, "undefined").execute()).getMessage());
	}

	/**
	 * Writes the lines one per line to <target>.log, then hands its path and the failonerror flag
	 * to the build file as user properties before running the target.
	 */
	private void runAnalyzer(String target, String failOnError, String... lines) throws Exception {
		Path file = Files.write(dir.resolve(target + ".log"), java.util.Arrays.asList(lines));
		Project project = new Project();
		project.init();
		project.setUserProperty("file", file.toString());
		project.setUserProperty("failonerror", failOnError);
		ProjectHelper.configureProject(project, new File(getClass().getResource("/analyzers.xml").toURI()));
		project.executeTarget(target);
	}

	private String failure(String target, String... lines) {
		return assertThrows(BuildException.class, () -> runAnalyzer(target, "true", lines)).getMessage();
	}

	@Test
	void errorAnalyzerFailsOnTheFirstErrorLine() throws Exception {
		// The message is the first failing line: the third line carries an E code, so the later
		// "Exception:" line is never reached. A W-coded "No save" line and a bare "Exception:"
		// line fail as well.
		assertEquals("WASX7017E: Exception received", failure("errors",
				"WASX7209I: Connected", "ADMA5013I: Application installed", "WASX7017E: Exception received", "Exception: later"));
		assertEquals("WASX7309W: No \"save\" was performed", failure("errors", "WASX7309W: No \"save\" was performed"));
		assertEquals("Exception: boom", failure("errors", "Exception: boom"));
		// Informational I-coded lines pass; with failonerror "yes" even an "Exception:" line
		// raises nothing, so that value does not turn failing on.
		runAnalyzer("errors", "true", "WASX7209I: Connected", "ADMA5013I: Application installed");
		runAnalyzer("errors", "yes", "Exception: boom");
	}

	@Test
	void outputAnalyzerFailsOnADatabaseErrorCode() throws Exception {
		// A code may sit anywhere in a line, and the first one found wins: SQL1005N comes before
		// SQL0601N, so the message is "Database already exist".
		assertEquals("Database already exist", failure("outputs", "ok", "SQL1005N SQL0601N"));
		assertEquals("Database objects already exist", failure("outputs", "SQL0803N duplicate"));
		assertEquals("The database alias name or database name could not be found.", failure("outputs", "SQL1013N"));
		assertEquals("A database connection does not exist", failure("outputs", "SQL1024N"));
		assertEquals("An error occurred while accessing the Fabric SQL script.", failure("outputs", "DB21005E"));
		runAnalyzer("outputs", "false", "SQL1005N");
	}

	@Test
	void logFilesAnalyzerChecksEachFileWithItsAnalyzer() throws Exception {
		// SQL codes only count in create_fabric_db.stdout, log messages only in the others.
		Files.writeString(dir.resolve("create_fabric_db.stdout"), "WASX7017E: not an SQL code\n");
		Files.writeString(dir.resolve("fabricSIBNode.stdout"), "SQL1005N not a log message\n");
		assertTrue(LogFilesAnalyzer.loadDefaultFilesAndAnalyze(dir.toString()));

		Path failing = Files.createDirectory(dir.resolve("failing"));
		Files.writeString(failing.resolve("createDataSources.stdout"), "WASX7017E: Exception received\n");
		// A folder with an error line gives false, yet the first folder still gives true
		// afterwards, so a failure does not carry over between calls.
		assertFalse(LogFilesAnalyzer.loadDefaultFilesAndAnalyze(failing.toString()));
		assertTrue(LogFilesAnalyzer.loadDefaultFilesAndAnalyze(dir.toString()));
	}
}
