// Stand-in for the ACF command framework: the help of a root command.
package me.harry0198.ispremium.acf;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class CommandHelp {
    private final RootCommand root;
    private final CommandSender sender;
    private final String label;

    CommandHelp(RootCommand root, CommandSender sender, String label) {
        this.root = root;
        this.sender = sender;
        this.label = label;
    }

    /** Lists each subcommand with its description. */
    public void showHelp() {
        sender.sendMessage(ChatColor.YELLOW + "Help for /" + label + ":");
        for (RootCommand.Handler handler : root.handlers) {
            sender.sendMessage("/" + label + " " + handler.name + (handler.description.isEmpty() ? "" : " - " + handler.description));
        }
    }
}
