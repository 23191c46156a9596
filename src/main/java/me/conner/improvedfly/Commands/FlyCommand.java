/*
 * Toggles whether players may fly, either the sender or a named online player, and reports each
 * result through Message. The output style is read from the config once, when the executor is
 * built, so later config changes are not seen. With no argument the sender's own flight is flipped
 * under improvedfly.fly. With a name, the target is looked up: naming yourself follows the same
 * rule, and any other player needs improvedfly.give, with both sides told.
 */
package me.conner.improvedfly.Commands;

import me.conner.improvedfly.ImprovedFly;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class FlyCommand implements CommandExecutor {
    /**
     * OutputStyle value: 1 gives coloured plain text, 2 gives a prefixed line, and any other value
     * makes Message send nothing.
     */
    int OPS;
    public FlyCommand(){
        OPS = ImprovedFly.getPlugin().getConfig().getInt("OutputStyle");
    }

        /**
         * In style 1 only red picks the colour, and in style 2 only error does, so "Fly Disabled"
         * (error false, red true) is red in style 1 but uncoloured after the prefix in style 2.
         */
        void Message(Player p, String msg, boolean error, boolean red){
            if(OPS==1){
                    if(!red){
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
        // Non-player senders get no reply; returning true keeps Bukkit from printing the usage
        // text.
        if(!(sender instanceof Player)){
            return true;
        }

        Player p = (Player) sender;
        if(args.length==0) {
            if (p.hasPermission("improvedfly.fly")) {
                if(p.getAllowFlight()){
                    p.setAllowFlight(false);
                    Message(p,"Fly Disabled",false,true);
                } else {
                    p.setAllowFlight(true);
                    Message(p,"Fly Enabled",false,false);
                }
            } else {
                Message(p,"You don't have permissions to use /fly",true,true);

            }
        } else{
            String playername = args[0];
            // Null when no online player has exactly this name; extra arguments after the first
            // are ignored.
            Player target = Bukkit.getServer().getPlayerExact(playername);
            if(target==null){
                Message(p, playername + " is not online",true,true);
            } else {

                // Reference comparison with the sender, so naming yourself needs improvedfly.fly
                // instead of improvedfly.give.
                if(target==p){
                    if (p.hasPermission("improvedfly.fly")) {
                        if(p.getAllowFlight()){
                            p.setAllowFlight(false);
                            Message(p,"Fly Disabled",false,true);
                        } else {
                            p.setAllowFlight(true);
                            Message(p,"Fly Enabled",false,false);
                        }
                    } else {
                        Message(p,"You don't have permissions to use /fly",true,true);
                    }
                } else {

                    if (p.hasPermission("improvedfly.give")) {
                        if(target.getAllowFlight()){
                            target.setAllowFlight(false);
                            Message(p,"Fly disabled for " + target.getName(),false,true);
                            Message(target,"Fly Disabled",false,true);
                        } else {
                            target.setAllowFlight(true);
                            Message(p,"Fly enabled for " + target.getName(),false,false);
                            Message(target,"Fly Enabled",false,false);
                        }

                    } else {
                        Message(p,"You don't have permissions to use /fly (give)",true,true);
                    }

                }
            }
        }
        return true;
    }
}
