/*
 * Checks three utilities on their own, without a booted plugin: Utils.rawName,
 * Utils.makeReadyToSend and SQLiteCore reopening after close.
 */
package me.harry0198.ispremium;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;

import me.harry0198.ispremium.database.SQLiteCore;
import me.harry0198.ispremium.settings.Schematics;
import me.harry0198.ispremium.utils.Enums;
import me.harry0198.ispremium.utils.Utils;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UtilsTest {

    @Test
    void rawNameDropsTheHidingAndEitherExtension() {
        // The name is hidden first, so rawName must undo that as well as strip .schematic; the
        // second case only strips .schem.
        assertEquals("Hut", Utils.rawName(Utils.convertToInvisibleString("Hut.schematic")));
        assertEquals("Hut", Utils.rawName("Hut.schem"));
    }

    @Test
    void placeholdersAreFilledAfterTheColourCodes() {
        Schematics schematic = Schematics.builder().schematicName("A&bB").cost(5).type(Enums.MONEY).virtual(true).build();
        // Worked through: &a becomes the section sign and a, but the filled-in name A&bB keeps its
        // &b, which shows colour codes are translated before placeholders are filled.
        assertEquals("\u00A7aA&bB: 5 MONEY true", new Utils(null, false).makeReadyToSend("&a%schematic_name%: %cost% %payment_type% %virtual_physical%", schematic));
    }

    @Test
    void sqliteOpensAgainAfterClose(@TempDir File folder) throws Exception {
        SQLiteCore core = new SQLiteCore(new File(folder, "database.db"));
        Connection first = core.getConnection();
        core.close();
        assertTrue(first.isClosed());
        // After close, getConnection hands back an open connection rather than the closed one.
        assertFalse(core.getConnection().isClosed());
    }
}
