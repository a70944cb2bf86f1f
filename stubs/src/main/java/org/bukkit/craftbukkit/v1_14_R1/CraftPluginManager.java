// Stand-in server (the host's part): loads the plug-in jars of the plugins folder and hands events to their listeners.
package org.bukkit.craftbukkit.v1_14_R1;

import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CraftPluginManager implements PluginManager {
    private final CraftServer server;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    private static class Handler {
        final Plugin plugin;
        final Listener listener;
        final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }

    CraftPluginManager(CraftServer server) {
        this.server = server;
    }

    /** Loads each jar of the folder by its plugin.yml, after the plug-ins of its depend list that are there. */
    void loadPlugins(File folder) throws Exception {
        Map<String, PluginDescriptionFile> descriptions = new LinkedHashMap<>();
        Map<String, File> jars = new LinkedHashMap<>();
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".jar"));
        if (files == null) files = new File[0];
        Arrays.sort(files);
        for (File file : files) {
            try (JarFile jar = new JarFile(file)) {
                // A jar without plugin.yml throws here and stops the whole load; Bukkit logs such
                // a jar and goes on.
                PluginDescriptionFile description = new PluginDescriptionFile(YamlConfiguration.loadConfiguration(
                        new InputStreamReader(jar.getInputStream(jar.getEntry("plugin.yml")), StandardCharsets.UTF_8)));
                // Bukkit keeps the first jar of a name and warns; here a later jar replaces it.
                descriptions.put(description.getName(), description);
                jars.put(description.getName(), file);
            }
        }
        for (String name : descriptions.keySet()) load(name, descriptions, jars, folder);
    }

    private void load(String name, Map<String, PluginDescriptionFile> descriptions, Map<String, File> jars, File folder) throws Exception {
        if (getPlugin(name) != null) return;
        PluginDescriptionFile description = descriptions.get(name);
        for (String depend : description.getDepend()) {
            // Bukkit refuses a plug-in whose depend entry is missing; this stub loads it anyway.
            if (descriptions.containsKey(depend)) load(depend, descriptions, jars, folder);
        }
        System.out.println("[Server] Loading " + name + " v" + description.getVersion());
        // Each jar gets its own loader over the host's, so unlike Bukkit a plug-in cannot see the
        // classes of plug-ins it depends on.
        URLClassLoader loader = new URLClassLoader(new URL[]{jars.get(name).toURI().toURL()}, getClass().getClassLoader());
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(server, description, new File(folder, name), loader);
        plugins.add(plugin);
    }

    void enablePlugins() {
        for (JavaPlugin plugin : plugins) {
            System.out.println("[Server] Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.setEnabled(true);
            } catch (Throwable t) {
                System.out.println("[Server] Error occurred while enabling " + plugin.getName() + ": " + t);
                t.printStackTrace();
            }
        }
    }

    void disablePlugins() {
        List<JavaPlugin> reversed = new ArrayList<>(plugins);
        Collections.reverse(reversed);
        for (JavaPlugin plugin : reversed) disablePlugin(plugin);
    }

    @Override
    public Plugin getPlugin(String name) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.getName().equals(name)) return plugin;
        }
        return null;
    }

    /** Runs onDisable and drops the plug-in's listeners and services; an error in onDisable is logged. */
    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        System.out.println("[Server] Disabling " + plugin.getName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable t) {
            System.out.println("[Server] Error occurred while disabling " + plugin.getName() + ": " + t);
        }
        handlers.removeIf(handler -> handler.plugin == plugin);
        server.getServicesManager().unregisterAll(plugin);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit also takes non-public handler methods and throws for a plug-in not yet enabled;
        // this stub takes public methods only and does not check.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    /** Hands the event to each listener method that takes it, in the order they were registered. */
    @Override
    public void callEvent(Event event) {
        // Bukkit runs handlers by EventPriority, LOWEST to MONITOR; this stub ignores priority.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) continue;
            if (event.isCancelled() && handler.method.getAnnotation(EventHandler.class).ignoreCancelled()) continue;
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                System.out.println("[Server] Could not pass event " + event.getClass().getSimpleName() + " to " + handler.plugin.getName() + ": " + e.getCause());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
