/*
 * Charges a schematic's configured cost to a player through the economy InstantStructures exposes,
 * looking the cost up by schematic name in Setup.
 */
package me.harry0198.ispremium.purchaseplugins;

import me.harry0198.ispremium.InstantStructures;
import me.harry0198.ispremium.settings.Setup;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;

/**
 * Money payments through Vault's economy.
 */
public class VaultM {

    /**
     * Withdraws the schematic's cost and answers whether it was paid. A short balance is charged nothing.
     */
    public boolean purchase(Player player, Setup setup, String schematic) {
        Economy economy = InstantStructures.getEcon();
        int cost = setup.schematicStorage.get(schematic).getCost();
        // Checking first means a player short by any amount, such as 99 against a cost of 100,
        // keeps their full balance.
        if (!economy.has(player, cost)) {
            return false;
        }
        return economy.withdrawPlayer(player, cost).transactionSuccess();
    }
}
