/*
 * Answers the info subcommand by passing the sender to Utils.sendInfo, the same call the compass
 * buttons in the category and paged menus make.
 */
package me.harry0198.ispremium.commands.user;

import me.harry0198.ispremium.acf.BaseCommand;
import me.harry0198.ispremium.acf.annotation.CommandAlias;
import me.harry0198.ispremium.acf.annotation.Subcommand;
import me.harry0198.ispremium.utils.Utils;

import org.bukkit.command.CommandSender;

@CommandAlias("instantstructures|istr|structure")
public class InfoCmd extends BaseCommand {

    @Subcommand("info")
    public void execute(CommandSender sender) {
        Utils.sendInfo(sender);
    }
}
