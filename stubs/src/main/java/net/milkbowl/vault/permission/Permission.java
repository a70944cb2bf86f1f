// Stand-in for Vault: the permission service.
package net.milkbowl.vault.permission;

import org.bukkit.OfflinePlayer;

public abstract class Permission {
    public abstract boolean playerHas(String world, OfflinePlayer player, String permission);
}
