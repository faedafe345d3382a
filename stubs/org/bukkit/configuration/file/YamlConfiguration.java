// Bukkit API stand-in, over the maps SnakeYAML reads and writes.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public final class YamlConfiguration extends FileConfiguration {
  private final Map<String, Object> values;
  private final Map<String, Object> defaults = new LinkedHashMap<>();
  private final YamlConfigurationOptions options = new YamlConfigurationOptions();

  private YamlConfiguration(Map<String, Object> values) {
    this.values = values == null ? new LinkedHashMap<>() : values;
  }

  public static YamlConfiguration loadConfiguration(File file) {
    try {
      return new YamlConfiguration(new Yaml().load(Files.readString(file.toPath())));
    } catch (IOException exception) {
      return new YamlConfiguration(null);
    }
  }

  /**
   * Unlike Bukkit, deep is ignored here, and paths are single top-level keys, never dotted paths.
   */
  public Set<String> getKeys(boolean deep) {
    return values.keySet();
  }

  @SuppressWarnings("unchecked")
  public ConfigurationSection getConfigurationSection(String path) {
    return values.get(path) instanceof Map map ? new YamlConfiguration(map) : null;
  }

  public int getInt(String path) {
    return values.get(path) instanceof Number number ? number.intValue() : 0;
  }

  public boolean getBoolean(String path) {
    return getBoolean(path, false);
  }

  public boolean getBoolean(String path, boolean def) {
    return values.get(path) instanceof Boolean value ? value : def;
  }

  public String getString(String path) {
    return Objects.toString(values.get(path), null);
  }

  public boolean isSet(String path) {
    return values.containsKey(path);
  }

  /**
   * Getters here never fall back to these defaults as Bukkit's do. Defaults reach values only when
   * save runs with copyDefaults on.
   */
  public void addDefault(String path, Object value) {
    defaults.put(path, value);
  }

  public YamlConfigurationOptions options() {
    return options;
  }

  public void save(File file) throws IOException {
    if (options.copyDefaults) defaults.forEach(values::putIfAbsent);
    file.getParentFile().mkdirs();
    String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n";
    Files.writeString(file.toPath(), header + new Yaml().dumpAsMap(values));
  }
}
