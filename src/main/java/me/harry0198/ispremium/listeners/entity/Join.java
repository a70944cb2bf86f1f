/*
 * On each join, makes sure Player_Data has a row keyed by the player's UUID, inserting one when
 * the lookup finds none. It then has InstantStructures load that player's cached data. Both
 * statements use the database's shared connection, and the insert comes before loading, so a
 * first-time player's row is in place by then.
 */
package me.harry0198.ispremium.listeners.entity;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import me.harry0198.ispremium.InstantStructures;
import me.harry0198.ispremium.database.Database;
import me.harry0198.ispremium.database.DbHelp;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Gives a joining player a Player_Data row and caches their data, as onEnable does for players already online.
 */
public class Join implements Listener {

    private Database database;
    private InstantStructures is;

    public Join(Database database, InstantStructures is) {
        this.database = database;
        this.is = is;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        try (PreparedStatement select = DbHelp.prepareStatement("SELECT Uuid FROM Player_Data WHERE Uuid = ?;", database.getConnection())) {
            select.setString(1, player.getUniqueId().toString());
            // A new player's key columns start empty.
            if (!select.executeQuery().next()) {
                // Only the first join inserts; later joins find the row and leave its counts
                // alone.
                try (PreparedStatement insert = DbHelp.prepareStatement("INSERT INTO Player_Data (Uuid) VALUES (?);", database.getConnection())) {
                    insert.setString(1, player.getUniqueId().toString());
                    insert.executeUpdate();
                }
            }
        } catch (SQLException sql) {
            sql.printStackTrace();
        }
        // This still runs after an SQL failure, which is only printed.
        is.loadPlayerData(player);
    }
}
