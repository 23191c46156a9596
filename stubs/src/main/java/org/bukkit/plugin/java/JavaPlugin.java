package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Stand-in for the Bukkit API: the class a plugin's main class extends.
 */
public class JavaPlugin {
    Server server;
    File dataFolder;
    FileConfiguration config;
    final Map<String, PluginCommand> commands = new HashMap<>();

    /**
     * What the server does at start: gives the plugin its data folder and the commands from
     * plugin.yml, then enables it.
     */
    public void enable(Server server, File dataFolder, Set<String> commands){
        this.server = server;
        this.dataFolder = dataFolder;
        for(String name : commands){
            this.commands.put(name, new PluginCommand());
        }
        onEnable();
    }

    public void onEnable(){
    }

    public Server getServer(){
        return server;
    }

    // null for a command that plugin.yml doesn't declare
    public PluginCommand getCommand(String name){
        return commands.get(name);
    }

    public void saveDefaultConfig(){
        File file = new File(dataFolder, "config.yml");
        if(!file.exists()){
            try {
                dataFolder.mkdirs();
                Files.copy(getClass().getClassLoader().getResourceAsStream("config.yml"), file.toPath());
            } catch(IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public FileConfiguration getConfig(){
        if(config==null){
            config = new FileConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }
}
