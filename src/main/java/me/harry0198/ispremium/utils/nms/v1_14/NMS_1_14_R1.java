/*
 * Implements NmsHandler with an empty sendBossBar, so calls have no effect on the player.
 */
package me.harry0198.ispremium.utils.nms.v1_14;

import me.harry0198.ispremium.utils.nms.NmsHandler;

import org.bukkit.entity.Player;

public class NMS_1_14_R1 implements NmsHandler {
    @Override
    public void sendBossBar(Player player) {
    }
}
