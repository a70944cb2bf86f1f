// Stand-in server (the host's part): one world, the players, the plug-ins and a console read line by line.
// Arguments: the server folder, then plug-in jars to copy into its plugins folder; see README.md for the console lines.
package org.bukkit.craftbukkit.v1_14_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;

/**
 * Unlike a real server, this one is driven by console lines: each line fires one event at the
 * plug-ins or runs one command, then prints the outcome.
 */
public class CraftServer implements Server {
    private final File folder;
    private final CraftPluginManager pluginManager = new CraftPluginManager(this);
    private final ServicesManager servicesManager = new ServicesManager();
    private final CommandMap commandMap = new CommandMap();
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            show("Console", message);
        }

        public boolean hasPermission(String name) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    public CraftServer(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : ".");
        install(folder, Arrays.copyOfRange(args, Math.min(1, args.length), args.length));
        CraftServer server = new CraftServer(folder);
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line = in.readLine();
        while (line != null && server.console(line)) line = in.readLine();
        if (line == null) server.console("stop");
        System.exit(0);
    }

    /** Copies plug-in jars into the plugins folder of a server folder. */
    public static void install(File folder, String... jars) throws IOException {
        new File(folder, "plugins").mkdirs();
        for (String each : jars) {
            Path jar = Paths.get(each);
            Files.copy(jar, folder.toPath().resolve("plugins").resolve(jar.getFileName()), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /** Loads and enables the plug-ins of the plugins folder. */
    public void start() throws Exception {
        pluginManager.loadPlugins(new File(folder, "plugins"));
        pluginManager.enablePlugins();
    }

    /** What a player or the console sees, colour codes left out. */
    public static void show(String who, String text) {
        System.out.println("[" + who + "] " + visible(text));
    }

    /** The text as a client shows it: a section sign hides the character after it. */
    public static String visible(String text) {
        return text.replaceAll("\u00A7.", "");
    }

    public static void printItems(Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) != null) System.out.println("  " + i + ": " + describe(inventory.getItem(i)));
        }
    }

    /** Material, amount, display name, visible lore lines and whether it is enchanted. */
    public static String describe(ItemStack item) {
        StringBuilder text = new StringBuilder(item.getType().name());
        if (item.getAmount() != 1) text.append(" x").append(item.getAmount());
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return text.toString();
        if (meta.hasDisplayName()) text.append(" \"").append(visible(meta.getDisplayName())).append('"');
        List<String> lore = new ArrayList<>();
        if (meta.hasLore()) {
            for (String line : meta.getLore()) {
                if (!visible(line).isEmpty()) lore.add(visible(line));
            }
        }
        if (!lore.isEmpty()) text.append(' ').append(lore);
        if (meta.hasEnchants()) text.append(" (enchanted)");
        return text.toString();
    }

    /** Runs one console line; false once the server has stopped. */
    public boolean console(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty()) return true;
        System.out.println("> " + line.trim());
        try {
            return run(words);
        } catch (RuntimeException e) {
            System.out.println("[Server] " + e);
            return true;
        }
    }

    private boolean run(String[] words) {
        Player player = words.length > 1 ? players.get(words[1]) : null;
        switch (words[0]) {
            case "join":
                player = new Player(words[1], world);
                players.put(words[1], player);
                show(words[1], "joined");
                call(new PlayerJoinEvent(player));
                break;
            case "quit":
                player(words[1]).closeInventory();
                call(new PlayerQuitEvent(player));
                players.remove(words[1]);
                show(words[1], "left");
                break;
            case "perm":
                player(words[1]).permissions.add(words[2]);
                break;
            case "op":
                player(words[1]).setOp(true);
                break;
            case "money":
                money(player(words[1]), words.length > 2 ? Double.valueOf(words[2]) : null);
                break;
            case "console":
                dispatch(console, Arrays.copyOfRange(words, 1, words.length));
                break;
            case "click":
                // Only reports whether a listener cancelled the click; unlike a real server, no
                // item moves either way.
                InventoryClickEvent click = call(new InventoryClickEvent(player(words[1]).getOpenInventory(), Integer.parseInt(words[2])));
                show(words[1], "click " + words[2] + (click.isCancelled() ? ": cancelled" : ": not cancelled"));
                break;
            case "close":
                player(words[1]).closeInventory();
                break;
            case "hold":
                player(words[1]).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "use":
                // Always a right click on the block in the main hand, with no item or block face.
                Event use = call(new PlayerInteractEvent(player(words[1]), Action.RIGHT_CLICK_BLOCK, block(words, 2), EquipmentSlot.HAND));
                show(words[1], "use " + words[2] + " " + words[3] + " " + words[4] + (use.isCancelled() ? ": cancelled" : ""));
                break;
            case "break":
                Block broken = block(words, 2);
                boolean cancelled = call(new BlockBreakEvent(broken, player(words[1]))).isCancelled();
                if (!cancelled) broken.setType(Material.AIR);
                show(words[1], "break " + words[2] + " " + words[3] + " " + words[4] + (cancelled ? ": cancelled" : ": broken"));
                break;
            case "drop":
                PlayerInventory inventory = player(words[1]).getInventory();
                ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
                if (call(new PlayerDropItemEvent(player)).isCancelled()) show(words[1], "drop: cancelled");
                else {
                    inventory.clear(inventory.getHeldItemSlot());
                    show(words[1], "dropped " + (held == null ? "nothing" : describe(held)));
                }
                break;
            case "pickup":
                // Always one stone, put into the first empty slot, and the event names no item.
                ItemStack item = new ItemStack(Material.STONE);
                if (call(new EntityPickupItemEvent(player(words[1]))).isCancelled()) show(words[1], "pickup: cancelled");
                else {
                    List<ItemStack> contents = Arrays.asList(player.getInventory().getContents());
                    player.getInventory().setItem(contents.indexOf(null), item);
                    show(words[1], "picked up " + describe(item));
                }
                break;
            case "die":
                List<ItemStack> drops = new ArrayList<>(Arrays.asList(player(words[1]).getInventory().getContents()));
                drops.addAll(Arrays.asList(player.getInventory().getArmorContents()));
                drops.removeIf(each -> each == null);
                call(new PlayerDeathEvent(player, drops));
                player.getInventory().clear();
                List<String> dropped = new ArrayList<>();
                for (ItemStack each : drops) {
                    if (each != null) dropped.add(describe(each));
                }
                show(words[1], "died, drops: " + dropped);
                break;
            case "explode":
                List<Block> blocks = new ArrayList<>();
                // The centre and its six neighbours, whatever the cause, unlike a real explosion
                // whose reach depends on its power.
                int[][] offsets = {{0, 0, 0}, {1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
                for (int[] offset : offsets) {
                    blocks.add(world.getBlockAt(Integer.parseInt(words[1]) + offset[0], Integer.parseInt(words[2]) + offset[1], Integer.parseInt(words[3]) + offset[2]));
                }
                if (!call(new EntityExplodeEvent(blocks)).isCancelled()) {
                    for (Block each : blocks) each.setType(Material.AIR);
                }
                System.out.println("[Server] explosion at " + words[1] + " " + words[2] + " " + words[3]);
                break;
            case "setblock":
                block(words, 1).setType(Material.valueOf(words[4].toUpperCase()));
                break;
            case "block":
                System.out.println("[Server] block " + words[1] + " " + words[2] + " " + words[3] + ": " + block(words, 1).getType());
                break;
            case "inv":
                show(words[1], "inventory, slot " + player(words[1]).getInventory().getHeldItemSlot() + " held");
                printItems(player.getInventory());
                ItemStack[] armor = player.getInventory().getArmorContents();
                for (int i = 0; i < armor.length; i++) {
                    if (armor[i] != null) System.out.println("  armour " + i + ": " + describe(armor[i]));
                }
                break;
            case "stop":
                System.out.println("[Server] Stopping the server");
                pluginManager.disablePlugins();
                return false;
            default:
                // A player line such as alice /spawn home runs command spawn with argument home as
                // alice.
                if (words.length < 2 || !words[1].startsWith("/")) throw new IllegalArgumentException("Unknown console line");
                words[1] = words[1].substring(1);
                dispatch(player(words[0]), Arrays.copyOfRange(words, 1, words.length));
        }
        return true;
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) throw new IllegalArgumentException("No player named " + name);
        return player;
    }

    private Block block(String[] words, int from) {
        return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
    }

    private <T extends Event> T call(T event) {
        pluginManager.callEvent(event);
        return event;
    }

    private void dispatch(CommandSender sender, String[] words) {
        Command command = commandMap.getCommand(words[0]);
        if (command == null) sender.sendMessage("Unknown command. Type \"/help\" for help.");
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Sets the balance through the Vault economy when an amount is given, then prints it. */
    private void money(Player player, Double amount) {
        RegisteredServiceProvider<Economy> registration = servicesManager.getRegistration(Economy.class);
        if (registration == null) throw new IllegalStateException("No economy is registered");
        Economy economy = registration.getProvider();
        if (amount != null) {
            // Sets rather than adds: with a balance of 30, money alice 100 withdraws 30, then
            // deposits 100.
            economy.withdrawPlayer(player, economy.getBalance(player));
            economy.depositPlayer(player, amount);
        }
        show(player.getName(), "balance " + economy.getBalance(player));
    }

    @Override
    public CraftPluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public CommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    @Override
    public World getWorld(String name) {
        // Only the single world named world exists here; every other name gives null.
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new CraftInventory(owner, size, title);
    }

    @Override
    public BossBar createBossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        // Colour, style and flags are ignored, and the bar only prints when a player is added or
        // removed, unlike Bukkit, where they set how the bar looks.
        return new BossBar() {
            private final Set<Player> shown = new HashSet<>();

            public void addPlayer(Player player) {
                if (shown.add(player)) show(player.getName(), "boss bar shown: " + title);
            }

            public void removePlayer(Player player) {
                if (shown.remove(player)) show(player.getName(), "boss bar hidden: " + title);
            }
        };
    }
}
