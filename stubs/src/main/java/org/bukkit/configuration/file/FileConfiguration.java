package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's FileConfiguration: a configuration kept in a YAML file
public class FileConfiguration extends ConfigurationSection {

    private FileConfiguration(Reader reader) {
        super(new Yaml().load(reader));
    }

    public static FileConfiguration loadConfiguration(File file) throws IOException {
        try (Reader reader = new FileReader(file)) {
            return new FileConfiguration(reader);
        }
    }

    public void save(File file) throws IOException {
        // No parent folders are created here, unlike Bukkit's save, which makes them first.
        try (Writer writer = new FileWriter(file)) {
            new Yaml().dump(values, writer);
        }
    }
}
