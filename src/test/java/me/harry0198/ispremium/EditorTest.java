/*
 * Drives editor mode end to end on one server holding the HolyTree hut. It covers the inventory
 * swap, loading a structure from the personal menu, the rotate, place, undo and close tools, and
 * the protections and refusals. Tools are used by holding a hotbar slot and clicking a block: slot
 * 0 opens the menu, 1 rotates, 2 places, 3 undoes and 8 closes. Each test uses a fresh player and
 * its own coordinates, so tests do not disturb one another's blocks or keys.
 */
package me.harry0198.ispremium;

import static me.harry0198.ispremium.StandIn.block;
import static me.harry0198.ispremium.StandIn.choose;
import static me.harry0198.ispremium.StandIn.data;
import static me.harry0198.ispremium.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.harry0198.ispremium.utils.Enums;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class EditorTest {

    @BeforeAll
    static void boot() throws Exception {
        StandIn.prepare("editor", true);
        StandIn.write("Schematics/agriculture/HolyTree.schem", StandIn.hut());
        StandIn.restart();
    }

    @Test
    void editorSwapsTheInventoryAndBack() {
        // pickup gives Ann the stone that is later looked for in her stored inventory.
        run("join Ann", "perm Ann instantstructures.editor", "pickup Ann");
        String on = run("Ann /istr editor", "inv Ann");
        assertTrue(on.contains("boss bar shown: Editor Mode") && on.contains("You are now in editor mode."));
        assertTrue(on.contains("0: CHEST \"Choose Structure\"") && on.contains("8: BARRIER \"Close Editor\"") && !on.contains("STONE"));
        String off = run("Ann /istr editor", "inv Ann");
        assertTrue(off.contains("boss bar hidden: Editor Mode") && off.contains("You have left editor mode."));
        assertTrue(off.contains("0: STONE") && !off.contains("CHEST"));
    }

    @Test
    void choosingLoadsTheStructure() {
        StandIn.enterEditor("Ben");
        String menu = run("hold Ben 0", "use Ben 0 0 0");
        // Owned: 1 is the key that enterEditor bought.
        assertTrue(menu.contains("opened \"Instant Structures - Personal\"") && menu.contains("0: PAPER \"HolyTree.schem\" [Owned: 1] (enchanted)"));
        String chosen = run("click Ben 0");
        assertTrue(chosen.contains("closed \"Instant Structures - Personal\"") && chosen.contains("Structure selected."));
        assertEquals("HolyTree.schem", data("Ben").getSchemName());
        assertNotNull(data("Ben").getLoadedSchem());
    }

    @Test
    void rotateTurnsByQuarterTurns() {
        choose("Cal");
        run("hold Cal 1");
        // Each use adds 90 degrees and wraps from 270 back to 0.
        for (int rotation : new int[]{90, 180, 270, 0}) {
            assertTrue(run("use Cal 0 0 0").contains("Structure rotated."));
            assertEquals(rotation, data("Cal").getRotation());
        }
    }

    @Test
    void placePastesRotatedAndSpendsAKey() throws Exception {
        choose("Dan");
        run("hold Dan 1", "use Dan 0 0 0", "hold Dan 2");
        assertTrue(run("use Dan 20 64 20").contains("sound BLOCK_ANVIL_PLACE"));
        // A quarter turn takes x + 1 to z - 1; the marker stands on the block clicked.
        assertEquals("BEDROCK", block("20 64 20"));
        assertEquals("STONE", block("20 64 19"));
        // 22 65 20 is offset 2, 1, 0, which comes from the upper layer at x = 0, so it is oak; 20
        // 65 18 comes from x = 2, so it is stone.
        assertEquals("OAK_PLANKS", block("22 65 20"));
        assertEquals("STONE", block("20 65 18"));
        // Placing spends the only key, in both the table and the cache.
        assertEquals(0, StandIn.keys("Dan", "HolyTree"));
        assertEquals(0, data("Dan").getMap().get("HolyTree.schem"));
    }

    @Test
    void undoRestoresTheBlocksAndRefundsTheKey() throws Exception {
        choose("Eve");
        run("setblock 31 64 30 DIRT", "hold Eve 2", "use Eve 30 64 30", "hold Eve 3");
        // The paste overwrote the dirt, so the undo has something to restore.
        assertEquals("STONE", block("31 64 30"));
        // Undo acts only on a marker block; elsewhere it fails with the anvil sound.
        String elsewhere = run("use Eve 31 64 31");
        assertTrue(elsewhere.contains("sound BLOCK_ANVIL_LAND") && !elsewhere.contains("PUMPKIN"));
        assertTrue(run("use Eve 30 64 30").contains("sound BLOCK_PUMPKIN_CARVE"));
        assertEquals("DIRT", block("31 64 30"));
        // The marker is undone first and the paste second, so the clicked block ends as air rather
        // than stone.
        assertEquals("AIR", block("30 64 30"));
        assertEquals(1, StandIn.keys("Eve", "HolyTree"));
        assertEquals(1, data("Eve").getMap().get("HolyTree.schem"));
        // The undone structure's region no longer counts for breaks.
        assertTrue(run("break Eve 31 64 31").contains("Is not in region"));
    }

    @Test
    void closeLeavesEditorModeAndRemovesTheMarkers() {
        choose("Fay");
        run("hold Fay 2", "use Fay 40 64 40", "hold Fay 8");
        String out = run("use Fay 40 64 40");
        assertTrue(out.contains("You have left editor mode.") && out.contains("boss bar hidden"));
        assertEquals(Enums.DEFAULT_MODE, data("Fay").getStatus());
        // Closing removes the marker and leaves the stone the paste put under it.
        assertEquals("STONE", block("40 64 40"));
    }

    @Test
    void editorModeProtectsTheInventory() {
        run("join Gus", "perm Gus instantstructures.editor", "pickup Gus", "Gus /istr editor");
        String drop = run("drop Gus");
        assertTrue(drop.contains("You cannot drop items in editor mode.") && drop.contains("drop: cancelled"));
        assertTrue(run("pickup Gus").contains("pickup: cancelled"));
        assertTrue(run("click Gus 0").contains("click 0: cancelled"));
        assertTrue(run("break Gus 50 64 50").contains("break 50 64 50: cancelled"));
        String death = run("die Gus");
        // On death the stored stone drops and the player leaves editor mode.
        assertTrue(death.contains("died, drops: [STONE]") && death.contains("You have left editor mode."));
    }

    @Test
    void regionCheckLogsBreaksAndExplosionsInAPlacedStructure() {
        choose("Hal");
        run("hold Hal 2", "use Hal 60 64 60");
        // The unrotated hut at 60 64 60 covers 60 to 62 in x and z and 64 to 65 in y.
        assertTrue(run("break Hal 62 65 62").contains("Is in region"));
        assertTrue(run("break Hal 63 64 60").contains("Is not in region"));
        assertTrue(run("explode 61 64 61").contains("Is in region"));
        // Explosions outside every region print nothing about regions.
        assertFalse(run("explode 70 64 70").contains("region"));
    }

    @Test
    void refusals() throws Exception {
        StandIn.enterEditor("Ida");
        for (String slot : new String[]{"1", "2"}) {
            // Rotate and place both refuse until a structure is chosen.
            String nothing = run("hold Ida " + slot, "use Ida 80 64 80");
            assertTrue(nothing.contains("Choose a structure first.") && nothing.contains("sound BLOCK_ANVIL_LAND"));
        }
        run("hold Ida 0", "use Ida 0 0 0", "click Ida 0", "hold Ida 2", "use Ida 80 64 80");
        // The one key went on the first placement at 80 64 80.
        String none = run("use Ida 84 64 84");
        assertTrue(none.contains("You have none of this structure left.") && none.contains("sound BLOCK_ANVIL_LAND"));
        assertEquals("AIR", block("84 64 84"));
        assertEquals(0, StandIn.keys("Ida", "HolyTree"));
        run("join Jo", "perm Jo instantstructures.editor");
        StandIn.buy("Jo", "HolyTree", 10, 0);
        // Jo owns a key but lacks the instantstructures.use.HolyTree.schem permission that
        // enterEditor grants, so choosing loads nothing.
        run("Jo /istr editor", "hold Jo 0", "use Jo 0 0 0", "click Jo 0");
        assertNull(data("Jo").getLoadedSchem());
    }
}
