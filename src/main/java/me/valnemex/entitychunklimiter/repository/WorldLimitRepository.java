/*
 * Holds the outer level of the limits, mapping a world UID to that world's per-type repository in
 * a HashMap. loadLimiters fills it through computeIfAbsent, and the spawn listener reads it
 * through get, where null means the world is unlimited. getRoot is read-only at this level only,
 * while the inner repositories it exposes stay modifiable.
 */
package me.valnemex.entitychunklimiter.repository;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import me.valnemex.entitychunklimiter.limit.Capacity;

import org.bukkit.entity.EntityType;

public final class WorldLimitRepository implements Repository<UUID, Repository<EntityType, Capacity>> {
  private final Map<UUID, Repository<EntityType, Capacity>> worlds;

  public WorldLimitRepository() {
    // UUID compares by value, so the UID the listener reads from a world matches the key stored at
    // load time.
    worlds = new HashMap<>();
  }

  @Nullable
  @Override
  public Repository<EntityType, Capacity> put(
    @Nonnull UUID key, @Nonnull Repository<EntityType, Capacity> value) {
    return worlds.put(key, value);
  }

  @Nonnull
  @Override
  public Repository<EntityType, Capacity> computeIfAbsent(
    @Nonnull UUID key,
    @Nonnull Function<? super UUID, ? extends Repository<EntityType, Capacity>> function) {
    // An inner repository is created only when a world's first limit is accepted, so a world whose
    // entries all fail never gets a key and is left out of size.
    return worlds.computeIfAbsent(key, function);
  }

  @Nullable
  @Override
  public Repository<EntityType, Capacity> get(@Nonnull UUID key) {
    // A null result here tells the listener the world has no limits.
    return worlds.get(key);
  }

  @Nullable
  @Override
  public Repository<EntityType, Capacity> remove(@Nonnull UUID key) {
    return worlds.remove(key);
  }

  @Override
  public boolean contains(@Nonnull UUID key) {
    return worlds.containsKey(key);
  }

  @Nonnull
  @Override
  public Map<UUID, Repository<EntityType, Capacity>> getRoot() {
    return Collections.unmodifiableMap(worlds);
  }

  @Nonnull
  @Override
  public Set<UUID> getKeys() {
    return worlds.keySet();
  }

  @Nonnull
  @Override
  public Collection<Repository<EntityType, Capacity>> getValues() {
    return worlds.values();
  }

  @Override
  public int size() {
    return worlds.size();
  }

  @Override
  public void close() {
    // Only the outer map is cleared; the inner repositories are dropped without being closed.
    worlds.clear();
  }
}
