/*
 * Supplies the SQL backend as one SQLite connection to the given file. The connection is opened on
 * first use, reused across calls, reopened once it has closed, and closed on shutdown.
 */
package me.harry0198.ispremium.database;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The default backend: one connection to an SQLite file.
 */
public class SQLiteCore implements DbInterface {

    private String url;
    private Connection connection;

    public SQLiteCore(File file) {
        // The absolute path keeps the URL independent of the server's working directory.
        this.url = "jdbc:sqlite:" + file.getAbsolutePath();
    }

    @Override
    public Connection getConnection() {
        try {
            // A missing or closed connection is opened again.
            if (connection == null || connection.isClosed()) {
                connection = DriverManager.getConnection(this.url);
            }
        } catch (SQLException sql) {
            // Callers get null when connecting fails.
            sql.printStackTrace();
            return null;
        }
        return connection;
    }

    @Override
    public void close() {
        try {
            // There is nothing to close if getConnection was never called.
            if (connection != null) {
                connection.close();
            }
        } catch (SQLException sql) {
            sql.printStackTrace();
        }
    }
}
