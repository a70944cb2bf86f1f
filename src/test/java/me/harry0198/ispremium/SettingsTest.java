/*
 * Checks that per-schematic sections in config.yml override the default shop settings for title,
 * material, virtual and payment.
 */
package me.harry0198.ispremium;

import static me.harry0198.ispremium.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SettingsTest {

    @Test
    void aSchematicsOwnSectionOverridesTheDefaults() throws Exception {
        // The edit inserts HolyTree and ChurchHouse sections ahead of the existing default: line.
        StandIn.boot("settings", true, "default:\n", "HolyTree:\n  title: Holy Tree\n  material: WHEAT\n  virtual: false\n"
                + "  payment:\n    type: MONEY\n    amount: 40\nChurchHouse:\n  title: Church\n  material: BRICKS\n  virtual: true\n"
                + "  payment:\n    type: BLOCKS\n    amount: 0\ndefault:\n");
        run("join Ann", "money Ann 100", "perm Ann instantstructures.purchase.HolyTree", "perm Ann instantstructures.purchase.ChurchHouse", "Ann /istr menu");
        // Slot 10 opens the agriculture category; its first entry shows the overridden title and
        // material.
        assertTrue(run("click Ann 10").contains("  0: WHEAT \"Holy Tree\"\n"));
        // Not virtual: paid for, but no key.
        assertFalse(run("click Ann 0").contains("sound"));
        // 100 minus the configured cost of 40.
        assertTrue(run("money Ann").contains("balance 60.0"));
        assertEquals(0, StandIn.keys("Ann", "HolyTree"));
        // Not paid in money: a key at no cost.
        run("click Ann 45", "click Ann 11", "click Ann 0");
        assertEquals(1, StandIn.keys("Ann", "ChurchHouse"));
        assertTrue(run("money Ann").contains("balance 60.0"));
    }
}
