package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server: loads one plugin from the plugin.yml on the class path, lets
 * players join and hands their commands on. Its main is the server console.
 */
public class Server {
    final Map<String, Player> players = new HashMap<>();
    final PluginManager pluginManager = new PluginManager();
    JavaPlugin plugin;

    public Server(){
        // Each new stub replaces the server Bukkit.getServer returns, whereas Bukkit's setServer
        // throws once a server is set.
        Bukkit.server = this;
    }

    /**
     * This is a case-sensitive map lookup, while Bukkit's getPlayerExact ignores case.
     */
    public Player getPlayerExact(String name){
        return players.get(name);
    }

    public PluginManager getPluginManager(){
        return pluginManager;
    }

    public JavaPlugin load(File dataFolder) throws ReflectiveOperationException {
        Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
        plugin.enable(this, dataFolder, ((Map<String, Object>) yml.get("commands")).keySet());
        return plugin;
    }

    public Player join(String name, boolean op, String... permissions) throws ReflectiveOperationException {
        Player p = new Player(name, op, Set.of(permissions));
        players.put(name, p);
        pluginManager.callEvent(new PlayerJoinEvent(p));
        return p;
    }

    // line is what the player typed, such as "/flyspeed 0.5 Bob"
    public void command(Player p, String line){
        String[] words = line.substring(1).split(" +");
        PluginCommand c = plugin.getCommand(words[0]);
        if(c==null){
            p.sendMessage("Unknown command");
        } else {
            // The executor's result is dropped here, while Bukkit sends the command's usage text
            // from plugin.yml when an executor returns false.
            c.execute(p, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    // Reads "join <name> [op] [permission...]" and "<name> /<command> [args...]" until input ends.
    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new File("plugins/ImprovedFly"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine())!=null;){
            String[] words = line.trim().split(" +", 2);
            try {
                if(words[0].equals("join")){
                    String[] w = words[1].split(" +");
                    boolean op = w.length>1 && w[1].equals("op");
                    server.join(w[0], op, Arrays.copyOfRange(w, op ? 2 : 1, w.length));
                } else if(server.getPlayerExact(words[0])==null){
                    System.out.println(words[0] + " is not online");
                } else {
                    server.command(server.getPlayerExact(words[0]), words[1]);
                }
            } catch(Exception e) {
                System.out.println(e);
            }
        }
    }
}
