package COM.ibm.db2.jdbc.app;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Stand-in for the DB2 CLI (type 2) JDBC driver. It hands jdbc:db2:db on to PostgreSQL's driver at
 * database db on localhost's default port, with the error codes that the CLI driver raises.
 */
public class DB2Driver extends com.ibm.db2.jcc.DB2Driver {
	public Connection connect(String url, Properties info) throws SQLException {
		return connect(url, info, -1013, "08001", -30082, "08001", -1032);
	}
}
