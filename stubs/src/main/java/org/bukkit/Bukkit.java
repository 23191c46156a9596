package org.bukkit;

/**
 * Stand-in for the Bukkit API: hands out the running stand-in server.
 */
public class Bukkit {
    static Server server;

    public static Server getServer(){
        return server;
    }
}
