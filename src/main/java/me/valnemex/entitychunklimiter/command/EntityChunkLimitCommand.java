/*
 * Runs the plugin's console command: a lone reload argument reloads the configuration, rebuilds
 * the limiters and reports how many worlds the world limit repository now holds.
 */
package me.valnemex.entitychunklimiter.command;

import me.valnemex.entitychunklimiter.EntityChunkLimiterPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * "/entitychunklimiter reload"; other arguments return false, so the server shows the usage.
 */
public final class EntityChunkLimitCommand implements CommandExecutor {
  private final EntityChunkLimiterPlugin plugin;

  public EntityChunkLimitCommand(EntityChunkLimiterPlugin plugin) {
    this.plugin = plugin;
  }

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    if (args.length != 1 || !args[0].equalsIgnoreCase("reload")) return false;
    // The configuration is reloaded first so that loadLimiters builds from the file as it is now,
    // not from the copy cached before.
    plugin.reloadConfig();
    plugin.loadLimiters();
    sender.sendMessage("Reloaded limiters for " + plugin.getWorldLimitRepository().size() + " worlds.");
    return true;
  }
}
