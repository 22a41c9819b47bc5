/*
 * Handles /voidteleport for players only; the console gets a refusal. With exactly one argument,
 * "setspawn" stores the player's position as the spawn and "reload" rereads config.yml, each
 * behind its own permission or the admin one. Any other argument, or any other argument count,
 * shows either the command list or just the version panel, depending on permission.
 */
package it.caltavia.voidTeleport.cmds;

import it.caltavia.voidTeleport.VoidTeleport;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor{

	private VoidTeleport instance;
	
	public SetSpawn(VoidTeleport instance) {
		this.instance = instance;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// label is the alias the sender typed, so another alias of this command skips every branch
		// and still returns true.
		if(label.equalsIgnoreCase("voidteleport")) 
		{
			if(!(sender instanceof Player)){
				sender.sendMessage("Comando non disponibile da console");
				return true;
			}
			Player p = (Player) sender;
			if(args.length == 1) 
			{
				if(args[0].equalsIgnoreCase("setspawn")) 
				{
					if(p.hasPermission("voidteleport.setspawn") || p.hasPermission("voidteleport.admin")) {
						Location loc = p.getLocation();
						instance.getSpawn().set("world", loc.getWorld().getName());
						// Block coordinates are stored as integers, so x 12.7 is saved as 12. Yaw
						// and pitch stay floats, and Config.getDouble reads both kinds.
						instance.getSpawn().set("x", loc.getBlockX());
						instance.getSpawn().set("y", loc.getBlockY());
						instance.getSpawn().set("z", loc.getBlockZ());
						instance.getSpawn().set("yaw", loc.getYaw());
						instance.getSpawn().set("pitch", loc.getPitch());
						// Each set call has already rewritten the file; save dumps the same map
						// once more.
						instance.getSpawn().save();
						instance.sendMessage(p, "setspawn-success");
					}else {
						instance.sendMessage(p, "no-permission");
					}
				}else if(args[0].equalsIgnoreCase("reload")) 
				{
					if(p.hasPermission("voidteleport.reload") || p.hasPermission("voidteleport.admin")) {
						// Only config.yml is reread here. The spawn map in memory is already
						// current, because setspawn updates it directly.
						instance.reloadConfig();
						instance.sendMessage(p, "reload-success");
					}else {
						instance.sendMessage(p, "no-permission");
					}
				}else 
				{	
					// Holders of the help or admin permission see the command list; everyone else
					// sees only the version.
					if(p.hasPermission("voidteleport.help") || p.hasPermission("voidteleport.admin")){
						p.sendMessage("§8§l§m------------------------------------\n§9§l                 VoidTeleport v1.0\n§8§l§m------------------------------------\n§c/VoidTeleport setspawn §7» Set the spawnpoint\n§c/VoidTeleport reload §7» Reload the config file\n§8§l§m------------------------------------\n");			
					}else {
						p.sendMessage("§8§l§m------------------------------------\n§9§l                 VoidTeleport v1.0\n§8§l§m------------------------------------\n§cVersion §7» 1.0\n§8§l§m------------------------------------\n");
					}
				}
			}else 
			{
				// Zero arguments, or more than one, reach this same permission-based panel.
				if(p.hasPermission("voidteleport.help") || p.hasPermission("voidteleport.admin")){
					p.sendMessage("§8§l§m------------------------------------\n§9§l                 VoidTeleport v1.0\n§8§l§m------------------------------------\n§c/VoidTeleport setspawn §7» Set the spawnpoint\n§c/VoidTeleport reload §7» Reload the config file\n§8§l§m------------------------------------\n");			
				}else {
					p.sendMessage("§8§l§m------------------------------------\n§9§l                 VoidTeleport v1.0\n§8§l§m------------------------------------\n§cVersion §7» 1.0\n§8§l§m------------------------------------\n");
				}			}
		}
		// Returning true in every case means Bukkit never prints the command's usage text.
		return true;
	}
}
