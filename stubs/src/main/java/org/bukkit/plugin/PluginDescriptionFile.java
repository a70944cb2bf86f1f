// Stand-in for the Bukkit server API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.util.List;

import org.bukkit.configuration.ConfigurationSection;

/**
 * Checks nothing, unlike Bukkit's, which rejects a plugin.yml lacking name, main or version.
 */
public class PluginDescriptionFile {
    private final ConfigurationSection yaml;

    public PluginDescriptionFile(ConfigurationSection yaml) {
        this.yaml = yaml;
    }

    public String getName() {
        return yaml.getString("name");
    }

    public String getMain() {
        return yaml.getString("main");
    }

    public String getVersion() {
        return yaml.getString("version");
    }

    public List<String> getDepend() {
        return yaml.getStringList("depend");
    }
}
