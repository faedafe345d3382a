// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.entity.Entity;

public final class Location {
  private final World world;
  private final int chunkX;
  private final int chunkZ;

  /**
   * Bukkit's Location also takes y; this one keeps only chunk coordinates.
   */
  public Location(World world, double x, double z) {
    this.world = world;
    chunkX = (int) Math.floor(x) >> 4;
    chunkZ = (int) Math.floor(z) >> 4;
  }

  public World getWorld() {
    return world;
  }

  public Chunk getChunk() {
    return () -> world.getEntities().stream()
      .filter(entity -> entity.getLocation().chunkX == chunkX && entity.getLocation().chunkZ == chunkZ)
      .toArray(Entity[]::new);
  }
}
