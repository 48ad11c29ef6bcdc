package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for a Minecraft server: loads the plug-in of plugin.yml, puts the given players online in one world,
// and runs each line of standard input as a command of the console or of the player it starts with
public class Server {

    final Map<String, Player> players = new LinkedHashMap<>();
    final Logger logger = Logger.getAnonymousLogger();
    private final Map<String, Command> commands = new HashMap<>();
    /**
     * This sender only shows messages, whereas Bukkit's ConsoleCommandSender also has a name and
     * permissions.
     */
    private final CommandSender console = message -> show("CONSOLE", message);
    private final JavaPlugin plugin;
    private final Map<?, ?> declared;

    // Arguments: the players online, each as name@x,y,z
    public static void main(String[] args) throws Exception {
        new Server(new File("plugins"), args).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    public Server(File plugins, String... online) throws Exception {
        Bukkit.server = this;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                System.out.println("[" + record.getLevel() + "] " + record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        World world = new World();
        for (String player : online) {
            String[] at = player.split("[@,]");
            players.put(at[0], new Player(at[0], new Location(world,
                    Double.parseDouble(at[1]), Double.parseDouble(at[2]), Double.parseDouble(at[3]), 0, 0)));
        }
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        declared = (Map<?, ?>) description.get("commands");
        for (Object name : declared.keySet()) {
            commands.put((String) name, new Command((String) name));
        }
        // The plug-in is enabled right after it is built, with no onLoad call, unlike Bukkit,
        // which calls onLoad first.
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(plugins, (String) description.get("name")));
        plugin.onEnable();
    }

    public void run(BufferedReader input) throws IOException {
        for (String line; (line = input.readLine()) != null && !line.equals("stop"); ) {
            String[] words = line.trim().split("\\s+");
            Player player = players.get(words[0]);
            int first = player != null && words.length > 1 ? 1 : 0;
            CommandSender sender = first == 1 ? player : console;
            String label = words[first].replaceFirst("^/", "");
            Command command = commands.get(label);
            if (command == null) {
                sender.sendMessage("Unknown command: " + label);
                continue;
            }
            try {
                if (!command.execute(sender, label, Arrays.copyOfRange(words, first + 1, words.length))) {
                    // The usage text is sent as written, whereas Bukkit's PluginCommand first
                    // replaces <command> in it with the label.
                    sender.sendMessage((String) ((Map<?, ?>) declared.get(label)).get("usage"));
                }
            } catch (Exception e) {
                logger.severe("Unhandled exception executing '" + line + "': " + e);
                sender.sendMessage("An internal error occurred while attempting to perform this command");
            }
        }
        plugin.onDisable();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    // Shows a message to the console or a player, colour codes removed
    public static void show(String name, String message) {
        System.out.println("[" + name + "] " + message.replaceAll("\u00a7.", ""));
    }
}
