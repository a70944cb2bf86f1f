/*
 * Handles the instantstructures, istr and structure aliases when no subcommand is given. It shows
 * the help that ACF builds from the registered commands and their descriptions.
 */
package me.harry0198.ispremium.commands.user;

import me.harry0198.ispremium.acf.BaseCommand;
import me.harry0198.ispremium.acf.CommandHelp;
import me.harry0198.ispremium.acf.annotation.CommandAlias;
import me.harry0198.ispremium.acf.annotation.Default;
import me.harry0198.ispremium.acf.annotation.Description;
import me.harry0198.ispremium.acf.annotation.HelpCommand;

@CommandAlias("instantstructures|istr|structure")
public class HelpCmd extends BaseCommand {
    /**
     * Default makes a bare alias run this method.
     */
    @HelpCommand
    @Default
    @Description("Help Command")
    public void helpCmd(CommandHelp help) {
        help.showHelp();
    }

}
