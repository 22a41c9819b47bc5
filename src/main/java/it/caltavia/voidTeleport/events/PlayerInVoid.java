/*
 * Watches player movement and fall damage in worlds listed in the plugin's VWorld settings, looked
 * up by case-insensitive world name. A move that ends below a world's minimum Y teleports the
 * player to that world's spawn point and may run a console command. Fall damage taken near that
 * spawn is then cancelled and health refilled.
 */
package it.caltavia.voidTeleport.events;

import it.caltavia.voidTeleport.VWorld;
import it.caltavia.voidTeleport.VoidTeleport;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerInVoid implements Listener
{
	private VoidTeleport instance;

	public PlayerInVoid(VoidTeleport instance)
	{
		this.instance = instance;
	}

	@EventHandler
	public void on(PlayerMoveEvent event)
	{
		Player player = event.getPlayer();
		Location loc = event.getTo();
		World world = loc.getWorld();
		double y = loc.getY();

		if (instance.getVWorlds().stream().noneMatch(vWorld1 -> vWorld1.getWorldName().equalsIgnoreCase(world.getName()))) return;

		VWorld vWorld = instance.getVWorlds().stream().filter(vWorld1 -> vWorld1.getWorldName().equalsIgnoreCase(world.getName()))
				.findFirst().orElse(null);

		if (y < vWorld.getMinY())
		{
			player.teleport(vWorld.getSpawnPoint());
			// Each %player% in the command is replaced with the player's name, so "heal %player%"
			// becomes "heal Steve".
			if (vWorld.getCommand() != null)
				Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
						vWorld.getCommand().replaceAll("%player%", player.getName()));
		}
	}

	@EventHandler
	public void on(EntityDamageEvent event)
	{
		if (!(event.getEntity() instanceof Player)) return;
		if (event.getCause() != EntityDamageEvent.DamageCause.FALL) return;

		Player player = (Player) event.getEntity();
		Location loc = player.getLocation();

		VWorld vWorld = instance
				.getVWorlds()
				.stream()
				.filter(vWorld1 -> vWorld1.getWorldName().equalsIgnoreCase(
						loc.getWorld().getName()))
				.findFirst()
				.orElse(null);

		if (vWorld == null) return;

		// Only damage taken less than 3 blocks from the spawn point is cancelled, so landing 2.5
		// blocks away is cancelled and landing 4 blocks away is not.
		if (loc.distance(vWorld.getSpawnPoint()) < 3)
		{
			event.setCancelled(true);
			player.setHealth(player.getMaxHealth());
		}
	}
}
