// Bukkit API stand-in: reads plugin.yml from the class path, config.yml from plugins/<name>.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private final File dataFolder;
  private final Logger logger;
  private FileConfiguration config;
  private boolean enabled;

  @SuppressWarnings("unchecked")
  protected JavaPlugin() {
    Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    String name = (String) description.get("name");
    dataFolder = new File("plugins", name);
    logger = Logger.getLogger(name);
    ((Map<String, Map<String, String>>) description.get("commands"))
      .forEach((command, data) -> commands.put(command, new PluginCommand(data.get("usage"))));
  }

  public void onEnable() {
  }

  /**
   * Bukkit enables plugins through its loader calling setEnabled; here the tests and the host call
   * enable directly.
   */
  public final void enable() {
    enabled = true;
    onEnable();
  }

  public final boolean isEnabled() {
    return enabled;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public Logger getLogger() {
    return logger;
  }

  public PluginCommand getCommand(String name) {
    return commands.get(name);
  }

  public void saveDefaultConfig() {
    File file = new File(dataFolder, "config.yml");
    if (file.exists()) return;
    dataFolder.mkdirs();
    try {
      Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
    } catch (IOException exception) {
      throw new UncheckedIOException(exception);
    }
  }

  public FileConfiguration getConfig() {
    if (config == null) reloadConfig();
    return config;
  }

  /**
   * Unlike Bukkit, which also attaches the bundled config.yml as defaults, this loads only the
   * file on disk.
   */
  public void reloadConfig() {
    config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
  }
}
