/*
 * Implements NmsHandler; sendBossBar has an empty body and returns immediately for any player.
 */
package me.harry0198.ispremium.utils.nms.v1_13;

import me.harry0198.ispremium.utils.nms.NmsHandler;

import org.bukkit.entity.Player;

public class NMS_1_13_R2 implements NmsHandler {
    @Override
    public void sendBossBar(Player player) {
    }
}
