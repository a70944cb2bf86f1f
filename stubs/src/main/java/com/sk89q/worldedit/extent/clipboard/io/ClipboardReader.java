// Stand-in for the WorldEdit 7 API: reads a Sponge schematic (version 2) into a clipboard.
package com.sk89q.worldedit.extent.clipboard.io;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.world.block.BlockState;
import com.sk89q.worldedit.world.block.BlockType;

import net.kyori.adventure.nbt.BinaryTagIO;
import net.kyori.adventure.nbt.CompoundBinaryTag;

public class ClipboardReader implements Closeable {
    private final InputStream inputStream;

    public ClipboardReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    /**
     * Reads only the size, Offset, Palette and BlockData tags; WorldEdit's Sponge reader also
     * loads the block entities and entities stored in the file.
     */
    public Clipboard read() throws IOException {
        CompoundBinaryTag schematic = BinaryTagIO.unlimitedReader().read(inputStream, BinaryTagIO.Compression.GZIP);
        int width = schematic.getShort("Width") & 0xFFFF;
        int height = schematic.getShort("Height") & 0xFFFF;
        int length = schematic.getShort("Length") & 0xFFFF;
        // Offset is the region's minimum point, and the origin is that same point.
        int[] offset = schematic.getIntArray("Offset", new int[3]);
        BlockVector3 min = BlockVector3.at(offset[0], offset[1], offset[2]);
        Clipboard clipboard = new Clipboard(new Region(min, min.add(BlockVector3.at(width - 1, height - 1, length - 1))), min);

        // Palette ids may carry [properties], which the stand-in drops.
        CompoundBinaryTag paletteTag = schematic.getCompound("Palette");
        Map<Integer, BlockState> palette = new HashMap<>();
        for (String id : paletteTag.keySet()) {
            int bracket = id.indexOf('[');
            palette.put(paletteTag.getInt(id), new BlockType(bracket < 0 ? id : id.substring(0, bracket)).getDefaultState());
        }

        // BlockData holds one varint palette index per block, at index x + z * Width + y * Width * Length.
        byte[] data = schematic.getByteArray("BlockData");
        int i = 0;
        for (int index = 0; i < data.length; index++) {
            int value = 0;
            int shift = 0;
            byte b;
            do {
                b = data[i++];
                value |= (b & 0x7F) << shift;
                shift += 7;
            } while ((b & 0x80) != 0);
            int x = index % width;
            int z = (index / width) % length;
            int y = index / (width * length);
            clipboard.setBlock(min.add(BlockVector3.at(x, y, z)), palette.get(value));
        }
        return clipboard;
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }
}
