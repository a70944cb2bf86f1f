package me.harry0198.ispremium.inventoryframework;

import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A GUI item.
 * Optionally can hold an action which is run when the item is clicked.
 */
public class GuiItem {

	/**
	 * Null when the item has no click action. Only the two-argument constructor sets it.
	 */
	@Nullable private Consumer<InventoryClickEvent> action;
	@NotNull private final ItemStack item;
	private boolean visible;

	/**
	 * Creates a new GuiItem
	 *
	 * @param item the item that should be displayed in the gui
	 * @param action the action that should be run when the item is clicked
	 */
	public GuiItem(@NotNull ItemStack item, @Nullable Consumer<InventoryClickEvent> action) {
		// Chaining first sets the item and visibility, and the action is assigned afterwards.
		this(item);
		this.action = action;
	}

	/**
	 * Creates a new GuiItem
	 *
	 * @param item the item that should be displayed in the gui
	 */
	public GuiItem(@NotNull ItemStack item) {
		this.item = item;
		// Items always start visible. Only setVisible changes this afterwards.
		this.visible = true;
	}

	/**
	 * The action to run when clicked.
	 * <p>
	 * The action can be null.
	 *
	 * @return the action
	 */
	@Contract(pure = true)
	@Nullable
	public Consumer<InventoryClickEvent> getAction() {
		return this.action;
	}

	/**
	 * The {@link ItemStack} of this item.
	 *
	 * @return the item
	 */
	@Contract(pure = true)
	@NotNull
	public ItemStack getItem() {
		return item;
	}

	/**
	 * Whether this item is visible or not.
	 *
	 * @return whether the item is visible
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * Sets whether this item is visible in the Gui.
	 *
	 * @param visible whether the item is visible
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}
