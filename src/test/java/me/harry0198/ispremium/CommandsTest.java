/*
 * Starts one server with Vault and joins Alice once for all tests. It checks the command's text
 * replies to players and to the console.
 */
package me.harry0198.ispremium;

import static me.harry0198.ispremium.StandIn.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandsTest {

    @BeforeAll
    static void boot() throws Exception {
        StandIn.boot("commands", true);
        run("join Alice");
    }

    @Test
    void helpListsTheSubcommands() {
        // The bare command, help and an unknown subcommand all print the same list, under more
        // than one alias.
        for (String line : new String[]{"Alice /istr", "Alice /structure help", "Alice /istr nosuch"}) {
            String out = run(line);
            for (String subcommand : new String[]{"menu - Open Menu", "help - Help Command", "editor", "info", "faq"}) {
                assertTrue(out.contains(" " + subcommand), line + ": " + subcommand);
            }
        }
    }

    @Test
    void infoGoesToPlayersAndTheConsole() {
        assertTrue(run("Alice /istr info").contains("[Alice] [!] The Instant Structures Plugin"));
        // Console lines are run without a leading slash.
        assertTrue(run("console istr info").contains("[Console] - Aliases: Instantstructures, structure, istr"));
    }

    @Test
    void faqSendsTheLink() {
        // Only the link's label is checked.
        assertTrue(run("Alice /instantstructures faq").contains("[Alice] Link: "));
    }

    @Test
    void menuIsForPlayersAndEditorNeedsItsPermission() {
        // A refused command must also not go on to open the menu or enter editor mode.
        String menu = run("console istr menu");
        assertTrue(menu.contains("can only be run by a player"));
        assertFalse(menu.contains("opened"));
        String editor = run("Alice /istr editor");
        assertTrue(editor.contains("do not have permission"));
        assertFalse(editor.contains("editor mode"));
    }
}
