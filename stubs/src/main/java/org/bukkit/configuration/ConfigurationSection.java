package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Stand-in for Bukkit's ConfigurationSection: values under dotted paths, a map for each section
public class ConfigurationSection {

    protected final Map<String, Object> values;

    protected ConfigurationSection(Map<String, Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null) values.remove(path); else values.put(path, value);
            return;
        }
        Object section = values.get(path.substring(0, dot));
        if (!(section instanceof Map)) values.put(path.substring(0, dot), section = new LinkedHashMap<String, Object>());
        new ConfigurationSection((Map<String, Object>) section).set(path.substring(dot + 1), value);
    }

    @SuppressWarnings("unchecked")
    private Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) return values.get(path);
        Object section = values.get(path.substring(0, dot));
        return section instanceof Map ? new ConfigurationSection((Map<String, Object>) section).get(path.substring(dot + 1)) : null;
    }

    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    /**
     * The deep flag is ignored, so nested keys are never listed, unlike Bukkit, where
     * getKeys(true) also gives every nested path.
     */
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }
}
