package me.harry0198.ispremium.commands.user;

import me.harry0198.ispremium.InstantStructures;
import me.harry0198.ispremium.acf.BaseCommand;
import me.harry0198.ispremium.acf.annotation.CommandAlias;
import me.harry0198.ispremium.acf.annotation.CommandPermission;
import me.harry0198.ispremium.acf.annotation.Subcommand;
import me.harry0198.ispremium.modes.editor.Inventory;
import me.harry0198.ispremium.settings.PlayerData;
import me.harry0198.ispremium.utils.Enums;

import org.bukkit.entity.Player;

/**
 * All command classes share these aliases, so this runs as /structure editor, /istr editor or
 * /instantstructures editor.
 */
@CommandAlias("instantstructures|istr|structure")
public class EditorCmd extends BaseCommand {
    private Inventory inv;
    private InstantStructures is;

    public EditorCmd(Inventory inv, InstantStructures is) {
        this.inv = inv;
        this.is = is;
    }

    @Subcommand("editor")
    @CommandPermission("instantstructures.editor")
    public void execute(Player player) {
            // Get playerData
            PlayerData playerData = is.uuidPlayerDataHashMap.get(player.getUniqueId());
            // Check if player is already in modifier mode
            switch (playerData.getStatus()) {
                // Toggles: running the command again while in editor mode leaves the mode.
                case EDITOR_MODE:
                    // Reset inventory and close editor mode
                    is.leaveMode(player);
                    break;
                // The player's own items are stored and cleared before the editor items are given,
                // so the two sets are never mixed. Any other status matches no case and the
                // command does nothing.
                case DEFAULT_MODE:
                    // Add players inventory to hashmap and clear contents
                    inv.storeAndClearInventory(player);
                    // Enter modifier mode
                    inv.giveInventory(player);
                    // Mark as playing playing in modifier mode
                    playerData.setStatus(Enums.EDITOR_MODE);
                    is.bossBar.addPlayer(player);
                    // Tell player about mode
                    is.utils.sendMessage(player, is.setupHandler.msgs.getEnterEditor());
                    break;
            }

    }
}
