/*
 * Runs with the world named world blacklisted in config.yml. It checks that placing is refused
 * with the configured message, pastes nothing and spends no key.
 */
package me.harry0198.ispremium;

import static me.harry0198.ispremium.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BlacklistTest {

    @Test
    void noStructureIsPlacedInABlacklistedWorld() throws Exception {
        StandIn.prepare("blacklist", true, "blacklist: []", "blacklist: [world]");
        StandIn.write("Schematics/agriculture/HolyTree.schem", StandIn.hut());
        StandIn.restart();
        StandIn.choose("Ann");
        assertTrue(run("hold Ann 2", "use Ann 0 64 0").contains("Structures cannot be placed in this world."));
        // With no rotation, the hut's lower stone at offset x + 1 would land here.
        assertEquals("AIR", StandIn.block("1 64 0"));
        assertEquals(1, StandIn.keys("Ann", "HolyTree"));
    }
}
