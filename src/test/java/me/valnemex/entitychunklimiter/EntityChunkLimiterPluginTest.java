/*
 * Drives the plugin end to end through the stub server. The plugin is enabled once for the class.
 * Each test then writes config.yml by hand, runs the reload command and fires spawn events,
 * checking which spawns were cancelled. All tests share one plugin, one log list and the worlds
 * Bukkit keeps statically, so each test after the first loads its own world and rewrites the whole
 * config.
 */
package me.valnemex.entitychunklimiter;

import static example.ExampleHost.spawn;
import static org.bukkit.entity.EntityType.COW;
import static org.bukkit.entity.EntityType.PIG;
import static org.bukkit.entity.EntityType.ZOMBIE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import me.valnemex.entitychunklimiter.repository.EntityLimitRepository;
import me.valnemex.entitychunklimiter.repository.WorldLimitRepository;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Order 1 runs the default-config test before any other test rewrites config.yml, and the
 * unannotated tests run after it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
final class EntityChunkLimiterPluginTest {
  private static final Path CONFIG = Path.of("plugins/EntityChunkLimiter/config.yml");
  private static final Path METRICS = Path.of("plugins/bStats/config.yml");
  private static final List<String> LOG = new ArrayList<>();
  private static final EntityChunkLimiterPlugin plugin = new EntityChunkLimiterPlugin();

  @BeforeAll
  static void enable() throws Exception {
    // Deleting both files makes enable start from nothing, so the first test shows they are
    // written again.
    Files.deleteIfExists(CONFIG);
    Files.deleteIfExists(METRICS);
    Bukkit.loadWorld("world");
    // The filter records each message and returns the result of add, which is true for a list, so
    // every record is still logged.
    plugin.getLogger().setFilter(record -> LOG.add(record.getMessage()));
    plugin.enable();
  }

  private static List<String> command(String... args) {
    List<String> replies = new ArrayList<>();
    // Replies go into the list through the CommandSender lambda, so reload messages and usage text
    // can be compared exactly.
    plugin.getCommand("entitychunklimiter").execute(replies::add, "entitychunklimiter", args);
    return replies;
  }

  private static List<String> reload(String worlds) throws Exception {
    // Overwrites config.yml with a one-line YAML flow map under worlds, so each reload drops the
    // limits of earlier tests.
    Files.writeString(CONFIG, "worlds: " + worlds);
    return command("reload");
  }

  @Test
  @Order(1)
  void startWritesConfigsAndLoadsTheDefaults() {
    assertTrue(Files.exists(METRICS));
    // The bundled defaults let three zombies spawn at 0,0 in world, and the fourth is cancelled.
    for (int i = 0; i < 3; i++) assertTrue(spawn(Bukkit.getWorld("world"), ZOMBIE, 0, 0));
    assertFalse(spawn(Bukkit.getWorld("world"), ZOMBIE, 0, 0));
  }

  @Test
  void loadSkipsInvalidEntriesAndBlocksAMissingAmount() throws Exception {
    World world = Bukkit.loadWorld("load");
    // Only Pig and cow survive as keys, so the mixed-case Pig is still accepted. Nether is logged
    // as invalid because it was never loaded, and dragon is logged as not an entity. Cow has no
    // amount, so its limit is 0 and every cow is cancelled.
    reload("{world: 5, load: {Pig: {amount: 1}, player: {}, dragon: {}, cow: {per-chunk: true}, sheep: 5}, nether: {cow: {}}}");
    assertEquals(Set.of(PIG, COW), plugin.getWorldLimitRepository().get(world.getUID()).getKeys());
    assertFalse(spawn(world, COW, 0, 0));
    assertTrue(LOG.containsAll(List.of("Invalid world: nether", "dragon is not a valid entity.")));
  }

  @Test
  void spawnsAtTheLimitAreCancelledPerChunkOrWorld() throws Exception {
    World world = Bukkit.loadWorld("spawn");
    reload("{spawn: {zombie: {amount: 2, per-chunk: true}, cow: {amount: 2, per-chunk: false}}}");
    // 15 >> 4 is 0, so all six spawns land in chunk 0,0, two of each type.
    for (var type : List.of(ZOMBIE, COW, PIG, ZOMBIE, COW, PIG)) assertTrue(spawn(world, type, 0, 15));
    // 1,1 is also chunk 0,0, which already holds two zombies, so this one is cancelled.
    assertFalse(spawn(world, ZOMBIE, 1, 1));
    // 16 >> 4 is 1, a chunk with no zombies yet, so the per-chunk limit lets this one spawn.
    assertTrue(spawn(world, ZOMBIE, 16, 0));
    // With per-chunk false the two cows count world-wide, so a cow in chunk 6,6 is still
    // cancelled.
    assertFalse(spawn(world, COW, 100, 100));
    // Pig has no limit in this world, so a third pig spawns.
    assertTrue(spawn(world, PIG, 0, 0));
  }

  @Test
  void reloadReplacesTheLimitsElseShowsUsage() throws Exception {
    World world = Bukkit.loadWorld("reload");
    // An amount of 0 blocks every pig in the reload world.
    assertEquals(List.of("Reloaded limiters for 1 worlds."), reload("{reload: {pig: {amount: 0}}}"));
    assertFalse(spawn(world, PIG, 0, 0));
    // An empty worlds map leaves no limiters, so the same pig now spawns.
    assertEquals(List.of("Reloaded limiters for 0 worlds."), reload("{}"));
    assertTrue(spawn(world, PIG, 0, 0));
    // No arguments make onCommand return false, so the reply is the usage text with the label
    // filled in.
    assertEquals(List.of("/entitychunklimiter reload"), command());
  }

  @Test
  void storeRootIsReadOnlyAndKeysAreLive() {
    WorldLimitRepository worlds = new WorldLimitRepository();
    UUID uid = UUID.randomUUID();
    worlds.put(uid, new EntityLimitRepository());
    // Expects getRoot to reject changes while getKeys writes through, so removing uid from the key
    // set removes its entry.
    assertThrows(UnsupportedOperationException.class, () -> worlds.getRoot().clear());
    worlds.getKeys().remove(uid);
    assertFalse(worlds.contains(uid));
  }
}
