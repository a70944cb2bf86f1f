// Stand-in for the WorldEdit 7 API: the WorldEdit plug-in as loaded by the server.
package com.sk89q.worldedit.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
}
