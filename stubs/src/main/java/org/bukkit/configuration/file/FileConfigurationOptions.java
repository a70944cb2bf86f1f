// Stand-in for the Bukkit server API: options of a settings file.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private boolean copyDefaults;

    /** Whether saving would write the defaults too; the stand-in reads them from the defaults either way. */
    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
