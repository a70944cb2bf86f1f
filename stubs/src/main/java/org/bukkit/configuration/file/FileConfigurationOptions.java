// Stand-in for the Bukkit server API: options of a settings file.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    /** Whether saving would write the defaults too; nothing is saved here and values fall back to the defaults either way. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        return this;
    }
}
