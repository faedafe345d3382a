/*
 * Immutable limit for one entity type: the maximum count, and whether it is counted per chunk or
 * world-wide.
 */
package me.valnemex.entitychunklimiter.limit;

public final class Capacity {
  private final int amount;
  private final boolean perChunk;

  public Capacity(int amount, boolean perChunk) {
    this.amount = amount;
    this.perChunk = perChunk;
  }

  public int getAmount() {
    return amount;
  }

  public boolean isPerChunk() {
    return perChunk;
  }
}
