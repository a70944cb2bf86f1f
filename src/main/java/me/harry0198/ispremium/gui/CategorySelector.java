package me.harry0198.ispremium.gui;

import com.github.stefvanschie.inventoryframework.Gui;
import com.github.stefvanschie.inventoryframework.GuiItem;
import com.github.stefvanschie.inventoryframework.pane.OutlinePane;
import com.github.stefvanschie.inventoryframework.pane.PaginatedPane;
import com.github.stefvanschie.inventoryframework.pane.Pane;
import com.github.stefvanschie.inventoryframework.pane.StaticPane;

import java.util.List;

import me.harry0198.ispremium.InstantStructures;
import me.harry0198.ispremium.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Main menu which allows players to select a certain category.
 * This is the first menu showing up when running /structure menu
 */
public class CategorySelector {
    /**
     * Instance.
     */
    private InstantStructures is;
    /**
     * Private Gui we modify first, setting panes
     */
    private Gui gui;



    /**
     * Creates, populates and handles our Category selector inventory.
     * @param instantStructures Instance
     * @param pages A list of ItemStacks to add to our paginated pane - representing our categories
     */
    public CategorySelector(InstantStructures instantStructures, List<ItemStack> pages) {
        // Layout on 5 rows (45 slots): glass fills every slot, categories use the 7x3 centre from
        // (1,1), and bottomPane sits on row 4.
        this.is = instantStructures;
        // Row count of Inventory
        int rows = 5;
        // Create gui object
        gui = new Gui(is, rows, "Instant Structures");
        // Create our upper pane (Main Body)
        OutlinePane outlinePane = new OutlinePane(0, 0 ,9, rows);
        // Create our centre pane (Paginated)
        PaginatedPane pane = new PaginatedPane(1, 1 ,7, 3);
        // Create our lower pane (Info button and beacon)
        StaticPane bottomPane  = new StaticPane(0,4 ,9, 1);
        // Create our inner air cover, used to cover the paginated pane due to border overlapping
        OutlinePane airPane = new OutlinePane(1, 1 ,7, 3);
        // Populate our Lower (Bottom) pane
        ItemStack compass = new ItemStack(Material.COMPASS);
        ItemMeta compassMeta = compass.getItemMeta();
        compassMeta.setDisplayName(ChatColor.RED + "/structure info");
        compass.setItemMeta(compassMeta);
        // Add items to pane
        bottomPane.addItem(new GuiItem(compass, event -> {
            // Cancel item being stored in cursor
            event.setCancelled(true);
            //Send info
            Utils.sendInfo(event.getWhoClicked()); // Send info to player that click button
            // The cast assumes only players open this menu.
            Utils.playSound((Player) event.getWhoClicked(), Sound.UI_BUTTON_CLICK);

        }), 6, 0); // Add to slot 6 X = 6/9, Y = 0/0

        // bottomPane's row 4 lies on the glass border, below the centre pane. HIGH priority keeps
        // the compass and beacon on top of the glass.
        bottomPane.setPriority(Pane.Priority.HIGH);

        // Loop through each slot, filling in if necessary
        for (int i = 0; i < (rows * 9); i++) {
            // Glass
            outlinePane.addItem(new GuiItem(new ItemStack(Material.GRAY_STAINED_GLASS_PANE), event -> {
                // Cancel item being stored in cursor
                event.setCancelled(true);
            }));
            // Air
            airPane.addItem(new GuiItem(new ItemStack(Material.AIR)));
        }

        // Draw order is glass, then the air cover, then categories (NORMAL), then the bottom
        // buttons. The air blanks the glass inside the centre, and categories draw over the air.
        outlinePane.setPriority(Pane.Priority.LOWEST);
        airPane.setPriority(Pane.Priority.LOW);

        // Populate centre pane with category objects.
        pane.populateWithItemStacks(pages);
        // Handle when those items are clicked.
        pane.setOnClick(event -> {
            // Cancel item being stored in cursor
            event.setCancelled(true);
            // Send to specified category
            sendToCategory((Player) event.getWhoClicked(), event);
        });
        // Set priority of this pane
        pane.setPriority(Pane.Priority.NORMAL);

        // Beacon placeholder item in the bottom pane
        ItemStack beacon = new ItemStack(Material.BEACON);
        ItemMeta beaconMeta = beacon.getItemMeta();
        beaconMeta.setDisplayName(ChatColor.BLUE + "???");
        beacon.setItemMeta(beaconMeta);
        // Add item to pane
        bottomPane.addItem(new GuiItem(beacon, event -> {
            // Cancel item being stored in cursor
            event.setCancelled(true);
        }), 7, 0); // Add to slot 7 X = 7/9, Y = 0/0

        // Add panes
        gui.addPane(outlinePane);
        gui.addPane(pane);
        gui.addPane(bottomPane);
        gui.addPane(airPane);


    }

    /**
     * When a player clicks on an item corresponding to the name of a category, take
     * them to the inventory page.
     * @param player Player that clicked
     * @param event InventoryClickEvent
     */
    private void sendToCategory(Player player, InventoryClickEvent event) {
        // Empty slots and items without meta or a display name throw NullPointerException here and
        // are ignored.
        try {
            // Make sure the clicked item has a display name
            event.getCurrentItem().getItemMeta().getDisplayName();
        } catch (NullPointerException npe) {
            return;
        }
        // getCode must give a key present in pagedGui, or get returns null and opening the page
        // throws.
        ItemStack itemStack = event.getCurrentItem();
        // Get the raw code, this is the return value when ItemStack is passed
        String code = is.utils.getCode(itemStack);
        // Show paged gui to player
        is.setupHandler.pagedGui.get(code).openGui(player);
        Utils.playSound(player, Sound.UI_BUTTON_CLICK);
    }


    /**
     * Open this menu to a player. Our constructor sets up the menu and opening this method
     * shows it to the player.
     * @param player Player
     */
    public void openGUI(Player player) {
        // Open the Gui
        gui.show(player);
    }
}
