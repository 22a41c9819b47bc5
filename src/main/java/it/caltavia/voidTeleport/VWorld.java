/*
 * Mutable settings for one world's void teleport: the world name, matched case-insensitively by
 * the listener, the spawn point players are sent to, the Y threshold below which they are sent, an
 * optional console command and an enabled flag.
 */
package it.caltavia.voidTeleport;

import org.bukkit.Location;

public class VWorld
{
	private String worldName;
	private Location spawnPoint;
	/**
	 * The constructor does not set this, so it stays null until setCommand is called, and while it
	 * is null no console command runs on teleport.
	 */
	private String command;
	private double minY;
	private boolean enabled;

	public VWorld(String worldName, Location spawnPoint, double minY, boolean enabled)
	{
		this.worldName = worldName;
		this.spawnPoint = spawnPoint;
		this.minY = minY;
		this.enabled = enabled;
	}

	public String getWorldName()
	{
		return worldName;
	}

	public Location getSpawnPoint()
	{
		return spawnPoint;
	}

	public String getCommand()
	{
		return command;
	}

	public double getMinY()
	{
		return minY;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public void setWorldName(String worldName)
	{
		this.worldName = worldName;
	}

	public void setSpawnPoint(Location spawnPoint)
	{
		this.spawnPoint = spawnPoint;
	}

	public void setCommand(String command)
	{
		this.command = command;
	}

	public void setMinY(double minY)
	{
		this.minY = minY;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
}
