/*
 * Defines one sendBossBar operation on a Bukkit Player for implementing classes to supply.
 */
package me.harry0198.ispremium.utils.nms;

import org.bukkit.entity.Player;

public interface NmsHandler {
    void sendBossBar(Player player);
}
