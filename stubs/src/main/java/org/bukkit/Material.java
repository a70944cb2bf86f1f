// Stand-in for the Bukkit server API: the materials that the plug-in, its settings, IF and the tests name.
package org.bukkit;

import java.util.Locale;

public enum Material {
    AIR, STONE, DIRT, GRASS_BLOCK, COBBLESTONE, OAK_PLANKS, OAK_LOG, OAK_LEAVES, BEDROCK, GLASS, BRICKS, WHEAT,
    GRAY_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, PLAYER_HEAD, COMPASS, BEACON, BOOK,
    PAPER, CHEST, BARRIER, BLAZE_ROD, EMERALD, DIAMOND_SWORD, IRON_HELMET;

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }

    /** Also takes lower case and the "minecraft:" namespace. */
    public static Material matchMaterial(String name) {
        // Bukkit also turns spaces into underscores and drops other non-word characters; here "oak
        // log" matches nothing.
        return getMaterial(name.replaceFirst("^minecraft:", "").toUpperCase(Locale.ROOT));
    }
}
