package org.bukkit.command;

/**
 * Stand-in for the Bukkit API: a command from plugin.yml, handed to its executor.
 */
public class PluginCommand extends Command {
    CommandExecutor executor;

    public void setExecutor(CommandExecutor executor){
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args){
        return executor.onCommand(sender, this, label, args);
    }
}
