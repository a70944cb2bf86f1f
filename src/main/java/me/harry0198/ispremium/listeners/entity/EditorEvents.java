/*
 * Handles Bukkit events for players in editor or preview mode. A main-hand right-click on a block
 * runs the action bound to the held hotbar slot: place, undo, rotate or choose a structure, or
 * close the editor. Placing and undoing keep the per-location maps in PlayerData (edit session,
 * undo-block session, schematic name) in step with the shared regionList, and change the owned
 * count both in the Player_Data table and in the cached map. Other handlers block drops, pickups,
 * inventory clicks and block breaks in editor mode, and on death give back the stored items; each
 * looks up PlayerData by UUID.
 */
package me.harry0198.ispremium.listeners.entity;

import com.sk89q.worldedit.EditSession;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.harry0198.ispremium.InstantStructures;
import me.harry0198.ispremium.database.DbHelp;
import me.harry0198.ispremium.gui.PersonalGui;
import me.harry0198.ispremium.settings.PersonalGUI;
import me.harry0198.ispremium.settings.PlayerData;
import me.harry0198.ispremium.settings.Setup;
import me.harry0198.ispremium.utils.Enums;
import me.harry0198.ispremium.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EditorEvents implements Listener {

    private InstantStructures is;

    private Setup setup;
    /**
     * Maps a hotbar slot index, as returned by getHeldItemSlot, to the editor action bound to it;
     * the same map object held by setup, so entries added to it later are seen here.
     */
    private Map<Integer, Enums> slots;

    /**
     * Reads is.setupHandler and its hotBarSlots once, so the listener has to be built after
     * setupHandler is set.
     */
    public EditorEvents(InstantStructures is) {
        this.is = is;
        setup = is.setupHandler;
        slots = setup.hotBarSlots;
    }

    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        Player player = e.getPlayer();
        // Return if they are not right clicking a block with the main hand or if they are not in editor mode or preview mode
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        // Bukkit fires PlayerInteractEvent once per hand, so skipping the off hand runs each
        // click's action once.
        if (e.getHand() == EquipmentSlot.OFF_HAND) return;
        if (is.uuidPlayerDataHashMap.get(player.getUniqueId()).getStatus() != Enums.EDITOR_MODE && is.uuidPlayerDataHashMap.get(player.getUniqueId()).getStatus() != Enums.PREVIEW_MODE)
            return;

        PlayerData playerData = is.uuidPlayerDataHashMap.get(player.getUniqueId());

        // Cancelled before the slot check, so even a click on an unbound slot does not use the
        // block normally.
        e.setCancelled(true);

        int hotbarSelected = player.getInventory().getHeldItemSlot();
        if (!slots.containsKey(hotbarSelected)) {
            return;
        }

        Enums action = slots.get(hotbarSelected);
        // The clicked block's location keys every per-placement map, so undo finds a structure
        // only when the player right-clicks the same block they clicked to place it.
        Location location = e.getClickedBlock().getLocation();


        switch (action) {
            case CLOSE_EDITOR:
                is.leaveMode(player);
                break;
            // Undo uses both stored sessions, removes them, gives back one key for the schematic
            // name recorded at that location, and drops the region so conflict checks no longer
            // count it.
            case UNDO_STRUCTURE:
                if (!playerData.getEditSessions().containsKey(location)) {
                    invalidChoice(player);
                    return;
                }
                is.worldEditInterface.undoSchematic(player, location, playerData.getEditSessions().get(location), playerData.getUndoBlockSession().get(location));
                playerData.removeEditSession(location);
                playerData.removeUndoSession(location);
                Utils.playSound(player, Sound.BLOCK_PUMPKIN_CARVE);
                addKey(player, playerData.getSchemNameAtLocation().get(location));
                is.regionList.remove(location);
                break;
            case PLACE_STRUCTURE:
                if (!hasLoadedSchematic(player)) {
                    invalidChoice(player);
                    return;
                }

                // Uses the cached owned count for the loaded schematic; a count of zero or less
                // stops the paste and asks the player to buy more.
                if (playerData.getMap().get(playerData.getSchemName()) <= 0) {
                    is.utils.sendMessage(player, setup.msgs.getPurchaseMore());
                    invalidChoice(player);
                    return;
                }

                // Compares the World object itself against the blacklist.
                if (setup.blackListedWorlds.contains(player.getWorld())) {
                    is.utils.sendMessage(player, setup.msgs.getBlacklistedWorld());
                    return;
                }

                // Pastes with the current rotation, records the region for conflict checks, then
                // sets the undo block; both sessions and the name are stored under the clicked
                // location before one key is taken.
                EditSession editSession = is.worldEditInterface.pasteSchematic(player, playerData.getLoadedSchem(), playerData.getRotation(), location);
                is.regionList.put(location, is.worldEditInterface.createRegion(location, playerData.getLoadedSchem(), player));
                EditSession undoSession = is.worldEditInterface.setUndoBlock(location, player);
                playerData.addUndoBlockSession(location, undoSession);
                playerData.addEditSession(location, editSession);
                playerData.addSchemNameAtLocation(location, playerData.getSchemName());
                Utils.playSound(player, Sound.BLOCK_ANVIL_PLACE);
                removeKey(player, playerData.getSchemName());
                break;
            case CHOOSE_STRUCTURE:
                openGui(player);
                Utils.playSound(player, Sound.BLOCK_CHEST_OPEN);
                break;
            case ROTATE_STRUCTURE:
                if (!hasLoadedSchematic(player)) {
                    invalidChoice(player);
                    return;
                }
                // Cycles the rotation one step per click; see setRotation.
                setRotation(player);
                is.utils.sendMessage(player, setup.msgs.getRotatedStructure());
                Utils.playSound(player, Sound.BLOCK_LEVER_CLICK);
                break;
            default:
                // Reached for any Enums value bound to a slot that is not one of the editor
                // actions above.
                is.warn("An error occured in editor mode. (LOG: KEY STRUCTURE UNKNOWN) Check editorinventory.yml functions are correct");
                break;
        }
    }

    @EventHandler
    public void onItemDrop(PlayerDropItemEvent e) {
        // Cancels the drop only in editor mode, not in preview mode.
        if (is.uuidPlayerDataHashMap.get(e.getPlayer().getUniqueId()).getStatus() == Enums.EDITOR_MODE) {
            e.setCancelled(true);
            is.utils.sendMessage(e.getPlayer(), setup.msgs.getNoDrop());
        }
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player player = e.getEntity();
        // The death drops are replaced by the items stored for this UUID in is.items, so no editor
        // tools fall. The stored items and armor are then discarded, and the status is reset to
        // DEFAULT_MODE before leaveMode runs.
        if (is.uuidPlayerDataHashMap.get(player.getUniqueId()).getStatus() == Enums.EDITOR_MODE) {
            e.getDrops().clear();
            for (ItemStack each : is.items.get(player.getUniqueId())) {
                e.getDrops().add(each);
            }
            is.items.remove(player.getUniqueId());
            is.armor.remove(player.getUniqueId());
            is.uuidPlayerDataHashMap.get(player.getUniqueId()).setStatus(Enums.DEFAULT_MODE);
            is.leaveMode(player);
        }
    }

    @EventHandler
    public void onExplosion(EntityExplodeEvent e) {
        // Only logs each exploding block that falls inside a recorded region; the explosion itself
        // is not cancelled.
        for (Block each : e.blockList()) {
            if (is.worldEditInterface.conflictSchematic(each.getLocation(), is.regionList)) {
                System.out.println("Is in region");
            }
        }
    }

    @EventHandler
    public void onPickUp(EntityPickupItemEvent e) {
        // Non-player entities pick up items as usual.
        if(!(e.getEntity() instanceof Player)) return;
        Player player = (Player) e.getEntity();
        if (is.uuidPlayerDataHashMap.get(player.getUniqueId()).getStatus() == Enums.EDITOR_MODE) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onInventoryMove(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        if (is.uuidPlayerDataHashMap.get(player.getUniqueId()).getStatus() == Enums.EDITOR_MODE) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        // Breaking is cancelled only in editor mode; the region check below runs for every break
        // and only logs the result.
        if (is.uuidPlayerDataHashMap.get(e.getPlayer().getUniqueId()).getStatus() == Enums.EDITOR_MODE) {
            e.setCancelled(true);
        }

        if (is.worldEditInterface.conflictSchematic(e.getBlock().getLocation(), is.regionList)) {
            System.out.println("Is in region");
        } else {
            System.out.println("Is not in region");
        }
    }

    private void openGui(Player player) {
        HashMap<String, Integer> map = is.uuidPlayerDataHashMap.get(player.getUniqueId()).getMap();
        ArrayList<ItemStack> items = new ArrayList<>();
        for (Map.Entry<String, Integer> each : map.entrySet()) {
            PersonalGUI guiEntry = setup.personalGUI.get(Utils.rawName(each.getKey()));
            ItemStack item = new ItemStack(guiEntry.getMaterial());
            ItemMeta pMeta = item.getItemMeta();
            if (guiEntry.isEnchanted()) {
                // The enchantment only adds a glow; the meta is read again because getItemMeta
                // returns a copy, and a copy taken before enchanting would drop the enchantment at
                // setItemMeta.
                item.addUnsafeEnchantment(Enchantment.ARROW_DAMAGE, 1);
                pMeta = item.getItemMeta();
                pMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            }
            String title = ChatColor.translateAlternateColorCodes('&', guiEntry.getTitle());
            title = title.replace("%schematic_name%", each.getKey());
            pMeta.setDisplayName(title);
            List<String> lore = new ArrayList<>();
            for (String loreLine : guiEntry.getLore()) {
                loreLine = loreLine.replace("%amount_owned%", each.getValue().toString());
                lore.add(ChatColor.translateAlternateColorCodes('&', loreLine));
            }
            lore.add(0, Utils.convertToInvisibleString(each.getKey()));
            pMeta.setLore(lore);
            item.setItemMeta(pMeta);
            items.add(item);
        }
        PersonalGui gui = new PersonalGui(is, items);
        gui.openGui(player);
    }

    /**
     * Also sends the no-loaded-structure message when it returns false, so callers only add the
     * failure sound.
     */
    private boolean hasLoadedSchematic(Player player) {
        if (is.uuidPlayerDataHashMap.get(player.getUniqueId()).getLoadedSchem() == null) {
            is.utils.sendMessage(player, setup.msgs.getNoLoadedStructure());
            return false;
        }
        return true;
    }

    /**
     * Steps the rotation 0 to 90 to 180 to 270 and back to 0.
     */
    private void setRotation(Player player) {
        PlayerData playerData = is.uuidPlayerDataHashMap.get(player.getUniqueId());
        switch (playerData.getRotation()) {
            case 0:
                playerData.setRotation(90);
                break;
            case 90:
                playerData.setRotation(180);
                break;
            case 180:
                playerData.setRotation(270);
                break;
            // Reached from 270 and from any value outside the cycle, which resets it to 0.
            default:
                playerData.setRotation(0);
        }
    }

    private void invalidChoice(Player player) {
        Utils.playSound(player, Sound.BLOCK_ANVIL_LAND);
    }

    /**
     * Reads the stored count from the column named by the raw schematic name, writes it back one
     * lower, then sets the cached map entry under the full name to that value. For a stored 2, the
     * row and the cache both become 1. The count comes from the database row, not the cache, and
     * replace changes only a key that already exists.
     */
    private void removeKey(Player player, String schematicName) {
        try (PreparedStatement select = DbHelp.prepareStatement("SELECT * FROM Player_Data WHERE Uuid = '" + player.getUniqueId().toString() + "';", is.database.getConnection())) {
            ResultSet rs = select.executeQuery();
            rs.next();
            String schematicRawName = Utils.rawName(schematicName);
            int amount = rs.getInt(schematicRawName) - 1;
            try (PreparedStatement update = DbHelp.prepareStatement("UPDATE Player_Data SET " + schematicRawName + " = " + amount + " WHERE Uuid = '" + player.getUniqueId().toString() + "';", is.database.getConnection())) {
                update.executeUpdate();
            }
            HashMap<String, Integer> map = is.uuidPlayerDataHashMap.get(player.getUniqueId()).getMap();
            map.replace(schematicName, amount);
            is.uuidPlayerDataHashMap.get(player.getUniqueId()).setMap(map);
        } catch (SQLException sql) {
            sql.printStackTrace();
        }
    }

    /**
     * Mirror of removeKey that writes the stored count plus one, for a refund on undo; for a
     * stored 1 the row and the cache both become 2.
     */
    private void addKey(Player player, String schematicName) {
        try (PreparedStatement select = DbHelp.prepareStatement("SELECT * FROM Player_Data WHERE Uuid = '" + player.getUniqueId().toString() + "';", is.database.getConnection())) {
            ResultSet rs = select.executeQuery();
            rs.next();
            String schematicRawName = Utils.rawName(schematicName);
            int amount = rs.getInt(schematicRawName) + 1;
            try (PreparedStatement update = DbHelp.prepareStatement("UPDATE Player_Data SET " + schematicRawName + " = " + amount + " WHERE Uuid = '" + player.getUniqueId().toString() + "';", is.database.getConnection())) {
                update.executeUpdate();
            }
            HashMap<String, Integer> map = is.uuidPlayerDataHashMap.get(player.getUniqueId()).getMap();
            map.replace(schematicName, amount);
            is.uuidPlayerDataHashMap.get(player.getUniqueId()).setMap(map);
        } catch (SQLException sql) {
            sql.printStackTrace();
        }
    }
}
