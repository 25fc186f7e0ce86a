package com.ibm.wbsf.profile.validators;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

/**
 * Validates the connection values for an existing Oracle fabric database reached through the thin
 * driver. A request to create a new database is always rejected.
 */
public class ValidateFabricOracleThinDB extends ValidateFabricDBImpl {
    /*
     * checks that all parameters needed for a successful connection exist.
     * @return: 0 if a successful connection can exist and 101 if not. 
     */
    protected int checkParams() {
        int iRC = 0;
        Map params = getParams();   
        
       //make sure required params exists.        
       if (checkParamsCommon() != 0) 
           return 101;      
       
       //see if any parameters needed for a sucessful connection is null
       if ((params.get("fabricDbUser") == null) || (params.get("fabricDbPassword") == null) 
                || (params.get("fabricDbServerPort") == null) || (params.get("fabricDbHostName") == null) ||
                (params.get("fabricDbJDBCClasspath") == null)) {
           // Any missing connection value returns 101. fabricDbName is not among the values
           // checked.
           iRC = 101;
       } else {
       //see if the user selected to create a new database instead of using an existing one.
       //if true, a bad rc will be returned
        
           if ((params.get("fabricDbCreateNew") != null) && 
                   (((String)params.get("fabricDbCreateNew")).equalsIgnoreCase("true"))) {
               // This validator only checks an existing database, so asking for a new one returns
               // 101 even when every connection value is present.
               iRC = 101;
           }    
       }
       return iRC;
    }
    
    /*
     * sets up the parameters needed to try a connection.
     * Sets the driver, URL, and locators for driver classpath.
     */
    protected void constructParams() throws Exception {
        Map params = getParams();
         
        String dbName = (String)params.get("fabricDbName");
        
        String jdbcClasspath = (String)params.get("fabricDbJDBCClasspath");
        	
        setDriver("oracle.jdbc.driver.OracleDriver");
        
        String dbHostName = (String)params.get("fabricDbHostName");
        
        //has to be put between [] in URL, otherwise exception thrown.
        if(ValidatorUtil.isValidIpv6Address(dbHostName))
        {
        	dbHostName = "[" + dbHostName + "]";
        }
        String dbServerPort = (String)params.get("fabricDbServerPort");
        
        // Builds a URL of the host:port:name form. For example, dbhost, 1521 and ORCL give
        // jdbc:oracle:thin:@dbhost:1521:ORCL.
        setUrl("jdbc:oracle:thin:@" + dbHostName + ":" + dbServerPort + ":" + dbName);
           
        //jar files to use for Oracle driver.
        String jarFile = "ojdbc14.jar";
            	
        // The driver jar is looked up in the fabricDbJDBCClasspath directory. For example,
        // /opt/ora/lib gives file:/opt/ora/lib/ojdbc14.jar.
        setLocators( new URL[]{
	                    new URL("file:" + jdbcClasspath + "/" + jarFile)});                
    }  
    
    /*
     * tries to connect to fabric database
     */
    protected void checkConnection() throws Exception {
        Map params = getParams();
        // The driver is loaded from the user's jar through its own class loader and called
        // directly, rather than through DriverManager.
        URLClassLoader classLoader = new URLClassLoader(getLocators());
        try {
            java.lang.Class driverClass = classLoader.loadClass(getDriver()) ;
            java.sql.Driver validateDriver = (java.sql.Driver)driverClass.newInstance();
       
            java.util.Properties info = new java.util.Properties();
            info.put("user",params.get("fabricDbUser"));
            info.put("password",params.get("fabricDbPassword"));
          
            java.sql.Connection conn = validateDriver.connect(getUrl(), info);
        
            // The connection only proves that the host and credentials work, so it is closed at once.
            conn.close();
        } finally {
            classLoader.close();
        }
    }
	 
    /*
     * checks for bad sqlstates based on what is known to occur in the Oracle connection.
     * if we have one that isn't specifically taken care of return rc value indicating 
     * generic error  
     */
	protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew) {
        // Order matters. The first branch takes 17002 or 0 with no SQLState unless a new database
        // is requested, so the second branch only sees 17002 when dbCreateNew is some other value.
        // A 1017 error with a dbCreateNew other than true, false or null falls to the default
        // handling.
        int returnint = 105;
                
        if (((ErrorCode == 17002) || (ErrorCode == 0)) && (SQLState == null) && (dbCreateNew == null || "false".equalsIgnoreCase(dbCreateNew))) {// Connection Refused
                returnint = 105;          
            }  else if ((ErrorCode == 17002) && (SQLState == null)) { //IO Exception
               returnint = checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew);
            } else if ((ErrorCode == 1017) && ("72000".equals(SQLState)) && ("true".equalsIgnoreCase(dbCreateNew))) { //Invalid Username or Password - Trying to create a new database
                returnint = 104;
            } else if ((ErrorCode == 1017) && ("72000".equals(SQLState)) && ((dbCreateNew == null) || ("false".equalsIgnoreCase(dbCreateNew)))) { //Invalid Username or Password
                 returnint = 102;
            } else if ((ErrorCode == 1034) && ("72000".equals(SQLState))) { //Database does not exist.
                  returnint = 105;
            } else {
                returnint = checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew);
            }
        return returnint;
   }

}
