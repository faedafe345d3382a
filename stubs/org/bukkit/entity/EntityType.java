// Bukkit API stand-in.
package org.bukkit.entity;

public enum EntityType {
  CHICKEN, COW, PIG, SHEEP, SPIDER, ZOMBIE, PLAYER
}
