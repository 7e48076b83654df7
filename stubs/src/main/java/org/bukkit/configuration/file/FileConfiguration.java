// Stand-in for Bukkit's FileConfiguration, as YAML.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final Map<String, Object> map;

    private FileConfiguration(Map<String, Object> map) {
        this.map = map;
    }

    public static FileConfiguration load(Path file) {
        try {
            return new FileConfiguration(new Yaml().load(Files.readString(file)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(Path file) {
        try {
            Files.writeString(file, new Yaml().dump(map));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            value = value instanceof Map<?, ?> section ? section.get(key) : null;
        }
        return value;
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    /**
     * Every element is turned into text here; Bukkit keeps only strings and primitive wrappers, in
     * a mutable list.
     */
    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    @SuppressWarnings("unchecked")
    public FileConfiguration getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? new FileConfiguration((Map<String, Object>) section) : null;
    }

    /**
     * deep is ignored and the live top-level key set is returned; Bukkit lists nested paths when
     * deep and returns a copy.
     */
    public Set<String> getKeys(boolean deep) {
        return map.keySet();
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.", 2);
        if (keys.length == 1) {
            // A null value removes the key.
            map.compute(path, (k, v) -> value);
        } else {
            Object section = map.compute(keys[0], (k, v) -> v instanceof Map ? v : new LinkedHashMap<>());
            new FileConfiguration((Map<String, Object>) section).set(keys[1], value);
        }
    }
}
