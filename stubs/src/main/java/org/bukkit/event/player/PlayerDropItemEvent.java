// Stand-in for the Bukkit server API: a player drops the held item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
    /**
     * Carries no item, unlike Bukkit's, whose getItemDrop gives the dropped item.
     */
    public PlayerDropItemEvent(Player player) {
        super(player);
    }
}
