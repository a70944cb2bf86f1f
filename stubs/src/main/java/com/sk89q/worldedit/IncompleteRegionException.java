// Stand-in for the WorldEdit 7 API: thrown when a selection has no region yet.
package com.sk89q.worldedit;

public class IncompleteRegionException extends WorldEditException {
    public IncompleteRegionException() {
        super("Make a region selection first.");
    }
}
