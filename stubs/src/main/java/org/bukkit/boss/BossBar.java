// Stand-in for the Bukkit server API: a boss bar shown to some players.
package org.bukkit.boss;

import org.bukkit.entity.Player;

public interface BossBar {
    void addPlayer(Player player);

    void removePlayer(Player player);
}
