package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

// Stand-in for Bukkit's JavaPlugin: a plug-in with its data folder and its config.yml in it
public abstract class JavaPlugin {

    private Server server;
    private File config;
    private FileConfiguration loaded;

    // Called by the stand-in server as it loads the plug-in
    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.config = new File(dataFolder, "config.yml");
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public void saveDefaultConfig() {
        try {
            if (!config.exists()) {
                config.getParentFile().mkdirs();
                Files.copy(getClass().getResourceAsStream("/config.yml"), config.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        try {
            // A missing config.yml throws here, whereas Bukkit gives an empty configuration with
            // the bundled config.yml as its defaults.
            if (loaded == null) loaded = FileConfiguration.loadConfiguration(config);
            return loaded;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(config);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
