/*
 * Abstracts a database backend behind getConnection and close; MySQLCore implements it.
 */
package me.harry0198.ispremium.database;

import java.sql.Connection;

public interface DbInterface {
    Connection getConnection();
    void close();
}
