// Stand-in for the Vault plug-in: registers an economy (balances start at 0, set from the console with "money")
// and a permission service that answers from the player's own nodes (granted from the console with "perm").
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

    @Override
    public void onEnable() {
        // Vault keeps no balances itself and only bridges to an economy plug-in; this stub keeps
        // balances in memory, so they start at 0 and are lost when the server stops.
        getServer().getServicesManager().register(Economy.class, new Economy() {
            private final Map<UUID, Double> balances = new HashMap<>();

            public double getBalance(OfflinePlayer player) {
                return balances.getOrDefault(player.getUniqueId(), 0.0);
            }

            public boolean has(OfflinePlayer player, double amount) {
                return getBalance(player) >= amount;
            }

            public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
                if (amount < 0 || !has(player, amount)) {
                    return new EconomyResponse(0, getBalance(player), EconomyResponse.ResponseType.FAILURE, "Insufficient funds");
                }
                balances.put(player.getUniqueId(), getBalance(player) - amount);
                return new EconomyResponse(amount, getBalance(player), EconomyResponse.ResponseType.SUCCESS, null);
            }

            public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
                if (amount < 0) return new EconomyResponse(0, getBalance(player), EconomyResponse.ResponseType.FAILURE, "Cannot deposit negative funds");
                balances.put(player.getUniqueId(), getBalance(player) + amount);
                return new EconomyResponse(amount, getBalance(player), EconomyResponse.ResponseType.SUCCESS, null);
            }
        }, this, ServicePriority.Normal);
        getServer().getServicesManager().register(Permission.class, new Permission() {
            public boolean playerHas(String world, OfflinePlayer player, String permission) {
                return player instanceof Player && ((Player) player).hasPermission(permission);
            }
        }, this, ServicePriority.Normal);
    }
}
