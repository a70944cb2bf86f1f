/*
 * Registers the faq subcommand under the instantstructures, istr and structure aliases; any
 * command sender may run it and receives one yellow chat line.
 */
package me.harry0198.ispremium.commands.user;

import me.harry0198.ispremium.acf.BaseCommand;
import me.harry0198.ispremium.acf.annotation.CommandAlias;
import me.harry0198.ispremium.acf.annotation.Subcommand;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

@CommandAlias("instantstructures|istr|structure")
public class FAQCmd extends BaseCommand {

    @Subcommand("faq")
    public void execute(CommandSender sender) {
        sender.sendMessage(ChatColor.YELLOW + "Link: ");
    }
}
