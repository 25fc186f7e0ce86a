/*
 * Validates a DB2 database that is addressed by name alone, through the URL form jdbc:db2:<name>
 * and the app driver class. Beyond the common type and name, only user, password and JDBC
 * classpath are required. A single locator points at db2java.zip under that classpath.
 * checkSQLState maps error codes and SQL states from a failed connect to result codes.
 */
package com.ibm.wbsf.profile.validators;

import java.net.URL;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ValidateFabricDB2_CLI extends ValidateFabricDBImpl
{
	private static final String SOURCE_CLASS = ValidateFabricDB2_CLI.class.getName();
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

    protected void constructParams() throws Exception{
        String SOURCE_METHOD = "constructParams()";
        Map params = this.getParams();
    
        LOGGER.logp(Level.FINEST, SOURCE_CLASS, SOURCE_METHOD, "get a parameter: params");
        
        String dbName = (String)params.get("fabricDbName");
        // Backslashes become forward slashes and a slash is appended, so C:\db2\java becomes
        // C:/db2/java/ before it is used in a file: URL.
        String jdbcClasspath = ((String)params.get("fabricDbJDBCClasspath")).replace('\\','/').concat("/");
        
        String driver = "COM.ibm.db2.jdbc.app.DB2Driver";
        this.setDriver(driver);
        
        String url = "jdbc:db2:" + dbName;
        this.setUrl(url);
        
        URL[] locators = new URL[1];
        locators[0] = new URL("file:" + jdbcClasspath + "//db2java.zip");
        this.setLocators(locators);
    }
    
    protected int checkSQLState(int ErrorCode, String SQLState, String dbCreateNew) {
        String SOURCE_METHOD = "checkSQLState()";
        int returnint = 0;
        // -30082 with 08001 gives 104 when createNew is null or true, and 102 when it is false.
        // -1032 with 08001 gives 105 whatever createNew is. -1013 with 08001 gives 105 for null or
        // false, while -1013 with true falls through to the default and returns 0.
        if( ((ErrorCode == -30082) 
            && ("08001".equals(SQLState)) 
            && ((dbCreateNew == null)||("true".equalsIgnoreCase(dbCreateNew))))){
            returnint = 104;
        }
        else if( ((ErrorCode == -30082) 
            && ("08001".equals(SQLState)) 
            && ("false".equalsIgnoreCase(dbCreateNew)))){
            returnint =  102;
        }
        else if( ((ErrorCode == -1032) 
            && ("08001".equals(SQLState)))){
            returnint =  105;
        }
        else if( ((ErrorCode == -1013) 
            && ("08001".equals(SQLState)) 
            && ((dbCreateNew == null) || ("false".equalsIgnoreCase(dbCreateNew))))){
            returnint =  105;
        }
        else{
    			returnint = checkDefaultSQLState(ErrorCode, SQLState, dbCreateNew);
    		}
        
        return returnint;
    }
}
