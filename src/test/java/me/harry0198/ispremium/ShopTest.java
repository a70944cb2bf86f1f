/*
 * Exercises the shop menus on one server with Vault. It covers the category selector, opening a
 * category, and buying with permission and money. It also covers paging a category of more than 45
 * entries and the refusals for missing permission, too little money and a key that cannot be
 * stored. Alice, Bob and Carol join once at boot; Dave joins in his own test.
 */
package me.harry0198.ispremium;

import static me.harry0198.ispremium.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ShopTest {

    @BeforeAll
    static void boot() throws Exception {
        StandIn.prepare("shop", true);
        // With ChurchHouse, 47 structures: two pages of the house category.
        for (int i = 0; i < 46; i++) StandIn.write("Schematics/house/Hut" + i + ".schem", StandIn.hut());
        StandIn.restart();
        run("join Alice", "join Bob", "join Carol");
    }

    @Test
    void menuShowsTheCategorySelector() {
        // The short form m, like open below, opens the same menu.
        String out = run("Alice /istr m");
        for (String shown : new String[]{"opened \"Instant Structures\" (45 slots)", "0: GRAY_STAINED_GLASS_PANE", "10: WHEAT \"Agriculture\"",
                "11: BRICKS \"Houses\"", "42: COMPASS \"/structure info\"", "43: BEACON \"???\"", "sound BLOCK_CHEST_OPEN"}) {
            assertTrue(out.contains(shown), shown);
        }
    }

    @Test
    void selectorClicks() {
        run("Alice /istr open");
        assertTrue(run("click Alice 42").contains("[Alice] [!] The Instant Structures Plugin"));
        // Filler and the beacon only cancel the click; the whole output is compared, so nothing
        // else may happen.
        assertEquals("> click Alice 0\n[Alice] click 0: cancelled\n", run("click Alice 0"));
        assertEquals("> click Alice 43\n[Alice] click 43: cancelled\n", run("click Alice 43"));
        String category = run("click Alice 10");
        assertTrue(category.contains("opened \"agriculture\" (54 slots)\n  0: PAPER \"HolyTree\" [Cost: 100 (MONEY), Virtual: true]"));
        assertTrue(category.contains("click 10: cancelled"));
    }

    @Test
    void buyingWithdrawsTheCostAndAddsAKey() throws Exception {
        run("perm Alice instantstructures.purchase.HolyTree", "money Alice 250", "Alice /istr menu", "click Alice 10");
        assertTrue(run("click Alice 0").contains("sound BLOCK_NOTE_BLOCK_PLING"));
        assertTrue(run("click Alice 0").contains("sound BLOCK_NOTE_BLOCK_PLING"));
        // Two purchases at 100 from 250 leave 50.
        assertTrue(run("money Alice").contains("balance 50.0"));
        assertEquals(2, StandIn.keys("Alice", "HolyTree"));
        assertEquals(2, StandIn.data("Alice").getMap().get("HolyTree.schem"));
        // On a category page, 53 runs info and 45 returns to the selector.
        assertTrue(run("click Alice 53").contains("[Alice] [!] The Instant Structures Plugin"));
        assertTrue(run("click Alice 45").contains("opened \"Instant Structures\""));
    }

    @Test
    void aKeyThatCannotBeStoredIsRefunded() throws Exception {
        run("join Dave");
        // Deleting Dave's row leaves the purchase nowhere to store the key.
        PreparedStatement delete = StandIn.plugin().database.getConnection().prepareStatement("DELETE FROM Player_Data WHERE Uuid = ?");
        delete.setString(1, StandIn.player("Dave").getUniqueId().toString());
        delete.executeUpdate();
        String out = StandIn.buy("Dave", "HolyTree", 10, 0);
        assertTrue(out.contains("Your purchase failed and was refunded.") && !out.contains("PLING"));
        // buy set the balance to 1000, so an unchanged balance means the cost came back.
        assertTrue(run("money Dave").contains("balance 1000.0"));
    }

    @Test
    void arrowsPageThroughMoreThan45Structures() {
        run("Carol /istr menu");
        // 47 house entries give 45 on the first page and 2 on the second, and 52 on the last page
        // opens nothing.
        assertEquals(45, count(run("click Carol 11"), ": PAPER"));
        assertEquals(2, count(run("click Carol 52"), ": PAPER"));
        assertFalse(run("click Carol 52").contains("opened"));
        // 46 steps back to the first page.
        assertEquals(45, count(run("click Carol 46"), ": PAPER"));
    }

    @Test
    void buyingRefusals() throws Exception {
        run("Bob /istr menu", "click Bob 10");
        String noPermission = run("click Bob 0");
        assertTrue(noPermission.contains("You do not have permission to do that."));
        // No sound either: the refusal comes before any payment.
        assertFalse(noPermission.contains("sound"));
        run("perm Bob instantstructures.purchase.HolyTree", "money Bob 99");
        String tooPoor = run("click Bob 0");
        // 99 is one short of HolyTree's cost of 100.
        assertTrue(tooPoor.contains("You cannot afford this structure.") && tooPoor.contains("sound BLOCK_ANVIL_FALL"));
        assertTrue(run("money Bob").contains("balance 99.0"));
        assertEquals(0, StandIn.keys("Bob", "HolyTree"));
    }

    /**
     * Counts occurrences; the -1 limit keeps trailing empty pieces, so a match at the very end
     * still counts.
     */
    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }
}
