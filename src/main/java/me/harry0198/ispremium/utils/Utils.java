/*
 * Static and instance helpers used while loading and showing schematics: name cleanup, hiding text
 * in item lore, debug logging, messages, permission checks and placeholder filling. Instance
 * methods rely on the InstantStructures passed in.
 */
package me.harry0198.ispremium.utils;

import me.harry0198.ispremium.InstantStructures;
import me.harry0198.ispremium.settings.Schematics;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Utils {

  private InstantStructures is;
  public boolean debug;

  public Utils(InstantStructures is, boolean debug){
    this.debug = debug;
    this.is = is;
  }

  /**
   * ".schematic" is removed before ".schem" so "house.schematic" becomes "house" rather than
   * "houseatic"; replace removes every match, not just a trailing one.
   */
  public static String rawName(String code){
    code = code.replaceAll("§", "");
    code = code.replace(".schematic", "");
    code = code.replace(".schem", "");
    return code;
  }

  /**
   * Prefixing each character with § turns it into a formatting code the client does not draw, e.g.
   * "ab" becomes "§a§b"; getCode strips the § marks to recover "ab".
   */
  public static String convertToInvisibleString(String s) {
    String hidden = "";
    for (char c : s.toCharArray()) hidden += "§" + c;
    return hidden;
  }

  public void sendDebug(String string){
    if(debug){
      this.is.info("DEBUG > " + string);
    }
  }

  /**
   * Expects lore whose first line was made by convertToInvisibleString.
   */
  public String getCode(ItemStack item){
    return item.getItemMeta().getLore().get(0).replaceAll("§", "");
  }

  public void sendMessage(Player player, String message){
    // The prefix and message are joined before & codes are translated, so both may use them.
    player.sendMessage(ChatColor.translateAlternateColorCodes('&', is.setupHandler.msgs.getPrefix() + " " + message));
  }

  public boolean checkPermission(Player player, String permission){
    return InstantStructures.getPerms().playerHas(null, player, permission);
  }

  public String makeReadyToSend(String string, Schematics schematics){
    // Colours are translated before placeholders are filled, so & in a schematic name or other
    // value stays literal.
    String readyString = ChatColor.translateAlternateColorCodes('&', string);
    readyString = readyString.replace("%schematic_name%", schematics.getSchematicName());
    readyString = readyString.replace("%cost%", "" + schematics.getCost());
    readyString = readyString.replace("%payment_type%", "" + schematics.getType());
    readyString = readyString.replace("%virtual_physical%", "" + schematics.isVirtual());
    return readyString;
  }

  public static void sendInfo(CommandSender sender){
    sender.sendMessage(ChatColor.DARK_AQUA + "§l[!] §bThe Instant Structures Plugin by ExampleDev");
    sender.sendMessage(ChatColor.DARK_GRAY + "- §7View the help menu with §e/structure help");
    sender.sendMessage(ChatColor.DARK_GRAY + "- §7License: §ePREMIUM");
    sender.sendMessage(ChatColor.DARK_GRAY + "- §7View the plugin on §espigot§7.");
    sender.sendMessage(ChatColor.DARK_GRAY + "- §7Aliases: §eInstantstructures§7, §estructure§7, §eistr");
  }

  public static void playSound(Player player, Sound sound){
    player.playSound(player.getLocation(), sound, 1, 1);
  }


}
