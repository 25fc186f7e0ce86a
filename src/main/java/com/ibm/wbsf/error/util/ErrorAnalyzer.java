package com.ibm.wbsf.error.util;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.apache.tools.ant.BuildException;

/**
 * This class is used to check if there are any error messages in a log file.
 */
public class ErrorAnalyzer implements IAnalyzer
{
	private static final String TRUE = "true";
	private static final String FALSE = "false";
	
	/**
	 * Stays false until setFailOnError receives exactly "true"; while false, execute reads nothing
	 * and never throws.
	 */
	private boolean failonerror;
	private String filePath;
	
	/**
	 *  Sets if the Ant task should throw an exception in case an error is found.
	 */
	public void setFailOnError(String parameter_)
	{
		// Only the exact, case-sensitive strings "true" and "false" change the flag; any other
		// value leaves it as it was, and null throws NullPointerException.
		if(parameter_.equals(FALSE))
		{
			failonerror = false;
		}
		else
			if(parameter_.equals(TRUE))
			{
				failonerror = true;
			}
	}
	
	/**Gets the path of the file to be analyzed
	 * 
	 * @return Returns the filePath.
	 */
	public String getFilePath()
	{
		return filePath;
	}

	
	/**sets a file path
	 * 
	 * @param filePath The filePath to set.
	 */
	public void setFilePath(String filePath)
	{
		this.filePath = filePath;
	}
	
	/**
	 * Reads the file and checks for error messages
	 * that can appear in it.
	 */
	
	public void execute() throws Exception
	{
	    if(this.failonerror)
	    {
	    	//Get a file from the file path
	    	File logFile = new File(filePath);
	    	//Check if the file exists. If not, just return.
	    	if(!logFile.exists()) return;
	    	//Open the file and do the error analysis
	    	FileInputStream		fstream 	= new FileInputStream(logFile);
	    	DataInputStream		in 			= new DataInputStream(fstream);
	    	BufferedReader	br 				= new BufferedReader(new InputStreamReader(in));
	        String			strLine;
	        StringBuilder   errorBuffer		= new StringBuilder();
	        boolean         errorDetected   = false;
	    
	        try {
		        //Read File Line By Line and stop at the first error line
		        while ((strLine = br.readLine()) != null)
		        {
		        	// Reset for every line so that only the current line decides whether to stop.
		        	errorDetected = false;
		        	if(strLine.startsWith("Exception:"))
		        	{
		        		errorDetected = true;
		        	}
		        	else if(strLine.startsWith("WASX7309W: No"))
		        	{
		        		errorDetected = true;	        		
		        	}
		        	else if(strLine.startsWith("WASX") || strLine.startsWith("ADMA"))
		        	{
		        		// WASX and ADMA lines count only when they contain "E:"; other lines with
		        		// those prefixes are passed over.
		        		if(strLine.contains("E:"))
		        		{
		        			errorDetected = true;
		        		}
		        	}
		        	if(errorDetected == true) {
		        		// The first matching line ends the scan and becomes the exception message;
		        		// later lines are not read.
		        		throw new BuildException(strLine);
		        	}
		        }
	        } finally {
	        	br.close();
	        }
	        String temp = errorBuffer.toString();
	        if(!temp.trim().equals(""))
	        {
	        	throw new BuildException(temp);
	        }
	    }
	}
	
	/**
	 * Method for testing this class
	 */
	public static void main(String[] args)
	{
		// No file path is set and the flag defaults to false, so execute returns without reading
		// anything.
		IAnalyzer e = new ErrorAnalyzer();
		try
		{
			e.execute();
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}

}
