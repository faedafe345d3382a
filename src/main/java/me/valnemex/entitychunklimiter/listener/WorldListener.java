/*
 * Enforces the configured limits by cancelling creature spawns. For each spawn it looks up the
 * world's limits by UID and then the spawning type's Capacity; a missing entry at either level
 * means no limit. Otherwise it counts live entities of that type in the spawn chunk or in the
 * whole world and cancels once the count has reached the amount.
 */
package me.valnemex.entitychunklimiter.listener;

import me.valnemex.entitychunklimiter.EntityChunkLimiterPlugin;
import me.valnemex.entitychunklimiter.limit.Capacity;
import me.valnemex.entitychunklimiter.repository.Repository;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;

public final class WorldListener implements Listener {
  private final EntityChunkLimiterPlugin plugin;

  public WorldListener(EntityChunkLimiterPlugin plugin) {
    this.plugin = plugin;
  }

  /**
   * HIGHEST priority runs after lower-priority handlers, and ignoreCancelled skips spawns already
   * cancelled, so only spawns still going ahead are counted.
   */
  @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
  public void onCreatureSpawn(CreatureSpawnEvent event) {
    World world = event.getLocation().getWorld();
    if (world == null) return;

    Repository<EntityType, Capacity> limits = plugin.getWorldLimitRepository().get(world.getUID());
    if (limits == null) return;

    Capacity capacity = limits.get(event.getEntityType());
    if (capacity == null) return;
    int amount = capacity.getAmount();
    // Zero or a negative amount blocks the type outright without counting.
    if (amount <= 0) event.setCancelled(true);
    else {
      int count = capacity.isPerChunk() ?
        count(event.getEntityType(), event.getLocation().getChunk()) :
        count(event.getEntityType(), world);
      // With amount 3, a count of 3 cancels the spawn and a count of 2 lets it through.
      if (count >= amount) event.setCancelled(true);
    }
  }

  /**
   * Scans every entity in the world, so its cost grows with the world's entity total rather than
   * the type's.
   */
  private int count(EntityType entityType, World world) {
    int count = 0;
    for (Entity entity : world.getEntities()) {
      if (entity.getType() == entityType) {
        // Dead or invalid entities are left out, so entities already removed do not hold a slot.
        if (!entity.isDead() && entity.isValid()) ++count;
      }
    }
    return count;
  }

  private int count(EntityType entityType, Chunk chunk) {
    int count = 0;
    for (Entity entity : chunk.getEntities()) {
      if (entity.getType() == entityType) {
        if (!entity.isDead() && entity.isValid()) ++count;
      }
    }
    return count;
  }
}
