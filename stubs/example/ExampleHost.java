// Example host: loads the worlds named in args, enables the plug-in, runs console lines.
package example;

import java.util.Arrays;
import java.util.Scanner;

import me.valnemex.entitychunklimiter.EntityChunkLimiterPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.CreatureSpawnEvent;

public final class ExampleHost {
  /**
   * Unlike a Bukkit entity, whose isDead and isValid follow its state, this creature always
   * reports alive and valid.
   */
  private record Creature(EntityType getType, Location getLocation) implements Entity {
    public boolean isDead() {
      return false;
    }

    public boolean isValid() {
      return true;
    }
  }

  public static void main(String[] args) {
    for (String world : args) Bukkit.loadWorld(world);
    EntityChunkLimiterPlugin plugin = new EntityChunkLimiterPlugin();
    plugin.enable();
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine()) {
      String[] words = in.nextLine().trim().split("\\s+");
      if (words[0].startsWith("/")) {
        String label = words[0].substring(1);
        plugin.getCommand(label).execute(System.out::println, label, Arrays.copyOfRange(words, 1, words.length));
      } else if (words.length == 4) {
        EntityType type = EntityType.valueOf(words[1].toUpperCase());
        boolean spawned = spawn(Bukkit.getWorld(words[0]), type, Double.parseDouble(words[2]), Double.parseDouble(words[3]));
        System.out.println(words[1] + (spawned ? " spawned" : " cancelled"));
      }
    }
    System.exit(0);
  }

  public static boolean spawn(World world, EntityType type, double x, double z) {
    Entity entity = new Creature(type, new Location(world, x, z));
    CreatureSpawnEvent event = new CreatureSpawnEvent(entity);
    Bukkit.getPluginManager().callEvent(event);
    if (!event.isCancelled()) world.getEntities().add(entity);
    return !event.isCancelled();
  }
}
