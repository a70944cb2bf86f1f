// Stand-in for the WorldEdit 7 API: a kind of block by its id, such as minecraft:stone.
package com.sk89q.worldedit.world.block;

/**
 * Compared by identity here; WorldEdit's BlockType compares ids.
 */
public class BlockType {
    private final String id;
    private final BlockState defaultState = new BlockState(this);

    public BlockType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public BlockState getDefaultState() {
        return defaultState;
    }
}
