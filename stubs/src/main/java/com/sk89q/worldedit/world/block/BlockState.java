// Stand-in for the WorldEdit 7 API: a block of one type; the stand-in keeps no properties.
package com.sk89q.worldedit.world.block;

public class BlockState {
    private final BlockType blockType;

    public BlockState(BlockType blockType) {
        this.blockType = blockType;
    }

    public BlockType getBlockType() {
        return blockType;
    }
}
