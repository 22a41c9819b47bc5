/*
 * Plugin entry point. onLoad writes the default config.yml, and onEnable registers the void
 * listener and the command executor, then opens spawn.yml. sendMessage reads a message from
 * config.yml by key and turns & into colour codes. getVWorlds builds the spawn location from the
 * current spawn values.
 */
package it.caltavia.voidTeleport;

import it.caltavia.voidTeleport.cmds.SetSpawn;
import it.caltavia.voidTeleport.events.PlayerInVoid;

import java.net.URISyntaxException;
import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class VoidTeleport extends JavaPlugin{
	
	private Config spawn;
	
	@Override
	public void onEnable() {
		Bukkit.getConsoleSender().sendMessage("§8§l[§9§lVoidTeleport§8§l] §aDeveloped by SampleStudio.");
		Bukkit.getPluginManager().registerEvents(new PlayerInVoid(this), this);
		getCommand("voidteleport").setExecutor(new SetSpawn(this));
		try {
			// Both the listener and the command reach this object through getSpawn only when they
			// run, so creating it after registering them still works.
			spawn = new Config(this);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onLoad() {
		this.saveDefaultConfig();
	}
	
	public void sendMessage(Player p, String key) {
		// "&" is not special in a regex, so every ampersand is swapped: "&aDone" becomes "§aDone".
		p.sendMessage(this.getConfig().getString(key).replaceAll("&", "§"));
	}
	
	public Config getSpawn() {
		return spawn;
	}
	
	public List<VWorld> getVWorlds() {
		// This version keeps one spawn point, built from the current spawn values on each call so
		// that a setspawn counts at the next fall.
		String world = spawn.getString("world");
		Location point = new Location(Bukkit.getWorld(world), spawn.getDouble("x"), spawn.getDouble("y"), spawn.getDouble("z"),
				(float) spawn.getDouble("yaw"), (float) spawn.getDouble("pitch"));
		return Collections.singletonList(new VWorld(world, point, 0, true));
	}
}
