/*
 * Opens the category menu for a player through the menu, open or m subcommand and then plays a
 * chest-open sound.
 */
package me.harry0198.ispremium.commands.user;

import me.harry0198.ispremium.InstantStructures;
import me.harry0198.ispremium.acf.BaseCommand;
import me.harry0198.ispremium.acf.annotation.CommandAlias;
import me.harry0198.ispremium.acf.annotation.Description;
import me.harry0198.ispremium.acf.annotation.Subcommand;
import me.harry0198.ispremium.utils.Utils;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

@CommandAlias("instantstructures|istr|structure")
public class MenuCmd extends BaseCommand {

    private
    InstantStructures is;

    public MenuCmd(InstantStructures is) {
        this.is = is;
    }

    @Subcommand("menu|open|m")
    @Description("Open Menu, change to constants")
    public void menuCmd(Player player) {
        // The categorySelector on the plugin instance is one shared object, so every caller opens
        // the same menu layout.
        is.categorySelector.openGUI(player);
        Utils.playSound(player, Sound.BLOCK_CHEST_OPEN);
    }
}
