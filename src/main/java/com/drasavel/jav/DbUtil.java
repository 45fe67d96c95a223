/*
 * Thin JDBC helpers that open SQLite or MySQL connections through DriverManager, list table and
 * column names from the connection's metadata, and close connections or result sets while
 * discarding any close error. The list methods close their result set in a finally block but leave
 * the connection open for the caller.
 */
package com.drasavel.jav;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DbUtil {
	public static void close(Connection conn) {
		if (conn != null) {
			try {
				conn.close();
			} catch (final Exception ex) {
			}
		}
	}

	public static void close(ResultSet rs) {
		if (rs != null) {
			try {
				rs.close();
			} catch (final Exception ex) {
			}
		}
	}

	/**
	 * Collects COLUMN_NAME from every row getColumns returns; with null catalog and schema the
	 * lookup is not narrowed, so same-named tables in several schemas all add columns.
	 */
	public static java.util.ArrayList<String> getAllFields(Connection conn, String tabName) throws SQLException {
		java.util.ArrayList<String> flds = new java.util.ArrayList<String>();
		ResultSet rs = null;
		try {
			rs = conn.getMetaData().getColumns(null, null, tabName, null);
			String fldName = "";
			while (rs.next()) {
				fldName = rs.getString("COLUMN_NAME");
				flds.add(fldName);
			}
		} finally {
			close(rs);
		}
		return flds;
	}

	public static java.util.ArrayList<String> getAllTabs(Connection conn) throws SQLException {
		java.util.ArrayList<String> tabs = new java.util.ArrayList<String>();
		ResultSet rs = null;
		try {
			rs = conn.getMetaData().getTables(null, null, null, null);
			while (rs.next()) {
				tabs.add(rs.getString("TABLE_NAME"));
			}
		} finally {
			close(rs);
		}

		return tabs;
	}

	public static Connection getConn(String filepath) throws ClassNotFoundException, SQLException {
		// Loading the driver class registers it with DriverManager before the jdbc:sqlite: URL is
		// resolved.
		Class.forName("org.sqlite.JDBC");
		return java.sql.DriverManager.getConnection("jdbc:sqlite:" + filepath);
	}

	public static Connection getConn(String server, String port, String dbName, String username, String pwd) throws ClassNotFoundException, SQLException {
		String url = "jdbc:mysql://" + server + ":" + port;
		if (dbName != null) {
			url += "/" + dbName;
		}
		Class.forName("com.mysql.jdbc.Driver");
		return java.sql.DriverManager.getConnection(url, username, pwd);
	}

}
