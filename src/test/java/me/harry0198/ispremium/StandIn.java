/*
 * Test fixture that builds a server folder under target/standin, installs the packaged plug-in jar
 * and the WorldEdit stub jar (plus Vault's when asked), and writes a config.yml edited from the
 * bundled one. It then starts a CraftServer there and drives it with console lines. Every console
 * call goes through capture, which collects what the server prints, echoes it and returns it as
 * text for assertions. server and folder are static, so prepare and restart replace them for the
 * whole JVM, and the lookup helpers read plug-in state from whichever server is running.
 */
package me.harry0198.ispremium;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Comparator;
import java.util.stream.Stream;

import me.harry0198.ispremium.settings.PlayerData;

import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.entity.Player;

/**
 * Test fixture: starts the stand-in server in target/standin/NAME with the packaged plug-in and the stand-in
 * WorldEdit (and Vault), as the README's start command does, and runs console lines. IF registers its listener
 * once per JVM, so each test class runs in a JVM of its own (see pom.xml).
 */
public class StandIn {
    public static CraftServer server;
    public static File folder;

    /** Prepares a fresh server folder and starts the server in it. */
    public static String boot(String name, boolean vault, String... configEdits) throws Exception {
        prepare(name, vault, configEdits);
        return restart();
    }

    /** A fresh server folder; config edits are pairs of text replaced in the bundled config.yml. */
    public static void prepare(String name, boolean vault, String... configEdits) throws Exception {
        // A server left by an earlier call is stopped before its folder is wiped.
        if (server != null) run("stop");
        server = null;
        folder = new File("target/standin/" + name);
        if (folder.exists()) {
            try (Stream<Path> files = Files.walk(folder.toPath())) {
                // Deepest paths come first, so each directory is empty when it is deleted.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        CraftServer.install(folder, "target/InstantStructures-1.0.jar", "stubs/target/stubs-1.0-WorldEdit.jar");
        if (vault) CraftServer.install(folder, "stubs/target/stubs-1.0-Vault.jar");
        String config = new String(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), StandardCharsets.UTF_8);
        // Each pair replaces every occurrence, for example "blacklist: []" then "blacklist:
        // [world]".
        for (int i = 0; i < configEdits.length; i += 2) config = config.replace(configEdits[i], configEdits[i + 1]);
        write("config.yml", config.getBytes(StandardCharsets.UTF_8));
    }

    /** Stops the running server, if any, and starts a new one in the same folder. */
    public static String restart() {
        return capture(() -> {
            if (server != null) server.console("stop");
            server = new CraftServer(folder);
            server.start();
        });
    }

    /** Writes a file into the plug-in's data folder. */
    public static void write(String path, byte[] content) throws Exception {
        Path file = folder.toPath().resolve("plugins/InstantStructures").resolve(path);
        // Missing parent folders such as Schematics/agriculture are created first.
        Files.createDirectories(file.getParent());
        Files.write(file, content);
    }

    /** The player buys the structure at a slot of a category page, with its permission and enough money. */
    public static String buy(String player, String structure, int categorySlot, int slot) {
        // The money is set rather than added, so after a purchase the balance is 1000 minus the
        // cost; close shuts the category page.
        return run("perm " + player + " instantstructures.purchase." + structure, "money " + player + " 1000",
                player + " /istr menu", "click " + player + " " + categorySlot, "click " + player + " " + slot, "close " + player);
    }

    /** Joins with the editor and use permissions, buys one HolyTree key and enters editor mode. */
    public static void enterEditor(String name) {
        // The use permission names the file with its extension, unlike the purchase permission.
        run("join " + name, "perm " + name + " instantstructures.editor", "perm " + name + " instantstructures.use.HolyTree.schem");
        buy(name, "HolyTree", 10, 0);
        run(name + " /istr editor");
    }

    /** Enters editor mode and chooses HolyTree in the personal menu. */
    public static void choose(String name) {
        enterEditor(name);
        // Slot 0 opens the personal menu from a click on any block, and its first entry is the one
        // HolyTree.
        run("hold " + name + " 0", "use " + name + " 0 0 0", "click " + name + " 0");
    }

    /** The material of the block at "X Y Z". */
    public static String block(String position) {
        String out = run("block " + position);
        // Takes the text after the last ": ", so an output ending in ": STONE" gives STONE.
        return out.substring(out.lastIndexOf(": ") + 2).trim();
    }

    /** The test schematic: 3 by 2 by 3, stone below, oak planks above but stone where x is 2. */
    public static byte[] hut() throws Exception {
        return Files.readAllBytes(Paths.get("src/test/resources/Hut.schem"));
    }

    public static PlayerData data(String name) {
        // Keyed by UUID, so the player must be online; the cache map is read directly.
        return plugin().uuidPlayerDataHashMap.get(player(name).getUniqueId());
    }

    public static Player player(String name) {
        // get throws if no online player has that name.
        return server.getOnlinePlayers().stream().filter(player -> player.getName().equals(name)).findFirst().get();
    }

    /** The player's key count for a schematic in Player_Data. */
    public static int keys(String name, String column) throws Exception {
        // The column is the schematic name without extension, such as HolyTree, while the cache
        // key is HolyTree.schem.
        PreparedStatement select = plugin().database.getConnection().prepareStatement("SELECT " + column + " FROM Player_Data WHERE Uuid = ?");
        select.setString(1, player(name).getUniqueId().toString());
        ResultSet result = select.executeQuery();
        result.next();
        return result.getInt(1);
    }

    public static InstantStructures plugin() {
        return (InstantStructures) server.getPluginManager().getPlugin("InstantStructures");
    }

    /** Runs console lines and returns what they printed. */
    public static String run(String... lines) {
        return capture(() -> {
            for (String line : lines) server.console(line);
        });
    }

    interface Action {
        void run() throws Exception;
    }

    private static String capture(Action action) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Everything the action prints goes to the buffer until finally restores the real stream.
        System.setOut(new PrintStream(buffer, true));
        try {
            action.run();
        } catch (Exception e) {
            // Checked failures become unchecked, so tests need not declare them.
            throw new IllegalStateException(e);
        } finally {
            System.setOut(out);
        }
        // The captured text is echoed after restoring, so it still appears in the test log.
        out.print(buffer);
        return buffer.toString();
    }
}
