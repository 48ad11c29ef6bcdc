package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

// Stand-in for Bukkit's Player: an online player of the stand-in server, shown on standard output
public class Player implements CommandSender {

    private final String name;
    private Location location;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public void sendMessage(String message) {
        Server.show(name, message);
    }

    /**
     * The fade times are ignored and the title is only printed, whereas Bukkit shows it on the
     * player's screen.
     */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        Server.show(name, "title: " + title + " / " + subtitle);
    }

    public boolean teleport(Location to) {
        location = to;
        Server.show(name, "teleported to " + to.getX() + ", " + to.getY() + ", " + to.getZ());
        return true;
    }
}
