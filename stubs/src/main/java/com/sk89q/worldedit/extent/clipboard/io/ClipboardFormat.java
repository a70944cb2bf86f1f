// Stand-in for the WorldEdit 7 API: a schematic file format; the stand-in has only the Sponge one.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.IOException;
import java.io.InputStream;

public class ClipboardFormat {
    public ClipboardReader getReader(InputStream inputStream) throws IOException {
        return new ClipboardReader(inputStream);
    }
}
