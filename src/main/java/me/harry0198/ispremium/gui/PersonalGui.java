package me.harry0198.ispremium.gui;

import com.github.stefvanschie.inventoryframework.Gui;
import com.github.stefvanschie.inventoryframework.GuiItem;
import com.github.stefvanschie.inventoryframework.font.util.Font;
import com.github.stefvanschie.inventoryframework.pane.PaginatedPane;
import com.github.stefvanschie.inventoryframework.pane.StaticPane;
import com.github.stefvanschie.inventoryframework.pane.component.Label;
import com.sk89q.worldedit.extent.clipboard.Clipboard;

import java.io.File;
import java.util.List;

import me.harry0198.ispremium.InstantStructures;
import me.harry0198.ispremium.utils.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * GUI which shows the schematics of a player.
 * This class enables the players to select one of these schematics to use.
 */
public class PersonalGui {
    /**
     * Gui object, our base, we set panes to this.
     */
    private Gui gui;

    /**
     *
     * This will create a new PersonalGui. This will set up all the panes as well as giving them
     * all the OnClick listeners
     * @param instantStructures Instance
     * @param schematics A list of Items containing the players owned schematics
     *                    We add these in a paged pane.
     */
    public PersonalGui(InstantStructures instantStructures, List<ItemStack> schematics) {
        // Do the main set up and object creation
        this.gui = new Gui(instantStructures, 6, "Instant Structures - Personal"); // Create base gui, 6 rows, a title, and the plugin.
        // Owned schematics fill the top 5 rows, 45 per page. Row 5 holds the same navigation as
        // PagedGui.
        PaginatedPane pane = new PaginatedPane(0,0,9, 5);
        pane.populateWithItemStacks(schematics);
        pane.setOnClick(event -> {
            // Empty slots and items without meta or a display name are ignored.
            try {
                // Try getting meta
                event.getCurrentItem().getItemMeta().getDisplayName();
            } catch (NullPointerException npe) {
                // Item doesn't have meta so it isn't any of buttons on this page.
                return;
            }
            // Unlike PagedGui, the full code is used in the permission and as the file name. Only
            // the storage lookup uses the raw name.
            String schematicName = instantStructures.utils.getCode(event.getCurrentItem());
            Player player = (Player) event.getWhoClicked();
            // Without instantstructures.use.<code> the click does nothing and sends no message.
            // The file is read from <folder>/<category>/<code>, with the category taken from the
            // stored schematic.
            if (instantStructures.utils.checkPermission(player, "instantstructures.use." + schematicName)) {
                // Load their schematic
                Clipboard clip = instantStructures.worldEditInterface.loadSchematic(new File(instantStructures.folder + "/"
                        + instantStructures.setupHandler.schematicStorage.get(Utils.rawName(schematicName)).getCategory() + "/" + schematicName)); // Load their schematic and convert their schematic to a clipboard
                // Store loaded clip temporarily in hashmap
                instantStructures.uuidPlayerDataHashMap.get(player.getUniqueId()).setLoadedSchem(clip);
                // Close inventory and tell user
                event.getWhoClicked().closeInventory();
                instantStructures.utils.sendMessage(player, instantStructures.setupHandler.msgs.getSelectedStructure());
                // The selection is kept only in the cached PlayerData; nothing here writes to the
                // database.
                instantStructures.uuidPlayerDataHashMap.get(player.getUniqueId()).setSchemName(schematicName);
                // Play sound
                Utils.playSound(player, Sound.BLOCK_NOTE_BLOCK_PLING);

            }
        });

        this.gui.addPane(pane);


        StaticPane mainMenu = new StaticPane(0, 5, 1, 1);
        Label back = new Label(1, 5, 1, 1, Font.OAK_PLANKS); // Special plugin, inventory-framework
        Label forward = new Label(7, 5, 1, 1, Font.OAK_PLANKS);
        StaticPane close = new StaticPane(8, 5, 1, 1);

        // Book item for main menu
        ItemStack book = new ItemStack(Material.BOOK);
        ItemMeta bookMeta = book.getItemMeta();
        bookMeta.setDisplayName(ChatColor.AQUA + "Category Selector");
        book.setItemMeta(bookMeta);
        mainMenu.addItem(new GuiItem(book, event -> {
            // Cancel item being stored in cursor
            instantStructures.categorySelector.openGUI((Player) event.getWhoClicked());
            // The cancel is applied after the handler returns, so the book stays in place even
            // though the selector opened first.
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


        // Add close event for sound
        gui.setOnClose(closeEvent -> {
            // Also fires when choosing a schematic or the book closes this inventory, so those
            // actions play this sound as well.
            Utils.playSound((Player) closeEvent.getPlayer(), Sound.BLOCK_CHEST_CLOSE);
        });


    }

    /**
     * Opens this gui for the player specified
     * @param player Player
     */
    public void openGui(Player player) {
        gui.show(player);
    }

}
