// Bukkit API stand-in.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
  Set<String> getKeys(boolean deep);

  ConfigurationSection getConfigurationSection(String path);

  int getInt(String path);

  boolean getBoolean(String path);
}
