/*
 * Stores one world's limits as a map from entity type to Capacity, with every operation delegating
 * to an EnumMap. getRoot hands out a read-only view, while getKeys and getValues return the map's
 * own views, so removals through them change the stored limits. close empties the map, and the
 * repository can be filled again afterwards.
 */
package me.valnemex.entitychunklimiter.repository;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import me.valnemex.entitychunklimiter.limit.Capacity;

import org.bukkit.entity.EntityType;

public final class EntityLimitRepository implements Repository<EntityType, Capacity> {
  private final Map<EntityType, Capacity> entities;

  public EntityLimitRepository() {
    // EnumMap keeps entries in enum declaration order, and putting a null key throws
    // NullPointerException.
    entities = new EnumMap<>(EntityType.class);
  }

  @Nullable
  @Override
  public Capacity put(@Nonnull EntityType key, @Nonnull Capacity value) {
    // Returns the capacity this replaced, or null if the type had none.
    return entities.put(key, value);
  }

  @Nonnull
  @Override
  public Capacity computeIfAbsent(
    @Nonnull EntityType key, @Nonnull Function<? super EntityType, ? extends Capacity> function) {
    // The function runs only when the type has no entry; a null result stores nothing and is
    // returned as null.
    return entities.computeIfAbsent(key, function);
  }

  @Nullable
  @Override
  public Capacity get(@Nonnull EntityType key) {
    return entities.get(key);
  }

  @Nullable
  @Override
  public Capacity remove(@Nonnull EntityType key) {
    return entities.remove(key);
  }

  @Override
  public boolean contains(@Nonnull EntityType key) {
    return entities.containsKey(key);
  }

  @Nonnull
  @Override
  public Map<EntityType, Capacity> getRoot() {
    return Collections.unmodifiableMap(entities);
  }

  @Nonnull
  @Override
  public Set<EntityType> getKeys() {
    return entities.keySet();
  }

  @Nonnull
  @Override
  public Collection<Capacity> getValues() {
    return entities.values();
  }

  @Override
  public int size() {
    return entities.size();
  }

  @Override
  public void close() {
    // Close only empties the map, so the same object stays usable for the next load.
    entities.clear();
  }
}
