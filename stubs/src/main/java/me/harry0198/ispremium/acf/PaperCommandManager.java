// Stand-in for the ACF command framework: registers annotated command classes with the server; classes that share
// their @CommandAlias make one root command.
package me.harry0198.ispremium.acf;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.harry0198.ispremium.acf.annotation.CommandAlias;

import org.bukkit.plugin.Plugin;

public class PaperCommandManager {
    private final Plugin plugin;
    private final Map<String, RootCommand> roots = new HashMap<>();

    public PaperCommandManager(Plugin plugin) {
        this.plugin = plugin;
    }

    /** The stand-in always has the help support that "help" turns on. */
    public void enableUnstableAPI(String api) {
    }

    public void registerCommand(BaseCommand command) {
        String[] aliases = command.getClass().getAnnotation(CommandAlias.class).value().split("\\|");
        RootCommand root = roots.get(aliases[0]);
        if (root == null) {
            root = new RootCommand(aliases);
            roots.put(aliases[0], root);
            plugin.getServer().getCommandMap().register(plugin.getName().toLowerCase(Locale.ROOT), root);
        }
        for (Method method : command.getClass().getMethods()) root.add(command, method);
    }
}
