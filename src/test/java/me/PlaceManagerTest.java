/*
 * Tests the place commands of the plug-in from end to end: it starts the server with two players
 * online, feeds it command lines, and checks both the printed output and the YAML file the plug-in
 * saves. Each run builds a new server over the same temporary plugins folder, so a later run in
 * the same test sees the places an earlier one saved. Output is caught by swapping System.out.
 * Players are looked up through Bukkit's static player list, which holds the players of the last
 * server built.
 */
package me;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class PlaceManagerTest {

    @TempDir
    File plugins;

    // Runs the lines with Steve (yaw 90, pitch 10) and Alex online; returns what the server showed
    String run(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown));
        try {
            Server server = new Server(plugins, "Steve@10.5,64,-3", "Alex@-20,70,5");
            // Steve is moved after the server starts because the name@x,y,z form sets no facing,
            // and only this gives him yaw 90 and pitch 10.
            player("Steve").teleport(new Location(player("Steve").getWorld(), 10.5, 64, -3, 90, 10));
            server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            // This is restored in finally so that a failing run does not leave later tests
            // printing into this buffer.
            System.setOut(out);
        }
        return shown.toString();
    }

    Player player(String name) {
        // Here get() throws NoSuchElementException if no online player has that name.
        return Bukkit.getOnlinePlayers().stream().filter(p -> p.getName().equals(name)).findFirst().get();
    }

    Map<?, ?> savedPlaces() throws IOException {
        try (Reader reader = new FileReader(new File(plugins, "PlaceManager/config.yml"))) {
            // This reads the file on disk rather than the plug-in's config in memory, so the
            // asserts check what was actually saved.
            return (Map<?, ?>) new Yaml().<Map<?, ?>>load(reader).get("Places");
        }
    }

    @Test
    void enablesAndDisables() throws Exception {
        String shown = run("place list");
        assertTrue(shown.contains("[CONSOLE] [PlaceManager] is active!!"));
        assertTrue(new File(plugins, "PlaceManager/config.yml").exists());
        assertTrue(shown.contains("is inactive!!"));
    }

    @Test
    void addsAndAnnouncesPlaces() throws Exception {
        String shown = run("Steve /place add home", "place add farm 1.5 70 -3");
        // A place added in game stores doubles and the founder's name, while the next one, from
        // the console, keeps the typed numbers as strings and Server as founder.
        assertEquals(List.of(10.5, 64.0, -3.0, "Steve"), savedPlaces().get("home"));
        assertEquals(List.of("1.5", "70", "-3", "Server"), savedPlaces().get("farm"));
        assertTrue(shown.contains("[Alex] title: New Place: home / Founder: Steve"));
        assertTrue(shown.contains("[Alex] title: New Place: farm / Founder: Server Owner"));
    }

    @Test
    void deletesAndAnnouncesPlaces() throws Exception {
        run("Steve /place add home", "place add farm 1 2 3");
        String shown = run("Alex /place delete home", "place delete farm");
        // Only Spawn is left after both deletes, and no line here adds it.
        assertEquals(List.of("Spawn"), List.copyOf(savedPlaces().keySet()));
        assertTrue(shown.contains("[Steve] title: Place deleted: home / Deleted by Alex"));
        assertTrue(shown.contains("[Steve] title: Place deleted: farm / Deleted by Server"));
    }

    @Test
    void gotoTakesOnlyPlayersThereKeepingTheirFacing() throws Exception {
        run("Alex /place add camp", "place add farm 1.5 70 -3");
        String shown = run("Steve /place goto camp", "Alex /place goto Spawn", "Steve /place goto farm", "place goto camp", "Alex /place goto nowhere");
        assertTrue(shown.contains("[Steve] teleported to -20.0, 70.0, 5.0"));
        Location steve = player("Steve").getLocation(), alex = player("Alex").getLocation();
        // Steve lands on farm's coordinates but keeps the yaw 90 and pitch 10 he had before the
        // goto.
        assertEquals(List.of(1.5, 70.0, -3.0, 90f, 10f), List.of(steve.getX(), steve.getY(), steve.getZ(), steve.getYaw(), steve.getPitch()));
        // After goto Spawn, Alex stands at the origin.
        assertEquals(List.of(0.0, 0.0, 0.0), List.of(alex.getX(), alex.getY(), alex.getZ()));
        assertTrue(shown.contains("[WARNING] This subcommand is only for players!"));
        // A missing place gets a message and no teleport line.
        assertTrue(shown.contains("[Alex] There is no place nowhere") && !shown.contains("to nowhere"));
    }

    @Test
    void listsPlaces() throws Exception {
        String shown = run("Steve /place add home", "Alex /place list", "place list");
        assertTrue(shown.contains("[Alex] There are currently 2 places on the server. They are:\n[Alex] Spawn\n[Alex] home\n"));
        assertTrue(shown.contains("[INFO] There are currently 2 places on the server. They are:\n[INFO] Spawn\n[INFO] home\n"));
    }

    @Test
    void refusesUnknownSubcommands() throws Exception {
        String shown = run("Steve /place fly", "place fly", "Steve /place", "Alex /place goto", "place add farm");
        assertTrue(shown.contains("[Steve] [Unknown Subcommand Error] The subcommand 'fly'"));
        assertTrue(shown.contains("[WARNING] [Unknown Subcommand Error] The subcommand fly"));
        // Splitting on the usage text counts how often it is shown: the bare /place, the goto with
        // no name and the add with no coordinates each get it, three times in all, while the fly
        // lines do not.
        assertEquals(3, shown.split("/place <add").length - 1);
    }
}
