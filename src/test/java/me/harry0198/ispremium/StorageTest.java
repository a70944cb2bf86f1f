/*
 * Tests how player data moves between the Player_Data table and what the plugin caches per player.
 * The plugin is booted once for the whole class in @BeforeAll, so each test uses its own player
 * name to keep its rows apart. One test writes a count straight into the table and rejoins to see
 * the cache pick it up, one quits in editor mode and expects the earlier inventory back, and one
 * buys a key and expects it to outlast a restart.
 */
package me.harry0198.ispremium;

import static me.harry0198.ispremium.StandIn.data;
import static me.harry0198.ispremium.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;
import java.util.Collections;

import me.harry0198.ispremium.utils.Enums;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StorageTest {

    @BeforeAll
    static void boot() throws Exception {
        StandIn.boot("storage", true);
    }

    @Test
    void joinAddsARowAndCachesTheCountsOfTheDatabase() throws Exception {
        run("join Ann");
        // A freshly joined player starts with a count of 0.
        assertEquals(0, StandIn.keys("Ann", "ChurchHouse"));
        PreparedStatement update = StandIn.plugin().database.getConnection().prepareStatement("UPDATE Player_Data SET ChurchHouse = 2 WHERE Uuid = ?");
        update.setString(1, StandIn.player("Ann").getUniqueId().toString());
        update.executeUpdate();
        // Rejoining reloads the row, so the cached map shows the 2 written directly above; its key
        // carries the .schem extension, while the column name does not.
        run("quit Ann", "join Ann");
        assertEquals(Collections.singletonMap("ChurchHouse.schem", 2), data("Ann").getMap());
        assertEquals(Enums.DEFAULT_MODE, data("Ann").getStatus());
    }

    @Test
    void quittingInEditorModeGivesTheInventoryBack() {
        run("join Bob", "perm Bob instantstructures.editor", "pickup Bob", "Bob /istr editor");
        Player bob = StandIn.player("Bob");
        assertTrue(run("quit Bob").contains("You have left editor mode."));
        // Slot 0 holds stone again only if quitting restored the inventory held before entering
        // editor mode.
        assertEquals(Material.STONE, bob.getInventory().getItem(0).getType());
    }

    @Test
    void keysBoughtSurviveARestart() throws Exception {
        run("join Cy");
        StandIn.buy("Cy", "HolyTree", 10, 0);
        StandIn.restart();
        run("join Cy");
        // The count is read after a restart and a fresh join, so it must have been written to the
        // database rather than only cached.
        assertEquals(1, data("Cy").getMap().get("HolyTree.schem"));
    }
}
