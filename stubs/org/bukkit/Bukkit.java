// Bukkit API stand-in: worlds and the plugin manager.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
  private record LoadedWorld(UUID getUID, List<Entity> getEntities) implements World {
  }

  private static final Map<String, World> worlds = new HashMap<>();
  private static final List<Listener> listeners = new ArrayList<>();
  private static final PluginManager pluginManager = new PluginManager() {
    public void registerEvents(Listener listener, Plugin plugin) {
      listeners.add(listener);
    }

    // registerEvents ignores its plugin, and every public EventHandler method of each listener is
    // invoked with the event whatever its parameter type. Bukkit instead registers handlers by
    // event class.
    public void callEvent(CreatureSpawnEvent event) {
      for (EventPriority priority : EventPriority.values()) {
        for (Listener listener : listeners) {
          for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || handler.priority() != priority) continue;
            if (handler.ignoreCancelled() && event.isCancelled()) continue;
            try {
              method.invoke(listener, event);
            } catch (ReflectiveOperationException exception) {
              throw new IllegalStateException(exception);
            }
          }
        }
      }
    }
  };

  public static World getWorld(String name) {
    return worlds.get(name);
  }

  public static PluginManager getPluginManager() {
    return pluginManager;
  }

  public static World loadWorld(String name) {
    return worlds.computeIfAbsent(name, key -> new LoadedWorld(UUID.randomUUID(), new ArrayList<>()));
  }
}
