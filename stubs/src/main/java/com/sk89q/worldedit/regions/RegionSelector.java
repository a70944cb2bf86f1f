// Stand-in for the WorldEdit 7 API: a selection that gives a region once it is complete.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.IncompleteRegionException;

public interface RegionSelector {
    Region getRegion() throws IncompleteRegionException;
}
