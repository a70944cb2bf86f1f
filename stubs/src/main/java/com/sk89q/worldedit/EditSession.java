// Stand-in for the WorldEdit 7 API: block changes on a world, recorded so they can be undone.
package com.sk89q.worldedit;

import java.util.ArrayList;
import java.util.List;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;
import com.sk89q.worldedit.world.block.BlockState;

public class EditSession {
    private final World world;
    private final List<Change> changes = new ArrayList<>();

    public EditSession(World world) {
        this.world = world;
    }

    public boolean setBlock(BlockVector3 position, BlockState block) throws WorldEditException {
        changes.add(new Change(position, world.getBlock(position)));
        return world.setBlock(position, block);
    }

    /** Puts back the blocks from before each change, newest first, through the given session's world; that is not recorded. */
    public void undo(EditSession editSession) {
        for (int i = changes.size() - 1; i >= 0; i--) {
            Change change = changes.get(i);
            editSession.world.setBlock(change.position, change.before);
        }
    }

    /** Changes are applied at once in the stand-in, so there is nothing queued. */
    public void flushQueue() {
    }

    private static class Change {
        private final BlockVector3 position;
        private final BlockState before;

        private Change(BlockVector3 position, BlockState before) {
            this.position = position;
            this.before = before;
        }
    }
}
