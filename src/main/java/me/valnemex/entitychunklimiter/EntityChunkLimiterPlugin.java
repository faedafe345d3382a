/*
 * Builds the per-world entity spawn limits from the plugin config's "worlds" section and wires up
 * the command and spawn listener that use them. The limits live in one world repository, keyed by
 * world UID, with an inner repository keyed by entity type. loadLimiters clears that repository
 * and refills it in place, so any holder of the same instance sees the new limits after it runs.
 */
package me.valnemex.entitychunklimiter;

import me.valnemex.entitychunklimiter.command.EntityChunkLimitCommand;
import me.valnemex.entitychunklimiter.limit.Capacity;
import me.valnemex.entitychunklimiter.listener.WorldListener;
import me.valnemex.entitychunklimiter.repository.EntityLimitRepository;
import me.valnemex.entitychunklimiter.repository.WorldLimitRepository;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;
import org.bukkit.plugin.java.JavaPlugin;

public final class EntityChunkLimiterPlugin extends JavaPlugin {
  private final WorldLimitRepository worldLimitRepository = new WorldLimitRepository();

  @Override
  public void onEnable() {
    saveDefaultConfig();
    // Limits are loaded before the listener is registered, so the first spawn it handles already
    // sees the configured limits.
    loadLimiters();
    getCommand("entitychunklimiter").setExecutor(new EntityChunkLimitCommand(this));
    Bukkit.getPluginManager().registerEvents(new WorldListener(this), this);

    new Metrics(this, 10985);
  }

  public void loadLimiters() {
    // Clearing first means entries removed from the config do not survive a repeated load.
    worldLimitRepository.close();

    ConfigurationSection section = getConfig().getConfigurationSection("worlds");

    if (section == null) return;
    for (String key : section.getKeys(false)) {
      // World keys are names resolved against worlds loaded right now; an unknown or unloaded
      // world is skipped and gets no limits until the next load.
      World world = Bukkit.getWorld(key);
      if (world == null) {
        getLogger().warning("Invalid world: " + key);
        continue;
      }
      ConfigurationSection limits = section.getConfigurationSection(key);
      if (limits == null) continue;
      for (String limit : limits.getKeys(false)) {
        try {
          // Keys match case-insensitively, so "zombie" becomes ZOMBIE; an unknown name throws
          // IllegalArgumentException, which is caught below, and players are never limited.
          EntityType entityType = EntityType.valueOf(limit.toUpperCase());
          if (entityType == EntityType.PLAYER) continue;

          ConfigurationSection data = limits.getConfigurationSection(limit);
          if (data == null) continue;
          // A missing amount reads as 0, which makes the listener block every spawn of the type; a
          // missing per-chunk reads as false, meaning a world-wide count.
          int amount = data.getInt("amount");
          boolean perChunk = data.getBoolean("per-chunk");

          worldLimitRepository.computeIfAbsent(world.getUID(), uuid -> new EntityLimitRepository())
            .put(entityType, new Capacity(amount, perChunk));
        } catch (IllegalArgumentException exception) {
          getLogger().warning(limit + " is not a valid entity.");
        }
      }
    }
    // The count is of worlds with at least one accepted limit, not of individual limits.
    getLogger().info("Loaded limiters for " + worldLimitRepository.size() + " worlds.");
  }

  /**
   * The field is final, so this is the same instance for the plugin's lifetime.
   */
  public WorldLimitRepository getWorldLimitRepository() {
    return worldLimitRepository;
  }
}
