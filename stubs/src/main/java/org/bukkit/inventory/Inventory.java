// Stand-in for the Bukkit server API: slots of items, with a holder and the players viewing them.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.entity.HumanEntity;

/**
 * Declares fewer methods than Bukkit's Inventory, which also has addItem, contains and first.
 */
public interface Inventory {
    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

    void clear();

    void clear(int index);

    InventoryHolder getHolder();

    List<HumanEntity> getViewers();
}
