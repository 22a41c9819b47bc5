// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static final Map<String, Command> commands = new HashMap<>();
	static final Map<String, World> worlds = new HashMap<>();
	static PluginManager pluginManager;
	private static final CommandSender console = System.out::println;

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	// A world exists from the first time it is named.
	public static World getWorld(String name) {
		// Bukkit returns null for a world that is not loaded; this stub creates one instead.
		return worlds.computeIfAbsent(name, World::new);
	}

	public static Command getPluginCommand(String name) {
		return commands.get(name);
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			if (sender == console) console.sendMessage(commandLine);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
