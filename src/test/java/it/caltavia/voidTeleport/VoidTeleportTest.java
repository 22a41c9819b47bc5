package it.caltavia.voidTeleport;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VoidTeleportTest {
	/**
	 * JUnit gives each test a new empty folder. The loader puts the data folder under it, named
	 * from plugin.yml, and the read and write helpers expect that name to be VoidTeleport.
	 */
	@TempDir
	File plugins;
	private VoidTeleport plugin;
	private final List<String> messages = new ArrayList<>();

	@BeforeEach
	void start() throws Exception {
		new File(plugins, "VoidTeleport").mkdirs();
		// The config must exist before loading, because the stub's saveDefaultConfig copies only
		// into an absent file, so these three messages are kept. '&aSet' is expected back later as
		// '§aSet'.
		write("config.yml", "setspawn-success: '&aSet'\nno-permission: Denied\nreload-success: Reloaded\n");
		plugin = (VoidTeleport) StandInServer.load(plugins);
	}

	@Test
	void startWritesDefaultSpawnThenCopiesConfigAndLoadsSpawnAsTheyAre() throws Exception {
		// The first load found no spawn.yml, so the plug-in wrote this default text, comment line
		// included.
		assertEquals("#Sets the spawnpoint coordinates. Set manually or use the dedicated command.\n"
				+ "world: world\nx: 100\ny: 256\nz: 100\npitch: -80.1\nyaw: 60.2\n", read("spawn.yml"));
		new File(plugins, "VoidTeleport/config.yml").delete();
		write("spawn.yml", "world: nether\nx: 1\ny: 2\nz: 3\npitch: 4.5\nyaw: 6.5\n");
		plugin = (VoidTeleport) StandInServer.load(plugins);
		// With config.yml deleted, loading copies the bundled file byte for byte. The relative
		// path needs the project root as the working directory.
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/resources/config.yml")), read("config.yml").getBytes(UTF_8));
		// where prints yaw before pitch, so 6.5 then 4.5 shows that both keys were read unswapped.
		assertEquals("nether 1.0 2.0 3.0 6.5 4.5", where(plugin.getVWorlds().get(0).getSpawnPoint()));
	}

	@Test
	void setspawnSavesBlockCoordinatesAndReplies() throws Exception {
		Bukkit.dispatchCommand(player(10.7, 64, -3.2, "voidteleport.setspawn"), "voidteleport setspawn");
		assertEquals(Arrays.asList("§aSet"), messages);
		// z -3.2 becomes -4 because block coordinates round down, not toward zero.
		assertEquals("world: world\nx: 10\ny: 64\nz: -4\npitch: -2.5\nyaw: 1.5\n", read("spawn.yml"));
	}

	@Test
	void setspawnAndReloadNeedPermission() throws Exception {
		String spawn = read("spawn.yml");
		Player player = player(10.7, 64, -3.2, "voidteleport.help");
		Bukkit.dispatchCommand(player, "voidteleport setspawn");
		Bukkit.dispatchCommand(player, "voidteleport reload");
		// The player holds only voidteleport.help, so both commands get the config's no-permission
		// text, and neither changes spawn.yml.
		assertEquals(Arrays.asList("Denied", "Denied"), messages);
		assertEquals(spawn, read("spawn.yml"));
	}

	@Test
	void reloadRereadsEditedConfig() throws Exception {
		Player player = player(0, 70, 0, "voidteleport.reload");
		Bukkit.dispatchCommand(player, "voidteleport reload");
		write("config.yml", "reload-success: Again\n");
		Bukkit.dispatchCommand(player, "voidteleport reload");
		// "Again" shows that the second reload read the file anew instead of reusing the config
		// loaded before.
		assertEquals(Arrays.asList("Reloaded", "Again"), messages);
	}

	@Test
	void helpForNoUnknownOrExtraArgumentsElseVersion() throws Exception {
		String spawn = read("spawn.yml");
		Player player = player(10.7, 64, -3.2, "voidteleport.help", "voidteleport.setspawn");
		// A bare command, an unknown subcommand and setspawn with an extra word should each give
		// the same help text, and the extra word keeps setspawn from saving.
		for (String line : new String[] {"voidteleport", "voidteleport spawn", "voidteleport setspawn now"}) Bukkit.dispatchCommand(player, line);
		Bukkit.dispatchCommand(player(0, 70, 0), "voidteleport");
		assertTrue(messages.get(0).contains("/VoidTeleport reload") && !messages.get(0).contains("Version"));
		assertEquals(Arrays.asList(messages.get(0), messages.get(0)), messages.subList(1, 3));
		assertTrue(messages.get(3).contains("Version") && !messages.get(3).contains("setspawn"));
		assertEquals(spawn, read("spawn.yml"));
	}

	@Test
	void consoleIsRefused() {
		// A lambda sender is not a Player, so the expected reply is this fixed message instead of
		// a reload.
		Bukkit.dispatchCommand(messages::add, "voidteleport reload");
		assertEquals(Arrays.asList("Comando non disponibile da console"), messages);
	}

	@Test
	void fallBelowZeroTeleportsToSpawnAndToANewOneAtOnce() throws Exception {
		Player player = player(10.7, 64, -3.2, "voidteleport.admin");
		// move only fires the event, so the player changes place only if the plug-in teleports
		// him; y -0.5 sends him to the default spawn.
		move(player, -0.5, "world");
		assertEquals("world 100.0 256.0 100.0 60.2 -80.1", where(player.getLocation()));
		player = player(10.7, 64, -3.2, "voidteleport.admin");
		// voidteleport.admin alone allows setspawn, and the next fall uses the new spawn without a
		// reload.
		Bukkit.dispatchCommand(player, "voidteleport setspawn");
		move(player, -1, "world");
		assertEquals("world 10.0 64.0 -4.0 1.5 -2.5", where(player.getLocation()));
	}

	@Test
	void moveToZeroOrInAnotherWorldStays() throws Exception {
		Player player = player(5, 70, 5);
		Location from = player.getLocation();
		// A move to exactly y 0, or to -10 in nether, should teleport no one, and assertSame
		// checks that the Location object was not replaced.
		move(player, 0, "world");
		move(player, -10, "nether");
		assertSame(from, player.getLocation());
	}

	@Test
	void fallNearSpawnIsCancelledAndHealthRefilled() throws Exception {
		Player player = player(101, 256, 101);
		player.setHealth(5);
		// 101,256,101 lies about 1.41 blocks from the spawn at 100,256,100, close enough for the
		// fall to be cancelled and for health to go from 5 back to 20.
		assertTrue(damage(player, DamageCause.FALL).isCancelled());
		assertEquals(20, player.getHealth());
	}

	@Test
	void farFallAndOtherCausesAreNotCancelled() throws Exception {
		// 3 blocks away the fall is not cancelled, and void damage at the spawn itself is not
		// cancelled either.
		assertFalse(damage(player(103, 256, 100), DamageCause.FALL).isCancelled());
		assertFalse(damage(player(100, 256, 100), DamageCause.VOID).isCancelled());
	}

	@Test
	void setLeavesAnUnknownKeyOutOfTheFile() throws Exception {
		plugin.getSpawn().set("colour", "red");
		assertFalse(read("spawn.yml").contains("colour"));
	}

	private Player player(double x, double y, double z, String... permissions) {
		Location at = new Location(Bukkit.getWorld("world"), x, y, z, 1.5F, -2.5F);
		return new Player("Steve", at, new HashSet<>(Arrays.asList(permissions))) {
			@Override
			public void sendMessage(String message) {
				messages.add(message);
			}
		};
	}

	private void move(Player player, double y, String world) throws Exception {
		Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, new Location(Bukkit.getWorld(world), 5, y, 5)));
	}

	private EntityDamageEvent damage(Player player, DamageCause cause) throws Exception {
		EntityDamageEvent event = new EntityDamageEvent(player, cause);
		Bukkit.getPluginManager().callEvent(event);
		return event;
	}

	private String where(Location location) {
		return location + " " + location.getYaw() + " " + location.getPitch();
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(plugins, "VoidTeleport/" + name).toPath()), UTF_8);
	}

	private void write(String name, String text) throws Exception {
		Files.write(new File(plugins, "VoidTeleport/" + name).toPath(), text.getBytes(UTF_8));
	}
}
