// Stand-in for the Bukkit server API: an event handed to the listeners; the cancellable ones implement Cancellable.
package org.bukkit.event;

public abstract class Event {
    /**
     * Every event here keeps a cancelled flag; in Bukkit only Cancellable events have one.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
