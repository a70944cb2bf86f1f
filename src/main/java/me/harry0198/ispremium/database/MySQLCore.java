package me.harry0198.ispremium.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

public class MySQLCore implements DbInterface {

    private String url;
    private Properties properties = new Properties();
    /**
     * Static, so every MySQLCore instance shares this one connection, even with a different URL.
     */
    private static Connection connection;


    public MySQLCore(String host, String user, String pass, String database, String port, boolean useSSL) {
        // Setup properties
        properties.setProperty("autoReconnect", "true");
        // user and pass must not be null, since Properties rejects null values.
        properties.setProperty("user", user);
        properties.setProperty("password", pass);
        properties.setProperty("useUnicode", "true");
        properties.setProperty("characterEncoding", "utf8");
        properties.setProperty("useSSL", String.valueOf(useSSL));

        this.url = "jdbc:mysql://" + host + ":" + port + "/" + database;
    }

    @Override
    public Connection getConnection() {
        try {
            // A missing or closed connection is replaced, and so is an open one that isValid does
            // not confirm within its 10-second timeout.
            if (connection == null || connection.isClosed()) {  // Get new connection if connection is null or the connection is closed.
                connection = DriverManager.getConnection(this.url, this.properties);
                System.out.println(connection);
            } else { // The connection is not null nor closed, so continue to check for valid connection.
                if (connection.isValid(10)) // Make sure the connection is valid.
                    return connection; // The connection is valid, return it.
                else
                    // The connection was lost, so a new one replaces it.
                    connection = DriverManager.getConnection(this.url, this.properties);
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
    }
}
