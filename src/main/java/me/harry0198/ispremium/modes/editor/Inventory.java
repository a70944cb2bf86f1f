/*
 * Moves a player between their own inventory and the editor's tool items. On entry the contents
 * and armour are saved into InstantStructures' maps by UUID, the inventory is emptied, and Setup's
 * items fill the slots in list order. On exit the saved arrays are taken back out of those maps,
 * so storing must happen before restoring.
 */
package me.harry0198.ispremium.modes.editor;

import me.harry0198.ispremium.InstantStructures;
import me.harry0198.ispremium.settings.Setup;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Swaps a player's own inventory for the editor items and back.
 */
public class Inventory {

    private InstantStructures is;
    private Setup setup;

    public Inventory(InstantStructures is, Setup setup) {
        this.is = is;
        this.setup = setup;
    }

    /**
     * The contents and armour are kept in is.items and is.armor until restoreInventory.
     */
    public void storeAndClearInventory(Player player) {
        is.items.put(player.getUniqueId(), player.getInventory().getContents());
        is.armor.put(player.getUniqueId(), player.getInventory().getArmorContents());
        // Clearing after storing keeps the editor items from mixing with the player's own.
        player.getInventory().clear();
    }

    /**
     * The items go in the order of editorinventory.yml, so each function slot holds its item.
     */
    public void giveInventory(Player player) {
        for (int i = 0; i < setup.itemStacks.size(); i++) {
            player.getInventory().setItem(i, setup.itemStacks.get(i));
        }
    }

    /**
     * Clears the editor items and gives back what was stored. After a death nothing is stored.
     */
    public void restoreInventory(Player player) {
        player.getInventory().clear();
        // remove rather than get, so a second restore finds nothing and leaves the inventory
        // empty.
        ItemStack[] items = is.items.remove(player.getUniqueId());
        ItemStack[] armor = is.armor.remove(player.getUniqueId());
        if (items != null) {
            player.getInventory().setContents(items);
        }
        if (armor != null) {
            player.getInventory().setArmorContents(armor);
        }
    }
}
