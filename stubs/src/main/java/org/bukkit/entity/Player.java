package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for the Bukkit API and a Minecraft server: an online player. What a person at the
 * console would see, its messages and its changes of flight, goes to standard output.
 */
public class Player implements CommandSender {
    final String name;
    final boolean op;
    final Set<String> permissions;
    boolean allowFlight;
    float flySpeed;
    // every message sent, for the tests to read
    public final List<String> messages = new ArrayList<>();

    public Player(String name, boolean op, Set<String> permissions){
        this.name = name;
        this.op = op;
        this.permissions = permissions;
    }

    public String getName(){
        return name;
    }

    public boolean isOp(){
        return op;
    }

    public boolean hasPermission(String permission){
        return op || permissions.contains(permission);
    }

    @Override
    public void sendMessage(String msg){
        messages.add(msg);
        System.out.println("[" + name + "] " + msg);
    }

    public boolean getAllowFlight(){
        return allowFlight;
    }

    public void setAllowFlight(boolean flight){
        allowFlight = flight;
        System.out.println(name + " may fly: " + flight);
    }

    public float getFlySpeed(){
        return flySpeed;
    }

    public void setFlySpeed(float speed){
        flySpeed = speed;
        System.out.println(name + " fly speed: " + speed);
    }
}
