// Stand-in for the WorldEdit 7 API: runs operations.
package com.sk89q.worldedit.function.operation;

import com.sk89q.worldedit.WorldEditException;

public class Operations {
    public static void complete(Operation operation) throws WorldEditException {
        // Runs resume once; WorldEdit keeps resuming with each operation that resume returns until
        // none is left.
        operation.resume();
    }
}
