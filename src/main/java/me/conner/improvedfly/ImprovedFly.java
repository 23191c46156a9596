/*
 * Starts the plugin. onEnable stores the instance for the static getPlugin and writes config.yml
 * if it is absent. When NewVersionNotification is true, it also reads the newest version from
 * VersionURL into cv, which returncv hands out. Last, it binds the fly and flyspeed commands to
 * their executors and registers the join listener.
 */
package me.conner.improvedfly;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

import me.conner.improvedfly.Commands.FlyCommand;
import me.conner.improvedfly.Commands.FlySpeedCommand;
import me.conner.improvedfly.Listeners.OnPlayerJoinListener;

import org.bukkit.plugin.java.JavaPlugin;

public class ImprovedFly extends JavaPlugin {
    static ImprovedFly plugin;
    // newest released version, null when VersionURL can't be read
    String cv;

    public static ImprovedFly getPlugin(){
        return plugin;
    }

    @Override
    public void onEnable() {
        // Set first, so getPlugin already returns this instance when the executors and the
        // listener below are created.
        plugin = this;
        saveDefaultConfig();
        if(getConfig().getBoolean("NewVersionNotification")){
            // Only the first line is kept, so a file holding "2.0\n" gives cv "2.0".
            try(BufferedReader in = new BufferedReader(new InputStreamReader(new URL(getConfig().getString("VersionURL")).openStream()))){
                cv = in.readLine();
            } catch(Exception e) {
                // cv stays null
            }
        }
        getCommand("fly").setExecutor(new FlyCommand());
        getCommand("flyspeed").setExecutor(new FlySpeedCommand());
        getServer().getPluginManager().registerEvents(new OnPlayerJoinListener(), this);
    }

    public String returncv(){
        return cv;
    }
}
