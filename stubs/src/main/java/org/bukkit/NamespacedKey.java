// Stand-in for the Bukkit server API: a namespaced key such as minecraft:power.
package org.bukkit;

public final class NamespacedKey {
    private final String key;

    private NamespacedKey(String key) {
        this.key = key;
    }

    public static NamespacedKey minecraft(String key) {
        // Bukkit rejects keys outside [a-z0-9/._-]; this stub takes any text.
        return new NamespacedKey("minecraft:" + key);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NamespacedKey && key.equals(((NamespacedKey) o).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
