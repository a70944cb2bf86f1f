/*
 * Mutable cache of one player's state, looked up by UUID in InstantStructures. It holds key counts
 * keyed by schematic file name with extension (such as HolyTree.schem), the current rotation, the
 * editor status and the chosen clipboard. Three location maps tie each placed structure's paste
 * session, marker session and schematic name to the block where it was placed, and they share
 * those keys. The helper methods write straight into the maps, so the builder must supply non-null
 * maps.
 */
package me.harry0198.ispremium.settings;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.extent.clipboard.Clipboard;

import java.util.HashMap;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import me.harry0198.ispremium.utils.Enums;

import org.bukkit.Location;

/**
 * Cached per-player state: owned key counts by schematic file name, the editor mode and what was placed where.
 */
@Getter
@Setter
@Builder
public class PlayerData {
    private HashMap<String, Integer> map;
    private int rotation;
    private Enums status;
    private Clipboard loadedSchem;
    private String schemName;
    private Map<Location, EditSession> editSessions;
    private Map<Location, EditSession> undoBlockSession;
    private Map<Location, String> schemNameAtLocation;

    public void addEditSession(Location location, EditSession editSession) {
        editSessions.put(location, editSession);
    }

    public void removeEditSession(Location location) {
        editSessions.remove(location);
    }

    public void addUndoBlockSession(Location location, EditSession editSession) {
        undoBlockSession.put(location, editSession);
    }

    public void removeUndoSession(Location location) {
        undoBlockSession.remove(location);
    }

    public void addSchemNameAtLocation(Location location, String schemName) {
        schemNameAtLocation.put(location, schemName);
    }
}
