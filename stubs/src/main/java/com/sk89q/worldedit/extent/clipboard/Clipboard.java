// Stand-in for the WorldEdit 7 API: copied blocks, with the region they fill and the origin they paste from.
package com.sk89q.worldedit.extent.clipboard;

import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.world.block.BlockState;

public class Clipboard {
    private final Region region;
    private final BlockVector3 origin;
    private final Map<BlockVector3, BlockState> blocks = new HashMap<>();

    public Clipboard(Region region, BlockVector3 origin) {
        this.region = region;
        this.origin = origin;
    }

    public Region getRegion() {
        return region;
    }

    public BlockVector3 getOrigin() {
        return origin;
    }

    /**
     * An unset position gives null here; WorldEdit's BlockArrayClipboard gives air.
     */
    public BlockState getBlock(BlockVector3 position) {
        return blocks.get(position);
    }

    public boolean setBlock(BlockVector3 position, BlockState block) {
        blocks.put(position, block);
        return true;
    }
}
