// Stand-in for the Bukkit server API: the settings of one file.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
    private final FileConfigurationOptions options = new FileConfigurationOptions();

    protected FileConfiguration(Map<?, ?> values) {
        super(values);
    }

    public FileConfigurationOptions options() {
        return options;
    }
}
