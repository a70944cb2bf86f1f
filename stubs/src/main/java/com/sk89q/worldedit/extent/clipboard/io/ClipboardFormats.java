// Stand-in for the WorldEdit 7 API: finds the format of a schematic file.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.File;

public class ClipboardFormats {
    /** The Sponge format for a .schem file; null for any other file. */
    public static ClipboardFormat findByFile(File file) {
        return file.getName().endsWith(".schem") ? new ClipboardFormat() : null;
    }
}
