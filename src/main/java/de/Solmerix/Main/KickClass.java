/*
 * Handles /kick: it checks the sender's devsystem.kick permission, resolves the first argument to
 * an online player, and kicks that player unless the target holds an exempting permission. An
 * optional reason is built from the remaining arguments.
 */
package de.Solmerix.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KickClass implements CommandExecutor
{
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Only the kick command is handled here; any other name falls to the final return false.
		if (cmd.getName().equalsIgnoreCase("kick")) {
			if (sender.hasPermission("devsystem.kick")) {
				if (args.length == 0) {
					sender.sendMessage(ChatColor.GOLD + "Use: " + ChatColor.RED + "/kick <Player> <Reson>");
				}else if (args.length == 1) {
					// Bukkit resolves the name to an online player; null means no match.
					Player target = Bukkit.getServer().getPlayer(args[0]);
					
					if (target == null) {
						sender.sendMessage("§4Error: §6Player is not Online!");
					}else if (!target.hasPermission("devsystem.kick.")) {
						target.kickPlayer(ChatColor.GOLD + "Your kicked from Server");
						Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "The player " + ChatColor.RED + target.getName() + ChatColor.GOLD + " has been kicked by" + ChatColor.RED + " " + sender.getName());
						return true;
					}else {
						sender.sendMessage(ChatColor.RED + "You can not kick this player!");
					}
				}else if (args.length >= 2) {
					// For /kick Steve spam bot the reason becomes "spam bot".
					StringBuilder sb = new StringBuilder();
		            // Words from args[1] onward form the reason, a space between each two.
		            for (int i=1; i<args.length; i++) {
		                if (i!=1) {
		                	sb.append(' ');}
		                sb.append(args[i]);
		            }
					Player target = Bukkit.getServer().getPlayer(args[0]);
		            String message = sb.toString();
					if (target == null) {
						sender.sendMessage("§4Error: §6Player is not Online!");
						return false;
					}else if (!target.hasPermission("ffa.kick")){
						target.kickPlayer(ChatColor.GRAY + "Your kicked from " + ChatColor.GOLD + "Server " + ChatColor.YELLOW + sender.getName() + " " + ChatColor.GRAY + "!" + "\n" + "\n" + ChatColor.GRAY + "Reson" + ChatColor.GRAY + ": " + ChatColor.RED + "[" + ChatColor.YELLOW + message + " " + ChatColor.RED + "]");
						return true;
					}else{
						sender.sendMessage(ChatColor.RED + "You can not kick this player!");
						return false;
					}
				}
			}else {
				sender.sendMessage(ChatColor.RED + "No Access!");
				return false;
			}
		}
		// Also reached from the zero-argument usage branch and from the one-argument offline or
		// exempt cases, so those return false too.
		return false;
	}
}
