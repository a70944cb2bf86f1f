// Stand-in for the WorldEdit 7 API: a selection of the box between two corners.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;

public class CuboidRegionSelector implements RegionSelector {
    private final BlockVector3 position1;
    private final BlockVector3 position2;

    /** The stand-in does not keep the world. */
    public CuboidRegionSelector(World world, BlockVector3 position1, BlockVector3 position2) {
        this.position1 = position1;
        this.position2 = position2;
    }

    /**
     * Never throws IncompleteRegionException here, unlike WorldEdit's selector while a corner is
     * unset.
     */
    @Override
    public Region getRegion() {
        return new Region(position1, position2);
    }
}
