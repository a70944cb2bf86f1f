// Stand-in for the WorldEdit 7 API: builds the paste of a clipboard into an edit session.
package com.sk89q.worldedit.session;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.function.operation.Operation;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.math.transform.AffineTransform;

public class PasteBuilder {
    private final Clipboard clipboard;
    private final AffineTransform transform;
    private final EditSession editSession;
    private BlockVector3 to = BlockVector3.at(0, 0, 0);

    PasteBuilder(Clipboard clipboard, AffineTransform transform, EditSession editSession) {
        this.clipboard = clipboard;
        this.transform = transform;
        this.editSession = editSession;
    }

    public PasteBuilder to(BlockVector3 to) {
        this.to = to;
        return this;
    }

    /** Every block of the clipboard's region, air too, goes to to + transform(position - origin). */
    public Operation build() {
        return () -> {
            BlockVector3 min = clipboard.getRegion().getMinimumPoint();
            BlockVector3 max = clipboard.getRegion().getMaximumPoint();
            for (int x = min.getX(); x <= max.getX(); x++) {
                for (int y = min.getY(); y <= max.getY(); y++) {
                    for (int z = min.getZ(); z <= max.getZ(); z++) {
                        BlockVector3 position = BlockVector3.at(x, y, z);
                        // The block state is set unturned; WorldEdit also rotates states such as a
                        // stair's facing by the transform.
                        editSession.setBlock(to.add(transform.apply(position.subtract(clipboard.getOrigin()))), clipboard.getBlock(position));
                    }
                }
            }
        };
    }
}
