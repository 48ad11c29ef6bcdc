package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

// Stand-in for Bukkit's static access to the running server
public final class Bukkit {

    static Server server;

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static Logger getLogger() {
        return server.logger;
    }
}
