package me.harry0198.ispremium;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.regions.RegionSelector;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Implemented by the WE6 and WE7 VersionHandler classes, which are picked by WorldEdit version and
 * loaded by name. Each needs a public no-argument constructor.
 */
public interface VersionInterface {

    /**
     * Loads the schematics clipboard ready to be used.
     */
    Clipboard loadSchematic(File file);

    /**
     * Pastes the schematic at the location and returns the edit session.
     */
    EditSession pasteSchematic(Player player, Clipboard clipboard, int rotation, Location location);

    /**
     * Undos the editSession back to the original state.
     */
    void undoSchematic(Player player, Location location, EditSession editSession, EditSession blocksSession);

    /**
     * Gets the locations, gets the blocks and applies them to an editsession.
     */
    EditSession setUndoBlock(Location location, Player player);

    /**
     * Wipes the plugins per location session block restore.
     */
    void removeUndoBlocks(EditSession editSession);

    /**
     * Creates a selection based off a clipboard.
     */
    RegionSelector createRegion(Location location, Clipboard clipboard, Player player);

    /**
     * Check if the location conflicts with any other schematic areas.
     */
    boolean conflictSchematic(Location location, Map<Location, RegionSelector> regionList);

    /**
     * Check the hooked apis don't block the selection.
     */
    boolean conflictHooks(RegionSelector selector, boolean allowBuild, List<String> hooks, boolean vertStartHeight);
}
