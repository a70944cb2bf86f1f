// Stand-in for the WorldEdit 7 API: converts Bukkit worlds, locations and materials to WorldEdit's.
package com.sk89q.worldedit.bukkit;

import java.util.Locale;

import org.bukkit.Location;
import org.bukkit.Material;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldedit.world.block.BlockType;

public class BukkitAdapter {
    public static World adapt(org.bukkit.World world) {
        return new World(world);
    }

    public static BlockVector3 asBlockVector(Location location) {
        return BlockVector3.at(location.getX(), location.getY(), location.getZ());
    }

    /**
     * Accepts non-block Materials too; WorldEdit's adapter rejects them with an
     * IllegalArgumentException.
     */
    public static BlockType asBlockType(Material material) {
        return new BlockType("minecraft:" + material.name().toLowerCase(Locale.ROOT));
    }
}
