/*
 * Checks that key purchases are stored in MySQL and reloaded after a restart. This must hold even
 * when the server drops the plug-in's connection between purchases.
 */
package me.harry0198.ispremium;

import static me.harry0198.ispremium.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

/**
 * Needs the MariaDB that .ci/run starts: database instantstructures, user istr, password istr, and database
 * istr_other whose Player_Data already holds the HolyTree and ChurchHouse columns.
 */
class MySqlTest {

    @Test
    void keysBoughtSurviveARestart() throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/instantstructures", "istr", "istr")) {
            // Starts from no Player_Data table, so no rows remain from an earlier run.
            connection.createStatement().execute("DROP TABLE IF EXISTS Player_Data");
        }
        // The config edits switch the backend to MySQL and set its credentials.
        StandIn.boot("mysql", true, "mysql: false", "mysql: true", "user: root", "user: istr", "password: ''", "password: istr");
        run("join Ann");
        StandIn.buy("Ann", "HolyTree", 10, 0);
        // A dropped connection is replaced: the next purchase still stores its key.
        ResultSet id = StandIn.plugin().database.getConnection().createStatement().executeQuery("SELECT CONNECTION_ID()");
        id.next();
        try (Connection connection = DriverManager.getConnection("jdbc:mysql://localhost:3306/instantstructures", "istr", "istr")) {
            connection.createStatement().execute("KILL " + id.getLong(1));
        }
        StandIn.buy("Ann", "HolyTree", 10, 0);
        StandIn.restart();
        run("join Ann");
        // Two keys, one per purchase, both in the cache after rejoining and in the table.
        assertEquals(2, StandIn.data("Ann").getMap().get("HolyTree.schem"));
        assertEquals(2, StandIn.keys("Ann", "HolyTree"));
    }
}
