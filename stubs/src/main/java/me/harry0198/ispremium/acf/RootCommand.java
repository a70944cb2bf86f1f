// Stand-in for the ACF command framework: one root command and the handler methods of its subcommands.
package me.harry0198.ispremium.acf;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.harry0198.ispremium.acf.annotation.CommandPermission;
import me.harry0198.ispremium.acf.annotation.Default;
import me.harry0198.ispremium.acf.annotation.Description;
import me.harry0198.ispremium.acf.annotation.HelpCommand;
import me.harry0198.ispremium.acf.annotation.Subcommand;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

class RootCommand extends Command {
    private final Map<String, Handler> subcommands = new HashMap<>();
    /** In registration order, for the help. */
    final List<Handler> handlers = new ArrayList<>();
    private Handler defaultHandler;
    private Handler helpHandler;

    static class Handler {
        final BaseCommand command;
        final Method method;
        final String name;
        final String description;

        Handler(BaseCommand command, Method method, String name) {
            this.command = command;
            this.method = method;
            this.name = name;
            Description description = method.getAnnotation(Description.class);
            this.description = description == null ? "" : description.value();
        }
    }

    RootCommand(String[] aliases) {
        super(aliases[0], "", "/" + aliases[0], Arrays.asList(aliases).subList(1, aliases.length));
    }

    void add(BaseCommand command, Method method) {
        Subcommand subcommand = method.getAnnotation(Subcommand.class);
        if (subcommand != null) {
            String[] names = subcommand.value().split("\\|");
            Handler handler = new Handler(command, method, names[0]);
            for (String name : names) subcommands.put(name.toLowerCase(Locale.ROOT), handler);
            handlers.add(handler);
        }
        if (method.isAnnotationPresent(Default.class)) defaultHandler = new Handler(command, method, "");
        if (method.isAnnotationPresent(HelpCommand.class)) {
            helpHandler = new Handler(command, method, "help");
            subcommands.put("help", helpHandler);
            handlers.add(helpHandler);
        }
    }

    /** No arguments run @Default; an unknown subcommand runs @HelpCommand. */
    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        // Only the first argument picks a handler; ACF also matches subcommands made of several
        // words.
        Handler handler = args.length == 0 ? defaultHandler : subcommands.get(args[0].toLowerCase(Locale.ROOT));
        if (handler == null) handler = helpHandler;
        CommandPermission permission = handler.method.getAnnotation(CommandPermission.class);
        if (permission != null && !sender.hasPermission(permission.value())) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to run this command.");
            return true;
        }
        // The first parameter says who may run it: a Player, any CommandSender, or CommandHelp for the help.
        Class<?> type = handler.method.getParameterTypes()[0];
        Object argument = type == CommandHelp.class ? new CommandHelp(this, sender, label) : sender;
        if (!type.isInstance(argument)) {
            sender.sendMessage(ChatColor.RED + "This command can only be run by a player.");
            return true;
        }
        try {
            // Only the sender or the help is passed; ACF fills any later parameters from the
            // remaining arguments.
            handler.method.invoke(handler.command, argument);
        } catch (InvocationTargetException e) {
            sender.sendMessage(ChatColor.RED + "An error occurred while running this command.");
            e.getCause().printStackTrace();
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
