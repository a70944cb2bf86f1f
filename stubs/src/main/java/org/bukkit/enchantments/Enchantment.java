// Stand-in for the Bukkit server API: enchantments, found by key.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public abstract class Enchantment {
    private static final Map<NamespacedKey, Enchantment> BY_KEY = new HashMap<>();

    /**
     * Only power is defined here, so other vanilla keys give null, unlike Bukkit.
     */
    public static final Enchantment ARROW_DAMAGE = new Enchantment(NamespacedKey.minecraft("power")) {
    };

    protected Enchantment(NamespacedKey key) {
        BY_KEY.put(key, this);
    }

    public static Enchantment getByKey(NamespacedKey key) {
        return BY_KEY.get(key);
    }
}
