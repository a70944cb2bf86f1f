// Stand-in for the Bukkit server API: a player on the stand-in server; what they see is printed.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_14_R1.CraftInventory;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements HumanEntity, OfflinePlayer {
    private final String name;
    private final UUID uuid;
    private final Location location;
    private final CraftInventory inventory;
    private InventoryView openView;
    /** Permission nodes granted from the console; an operator has all. */
    public final Set<String> permissions = new HashSet<>();
    private boolean op;

    /** Offline-mode UUID, so a player keeps it from one join to the next. */
    public Player(String name, World world) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = new Location(world, 0, 64, 0);
        this.inventory = new CraftInventory(this, 36, name);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void sendMessage(String message) {
        CraftServer.show(name, message);
    }

    @Override
    public boolean hasPermission(String node) {
        return op || permissions.contains(node);
    }

    public void setOp(boolean value) {
        op = value;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Only prints the sound's name; location, volume and pitch are ignored.
        CraftServer.show(name, "sound " + sound);
    }

    /** The view open now; their own inventory when nothing else is open. */
    public InventoryView getOpenInventory() {
        // In Bukkit that default view's top is the crafting grid, not the player's own inventory.
        return openView != null ? openView : view(inventory);
    }

    @Override
    public InventoryView openInventory(Inventory top) {
        // No InventoryOpenEvent is fired, unlike Bukkit, so no listener can cancel the opening.
        closeInventory();
        openView = view(top);
        top.getViewers().add(this);
        CraftServer.show(name, "opened \"" + openView.getTitle() + "\" (" + top.getSize() + " slots)");
        CraftServer.printItems(top);
        return openView;
    }

    @Override
    public void closeInventory() {
        if (openView == null) return;
        InventoryView view = openView;
        openView = null;
        Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(view));
        view.getTopInventory().getViewers().remove(this);
        CraftServer.show(name, "closed \"" + view.getTitle() + "\"");
    }

    private InventoryView view(Inventory top) {
        Player player = this;
        return new InventoryView() {
            public Inventory getTopInventory() {
                return top;
            }

            public Inventory getBottomInventory() {
                return inventory;
            }

            public HumanEntity getPlayer() {
                return player;
            }

            public String getTitle() {
                return ((CraftInventory) top).getTitle();
            }
        };
    }
}
