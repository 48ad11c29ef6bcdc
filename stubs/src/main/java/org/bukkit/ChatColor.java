package org.bukkit;

// Stand-in for Bukkit's chat colours: as text, the section sign and the colour's code
public enum ChatColor {
    GOLD('6'), GREEN('a'), RED('c'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    public String toString() {
        return "\u00a7" + code;
    }
}
