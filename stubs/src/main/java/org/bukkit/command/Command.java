package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: a command that a plugin declares.
 */
public class Command {
}
