// Stand-in for the Bukkit server API: service providers by service class, such as Vault's economy.
package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

public class ServicesManager {
    /**
     * Holds one provider per service; Bukkit keeps all, returning the highest priority.
     */
    private final Map<Class<?>, RegisteredServiceProvider<?>> providers = new HashMap<>();

    /** The last registration of a service wins; the priority is not compared. */
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        providers.put(service, new RegisteredServiceProvider<>(provider, plugin));
    }

    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) providers.get(service);
    }

    public void unregisterAll(Plugin plugin) {
        providers.values().removeIf(provider -> provider.getPlugin() == plugin);
    }
}
