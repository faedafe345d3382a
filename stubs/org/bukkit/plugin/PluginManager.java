// Bukkit API stand-in.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public interface PluginManager {
  void registerEvents(Listener listener, Plugin plugin);

  void callEvent(CreatureSpawnEvent event);
}
