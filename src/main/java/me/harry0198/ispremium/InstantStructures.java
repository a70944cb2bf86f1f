/*
 * Starts and stops the plugin and holds the state that the other classes reach through its public
 * fields. onEnable runs a fixed sequence: it requires a Vault economy provider, loads the config
 * and detects the WorldEdit major version. It then loads the matching VersionHandler by
 * reflection, opens MySQL or SQLite as configured, and copies the default YAML and schematic
 * resources into the data folder. Last it builds Setup, the category selector, the boss bar, the
 * NMS handler for the server version, the commands and the listeners. uuidPlayerDataHashMap holds
 * one PlayerData per loaded player and is filled by loadPlayerData. onDisable closes the database.
 */
package me.harry0198.ispremium;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.regions.RegionSelector;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import me.harry0198.ispremium.acf.PaperCommandManager;
import me.harry0198.ispremium.bukkit.Metrics;
import me.harry0198.ispremium.commands.user.EditorCmd;
import me.harry0198.ispremium.commands.user.FAQCmd;
import me.harry0198.ispremium.commands.user.HelpCmd;
import me.harry0198.ispremium.commands.user.InfoCmd;
import me.harry0198.ispremium.commands.user.MenuCmd;
import me.harry0198.ispremium.database.Database;
import me.harry0198.ispremium.database.DbHelp;
import me.harry0198.ispremium.database.DbInterface;
import me.harry0198.ispremium.database.MySQLCore;
import me.harry0198.ispremium.database.SQLiteCore;
import me.harry0198.ispremium.gui.CategorySelector;
import me.harry0198.ispremium.listeners.entity.EditorEvents;
import me.harry0198.ispremium.listeners.entity.Join;
import me.harry0198.ispremium.listeners.entity.Leave;
import me.harry0198.ispremium.modes.editor.Inventory;
import me.harry0198.ispremium.settings.PlayerData;
import me.harry0198.ispremium.settings.Setup;
import me.harry0198.ispremium.utils.Enums;
import me.harry0198.ispremium.utils.Utils;
import me.harry0198.ispremium.utils.nms.NmsHandler;
import me.harry0198.ispremium.utils.nms.v1_13.NMS_1_13_R1;
import me.harry0198.ispremium.utils.nms.v1_13.NMS_1_13_R2;
import me.harry0198.ispremium.utils.nms.v1_14.NMS_1_14_R1;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public final class InstantStructures extends JavaPlugin {

    public BossBar bossBar;
    private NmsHandler nms;
    /**
     * Keyed by player UUID and filled by loadPlayerData. leaveMode and forceUndoUndoBlocks call
     * methods on the looked-up value without a null check, so the player must have been loaded
     * first.
     */
    public HashMap<UUID, PlayerData> uuidPlayerDataHashMap = new HashMap<>();
    public FileConfiguration messages;
    public FileConfiguration editorInventoryConfig;
    public FileConfiguration categoriesConfig;
    /**
     * Each name here maps to one Player_Data column, and loadPlayerData reads that column under
     * the name Utils.rawName returns for it.
     */
    public List<String> schematics = new ArrayList<>();
    public Utils utils;
    private Inventory inv;
    public CategorySelector categorySelector;
    /**
     * Same map shape that VersionInterface.conflictSchematic checks a new location against.
     */
    public Map<Location, RegionSelector> regionList = new HashMap<>();
    public Database database;
    /**
     * Set only by setupEconomy and setupPermissions, and read through the static getters. Each
     * stays null when Vault or the matching provider is absent.
     */
    private static Economy econ = null;
    private static Permission perms = null;
    /**
     * Holds "WE6" or "WE7" once setupWE has run. assignClasses puts it into the handler class
     * name, so setupWE must run before assignClasses.
     */
    private String weVersion = null;
    public VersionInterface worldEditInterface;
    public Setup setupHandler;
    public File folder;
	public Map<UUID, ItemStack[]> items = new HashMap<>();
	public Map<UUID, ItemStack[]> armor = new HashMap<>();

    @Override
    public void onEnable() {
        // Vault is required, so it is checked first.
        if (!setupEconomy()) {
            info("Vault plugin not found! Please install this plugin from spigot and restart the server.");
            // Returning right after disabling stops the rest of startup from running without an
            // economy provider.
            this.getServer().getPluginManager().disablePlugin(this);
            return;
        }
        // Its result is ignored, so a missing permission provider does not stop startup and perms
        // stays null.
        setupPermissions();

        final FileConfiguration config = this.getConfig();
        // copyDefaults merges any keys missing from the on-disk config with the defaults bundled
        // in the jar. saveDefaultConfig writes config.yml only when it does not exist yet.
        config.options().copyDefaults(true);
        saveDefaultConfig();

        final PaperCommandManager manager = new PaperCommandManager(this);
        // Utils is built this early because later steps send debug output through it, gated by the
        // config's debug flag.
        utils = new Utils(this, getConfig().getBoolean("debug"));

        // Usage metrics
        if (getConfig().getBoolean("metrics"))
            new Metrics(this);

        setupWE();
        // The database must be open before assignClasses can fail, and before loadPlayerData and
        // the Join listener query it.
        setupDatabase();
        assignClasses();
        setupFolder();
        initializeMessageFiles();
        initializeEditorInventoryYAML();
        initializeCategoriesYAML();
        buildSchematic();
        utils.sendDebug("Attempting to setup link to database.");
        // Must run before setupCategorySelector and the boss bar, because they read
        // setupHandler.categoryItems and setupHandler.msgs.
        setupHandler = new Setup(this);

        // Initialise selector class
        setupCategorySelector();

        // Turns '&' colour codes in the configured text into section-sign codes, so "&eBuild"
        // shows as yellow "Build".
        bossBar = Bukkit.createBossBar(ChatColor.translateAlternateColorCodes('&', setupHandler.msgs.getBossbar()), BarColor.YELLOW, BarStyle.SOLID);

        // Turns on the command manager's help API before HelpCmd and the other commands are
        // registered.
        manager.enableUnstableAPI("help");

        setupNMS();
        // On an unsupported version setupNMS has disabled the plugin, so nothing more is registered.
        if (!isEnabled()) return;

        //We initialise/setup non static classes that need it
        inv = new Inventory(this, setupHandler);

        //Create a stream so we can enumerate through the classes and register the commands.
        Stream.of(new MenuCmd(this),
                new HelpCmd(),
                new EditorCmd(inv, this),
                new InfoCmd(),
                new FAQCmd()
        ).forEach(manager::registerCommand);

        //Register the event listeners
        getServer().getPluginManager().registerEvents(new Join(this.database, this), this);
        getServer().getPluginManager().registerEvents(new Leave(this), this);
        getServer().getPluginManager().registerEvents(new EditorEvents(this), this);


        //We're going to do a check for all the online players and setup their hashmaps/data
        for (Player player : Bukkit.getOnlinePlayers()) {
            // Players already online when the plugin enables, as after a reload, get their data
            // here because they produced no join event.
            loadPlayerData(player);
        }
    }

    /**
     * Caches the player's key counts from their Player_Data row. Join calls this for players who join later.
     */
    public void loadPlayerData(Player player) {
        // Holds only positive counts, so a schematic with 0 in its column gets no entry.
        HashMap<String, Integer> schematicValues = new HashMap<>();
        //Our mysql/sql query and resultset to get the columns and values from a player
        final String query = "SELECT * FROM Player_Data WHERE Uuid = '" + player.getUniqueId().toString() + "';";
        // Closing the statement also closes its result set.
        try (PreparedStatement statement = DbHelp.prepareStatement(query, database.getConnection())) {
            ResultSet resultSet = statement.executeQuery();

            // Moves to the first row. If the UUID has no row, the next getInt throws SQLException,
            // the catch logs it, and the player still gets an entry with an empty map.
            resultSet.next();
            for (String each : schematics) {
                final String rawName = Utils.rawName(each);
                int value = resultSet.getInt(rawName);
                if (value > 0) {
                    schematicValues.put(each, value);
                }
            }
        } catch (SQLException sql) {
            severe("An Error Occurred. Either " + player + " has missing data or a table column load error occurred (Columns attempted to load do not exist!) Please contact the developer.");
        }
        // Runs even after a failed query, so every player passed in gets an entry: rotation 0,
        // DEFAULT_MODE and empty session maps.
        uuidPlayerDataHashMap.put(player.getUniqueId(), PlayerData.builder().map(schematicValues).rotation(0).status(Enums.DEFAULT_MODE).editSessions(new HashMap<>()).undoBlockSession(new HashMap<>()).schemNameAtLocation(new HashMap<>()).build());
    }

    @Override
    public void onDisable() {
        // The wrapper is closed first and then its connection. A failure on the connection is
        // printed, not rethrown.
        database.close();
        try {
            database.getConnection().close();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bukkit logs a warning when saveResource is asked not to replace a file that already exists,
     * so each file is checked first.
     */
    private void buildSchematic() {
        File holyTreeFile = new File(getDataFolder(), "Schematics/agriculture/HolyTree.schem");
        // Save default resource unless it has already been saved !
        if (!holyTreeFile.exists()) {
            this.saveResource("Schematics/agriculture/HolyTree.schem", false);
        }
        File churchHouseFile = new File(getDataFolder(), "Schematics/house/ChurchHouse.schem");
        // Save default resource unless it has already been saved !
        if (!churchHouseFile.exists()) {
            this.saveResource("Schematics/house/ChurchHouse.schem", false);
        }
    }

    private void initializeMessageFiles() {
        File messageFile = new File(getDataFolder(), "settings/messages.yml");
        // Save default resource unless it has already been saved !
        if (!messageFile.exists()) {
            this.saveResource("settings/messages.yml", false);
        }

        // Loads the copy on disk rather than the jar resource, so edits made by the server owner
        // take effect.
        this.messages = YamlConfiguration.loadConfiguration(messageFile);
    }

    private void initializeEditorInventoryYAML() {
        File editorInventoryFile = new File(getDataFolder(), "settings/editorinventory.yml");
        // Save default resource unless it has already been saved !
        if (!editorInventoryFile.exists()) {
            this.saveResource("settings/editorinventory.yml", false);
        }

        this.editorInventoryConfig = YamlConfiguration.loadConfiguration(editorInventoryFile);
    }

    private void initializeCategoriesYAML() {
        File categoriesFile = new File(getDataFolder(), "settings/categories.yml");
        // Save default resource unless it has already been saved !
        if (!categoriesFile.exists()) {
            this.saveResource("settings/categories.yml", false);
        }

        this.categoriesConfig = YamlConfiguration.loadConfiguration(categoriesFile);
    }

    private void setupCategorySelector(){
        categorySelector = new CategorySelector(this, setupHandler.categoryItems);
    }

    private void setupFolder(){
        // Resolves to the Schematics folder inside the data folder of the plugin registered as
        // "InstantStructures". mkdirs also creates any missing parent folders.
        folder = new File(Bukkit.getServer().getPluginManager().getPlugin("InstantStructures").getDataFolder(), "Schematics");
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    private void setupWE() {
        // WorldEdit must be installed: getPlugin returns null otherwise, and the next lines
        // dereference the result.
        final WorldEditPlugin worldEdit = (WorldEditPlugin) getServer().getPluginManager().getPlugin("WorldEdit");

        //Checks if a user is using a beta build of worldedit
        String rawWeVersion = worldEdit.getDescription().getVersion();
        String weBetaVersion;

        // Matches "beta" with an optional hyphen and then digits, so "7.0.0-beta-05" yields
        // "beta-05".
        Pattern pattern = Pattern.compile("beta-?\\d+");
        Matcher matcher = pattern.matcher(rawWeVersion);
        if (matcher.find())
            weBetaVersion = matcher.group();

        //Handler for versioning of worldedit: 6.x uses WE6, everything else WE7
        weVersion = worldEdit.getDescription().getVersion().startsWith("6.") ? "WE6" : "WE7";


    }

    private void assignClasses() {
        try {
            // With weVersion "WE7" this loads me.harry0198.ispremium.WE7.VersionHandler, which
            // needs a public no-argument constructor.
            final Class<?> clazz = Class.forName("me.harry0198.ispremium." + weVersion + ".VersionHandler");

            if (VersionInterface.class.isAssignableFrom(clazz)) {
                this.worldEditInterface = (VersionInterface) clazz.getConstructor().newInstance();
                info("Using WorldEditHandler: " + weVersion);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            severe("Could not find support for this Version. Tried to load " + weVersion);
            this.setEnabled(false);
        }
        // Reached when the loaded class does not implement VersionInterface or reflection failed.
        // The exception leaves onEnable, so none of the later startup steps run.
        throw new IllegalStateException("Could not find valid version! Are you using a supported version of InstantStructures?");
    }

    private void setupDatabase() {
        // Needs a "database" section in config.yml; getConfigurationSection returns null when it
        // is absent.
        final ConfigurationSection configSec = this.getConfig().getConfigurationSection("database");
        DbInterface dbInt;

        if (configSec.getBoolean("mysql")) {
            String dbName = configSec.getString("name");
            String user = configSec.getString("user");
            String host = configSec.getString("host");
            String password = configSec.getString("password");
            String port = configSec.getString("port");
            boolean ssl = configSec.getBoolean("use-ssl");

            dbInt = new MySQLCore(host, user, password, dbName, port, ssl);
        } else
            dbInt = new SQLiteCore(new File(getDataFolder(), "database.db"));
        this.database = new Database(dbInt);
        try {
            // A setup failure is only printed, and startup goes on with this Database.
            DbHelp.setup(this.database);
        } catch (SQLException sql) {
            sql.printStackTrace();
        }
    }

    private boolean setupPermissions() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
        if (rsp == null) {
            return false;
        }
        perms = rsp.getProvider();
        return perms != null;
    }

    private boolean setupEconomy() {
        // Both checks must pass: Vault must be installed and another plugin must have registered
        // an Economy service. Vault alone with no economy plugin returns false.
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    private boolean setupNMS() {
        String version;

        try {

            // Reads the fourth part of the CraftBukkit package name, so
            // org.bukkit.craftbukkit.v1_14_R1 gives "v1_14_R1". A package with fewer parts returns
            // false and leaves nms unset.
            version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        } catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
            return false;
        }

        this.getLogger().info("Your server is running version " + version);

        switch (version) {
            case "v1_13_R1":
                nms = new NMS_1_13_R1();
                break;
            case "v1_13_R2":
                nms = new NMS_1_13_R2();
                break;
            case "v1_14_R1":
                nms = new NMS_1_14_R1();
                break;
            default:
                this.getLogger().info("Your server version is incompatible with the the plugin. Applicable versions are 1.13-1.14");
                Bukkit.getPluginManager().disablePlugin(this);
                break;
        }
        // True only when one of the three listed versions matched.
        return nms != null;
    }

    /**
     * Finishes their session of editorMode
     */
    public void leaveMode(Player player) {
        PlayerData playerData = uuidPlayerDataHashMap.get(player.getUniqueId());

        // Undoes the player's editor state in this order: inventory, status, exit message, edit
        // sessions, sound, boss bar and then the undo blocks.
        inv.restoreInventory(player);

        playerData.setStatus(Enums.DEFAULT_MODE);

        utils.sendMessage(player, setupHandler.msgs.getExitEditor());

        playerData.getEditSessions().clear();
        Utils.playSound(player, Sound.BLOCK_SHULKER_BOX_CLOSE);

        bossBar.removePlayer(player);

        forceUndoUndoBlocks(player);
    }

    /**
     * For every schematic found undo block return the blocks back to the original state.
     */
    private void forceUndoUndoBlocks(Player player) {
        // Each stored undo EditSession is handed to the WorldEdit handler chosen in assignClasses.
        // The map itself is not cleared here.
        Map<Location, EditSession> map = uuidPlayerDataHashMap.get(player.getUniqueId()).getUndoBlockSession();
        for (Map.Entry<Location, EditSession> entry : map.entrySet()) {
            worldEditInterface.removeUndoBlocks(entry.getValue());
        }
    }

    private void log(Level level, String msg) {
        // Goes through the plugin's own logger, which prefixes each message with the plugin name.
        this.getLogger().log(level, msg);
    }

    public void info(String msg) {
        log(Level.INFO, msg);
    }

    public void warn(String msg) {
        log(Level.WARNING, msg);
    }

    public void severe(String msg) {
        log(Level.SEVERE, msg);
    }

    public Database getDatabase() {
        return database;
    }

    public static Economy getEcon() {
        // Never null once onEnable has got past its Vault check, because a missing economy
        // provider disables the plugin.
        return econ;
    }

    public static Permission getPerms() {
        return perms;
    }
}
