// Stand-in for the WorldEdit 7 API: a task on blocks; the stand-in's runs in one go.
package com.sk89q.worldedit.function.operation;

import com.sk89q.worldedit.WorldEditException;

public interface Operation {
    void resume() throws WorldEditException;
}
