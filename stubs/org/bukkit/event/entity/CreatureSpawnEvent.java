// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public final class CreatureSpawnEvent {
  private final Entity entity;
  private boolean cancelled;

  /**
   * Bukkit's constructor also takes a spawn reason; there is none here.
   */
  public CreatureSpawnEvent(Entity entity) {
    this.entity = entity;
  }

  public Location getLocation() {
    return entity.getLocation();
  }

  public EntityType getEntityType() {
    return entity.getType();
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }
}
