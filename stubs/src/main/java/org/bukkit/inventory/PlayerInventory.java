// Stand-in for the Bukkit server API: a player's 36 slots, armour and the selected hotbar slot.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    ItemStack[] getArmorContents();

    void setArmorContents(ItemStack[] items);

    int getHeldItemSlot();

    void setHeldItemSlot(int slot);
}
