// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
  EntityType getType();

  boolean isDead();

  boolean isValid();

  Location getLocation();
}
