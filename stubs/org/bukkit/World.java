// Bukkit API stand-in.
package org.bukkit;

import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Entity;

public interface World {
  UUID getUID();

  List<Entity> getEntities();
}
