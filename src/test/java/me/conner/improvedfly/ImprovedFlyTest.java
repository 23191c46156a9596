package me.conner.improvedfly;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImprovedFlyTest {
    @TempDir
    Path dir;
    Server server;

    // loads the plugin from its plugin.yml; a non-null config replaces the default config.yml
    void load(String config) throws Exception {
        if(config!=null){
            Files.writeString(dir.resolve("config.yml"), "MinFlySpeed: 0\nMaxFlySpeed: 1\nDefaultFlySpeed: 0.2\n" + config);
        }
        server = new Server();
        server.load(dir.toFile());
    }

    /**
     * Puts the version in version.txt and points VersionURL at that file's file: URI, with '1.0'
     * as the installed Version; passing "2.0" makes the plugin see a different release.
     */
    String versionURL(String version) throws Exception {
        Path file = Files.writeString(dir.resolve("version.txt"), version + "\n");
        return "NewVersionNotification: true\nVersion: '1.0'\nVersionURL: " + file.toUri() + "\n";
    }

    /**
     * Fails with IndexOutOfBoundsException when the player has no messages.
     */
    String last(Player p){
        return p.messages.get(p.messages.size() - 1);
    }

    @Test
    void loadSavesDefaultConfigAndCommandsAnswer() throws Exception {
        load(null);
        assertTrue(Files.exists(dir.resolve("config.yml")));
        Player alice = server.join("Alice", true);
        assertEquals(0.1f, alice.getFlySpeed());
        server.command(alice, "/fly");
        server.command(alice, "/flyspeed 0.5");
        assertEquals(List.of("§aFly Enabled", "§aFlyspeed is now 0.5"), alice.messages);
    }

    @Test
    void flyTogglesOwnFlight() throws Exception {
        load(null);
        Player alice = server.join("Alice", false, "improvedfly.fly");
        Player bob = server.join("Bob", false);
        server.command(alice, "/fly");
        assertTrue(alice.getAllowFlight());
        server.command(alice, "/fly Alice");
        assertFalse(alice.getAllowFlight());
        assertEquals("§cFly Disabled", last(alice));
        server.command(bob, "/fly");
        server.command(bob, "/fly Bob");
        assertFalse(bob.getAllowFlight());
        assertEquals(List.of("§cYou don't have permissions to use /fly", "§cYou don't have permissions to use /fly"), bob.messages);
    }

    @Test
    void flyForAnotherPlayer() throws Exception {
        load(null);
        Player alice = server.join("Alice", false, "improvedfly.give");
        Player bob = server.join("Bob", false, "improvedfly.fly");
        server.command(alice, "/fly Bob");
        assertTrue(bob.getAllowFlight());
        assertEquals("§aFly enabled for Bob", last(alice));
        assertEquals("§aFly Enabled", last(bob));
        server.command(alice, "/fly Carl");
        assertEquals("§cCarl is not online", last(alice));
        server.command(bob, "/fly Alice");
        assertFalse(alice.getAllowFlight());
        assertEquals("§cYou don't have permissions to use /fly (give)", last(bob));
    }

    @Test
    void flyspeedSetsOwnSpeedInsideBounds() throws Exception {
        load(null);
        Player alice = server.join("Alice", false, "improvedfly.flyspeed");
        Player bob = server.join("Bob", false);
        server.command(alice, "/flyspeed 1");
        assertEquals(1f, alice.getFlySpeed());
        server.command(alice, "/flyspeed 1.5");
        server.command(alice, "/flyspeed fast");
        server.command(alice, "/flyspeed");
        assertEquals(1f, alice.getFlySpeed());
        assertEquals(List.of("§aFlyspeed is now 1.0", "§cSpeed must be between 0.0 and 1.0", "§cSpeed must be a number",
                "§c/flyspeed <speed> <otherplayer>, gave 0 arguments"), alice.messages);
        server.command(bob, "/flyspeed 0.5");
        // Bob keeps the 0.1 set on join, because a refused command changes nothing.
        assertEquals(0.1f, bob.getFlySpeed());
        assertEquals("§cYou don't have permissions to use /flyspeed", last(bob));
    }

    @Test
    void flyspeedForAnotherPlayer() throws Exception {
        load(null);
        Player alice = server.join("Alice", false, "improvedfly.give");
        Player bob = server.join("Bob", false, "improvedfly.flyspeed");
        server.command(alice, "/flyspeed 0.3 Bob");
        assertEquals(0.3f, bob.getFlySpeed());
        assertEquals("§aFlyspeed is now 0.3 for Bob", last(alice));
        assertEquals("§aFlyspeed is now 0.3", last(bob));
        server.command(alice, "/flyspeed 0.3 Carl");
        assertEquals("§cCarl is not online", last(alice));
        server.command(bob, "/flyspeed 0.5 Alice");
        assertEquals(0.1f, alice.getFlySpeed());
        assertEquals("§cYou don't have permissions to use /flyspeed (give)", last(bob));
    }

    @Test
    void joinAppliesDefaultFlySpeed() throws Exception {
        // An empty string still writes the test config, whose DefaultFlySpeed 0.2 replaces the
        // bundled default applied on join.
        load("");
        assertEquals(0.2f, server.join("Alice", false).getFlySpeed());
    }

    @Test
    void newVersionIsToldToOperatorsOnly() throws Exception {
        load(versionURL("2.0"));
        assertEquals(List.of("§cImprovedFly is out of date, version 2.0 is out. Your Current Version is 1.0"),
                server.join("Alice", true).messages);
        assertEquals(List.of(), server.join("Bob", false).messages);
        load(versionURL("1.0"));
        assertEquals(List.of(), server.join("Carl", true).messages);
    }

    @Test
    void outputStyles() throws Exception {
        load("OutputStyle: 2\n" + versionURL("2.0"));
        Player alice = server.join("Alice", true);
        server.command(alice, "/fly");
        server.command(alice, "/flyspeed fast");
        assertEquals(List.of("§9ImprovedFly§r |§c ImprovedFly is out of date, version 2.0 is out. Your Current Version is 1.0",
                "§9ImprovedFly§r | Fly Enabled", "§9ImprovedFly§r |§c Speed must be a number"), alice.messages);
        load("OutputStyle: 0\n");
        Player bob = server.join("Bob", true);
        server.command(bob, "/fly");
        server.command(bob, "/flyspeed fast");
        assertTrue(bob.getAllowFlight());
        assertEquals(List.of(), bob.messages);
    }
}
