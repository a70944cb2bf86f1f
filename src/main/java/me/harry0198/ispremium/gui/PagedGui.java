package me.harry0198.ispremium.gui;

import com.github.stefvanschie.inventoryframework.Gui;
import com.github.stefvanschie.inventoryframework.GuiItem;
import com.github.stefvanschie.inventoryframework.font.util.Font;
import com.github.stefvanschie.inventoryframework.pane.PaginatedPane;
import com.github.stefvanschie.inventoryframework.pane.StaticPane;
import com.github.stefvanschie.inventoryframework.pane.component.Label;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import me.harry0198.ispremium.InstantStructures;
import me.harry0198.ispremium.database.Database;
import me.harry0198.ispremium.database.DbHelp;
import me.harry0198.ispremium.purchaseplugins.CreateInstances;
import me.harry0198.ispremium.utils.Enums;
import me.harry0198.ispremium.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Shows the structures of a category to the player that they can buy.
 */
public class PagedGui {
    /**
     * Private Gui we modify first, setting panes
     */
    private Gui gui;
    /**
     * Main class instance
     */
    private InstantStructures is;
    /**
     * Instance of classes used to create instances for transaction methods.
     * This is used to tell the transaction method which plugin to use
     * and get returns as true/false for success/failure.
     */
    private CreateInstances ci;
    /**
     * Database instance used to store the players' keys
     */
    private Database db;

    /**
     * Constructor sets up the paged Gui. It populates and handles everything
     * @param instantStructures Instance
     * @param itemStacks List of Items to go into paginated pane
     */
    public PagedGui(InstantStructures instantStructures, List<ItemStack> itemStacks, String category, Database db) {
        // 6 rows: structures fill the top 5 (45 per page). Row 5 holds the menu book (x0), back
        // (x1), forward (x7) and info (x8).
        this.db = db;
        this.is = instantStructures;
        // Declare the paged gui
        this.gui = new Gui(is, 6, category); // Create base gui, 6 rows, a title, and the plugin.
        // Declare the centre pane
        PaginatedPane pane = new PaginatedPane(0,0,9, 5);
        // Populate it with structures
        pane.populateWithItemStacks(itemStacks);
        // Handle clicking an item
        pane.setOnClick(event -> {
            // Empty slots and items without meta or a display name are ignored.
            try {
                // Make sure the clicked item has a display name
                event.getCurrentItem().getItemMeta().getDisplayName();
            } catch (NullPointerException npe) {
                return;
            }

            // schematicName keeps the full code, which is the key in the player's map. The raw
            // name is used for the permission, the storage lookup and the database column.
            String schematicName = is.utils.getCode(event.getCurrentItem());
            String schematicRawName = Utils.rawName(schematicName);
            Player player = (Player) event.getWhoClicked();


            // Example: raw name house needs instantstructures.purchase.house.
            if (is.utils.checkPermission(player, "instantstructures.purchase." + schematicRawName)) {
                // Payment is tried first. Only on success is a key added, and only for virtual
                // schematics; other purchases get no key and no sound here. A key that cannot be
                // stored gives a MONEY payment back.
                if (!purchaseSuccess(player, schematicRawName)) {
                    is.utils.sendMessage(player, is.setupHandler.msgs.getCantAfford());
                    Utils.playSound(player, Sound.BLOCK_ANVIL_FALL);
                } else {
                    if (is.setupHandler.schematicStorage.get(schematicRawName).isVirtual()) {
                        if (addKey(player, schematicName)) {
                            Utils.playSound(player, Sound.BLOCK_NOTE_BLOCK_PLING);
                        } else {
                            if (is.setupHandler.schematicStorage.get(schematicRawName).getType() == Enums.MONEY) {
                                InstantStructures.getEcon().depositPlayer(player, is.setupHandler.schematicStorage.get(schematicRawName).getCost());
                            }
                            is.utils.sendMessage(player, is.setupHandler.msgs.getPurchaseFailed());
                        }
                    }
                }
            } else {
                is.utils.sendMessage(player, is.setupHandler.msgs.getNoPerm());
            }

        }); // Gui is updated automatically, no need to custom interact with the gui.
        // Add the pane to gui
        gui.addPane(pane);
        // The main menu
        StaticPane mainMenu = new StaticPane(0, 5, 1, 1);
        // The previous page item
        Label back = new Label(1, 5, 1, 1, Font.OAK_PLANKS); // Special plugin, inventory-framework
        // Next page item
        Label forward = new Label(7, 5, 1, 1, Font.OAK_PLANKS);
        // Close or info item
        StaticPane close = new StaticPane(8, 5, 1, 1);

        // Book item for main menu
        ItemStack book = new ItemStack(Material.BOOK);
        ItemMeta bookMeta = book.getItemMeta();
        bookMeta.setDisplayName(ChatColor.AQUA + "Category Selector");
        book.setItemMeta(bookMeta);
        mainMenu.addItem(new GuiItem(book, event -> {
            // Cancel item being stored in cursor
            is.categorySelector.openGUI((Player) event.getWhoClicked());
            // Opening the selector before cancelling still keeps the book in place, because the
            // cancel is applied after the handler returns.
            event.setCancelled(true);
            Utils.playSound((Player) event.getWhoClicked(), Sound.UI_BUTTON_CLICK);
        }), 0,0);

        // Item for back
        back.setText("←");

        back.setOnClick(event -> {
            // Stays on page 0 rather than going below it.
            if (pane.getPage() != 0) {
                pane.setPage(pane.getPage() - 1); // Change page
                gui.update();
            }
            // Cancelled on every click, even when the page does not change, so the label items can
            // never be taken.
            event.setCancelled(true); // Prevent from taking item
        });

        // Item for forward
        forward.setText("→");

        forward.setOnClick(event -> {
            // getPages() - 1 is the last index. With 3 pages, forward stops at page 2.
            if (pane.getPage() != pane.getPages() - 1) {
                pane.setPage(pane.getPage() + 1); // Change page
                gui.update();
            }
            // Cancelled on every click so the label items can never be taken.
            event.setCancelled(true); // Prevent from taking item
        });

        // Button to show info in chat
        ItemStack compass = new ItemStack(Material.COMPASS);
        ItemMeta compassMeta = compass.getItemMeta();
        compassMeta.setDisplayName(ChatColor.RED + "/structure info");
        compass.setItemMeta(compassMeta);
        close.addItem(new GuiItem(compass, event -> {
            // Cancel item being stored in cursor
            event.setCancelled(true);
            //Send info
            Utils.sendInfo(event.getWhoClicked()); // Send info to player that click button
            Utils.playSound((Player) event.getWhoClicked(), Sound.UI_BUTTON_CLICK);
        }), 0, 0);

        // Add the panes
        gui.addPane(back);
        gui.addPane(forward);
        gui.addPane(mainMenu);
        gui.addPane(close);

    }

    /**
     * CreateInstances is built on the first purchase and then reused. Only MONEY schematics are
     * charged; any other type counts as bought at no cost.
     */
    private boolean purchaseSuccess(Player player, String schematic) {
        if (this.ci == null) {
            this.ci = new CreateInstances(is.setupHandler.types);
        }
        String schematicRaw = Utils.rawName(schematic);
        switch (is.setupHandler.schematicStorage.get(schematicRaw).getType()) {
            case MONEY:
                return ci.vault.purchase(player, is.setupHandler, schematicRaw);
        }
        return true;
    }

    /**
     * Shows the player the gui.
     * @param player Player
     */
    void openGui(Player player) {
        // Package-private, so only classes in this package, such as CategorySelector, open a
        // category page.
        this.gui.show(player);

    }

    /**
     * Adds one key for the schematic to the player, in the database and in their cached player data.
     * @param player Player that bought the schematic
     * @param schematicName Name of the schematic
     * @return Whether the key was stored
     */
    private boolean addKey(Player player, String schematicName) {
        // Reads the current count, adds one, writes it to the database, then puts the new count in
        // the cached map under the full schematic name. If the player has no row or the database
        // fails (the storage helpers may give null), no key is added and false is returned.
        try (PreparedStatement select = DbHelp.prepareStatement("SELECT * FROM Player_Data WHERE Uuid = '" + player.getUniqueId().toString() + "';", db.getConnection())) {
            // Get database entries for player
            ResultSet rs = select.executeQuery();

            // Get next line
            if (!rs.next()) {
                return false;
            }
            // The column is the raw name, matching the columns DbHelp.addColumn creates. A NULL
            // column reads as 0 through getInt, so the first key stores 1; 4 keys become 5.
            String schematicRawName = Utils.rawName(schematicName);

            // Get the amount of keys currently for the column and add one to it.
            int amount = rs.getInt(schematicRawName) + 1;

            // Update users keys with an additional one.
            try (PreparedStatement update = DbHelp.prepareStatement("UPDATE Player_Data SET " + schematicRawName + " = " + amount + " WHERE Uuid = '" + player.getUniqueId().toString() + "';", db.getConnection())) {
                update.executeUpdate();
            }
            // Get the map for the user
            HashMap<String, Integer> map = is.uuidPlayerDataHashMap.get(player.getUniqueId()).getMap();
            // Check if the map contains the relevant value so we can use the replace method, if alternative just use put.
            if (map.get(schematicName) != null) {
                // Both branches leave amount in the map under schematicName.
                map.replace(schematicName, amount);
            } else {
                map.put(schematicName, amount);
            }
            is.uuidPlayerDataHashMap.get(player.getUniqueId()).setMap(map);
            return true;

        } catch (SQLException | NullPointerException e) {
            e.printStackTrace();
            return false;
        }
    }




}
