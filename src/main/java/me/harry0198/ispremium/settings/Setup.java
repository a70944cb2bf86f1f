/*
 * Setup's constructor loads the plugin's configuration files and schematics folder into lookup
 * tables that the rest of the plugin reads. Each subdirectory of the plugin folder is treated as a
 * category. Each file in it becomes a schematic: its settings come from a config section matching
 * its name, or from a default section. For each schematic it builds a Schematics entry, a GUI
 * item, a database column and an editor GUI entry, then one PagedGui per category. It then builds
 * the editor hotbar items, the category menu items (only for categories already loaded), the
 * hotbar slot map and the hook settings, so the category loop must run first.
 */
package me.harry0198.ispremium.settings;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.harry0198.ispremium.InstantStructures;
import me.harry0198.ispremium.acf.BaseCommand;
import me.harry0198.ispremium.database.Database;
import me.harry0198.ispremium.database.DbHelp;
import me.harry0198.ispremium.gui.PagedGui;
import me.harry0198.ispremium.utils.Enums;
import me.harry0198.ispremium.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Built once with the plugin, after its configs, utils, folder and database are set on
 * InstantStructures, because the constructor reads all of them directly.
 */
public class Setup extends BaseCommand {

  public Messages msgs;
  /**
   * Keyed by the schematic file name with § and the .schematic or .schem extension removed, e.g.
   * "house.schem" is stored as "house".
   */
  public Map<String, Schematics> schematicStorage = new HashMap<>();
  /**
   * Keyed by category directory name; a directory with no usable files still gets an entry with an
   * empty item list.
   */
  public HashMap<String, PagedGui> pagedGui = new HashMap<>();
  /**
   * Keyed the same way as schematicStorage, holding each schematic's editor-gui settings.
   */
  public Map<String, PersonalGUI> personalGUI = new HashMap<>();
  /**
   * Editor items in the order the "keys" section returns them, AIR entries included, so positions
   * stay aligned with the config.
   */
  public List<ItemStack> itemStacks = new ArrayList<>();
  /**
   * Maps a hotbar slot number to the editor function that slot triggers.
   */
  public Map<Integer, Enums> hotBarSlots = new HashMap<>();
  /**
   * One payment type per loaded schematic file, so repeated types appear more than once.
   */
  public List<Enums> types = new ArrayList<>();
  public List<ItemStack> categoryItems = new ArrayList<>();
  public Hooks hooks;
  public List<World> blackListedWorlds = new ArrayList<>();

  public Setup(InstantStructures is){
    //Get blacklisted worlds
    for(String each : is.getConfig().getStringList("blacklist")){
      blackListedWorlds.add(Bukkit.getServer().getWorld(each));
    }
    //Config settings
    FileConfiguration messages = is.messages;
    FileConfiguration config = is.getConfig();
    FileConfiguration editorInventoryConfig = is.editorInventoryConfig;
    Utils utils = is.utils;
    File folder = is.folder;
    FileConfiguration categories = is.categoriesConfig;
    Database database = is.database;



    //Setting up configs
    // Getting messages
    ConfigurationSection msg = messages.getConfigurationSection("messages");
    // Config keys and builder fields do not always share a name, e.g. "cantDropItem" fills noDrop.
    msgs = Messages
        .builder()
        .noPerm(msg.getString("noPerm"))
        .modeInvalid(msg.getString("modeInvalid"))
        .prefix(msg.getString("prefix"))
        .noDrop(msg.getString("cantDropItem"))
        .cantAfford(msg.getString("cantAfford"))
        .purchaseFailed(msg.getString("purchaseFailed"))
        .exitEditor(msg.getString("exitEditor"))
        .enterEditor(msg.getString("enterEditor"))
        .noLoadedStructure(msg.getString("noLoadedStructure"))
        .selectedStructure(msg.getString("selectedStructure"))
        .rotatedStructure(msg.getString("rotatedStructure"))
        .bossbar(msg.getString("bossbar"))
        .purchaseMore(msg.getString("purchaseMore"))
        .blacklistedWorld(msg.getString("blacklistedWorld"))
        .build();


    //Filling categories
    String[] directories = folder.list(
        (current, name) -> new File(current, name).isDirectory());

    //Clearing the list so structures aren't duplicated.
    is.schematics.clear();
    if(directories != null) {
      for(String directory : directories){
        // The category path is rebuilt from the plugin's data folder plus "/Schematics" and the
        // directory name found in the listing above.
        folder = new File(Bukkit.getServer().getPluginManager()
            .getPlugin("InstantStructures").getDataFolder() + "/Schematics", directory);
        List<ItemStack> perCategoryItems = new ArrayList<>();

        is.utils.sendDebug("Folder value: " + folder);

        if(folder.listFiles() == null){
          //Files in the directory are null
          break;
        }

        //Looping through folders and getting files
        for(File file : folder.listFiles()){
          //To combat .DS_Store
          if(file.getName().equals(".DS_Store")){
            continue;
          }

          //Schematic name without extension
          String each = Utils.rawName(file.getName());

          //Getting the config section with the corresponding name, otherwise default
          ConfigurationSection individuals;
          // A schematic named "house" uses the top-level section "house" if it exists, otherwise
          // "default.gui". Its payment.type and material must exactly match constant names, or
          // valueOf throws and the constructor stops.
          if(config.getConfigurationSection(each) != null){
            individuals = config.getConfigurationSection(each);
          }else{
            individuals = config.getConfigurationSection("default.gui");
          }

          //Adding in filename to the memory, and all of its values
          schematicStorage.put(each,
              Schematics.builder()
                  .type(Enums.valueOf(individuals.getString("payment.type")))
                  .title(individuals.getString("title"))
                  .material(Material.valueOf(individuals.getString("material")))
                  .cost(individuals.getInt("payment.amount"))
                  .lore(individuals.getStringList("lore"))
                  .virtual(individuals.getBoolean("virtual"))
                  .schematicName(each)
                  .category(directory)
                  .build());
          types.add(Enums.valueOf(individuals.getString("payment.type")));


          //Appending to the schematics list
          is.schematics.add(file.getName());
          if(utils.debug){
            utils.sendDebug("Creating " + each + " 's perCategoryGui");
          }

          //Getting the schematic object we made before
          Schematics memory = schematicStorage.get(Utils.rawName(each));

          //Creating the gui item
          ItemStack schematic = new ItemStack(memory.getMaterial());
          ItemMeta schematicMeta = schematic.getItemMeta();
          schematicMeta.setDisplayName(
              utils.makeReadyToSend(memory.getTitle(), memory));

          //Adding lore to the item
          List<String> lore = new ArrayList<>();
          for(String loreLine : memory.getLore()){
            lore.add(utils.makeReadyToSend(loreLine, memory));
          }
          // The hidden file name goes in at index 0, after the configured lore is built, so
          // Utils.getCode can read it back from the first lore line.
          lore.add(0, Utils.convertToInvisibleString(file.getName()));
          schematicMeta.setLore(lore);

          schematic.setItemMeta(schematicMeta);

          //Adding the schematic item to its category gui
          perCategoryItems.add(schematic);

          //Adding schematic to database
          try {
            // A failed column creation is printed and loading continues with the next steps for
            // this schematic.
            DbHelp.addColumn(database, Utils.rawName(file.getName()));
          } catch (SQLException sql) {
            sql.printStackTrace();
          }

          //Getting configuration for editor-gui
          ConfigurationSection editorGUI;
          // Editor settings for "house" are looked up at "editor.house", falling back to
          // "default.editor-gui".
          if(config.getConfigurationSection("editor." + each) != null){
            editorGUI = config.getConfigurationSection("editor." + each);
          }else{
            editorGUI = config.getConfigurationSection("default.editor-gui");
          }
          utils.sendDebug("Loading editor-gui: " + editorGUI);

          //Putting information in memory
          personalGUI.put(each,
              PersonalGUI
                  .builder()
                  .title(editorGUI.getString("title"))
                  .lore(editorGUI.getStringList("lore"))
                  .material(Material.valueOf(editorGUI.getString("material")))
                  .enchanted(editorGUI.getBoolean("enchanted"))
                  .build());
        }

        //Creating the category gui
        pagedGui.put(directory,
            new PagedGui(is, perCategoryItems, directory, database));
      }
    }else{
      is.warn("Categories [directories] are null!");
    }

    // Lists full file names with extensions, as added to is.schematics.
    is.info("Schematics successfully loaded: " + is.schematics);

    // "keys" describes the editor items and "functions" gives the slot number of each hotbar
    // function.
    ConfigurationSection editorConfig = editorInventoryConfig.getConfigurationSection("inventory");
    ConfigurationSection keys = editorConfig.getConfigurationSection("keys");
    ConfigurationSection slots = editorConfig.getConfigurationSection("functions");
    for(String each : keys.getKeys(false)){
      //Make the item
      ItemStack stack = new ItemStack(Material.getMaterial(keys.getString(each + ".material")));
      // AIR has no ItemMeta in Bukkit, so it is stored bare to keep its place in itemStacks.
      if(Material.getMaterial(keys.getString(each + ".material"))== Material.AIR){
        itemStacks.add(stack);
        continue;
      }
      ItemMeta pMeta = stack.getItemMeta();

      //If enchanted, add an enchantment and hide it
      if(keys.getBoolean(each + ".enchanted")){
        stack.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
        // getItemMeta returns a copy, so the meta is fetched again after enchanting; otherwise
        // setting the earlier copy back would drop the enchantment.
        pMeta = stack.getItemMeta();
        pMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
      }

      //Set title
      pMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
          keys.getString(each + ".title")));

      //Add lore
      List<String> lore = new ArrayList<>();
      for(String loreLine : keys.getStringList(each + ".lore")){
        lore.add(ChatColor.translateAlternateColorCodes('&', loreLine));
      }
      pMeta.setLore(lore);

      //Setting the item stack back to what it should be
      stack.setItemMeta(pMeta);

      //Setting the item's quantity
      stack.setAmount(keys.getInt(each + ".amount"));

      //Add the item to memory
      itemStacks.add(stack);
    }

    ConfigurationSection categoriesConfig = categories.getConfigurationSection("categories.items");
    for(String each : categoriesConfig.getKeys(false)){
      // Only categories whose folder produced a PagedGui above get a menu item, so the schematic
      // loop must run before this one.
      if(pagedGui.get(categoriesConfig.getString(each + ".folder")) == null){
        //Category folder doesn't exist in pagedGUI, so folder doesn't exist.
        continue;
      }
      //Make the item
      ItemStack stack = new ItemStack(Material.getMaterial(
          categoriesConfig.getString(each + ".material")));

      ItemMeta pMeta = stack.getItemMeta();

      //Set title
      pMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
          categoriesConfig.getString(each + ".title")));

      //Add lore
      List<String> lore = new ArrayList<>();
      for(String loreLine : categoriesConfig.getStringList(each + ".lore")){
        lore.add(ChatColor.translateAlternateColorCodes('&', loreLine));
      }

      //Add invisible folder name to find in the lore
      lore.add(0, Utils.convertToInvisibleString(categoriesConfig
          .getString(each + ".folder")));

      pMeta.setLore(lore);

      //Setting the item stack back to what it should be
      stack.setItemMeta(pMeta);

      //Add the item to memory
      categoryItems.add(stack);
    }

    //Mapping the slot key and function type together
    hotBarSlots.put(slots.getInt("close_editor"), Enums.CLOSE_EDITOR);
    hotBarSlots.put(slots.getInt("choose_structure"), Enums.CHOOSE_STRUCTURE);
    hotBarSlots.put(slots.getInt("place_structure"), Enums.PLACE_STRUCTURE);
    hotBarSlots.put(slots.getInt("undo_structure"), Enums.UNDO_STRUCTURE);
    // Later puts replace earlier ones on equal slots: if close_editor and rotate_structure both
    // read 8, slot 8 triggers ROTATE_STRUCTURE.
    hotBarSlots.put(slots.getInt("rotate_structure"), Enums.ROTATE_STRUCTURE);

    //Setting up hooks
    hooks = Hooks
        .builder()
        .worldGuard(config.getBoolean("worldguard.enable"))
        .whitelistedRegions(config.getStringList("worldguard.whitelisted-region"))
        .placeInMemberRegion(config.getBoolean("worldguard.place-in-member-region"))
        .build();
  }

  /**
   * Returns the field itself, built once by the constructor.
   */
  public Hooks getHooks(){
    return hooks;
  }

  /**
   * Worlds are looked up by name from "blacklist" once, when Setup is built.
   */
  public List<World> getBlackListedWorlds(){
    return blackListedWorlds;
  }

}
