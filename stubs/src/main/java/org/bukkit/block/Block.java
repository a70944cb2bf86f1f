// Stand-in for the Bukkit server API: one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final Location location;

    public Block(World world, int x, int y, int z) {
        this.location = new Location(world, x, y, z);
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Material getType() {
        return getWorld().blocks.getOrDefault(location, Material.AIR);
    }

    /**
     * Bukkit's setType also applies physics; this stub only records the material.
     */
    public void setType(Material type) {
        if (type == Material.AIR) getWorld().blocks.remove(location);
        else getWorld().blocks.put(location, type);
    }
}
