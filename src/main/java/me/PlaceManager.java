package me;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceManager extends JavaPlugin {

        public void onEnable() {

            //Sends a startup message to console
            this.getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "[PlaceManager]" + ChatColor.GREEN + " is active!!");

            //Generate a default config
            saveDefaultConfig();

            //Adds some dummy data: the default place Spawn, as x, y, z and its founder
            getConfig().set("Places.Spawn", Arrays.asList("0", "0", "0", "Server"));

            //Registers this plugin as the executor of the place command
            this.getCommand("place").setExecutor(this::onCommand);



        }

        public void onDisable() {
            this.getServer().getConsoleSender().sendMessage(ChatColor.GOLD + "[PlaceManager]" + ChatColor.RED + "is inactive!!");
        }

        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

            FileConfiguration config = this.getConfig();
            //When the place command is typed
            if (cmd.getName().equalsIgnoreCase("place")) {

                //Shows the usage if an argument is missing
                if (args.length == 0 || args.length < 2 && args[0].matches(sender instanceof Player ? "(?i)add|delete|goto" : "(?i)delete") || args.length < 5 && args[0].equalsIgnoreCase("add") && !(sender instanceof Player)) {
                    return false;
                }

                //If it is a player
                if (sender instanceof Player) {

                    //Makes sender a player
                    Player player = (Player) sender;



                    //How the place will be structured on the config
                    List placeDetails = new ArrayList();

                    //If the subcommand is add
                    if (args[0].equalsIgnoreCase("add")) {

                        //Adds the player's current coordinates to the placeDetails
                        placeDetails.add(player.getLocation().getX());
                        placeDetails.add(player.getLocation().getY());
                        placeDetails.add(player.getLocation().getZ());


                        placeDetails.add(player.getName());

                        //Sets the config value
                        config.set("Places." + args[1], placeDetails);

                        //Sends a success message
                        player.sendMessage(ChatColor.GREEN + "You have successfully added a new place " + args[1]);

                        //Sends a title broadcast
                        Bukkit.getOnlinePlayers().forEach(p ->
                            p.sendTitle(ChatColor.GREEN + "New Place: " + args[1], ChatColor.YELLOW + "Founder: " + player.getName(), 1, 50, 1)
                        );

                        //Saves the config
                        saveConfig();


                    //If the subcommand is delete
                    } else if (args[0].equalsIgnoreCase("delete")) {

                        //Deletes the place
                        config.set("Places." + args[1], null);

                        //Sends a success message
                        player.sendMessage("You successfully deleted the place " + args[1]);

                        //Broadcasts the successful deletion of the place
                        Bukkit.getOnlinePlayers().forEach(p-> p.sendTitle(ChatColor.GREEN + "Place deleted: " + args[1], ChatColor.GREEN  + "Deleted by " + player.getName(), 1, 50, 1));

                        //Saves the config
                        saveConfig();

                    //If the subcommand is goto
                    } else if (args[0].equalsIgnoreCase("goto")) {

                        //Gets all of the coordinates of the place
                        List place = config.getList("Places." + args[1]);

                        //If the place does not exist
                        if (place == null) {
                            player.sendMessage(ChatColor.RED + "There is no place " + args[1]);
                            return true;
                        }

                        //Sends a success message
                        player.sendMessage(ChatColor.GREEN + "You are being teleported to " + args[1]);

                        //Gets the yaw and pitch
                        Float yaw = player.getLocation().getYaw();
                        Float pitch = player.getLocation().getPitch();

                        //Get the X, Y, and Z coords
                        Double X = Double.valueOf(place.get(0).toString());
                        Double Y = Double.valueOf(place.get(1).toString());
                        Double Z = Double.valueOf(place.get(2).toString());

                        //Gets the players current world
                        World world = player.getWorld();

                        //Gets the location of the place
                        Location placeLocation = new Location(world, X,Y,Z,yaw,pitch);

                        //Teleports the player
                        player.teleport(placeLocation);

                        //Sends a title to the player telling them they have successfully teleported
                        player.sendTitle(ChatColor.YELLOW + "Welcome to", ChatColor.GREEN + args[1], 1, 50, 1);

                    //If the subcommand is list
                    } else if (args[0].equalsIgnoreCase("list")) {

                        //Gets all of the places
                        ConfigurationSection placeList = config.getConfigurationSection("Places");

                        //If there are no places
                        if (placeList == null) {

                            //Sends a message to the player
                           player.sendMessage(ChatColor.GREEN + "There are currently 0 places on the server.");

                        } else {

                            //Gets the size of places list
                            int placeSize = placeList.getKeys(false).size();

                            //Sends a message to the instigating staff member
                            player.sendMessage(ChatColor.GREEN + "There are currently " + placeSize + " places on the server. They are:");

                            //Sends every key to the player
                            for (String placeName : placeList.getKeys(false)) {

                                //Sends the name
                                player.sendMessage(ChatColor.YELLOW + placeName);

                            }

                        }

                    //If the subcommand does not exist
                    } else {

                        //Sends an error message
                        player.sendMessage(ChatColor.RED + "[Unknown Subcommand Error] The subcommand '" + args[0] + "' is unknown and cannot be processed. The valid subcommands are: 'add', 'delete'");

                    }

                //If it is console
                } else {

                    //Create a place data list that will be added to config
                    List placeDetails = new ArrayList();

                    //If the subcommand is add
                    if (args[0].equalsIgnoreCase("add")) {

                        //Creates a place details config
                        placeDetails.add(args[2]);
                        placeDetails.add(args[3]);
                        placeDetails.add(args[4]);
                        placeDetails.add("Server");

                        //Adds the place to the list of places
                        config.set("Places." + args[1], placeDetails);

                        //Prints a success message to console
                        Bukkit.getLogger().info("You have successfully added a new place added: " + args[1]);

                        //Broadcasts the place
                        Bukkit.getOnlinePlayers().forEach(player -> player.sendTitle(ChatColor.GREEN + "New Place: " + args[1], ChatColor.YELLOW + "Founder: Server Owner", 1,50,1));

                        //Saves the config
                        saveConfig();

                    //If the subcommand is delete
                    } else if (args[0].equalsIgnoreCase("delete")) {

                        //Deletes the place
                        config.set("Places." + args[1], null);

                        //Prints a success message to console
                        Bukkit.getLogger().info("You have successfully deleted a place: " + args[1]);

                        //Broadcasts the deletion
                        Bukkit.getOnlinePlayers().forEach(player -> player.sendTitle(ChatColor.GREEN + "Place deleted: " + args[1], ChatColor.YELLOW + "Deleted by Server", 1,50,1));

                        //Saves the config
                        saveConfig();

                    //If the subcommand is goto
                    } else if (args[0].equalsIgnoreCase("goto")) {

                        //Sends an error message
                        Bukkit.getLogger().warning("This subcommand is only for players!");

                        //If the subcommand is list
                    } else if (args[0].equalsIgnoreCase("list")) {

                        //Gets all of the places
                        ConfigurationSection placeList = config.getConfigurationSection("Places");

                        //If there are no places
                        if (placeList == null) {

                            //Sends a message to console
                            Bukkit.getLogger().info("There are currently 0 places on the server.");

                        } else {

                            //Gets the size of places list
                            int placeSize = placeList.getKeys(false).size();

                            //Sends a message to console
                            Bukkit.getLogger().info("There are currently " + placeSize + " places on the server. They are:");

                            //Sends every key to console
                            for (String placeName : placeList.getKeys(false)) {

                                //Logs the name
                                Bukkit.getLogger().info(placeName);

                            }

                        }

                    //If the subcommand does not exist
                    } else {

                        //Sends an error message
                        Bukkit.getLogger().warning("[Unknown Subcommand Error] The subcommand " + args[0] + " is unknown and cannot be processed. The valid subcommands are: 'add', 'delete'");
                    }

                }

            }
            return true;

        }
    }
