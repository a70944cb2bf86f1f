// Stand-in for bStats Metrics: a usage-statistics service; this one only says that it started and sends nothing.
package me.harry0198.ispremium.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
    public Metrics(JavaPlugin plugin) {
        plugin.getLogger().info("Metrics stand-in started; no usage data is sent.");
    }
}
