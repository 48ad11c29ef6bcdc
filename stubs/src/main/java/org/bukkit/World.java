package org.bukkit;

// Stand-in for a Minecraft world
public class World {
}
