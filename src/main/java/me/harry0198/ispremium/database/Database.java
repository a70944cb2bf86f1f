/*
 * Wraps a DbInterface so that callers such as DbHelp reach connections and closing through one
 * object, with each call passed straight through.
 */
package me.harry0198.ispremium.database;

import java.sql.Connection;

public class Database {

    private DbInterface dbInt;

    public Database(DbInterface dbInt) {
        this.dbInt = dbInt;
    }

    // Return connection to the database.
    public Connection getConnection() {
        return dbInt.getConnection();
    }

    public void close() {
        dbInt.close();
    }
}
