package com.ibm.wbsf.profile.validators;

import com.ibm.ws.profile.utils.ResourceBundleUtils;
import com.ibm.ws.profile.utils.wbsf.WBSFProfileUtils;
import com.ibm.ws.profile.validators.GenericValidator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * Ensure that the server is not running when an augment is requested.
 */
public class WBSFServerNotRunningValidator extends GenericValidator{	
	
	public final static String COPYRIGHT = "Copyright IBM Corporation 2006, 2007.";
    /** Our class name. */
    private static final String S_CLASS_NAME = WBSFServerNotRunningValidator.class.getCanonicalName();
    /** The key for the message indicating that the server is running. */
    public static final String S_SERVER_MUST_NOT_BE_RUNNING_KEY = 
        "WBSFServerNotRunningValidator.serverIsRunning";
    /** Operating system, set from system properties. */
    private static final String S_OS_NAME = System.getProperty("os.name");

    /**
     * Ensure that the server is not running.
     * 
     * @return true if the server is not running, false if it is
     * @throws Exception in the event of a problem
     */
     public boolean runValidator() throws Exception{
        // set return code to true
        boolean isServerRunning = false;
        int port = 0;
    
    	String hostName = getHostName();
    	String portNumber = getPortNumber(WBSFProfileUtils.getProfilePath());
    	// An empty port means serverindex.xml could not be read or had no admin port. In that case
    	// no probe is made and the validator passes.
    	if (portNumber.length() > 0) {
    	    isServerRunning = isServerRunning(hostName,portNumber);
    	}
 
        if (isServerRunning) {
            // we have the server running, so fail the validator
            sErrorMessage = ResourceBundleUtils.getResourceBundleLocaleString(S_SERVER_MUST_NOT_BE_RUNNING_KEY,
                "com.ibm.wbsf.profile.validators.resource.ValidatorResourceBundle");
        }
        
		// Returns the inverse, so true means the server is not running.
		return !isServerRunning;
    }
    /**
     * The Validator should run only if augment properties have been included.
     * 
     * @return true if the Validator is to run
     */
    public boolean doIRun()
    {
        bDoIRun = false;
        // check if we have an augment property
        if (System.getProperty("augment") != null) {
            // Runs only when the augment property is set and WBSFProfileUtils.isAugmentOnly
            // agrees.
            bDoIRun = WBSFProfileUtils.isAugmentOnly() ;
        }
        return bDoIRun;
    }
    
    /*
     * @return the host name, always localhost.
     */
    public static String getHostName(){  	
    	// Only the local machine is ever probed.
    	String hostName = "localhost";
    	
    	return hostName;
    }
    
    /*
     * checks to see if the W BSF server is running
     * @param hostName server hostname
     * @param portNumber server portnumber
     * @return a true or false as to whether the WBSF server is running 
     */
    public static boolean isServerRunning(String hostName, String portNumber){
    	try {
    		String urlString = "http://" + hostName + ":" + portNumber + "/ibm/console"; 
    	    URL urlToCheck = new URL(urlString);
    	    HttpURLConnection connection = (HttpURLConnection) urlToCheck
    	            .openConnection();
    	    connection.connect();
    	    connection.disconnect();
    	} 
    	catch(UnknownHostException unknownHostException){
    		// UnknownHostException is an IOException, so this and every other connection failure
    		// count as not running.
    		return false;
    	}
    	catch (IOException ioException) {
    		return false;
    	}
    	return true;
    }
    
    /*
	  * Query the serverindex.xml file for the port number of the administration console.
	  * Returns an empty string if the port could not be read.
	  * @param profilePath is the path to the profile directory. 
	  * @return port number of admin console.  
	  */
	    public static String getPortNumber(String profilePath) throws Exception {
	    	//retrieve cell and node name from setupCmdLine.(bat/sh)
	    	//get setupCmdLine(.bat/.sh)
	    	String commandLineName = getSetupCmdLineName();
	    	// If setupCmdLine cannot be read, getPropertyValue throws and the exception leaves
	    	// this method. A missing serverindex.xml only yields an empty port.
	    	String setupCmdLinePath = profilePath + File.separator + "bin"+ 
	    			File.separator + commandLineName;

			//parse setupCmdLine for cell name
	    	String cellName = getPropertyValue(setupCmdLinePath,"WAS_CELL");
	    	//parse setupCmdLine for Node name
	    	String nodeName = getPropertyValue(setupCmdLinePath,"WAS_NODE");

	    	//get serverindex.xml path
	    	String serverIndexPath = profilePath + File.separator + "config"+ File.separator+
	    	"cells" + File.separator + cellName + File.separator + "nodes" + File.separator +
	    	nodeName + File.separator + "serverindex.xml";

	    	// look for the value between WC_adminhost and the next port attribute.
	    	String key = "WC_adminhost";
	    	String portNumber = parseForPortNumber(serverIndexPath, key);

	    	return(portNumber);
			
	    }
	    //parse the serverindex.xml file for the port value that follows the
	    //quoted key (WC_adminhost or WC_defaulthost). Once the key is found,
	    //the next line containing "port" is used and the value between its
	    //first pair of quotes is returned. An empty string is returned on failure.
	    private static String	parseForPortNumber(String filePath, String key)throws Exception {
	    	// Two-phase scan. First find the quoted key, then take the next following line that
	    	// contains port.
	    	BufferedReader reader = null;
	    	String line = null;
	    	String temStr = null;
	    	String propValue = "";
	    	
	    	try {
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath),getProperWindowsEncoding()));	
				// The quotes keep a longer name that begins with the key from matching.
				key = "\"" + key + "\"";
				
				while ((line = reader.readLine()) != null) {
					//look for the value of "key" in the line
					
					if(line.indexOf(key) >= 0){
						
						if(key.equals("port")){
							//get the string starting from the port number. This value is the next port number from the key
							
							temStr = line.substring(line.indexOf(key));
							// Takes the characters between the quotes that follow port, so
							// port="9060" gives 9060.
							propValue = temStr.substring( temStr.indexOf("\"")+1,temStr.indexOf("\"", temStr.indexOf("\"")+1));
							break;
						} else {
							key = "port";
						}
					} 		
				}	
				return propValue;
			} catch(Exception e) {
				// Any failure, including a missing file, returns what was found so far, normally
				// "".
				return propValue;
			} finally {
				if (reader != null) reader.close();
			}
		} // method end 
	    
	    //Reads a specific property from a windows batch file or unix shell script
	  	private  static String getPropertyValue(String filePath, String key) throws Exception {
	  		// Returns "" when no line holds the key, which leaves an empty cell or node segment in
	  		// the serverindex.xml path.
	  		BufferedReader reader = null;
	  		String line = null;
	  		String propValue = "";

	  		try {
	  			reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath),getProperWindowsEncodingShellScript()));
	  			//setupCmdLine.(bat/sh) looks like:
	  			//set WAS_USER_SCRIPT=c:\program files\ibm\websphere\appserver\profiles\AppSrv01\bin\setupCmdLine.bat
	  			//set WAS_NODE=DefaultNode03
	  			//set WAS_CELL=DefaultNode03Cell
	  			//set JAVA_HOME=c:\program files\ibm\websphere\appserver\java
	  			//set OS_NAME=z/OS
	  			//set OS_VERSION=01.09.00
	  			//set OS_ARCH=s390
	  			while ((line = reader.readLine()) != null) {
	  				// The key may appear anywhere on the line. The value is everything after the
	  				// line's first "=", untrimmed, so "set WAS_CELL=DefaultNode03Cell" gives
	  				// DefaultNode03Cell.
	  				if (line.indexOf(key) >= 0) {  // not lineStartsWith().
	  					String temStr = line.substring(line.indexOf(key));
	  					// must be value to the right of the equal sign.
	  					if (temStr.indexOf("=") >= 0) {
	  						propValue = line.substring(line.indexOf("=")+1);
							break;
	  					} 						
	  				}
	  			}
	  			reader.close();
	  			return propValue;
	  		} catch(IOException ioException) {
	  			// just throw exception
	  			throw ioException;
	  		}	
	  	}
	  	private static String getProperWindowsEncoding() {
			String encoding = System.getProperty("file.encoding");
			// Switches to Cp850 only when the default encoding is Cp1252 on Windows. Otherwise the
			// platform default is kept.
			if (encoding.equals("Cp1252") && S_OS_NAME.startsWith("Win"))
				encoding = "Cp850";
			return encoding;
		}

		private static String getProperWindowsEncodingShellScript() {
			// On z/OS the setupCmdLine script is read as EBCDIC code page IBM-1047.
			if (S_OS_NAME.equals("z/OS")) {
				return "IBM-1047";
			}
			return getProperWindowsEncoding();
		}
		
		//Get OS specific setupCmdLine file name.
		public static String getSetupCmdLineName() {
			
			String commandLineName = null;
			
			// OS/400 is matched exactly and gets a name with no extension. Windows gets .bat and
			// every other system gets .sh.
			if (S_OS_NAME.equals("OS/400"))
			{
				commandLineName = "setupCmdLine";
			}
			else if (S_OS_NAME.startsWith("Win")) {
				commandLineName = "setupCmdLine.bat";
			}
			else {
				commandLineName = "setupCmdLine.sh";
			}
			return commandLineName;			
		}
		
		/**
		 * Same lookup as getPortNumber, but reads the port that follows WC_defaulthost.
		 */
		public static String getPortNumberSamples(String profilePath)throws Exception{

	    	//retrieve cell and node name from setupCmdLine.(bat/sh)
	    	//get setupCmdLine(.bat/.sh)
	    	String commandLineName = getSetupCmdLineName();
	    	String setupCmdLinePath = profilePath + File.separator + "bin"+ 
	    			File.separator + commandLineName;

			//parse setupCmdLine for cell name
	    	String cellName = getPropertyValue(setupCmdLinePath,"WAS_CELL");
	    	//parse setupCmdLine for Node name
	    	String nodeName = getPropertyValue(setupCmdLinePath,"WAS_NODE");

	    	//get serverindex.xml path
	    	String serverIndexPath = profilePath + File.separator + "config"+ File.separator+
	    	"cells" + File.separator + cellName + File.separator + "nodes" + File.separator +
	    	nodeName + File.separator + "serverindex.xml";

	    	// look for the value between WC_default host and the next port attribute.
	    	String key = "WC_defaulthost";
	    	String portNumber = parseForPortNumber(serverIndexPath, key);
	    	
	    	return(portNumber);
			
		} 
}
