/*
 * Sets the fly speed of the sender or of a named online player after checking that the typed value
 * is a number within configured bounds. The constructor reads the output style and the MinFlySpeed
 * and MaxFlySpeed strings once and parses them to floats, so a missing or non-numeric bound makes
 * construction throw. One argument changes the sender's own speed under improvedfly.flyspeed. Two
 * arguments take a speed and then a name: naming yourself uses the same permission, and anyone
 * else needs improvedfly.give.
 */
package me.conner.improvedfly.Commands;

import me.conner.improvedfly.ImprovedFly;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class FlySpeedCommand implements CommandExecutor {
    int OPS;
    String MAXFS;
    String MINFS;
    float MAXFS2;
    float MINFS2;
    public FlySpeedCommand(){
        OPS = ImprovedFly.getPlugin().getConfig().getInt("OutputStyle");
        MAXFS = ImprovedFly.getPlugin().getConfig().getString("MaxFlySpeed");
        MINFS = ImprovedFly.getPlugin().getConfig().getString("MinFlySpeed");
        MAXFS2 = Float.parseFloat(MAXFS);
        MINFS2 = Float.parseFloat(MINFS);
    }

    /**
     * Style 1 colours the text green or red by error, style 2 adds a prefix and turns only error
     * text red, and other values send nothing.
     */
    void Message(Player p, String msg, boolean error){
        if(OPS==1){
            if(!error){
                p.sendMessage("§a" + msg);
            } else{
                p.sendMessage("§c" + msg);
            }
        } else if(OPS==2){
            if(!error){
                p.sendMessage("§9ImprovedFly§r | " + msg);
            } else{
                p.sendMessage("§9ImprovedFly§r |§c " + msg);
            }
        }

    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        boolean failure = false;
        // Non-player senders get no reply; true stops Bukkit from printing usage.
        if(!(sender instanceof Player)){
            return true;
        }
        Player p = (Player) sender;
        // More than two arguments match no branch, so nothing is sent.
        if(args.length==0){
            Message(p,"/flyspeed <speed> <otherplayer>, gave 0 arguments",true);
        }  else if(args.length==1) {
            float speed = 0;
            try {
                speed = Float.parseFloat(args[0]);
            } catch(NumberFormatException e) {
                // failure makes the branch below skip every later check, so the number error is
                // the only message.
                failure = true;
                Message(p, "Speed must be a number", true);
            }
            if(failure){

            } else {
                // Bounds are inclusive: with a minimum of 0.1 and a maximum of 1, "1" is accepted
                // and "1.5" refused. "NaN" parses but fails both comparisons, so it gets the range
                // message. Range comes before permission, so an unpermitted player still sees
                // range errors.
                if(speed>=MINFS2 && speed<=MAXFS2){
                    if (p.hasPermission("improvedfly.flyspeed")) {
                    p.setFlySpeed(speed);
                    Message(p, "Flyspeed is now " + speed,false);
                    } else {
                        Message(p,"You don't have permissions to use /flyspeed",true);
                    }
                } else {
                    Message(p,"Speed must be between " + MINFS2 + " and " + MAXFS2,true);
                }
            }
        } else if(args.length==2) {
            float speed = 0;
            String playername = args[1];
            // Looked up before parsing, but an unparsable speed is reported first; the online
            // check runs only for a valid number.
            Player target = Bukkit.getServer().getPlayerExact(playername);
            try {
                speed = Float.parseFloat(args[0]);
            } catch (NumberFormatException e) {
                failure = true;
                Message(p, "Speed must be a number", true);
            }
            if(failure){

            } else {
                if(target==null){
                    Message(p,playername + " is not online",true);
                } else {
                    if (speed >= MINFS2 && speed <= MAXFS2) {
                        // Reference comparison: naming yourself needs improvedfly.flyspeed, not
                        // improvedfly.give.
                        if (target == p) {
                            if (p.hasPermission("improvedfly.flyspeed")) {
                                p.setFlySpeed(speed);
                                Message(p, "Flyspeed is now " + speed,false);
                            } else {
                                Message(p, "You don't have permissions to use /flyspeed",true);
                            }

                        } else {
                            if (p.hasPermission("improvedfly.give")) {
                                target.setFlySpeed(speed);
                                Message(p, "Flyspeed is now " + speed + " for " + playername,false);
                                Message(target,"Flyspeed is now " + speed,false);
                            }
                             else {
                                 Message(p,"You don't have permissions to use /flyspeed (give)",true);
                            }

                        }
                    } else {
                        Message(p,"Speed must be between " + MINFS2 + " and " + MAXFS2,true);
                    }
                }
            }

        }
        return true;
    }
}
