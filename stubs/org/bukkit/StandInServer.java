// Stand-in for the Minecraft server, which is not rebuilt here: it loads the plug-in as a server
// does, then turns typed lines into players, commands and events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
	// Reads plugin.yml, registers its commands, creates its main class with the data folder
	// pluginsFolder/<name>, then calls onLoad and onEnable.
	@SuppressWarnings("unchecked")
	public static JavaPlugin load(File pluginsFolder) throws Exception {
		Map<String, Object> description;
		try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		Bukkit.pluginManager = new PluginManager();
		Bukkit.commands.clear();
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) Bukkit.commands.put(name, new Command());
		// A server loads the main class from the plug-in's jar with a class loader of its own;
		// here both it and plugin.yml come from the classpath.
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		plugin.onLoad();
		plugin.onEnable();
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		load(new File("plugins"));
		Map<String, Player> players = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			try {
				Player player = players.get(words[1]);
				if (words[0].equals("join")) {
					players.put(words[1], new Player(words[1], at(Bukkit.getWorld(words[2]), words, 3), new HashSet<>(Arrays.asList(words).subList(6, words.length))));
				} else if (words[0].equals("cmd") && (player != null || words[1].equals("console"))) {
					Bukkit.dispatchCommand(player == null ? Bukkit.getConsoleSender() : player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
				} else if (words[0].equals("move") && player != null) {
					Location from = player.getLocation();
					Location to = at(from.getWorld(), words, 2);
					Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, to));
					if (player.getLocation() == from) player.teleport(to);
					System.out.println(words[1] + " is at " + player.getLocation());
				} else if (words[0].equals("damage") && player != null) {
					EntityDamageEvent event = new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(words[2]));
					double amount = Double.parseDouble(words[3]);
					Bukkit.getPluginManager().callEvent(event);
					if (!event.isCancelled()) player.setHealth(player.getHealth() - amount);
					System.out.println(words[1] + (event.isCancelled() ? " damage cancelled" : " damage taken") + ", health " + player.getHealth());
				} else {
					throw new IllegalArgumentException();
				}
			} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
				System.out.println("usage: join NAME WORLD X Y Z [PERMISSION...] | cmd NAME|console TEXT... | move NAME X Y Z | damage NAME FALL|VOID AMOUNT");
			}
		}
	}

	private static Location at(World world, String[] words, int i) {
		return new Location(world, Double.parseDouble(words[i]), Double.parseDouble(words[i + 1]), Double.parseDouble(words[i + 2]));
	}
}
