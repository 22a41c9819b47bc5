// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.command;

public class Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// As a server does, a command that fails tells its sender and leaves the server running.
	public boolean execute(CommandSender sender, String label, String[] args) {
		try {
			return executor != null && executor.onCommand(sender, this, label, args);
		} catch (RuntimeException e) {
			sender.sendMessage("An error occurred while running this command: " + e);
			return true;
		}
	}
}
