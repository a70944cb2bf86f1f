// Stand-in for the WorldEdit 7 API: makes edit sessions on a world.
package com.sk89q.worldedit;

import com.sk89q.worldedit.world.World;

public class EditSessionFactory {
    /** maxBlocks is not enforced (-1 is no limit). */
    public EditSession getEditSession(World world, int maxBlocks) {
        return new EditSession(world);
    }
}
