/*
 * Boots the plugin through StandIn and checks what startup leaves behind: the WorldEdit handler
 * and schematics it logs, the files it writes under plugins/InstantStructures, the Player_Data
 * table it creates, and that the stop command closes the database. Two smaller tests check that a
 * boot with false as the second argument logs the Vault message and leaves the plugin disabled,
 * and that the metrics message appears only in the boot not given the two metrics strings.
 */
package me.harry0198.ispremium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void startWritesItsFilesAndTableAndStopClosesTheDatabase() throws Exception {
        String log = StandIn.boot("start", true);
        assertTrue(log.contains("Using WorldEditHandler: WE7"));
        assertTrue(log.contains("Schematics successfully loaded: [HolyTree.schem, ChurchHouse.schem]"));
        for (String file : new String[]{"config.yml", "settings/messages.yml", "settings/editorinventory.yml", "settings/categories.yml",
                "Schematics/agriculture/HolyTree.schem", "Schematics/house/ChurchHouse.schem", "database.db"}) {
            assertTrue(new File(StandIn.folder, "plugins/InstantStructures/" + file).isFile(), file);
        }
        Connection connection = StandIn.plugin().database.getConnection();
        List<String> columns = new ArrayList<>();
        // JDBC lists columns by ordinal position, so the expected list means Uuid comes first,
        // then one column per schematic, without its .schem extension, in the order the load
        // message names them.
        ResultSet result = connection.getMetaData().getColumns(null, null, "Player_Data", null);
        while (result.next()) columns.add(result.getString("COLUMN_NAME"));
        assertEquals(Arrays.asList("Uuid", "HolyTree", "ChurchHouse"), columns);
        // The connection was taken before stop, so the check below is on the very connection the
        // plugin held, not on a new one.
        StandIn.run("stop");
        assertTrue(connection.isClosed());
    }

    @Test
    void withoutVaultThePluginDisablesItself() throws Exception {
        assertTrue(StandIn.boot("novault", false).contains("Vault plugin not found!"));
        assertFalse(StandIn.plugin().isEnabled());
    }

    @Test
    void metricsStartOnlyWhenTurnedOn() throws Exception {
        assertTrue(StandIn.boot("metrics", true).contains("Metrics stand-in started"));
        assertFalse(StandIn.boot("nometrics", true, "metrics: true", "metrics: false").contains("Metrics stand-in started"));
    }
}
