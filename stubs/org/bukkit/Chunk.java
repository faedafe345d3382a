// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface Chunk {
  Entity[] getEntities();
}
