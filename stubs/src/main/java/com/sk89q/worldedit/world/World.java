// Stand-in for the WorldEdit 7 API: a world, read and written through the Bukkit world it wraps.
package com.sk89q.worldedit.world;

import org.bukkit.Material;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.block.BlockState;

public class World {
    private final org.bukkit.World bukkitWorld;

    public World(org.bukkit.World bukkitWorld) {
        this.bukkitWorld = bukkitWorld;
    }

    /**
     * Only the Material is read, so properties such as facing are lost; WorldEdit's Bukkit world
     * keeps the full block data.
     */
    public BlockState getBlock(BlockVector3 position) {
        Material type = bukkitWorld.getBlockAt(position.getX(), position.getY(), position.getZ()).getType();
        return BukkitAdapter.asBlockType(type).getDefaultState();
    }

    /** A block id with no Material in the stand-in is set as AIR. */
    public boolean setBlock(BlockVector3 position, BlockState block) {
        Material type = Material.matchMaterial(block.getBlockType().getId());
        bukkitWorld.getBlockAt(position.getX(), position.getY(), position.getZ()).setType(type == null ? Material.AIR : type);
        return true;
    }
}
