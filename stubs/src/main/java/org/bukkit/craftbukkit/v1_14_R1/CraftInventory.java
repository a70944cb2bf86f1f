// Stand-in server (the host's part): an inventory; a player's own one also keeps armour and the held slot.
package org.bukkit.craftbukkit.v1_14_R1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class CraftInventory implements PlayerInventory {
    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;
    private ItemStack[] armor = new ItemStack[4];
    private int heldSlot;
    private final List<HumanEntity> viewers = new ArrayList<>();

    public CraftInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    /** AIR leaves the slot empty, as on a server. */
    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    @Override
    public ItemStack[] getContents() {
        return items.clone();
    }

    @Override
    public void setContents(ItemStack[] contents) {
        Arrays.fill(items, null);
        for (int i = 0; i < Math.min(items.length, contents.length); i++) setItem(i, contents[i]);
    }

    @Override
    public void clear() {
        Arrays.fill(items, null);
        Arrays.fill(armor, null);
    }

    @Override
    public void clear(int index) {
        items[index] = null;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public List<HumanEntity> getViewers() {
        return viewers;
    }

    @Override
    public ItemStack[] getArmorContents() {
        return armor.clone();
    }

    @Override
    public void setArmorContents(ItemStack[] contents) {
        // CraftBukkit throws when given more than four items; this stub cuts the extras off.
        armor = contents == null ? new ItemStack[4] : Arrays.copyOf(contents, 4);
    }

    @Override
    public int getHeldItemSlot() {
        return heldSlot;
    }

    @Override
    public void setHeldItemSlot(int slot) {
        // CraftBukkit rejects slots outside 0 to 8 with IllegalArgumentException; this stub stores
        // any value.
        heldSlot = slot;
    }
}
