/*
 * Adapts the plug-in's structure operations to WorldEdit 7. It reads a schematic file into a
 * Clipboard, pastes it rotated at a Bukkit Location, and marks the paste with a bedrock block.
 * Each paste and each marker gets its own EditSession. The caller keeps these sessions (PlayerData
 * holds them by location) and hands them back to undoSchematic or removeUndoBlocks. It also builds
 * the cuboid region a placed structure covers and tests blocks against those regions. Bukkit types
 * are converted with BukkitAdapter at every entry point, so callers never handle WorldEdit worlds
 * or vectors themselves.
 */
package me.harry0198.ispremium.WE7;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.IncompleteRegionException;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.WorldEditException;
import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormat;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormats;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardReader;
import com.sk89q.worldedit.function.operation.Operations;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.math.transform.AffineTransform;
import com.sk89q.worldedit.regions.CuboidRegionSelector;
import com.sk89q.worldedit.regions.RegionSelector;
import com.sk89q.worldedit.session.ClipboardHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import me.harry0198.ispremium.VersionInterface;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Handler for WorldEdit 7.
 */
public class VersionHandler implements VersionInterface {

    @Override
    public Clipboard loadSchematic(File file) {
        // The format is chosen from the file itself; on a read error the stack trace is printed
        // and the caller gets null.
        ClipboardFormat format = ClipboardFormats.findByFile(file);
        try (ClipboardReader reader = format.getReader(new FileInputStream(file))) {
            return reader.read();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public EditSession pasteSchematic(Player player, Clipboard clipboard, int rotation, Location location) {
        // -1 means no limit on the blocks changed
        EditSession editSession = WorldEdit.getInstance().getEditSessionFactory().getEditSession(BukkitAdapter.adapt(location.getWorld()), -1);
        ClipboardHolder holder = new ClipboardHolder(clipboard);
        // The editor steps the rotation through 90, 180, 270 and 0, and a quarter turn maps a
        // clipboard offset of x + 1 to z - 1.
        holder.setTransform(new AffineTransform().rotateY(rotation));
        try {
            // The clipboard's origin lands on the location
            Operations.complete(holder.createPaste(editSession).to(BukkitAdapter.asBlockVector(location)).build());
            // Queued changes are written to the world here; the session is returned even if
            // pasting threw, so whatever it did change can still be undone.
            editSession.flushQueue();
        } catch (WorldEditException e) {
            e.printStackTrace();
        }
        return editSession;
    }

    @Override
    public void undoSchematic(Player player, Location location, EditSession editSession, EditSession blocksSession) {
        // The marker block went on top of the paste, so it is undone first
        removeUndoBlocks(blocksSession);
        // Undoing into itself writes the recorded earlier blocks back. With the marker undone
        // first, a paste over air at 30 64 30 ends as air. The reverse order would end with the
        // marker session restoring the paste's stone.
        editSession.undo(editSession);
        editSession.flushQueue();
    }

    @Override
    public EditSession setUndoBlock(Location location, Player player) {
        // One bedrock block at the location marks the paste; its own session puts back what was there
        EditSession editSession = WorldEdit.getInstance().getEditSessionFactory().getEditSession(BukkitAdapter.adapt(location.getWorld()), -1);
        try {
            editSession.setBlock(BukkitAdapter.asBlockVector(location), BukkitAdapter.asBlockType(Material.BEDROCK).getDefaultState());
            editSession.flushQueue();
        } catch (WorldEditException e) {
            e.printStackTrace();
        }
        return editSession;
    }

    @Override
    public void removeUndoBlocks(EditSession editSession) {
        editSession.undo(editSession);
        editSession.flushQueue();
    }

    @Override
    public RegionSelector createRegion(Location location, Clipboard clipboard, Player player) {
        // The clipboard's region, moved so its origin is at the location
        BlockVector3 at = BukkitAdapter.asBlockVector(location);
        BlockVector3 origin = clipboard.getOrigin();
        // Example: a clipboard region from 0,0,0 to 2,1,2 with origin 0,0,0, placed at 60,64,60,
        // gives a region from 60,64,60 to 62,65,62.
        BlockVector3 min = at.add(clipboard.getRegion().getMinimumPoint().subtract(origin));
        BlockVector3 max = at.add(clipboard.getRegion().getMaximumPoint().subtract(origin));
        return new CuboidRegionSelector(BukkitAdapter.adapt(location.getWorld()), min, max);
    }

    @Override
    public boolean conflictSchematic(Location location, Map<Location, RegionSelector> regionList) {
        BlockVector3 position = BukkitAdapter.asBlockVector(location);
        // Any stored region containing the block counts; the map's keys are not compared with the
        // location.
        for (RegionSelector selector : regionList.values()) {
            try {
                if (selector.getRegion().contains(position)) {
                    return true;
                }
            } catch (IncompleteRegionException e) {
                // A selection without a region can't conflict
            }
        }
        return false;
    }

    @Override
    public boolean conflictHooks(RegionSelector selector, boolean allowBuild, List<String> hooks, boolean vertStartHeight) {
        return false;
    }
}
