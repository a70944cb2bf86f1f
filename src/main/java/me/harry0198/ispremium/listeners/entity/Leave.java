/*
 * Listens for quits and takes a player still in editor mode out of it through
 * InstantStructures.leaveMode. The status lookup expects cached data for every online player, as
 * Join loads it.
 */
package me.harry0198.ispremium.listeners.entity;

import me.harry0198.ispremium.InstantStructures;
import me.harry0198.ispremium.utils.Enums;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Leave implements Listener {

    private InstantStructures is;

    public Leave(InstantStructures is) {
        this.is = is;
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        // A player who leaves in editor mode gets their own inventory back.
        if (is.uuidPlayerDataHashMap.get(player.getUniqueId()).getStatus() == Enums.EDITOR_MODE) {
            is.leaveMode(player);
        }
    }
}
