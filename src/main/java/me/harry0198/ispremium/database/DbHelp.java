/*
 * Creates and extends the Player_Data table, which holds one row per player UUID and one integer
 * column per schematic. setup must run first so the table exists. addColumn then adds a column
 * named by a schematic's raw name, but only when the database metadata does not already list it.
 */
package me.harry0198.ispremium.database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import me.harry0198.ispremium.utils.Utils;

public class DbHelp {


    public static void setup(Database db) throws SQLException {
        createTable(db);
    }

    private static void createTable(Database db) throws SQLException {
        try (Statement st = db.getConnection().createStatement()) {
            String createTable = "CREATE TABLE IF NOT EXISTS Player_Data (Uuid varchar(36) NOT NULL);"; // Create main table
            st.execute(createTable);
        }
    }

    /**
     * Returns null if preparing fails, after printing the stack trace, so callers must cope with a
     * null statement.
     */
    public static PreparedStatement prepareStatement(String query, Connection connection) {
        PreparedStatement ps = null;
        try {
            ps = connection.prepareStatement(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ps;
    }

    public static void addColumn(Database db, String column) throws SQLException {
        String name = Utils.rawName(column);
        if (!columnExists(db, name)) {
            try (Statement st = db.getConnection().createStatement()) {
                // The new column is a nullable int. Rows that already exist get NULL there, which
                // JDBC getInt reads as 0, so a player's first key is counted as 1.
                String updateTable = "ALTER TABLE Player_Data ADD COLUMN "  + name + " int(10) NULL;";
                System.out.println(updateTable);
                st.execute(updateTable);
            }
        }
    }

    private static boolean columnExists(Database db, String name) throws SQLException {
        DatabaseMetaData md = db.getConnection().getMetaData();
        // Any row returned for this table and column name pattern counts as existing. Catalog and
        // schema are left unrestricted.
        try (ResultSet rs = md.getColumns(null, null, "Player_Data", name)) {
            return rs.next();
        }
    }



}
