package org.bukkit.event;

/**
 * Stand-in for the Bukkit API: a holder of event handlers.
 */
public interface Listener {
}
