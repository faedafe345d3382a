/*
 * Defines the keyed store contract shared by the world-level and type-level limit lookups. Both
 * implementations shown back it with a map and empty that map on close.
 */
package me.valnemex.entitychunklimiter.repository;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import javax.annotation.Nonnegative;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * close inherits "throws Exception" from AutoCloseable, but the implementations declare none, so
 * callers using the concrete types need no catch.
 */
public interface Repository<K, V> extends AutoCloseable {
  @Nullable
  V put(@Nonnull K key, @Nonnull V value);

  @Nonnull
  V computeIfAbsent(@Nonnull K key, @Nonnull Function<? super K, ? extends V> function);

  @Nullable
  V get(@Nonnull K key);

  @Nullable
  V remove(@Nonnull K key);

  boolean contains(@Nonnull K key);

  @Nonnull
  Map<K, V> getRoot();

  @Nonnull
  Set<K> getKeys();

  @Nonnull
  Collection<V> getValues();

  @Nonnegative
  int size();
}
