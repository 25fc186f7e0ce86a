package com.ibm.wbsf.error.util;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import org.apache.tools.ant.BuildException;

/**
 * This class is used to check if there are any database error messages in a script output file.
 */
public class OutputAnalyzer implements IAnalyzer
{
	private static final String TRUE = "true";
	private static final String FALSE = "false";
	
	/**
	 * Stays false until setFailOnError receives exactly "true"; while false, execute reads
	 * nothing.
	 */
	private boolean failonerror;
	private String filePath;
	
	/**
	 *  Sets if the Ant task should throw an exception in case an error is found.
	 */
	public void setFailOnError(String parameter_)
	{
		// Only the exact, case-sensitive strings "true" and "false" change the flag; any other
		// value leaves it unchanged, and null throws.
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
	    // With the flag off or the file missing, the method returns normally as if no error were
	    // found.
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
	        
	        try {
		        //Read File Line By Line
		        while ((strLine = br.readLine()) != null)
		        {
		        	// Codes match anywhere in a line, case-sensitively. Each check throws at once, so
		        	// the order of checks decides the message when a line holds several codes.
		        	if(strLine.contains("SQL1005N"))
		        	{
		        		throw new BuildException("Database already exist"); 
		        	}
	        	
	        	
		        	// All of these codes are reported with one shared message.
		        	if(strLine.contains("SQL0601N") || strLine.contains("SQL0605W") || strLine.contains("SQL0803N") || strLine.contains("SQL0624N") || strLine.contains("SQL0601N"))
		        	{
		        		throw new BuildException("Database objects already exist"); 
		        	}
		        	if(strLine.contains("SQL1013N"))
		        	{
		        		throw new BuildException("The database alias name or database name could not be found."); 
		        	}
		        	if(strLine.contains("SQL1024N"))
		        	{
		        		throw new BuildException("A database connection does not exist"); 
		        	}
	        	
		        	if(strLine.contains("DB21005E"))
		        	{
		        		throw new BuildException("An error occurred while accessing the Fabric SQL script."); 
		        	}
	        	
		        }
	        } finally {
	        	br.close();
	        }
	    }
	}
}
