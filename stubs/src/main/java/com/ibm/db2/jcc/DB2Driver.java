package com.ibm.db2.jcc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for the DB2 type 4 JDBC driver. It hands jdbc:db2://host:port/db on to PostgreSQL's
 * driver at the same host, port and database, and turns PostgreSQL's failures into the error code
 * and SQLState that the DB2 driver raises for them.
 */
public class DB2Driver implements Driver {
	private static final String PREFIX = "jdbc:db2:";

	public Connection connect(String url, Properties info) throws SQLException {
		return connect(url, info, -4499, "08004", -4214, "28000", -4499);
	}

	/**
	 * Connects through PostgreSQL; a missing database (3D000), a bad user or password (28P01,
	 * 28000) or no server (08001, 08006) comes back with the given DB2 error code and SQLState.
	 */
	protected Connection connect(String url, Properties info, int noDatabaseCode, String noDatabaseState,
			int badLoginCode, String badLoginState, int noServerCode) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		try {
			return new org.postgresql.Driver().connect("jdbc:postgresql:" + url.substring(PREFIX.length()), info);
		} catch (SQLException e) {
			String state = e.getSQLState();
			if ("3D000".equals(state)) {
				throw new SQLException(e.getMessage(), noDatabaseState, noDatabaseCode, e);
			} else if ("28P01".equals(state) || "28000".equals(state)) {
				throw new SQLException(e.getMessage(), badLoginState, badLoginCode, e);
			} else if ("08001".equals(state) || "08006".equals(state)) {
				throw new SQLException(e.getMessage(), "08001", noServerCode, e);
			}
			throw e;
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
