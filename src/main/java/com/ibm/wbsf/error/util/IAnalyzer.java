package com.ibm.wbsf.error.util;

/**
 * Defines an interface for classes that should implement an error analyzer
 */
public interface IAnalyzer
{
	public abstract void setFailOnError(String failonerror);
	public abstract String getFilePath();
	public abstract void setFilePath(String filePath);
	/**
	 * Signals a detected error by throwing; a normal return means no error was found.
	 */
	public abstract void execute() throws Exception;

}
