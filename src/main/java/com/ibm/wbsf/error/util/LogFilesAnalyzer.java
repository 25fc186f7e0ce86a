/*
 * Runs an error check on each log file in a shared static list and reports overall success as a
 * boolean. loadDefaultFilesAndAnalyze empties the list, fills it with three fixed stdout file
 * names under a log folder, and then analyzeLogs builds one analyzer per file and stops at the
 * first file that throws.
 */
package com.ibm.wbsf.error.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class runs the matching analyzer on each of the given log files.
 */
public class LogFilesAnalyzer {

	/**
	 * Shared across calls; each populate call appends, and loadDefaultFilesAndAnalyze empties it first.
	 */
	private static List filesToAnalyze = new ArrayList();

	private static IAnalyzer getAnalyzerForFile(File logFile) {
		IAnalyzer analyzer;
		// Paths containing "fabric_db" get the database-output checker and all other paths get the
		// general log checker.
		if (logFile.getAbsolutePath().indexOf("fabric_db") > 0)
			analyzer = new OutputAnalyzer();
		else
			analyzer = new ErrorAnalyzer();
		analyzer.setFilePath(logFile.getAbsolutePath());
		// Both analyzers skip the file entirely unless this flag is "true".
		analyzer.setFailOnError(Boolean.TRUE.toString());
		return analyzer;
	}

	public static boolean analyzeLogs() {
		int fileCount = filesToAnalyze.size();
		for (int i = 0; i < fileCount; i++) {
			File logFile = (File) filesToAnalyze.get(i);
			IAnalyzer analyzer = getAnalyzerForFile(logFile);
			try {
				analyzer.execute();
			} catch (Exception e) {
				// The first failing file ends the scan, so later files are never checked; a
				// missing file returns without throwing and counts as a pass.
				return false;
			}
		}
		// An empty list also returns true.
		return true;
	}

	public static void populateFilesToAnalyze(String[] filesPathArray) {
		for (int i = 0; i < filesPathArray.length; i++) {
			filesToAnalyze.add(new File(filesPathArray[i]));
		}
	}

	public static boolean loadDefaultFilesAndAnalyze(String logPath) {

		String[] filesPathArray = new String[] {
				logPath + "/create_fabric_db.stdout",
				logPath + "/fabricSIBNode.stdout",
				logPath + "/createDataSources.stdout" };

		filesToAnalyze.clear();
		populateFilesToAnalyze(filesPathArray);
		return analyzeLogs();
	}

	public static void main(String[] args) {
		System.out.println(loadDefaultFilesAndAnalyze("C:/logs/wbsfabric"));
	}

}
