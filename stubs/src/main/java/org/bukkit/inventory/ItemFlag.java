// Stand-in for the Bukkit server API: what an item hides from its tooltip.
package org.bukkit.inventory;

public enum ItemFlag {
    /**
     * Bukkit has more flags than these two.
     */
    HIDE_ENCHANTS, HIDE_ATTRIBUTES
}
