/*
 * On every join, sets the player's fly speed to the configured default. When
 * NewVersionNotification is on, it compares returncv() with the config's Version string and warns
 * operators if they differ.
 */
package me.conner.improvedfly.Listeners;

import java.util.Objects;

import me.conner.improvedfly.ImprovedFly;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class OnPlayerJoinListener implements Listener {

    @EventHandler
    public void OnPlayerJoin(PlayerJoinEvent event) {
        // Read and parsed on each join, so a missing or non-numeric value throws during the event.
        String DFS = ImprovedFly.getPlugin().getConfig().getString("DefaultFlySpeed");
        // default fly speed from the config
        float DFS2 = Float.parseFloat(DFS);
        Player p = event.getPlayer();
        p.setFlySpeed(DFS2);
        if(ImprovedFly.getPlugin().getConfig().getBoolean("NewVersionNotification")){
            String cv = ImprovedFly.getPlugin().returncv();
            String yv = ImprovedFly.getPlugin().getConfig().getString("Version");
            // Objects.equals treats two nulls as equal and a single null as different.
            if(!(Objects.equals(cv, yv))){
                if(p.isOp()){
                    // Unlike the commands, any style other than 2 still sends the plain red
                    // warning.
                    if(ImprovedFly.getPlugin().getConfig().getInt("OutputStyle")==2){
                    p.sendMessage("§9ImprovedFly§r |§c ImprovedFly is out of date, version " + cv + " is out. Your Current Version is " + yv);
                    } else {
                        p.sendMessage("§cImprovedFly is out of date, version " + cv + " is out. Your Current Version is " + yv);
                    }
                }
            }
        }
    }
}
