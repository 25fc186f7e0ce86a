/*
 * Validates an Oracle database through the URL form jdbc:oracle:oci:@<name>, loading the driver
 * class from ojdbc14.jar under the JDBC classpath. It overrides checkConnection, using a loader
 * without this class's loader as parent, and adds the jar to the class path before connecting.
 * checkSQLState maps Oracle error numbers and SQL states to result codes, using fabricDbCreateNew
 * to choose among them.
 */
package com.ibm.wbsf.profile.validators;

import com.ibm.ws.install.configmanager.utils.ClassPathModifier;

import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

public class ValidateFabricORACLE_OCI extends ValidateFabricDBImpl
{
	private static final String SOURCE_CLASS = ValidateFabricORACLE_OCI.class.getName();
    private static final Logger LOGGER = Logger.getLogger(SOURCE_CLASS);
    
    protected int checkParams()
    {
        String SOURCE_METHOD = "checkParams()";
        Map params = this.getParams();
        
        if ( this.checkParamsCommon() != 0 )  {
            return 101;
        }
        int code = 0;
        if ((params.get("fabricDbUser") == null) || (params.get("fabricDbPassword") == null) || (params.get("fabricDbJDBCClasspath") == null))
        {
            code = 101;
        }
        return code;
    }
     
    
    protected void checkConnection() throws Exception {
        String SOURCE_METHOD = "checkConnection()";
        Map params = this.getParams();
        URL[] locators = this.getLocators();
        
        // Unlike the base version, this loader takes the system class loader as its parent, not
        // this class's loader.
        URLClassLoader ucl = new URLClassLoader(locators);
        try {
            Class driverClass = ucl.loadClass(this.getDriver());
            Driver validateDriver = (Driver) driverClass.newInstance();
        
            ClassPathModifier.addURLToClassPath( locators[0] );
        
            Properties info = new Properties();
            info.put("user", params.get("fabricDbUser"));
            info.put("password", params.get("fabricDbPassword"));
        
            Connection conn = validateDriver.connect(this.getUrl(), info);
        
            conn.close();
        } finally {
            ucl.close();
        }
        
        // These exit logs run only after a successful connect; an exception thrown above skips
        // them.
        LOGGER.exiting(SOURCE_METHOD, "getLocators:", this.getLocators());
        LOGGER.exiting(SOURCE_METHOD, "getDriver:", this.getDriver());
        LOGGER.exiting(SOURCE_METHOD, "dbUserId:", params.get("fabricDbUser"));
        LOGGER.exiting(SOURCE_METHOD, "getUrl:", this.getUrl());
     }

     protected void constructParams() throws Exception{
         String SOURCE_METHOD = "constructParams()";
         Map params = this.getParams();
         
         String dbName = (String)params.get("fabricDbName");
         String jdbcClasspath = (String)params.get("fabricDbJDBCClasspath");
         
         String driver = "oracle.jdbc.driver.OracleDriver";
         this.setDriver(driver);
         
         // Example: name ORCL gives jdbc:oracle:oci:@ORCL. Host and port are not part of this URL,
         // which is why checkParams does not require them.
         String url = "jdbc:oracle:oci:@" + dbName;
         this.setUrl(url);
         
         String jarFile = "ojdbc14.jar";
         
         URL[] locators = new URL[1];
         locators[0] = new URL("file:" + jdbcClasspath + "/" + jarFile);
         this.setLocators(locators);
     }
     
     protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew) {
         String SOURCE_METHOD = "checkSQLState()";
         int returnint = 0;
         // The first match wins. 12154 with 66000 gives 105 when createNew is null or false;
         // otherwise it uses the default, 0 for true and 105 for any other value. 1017 with 72000
         // gives 104 for true and 102 for null or false. 1034 with 72000 always gives 105.
         if( ((ErrorCode == 12154) 
             && ("66000".equals(SQLState)) 
             && ((dbCreateNew == null) || ("false".equalsIgnoreCase(dbCreateNew))))){
             returnint = 105;
         }else if((ErrorCode == 12154 && "66000".equals(SQLState))){
        	 returnint = checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew);
         }else if( ((ErrorCode == 1017) 
             && ("72000".equals(SQLState)) 
             && ("true".equalsIgnoreCase(dbCreateNew)))){
             returnint = 104;
         }else if( ((ErrorCode == 1017) 
             && ("72000".equals(SQLState)) 
             && ((dbCreateNew == null) || ("false".equalsIgnoreCase(dbCreateNew))))){
             returnint = 102;
         }else if( ((ErrorCode == 1034) 
             && ("72000".equals(SQLState)))){
             returnint = 105;
         }else{
			returnint = checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew);
		}
         return returnint;
     }

    
}
