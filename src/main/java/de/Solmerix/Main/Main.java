/*
 * Plugin entry point that writes default settings to the config on enable, hands /kick to
 * KickClass and answers the other commands itself in onCommand. Social, vote and news commands
 * echo config strings back to the player, and /staff reads the Team section. A yes/no poll lives
 * in static fields shared by /survey, /true, /false and /result: /survey starts or stops it, the
 * vote commands count into it once per player name, and /result reads it. The remaining commands
 * clear the chat, show the online count, pick a random player, and open enchanting or crafting
 * windows.
 */
package de.Solmerix.Main;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	/**
	 * Running count of /true votes in the current poll; set back to 0 when a poll starts or stops.
	 */
	public static int ja = 0;
	/**
	 * Running count of /false votes in the current poll; reset together with ja.
	 */
	public static int nein = 0;
	/**
	 * Question text of the current poll, each word followed by a space. It is null until the first
	 * poll and emptied on stop.
	 */
	public static String umfrage;
	/**
	 * Names of players who already voted in the current poll, so each name counts once; cleared on
	 * both start and stop.
	 */
	public static ArrayList<String> uspieler = new ArrayList<String>();
	/**
	 * True from /survey <question> until /survey stop. While false, /true, /false and /result only
	 * reply that no poll is running.
	 */
	public static boolean umfragestart = false;
	private Inventory inv = null;
	
	public void onEnable(){
		System.out.println("-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
		System.out.println("");
		System.out.println("     DevSystem 1.0 Enabled");
		System.out.println("         by SampleDev");
		System.out.println("");
		System.out.println("-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
		Bukkit.broadcastMessage(ChatColor.GOLD + "<==-|[" + ChatColor.RED + " DevSys " + ChatColor.GRAY + "Enable" + ChatColor.RED + " Version. 1.7.2" + ChatColor.GOLD + " ]|-==>");
		// Once KickClass is set as executor, /kick goes there and never reaches this class's
		// onCommand.
		getCommand("kick").setExecutor(new KickClass());		
		FileConfiguration config = getConfig();
		config.addDefault("skype_name", "SkypeName");
		config.addDefault("skype_message", "Skype Account:");
		config.addDefault("youtube_name", "YoutubeName");
		config.addDefault("youtube_message", "Youtube Account:");
		config.addDefault("youtube_link","http://www.youtube.com/NAME");
		config.addDefault("facebook_name", "YourFacebookName");
		config.addDefault("facebook_message", "FaceBook Account:");
		config.addDefault("facebook_link","http://www.facebook.com/NAME");
		config.addDefault("twitter_name", "YourTwitterName");
		config.addDefault("twitter_message", "Twitter Account:");
		config.addDefault("twitter_link","http://www.twitter.com");
		config.addDefault("vote_message","Vote Link:");
		config.addDefault("vote_link","http://www.minecraft-server.eu/index.php");
		config.addDefault("news_header", "-*-*-*-* NEWS *-*-*-*-*-");
		config.addDefault("news_line1","VeryImportantInformations here");
		config.addDefault("news_line2","VeryImportantInformations here");
		config.addDefault("news_line3","VeryImportantInformations here");
		config.addDefault("news_footer", "-*-*-*-* NEWS *-*-*-*-*-");
		config.addDefault("Team.Owner", "OwnerName");
		config.addDefault("Team.Admin", "AdminName");
		config.addDefault("Team.Developer", "DeveloperName");
		config.addDefault("Team.Moderator", "ModeratorName");
		config.addDefault("Team.Architekt", "ArchitektName");
		config.addDefault("Team.Supporter", "SupporterName");
        // copyDefaults(true) makes the defaults part of the saved config, and saveConfig writes
        // the file. A first start therefore creates every key above, while values already in the
        // file stay.
        config.options().copyDefaults(true);
        saveConfig();
	}
	public void onDisable(){
		System.out.println("-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
		System.out.println("");
		System.out.println("    DevSystem 1.0 Disabled");
		System.out.println("         by SampleDev");
		System.out.println("");
		System.out.println("-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
		Bukkit.broadcastMessage(ChatColor.GOLD + "<==-|[" + ChatColor.RED + " DevSys " + ChatColor.GRAY + "Disable" + ChatColor.RED + " Version. 1.7.2" + ChatColor.GOLD + " ]|-==>");
	}
	/**
	 * Command names are matched one by one. Every reply needs a Player sender, and a sender that is
	 * not a player gets true with no output.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		// /skype
		if(sender instanceof Player){
			Player player = (Player) sender;
				if (cmd.getName().equalsIgnoreCase("skype")){
					// Each social command reads its strings from the loaded config on every call,
					// and sends the label line before the name and link.
					String skypename = getConfig().getString("skype_name");
					String skypemessage = getConfig().getString("skype_message");
				player.sendMessage(ChatColor.GOLD + skypemessage);
				player.sendMessage(ChatColor.GOLD + skypename);
				return true;
			}
			// /youtube
			if (cmd.getName().equalsIgnoreCase("youtube")){
				String youtubename = getConfig().getString("youtube_name");
				String youtubemessage = getConfig().getString("youtube_message");
				String youtubelink = getConfig().getString("youtube_link");
				player.sendMessage(ChatColor.GOLD + youtubemessage);
				player.sendMessage(ChatColor.GOLD + youtubename);
				player.sendMessage(ChatColor.GOLD + youtubelink);
				return true;
			}
			// /facebook
			if (cmd.getName().equalsIgnoreCase("facebook")){
				String facebookname = getConfig().getString("facebook_name");
				String facebookmessage = getConfig().getString("facebook_message");
				String facebooklink = getConfig().getString("facebook_link");
				player.sendMessage(ChatColor.GOLD + facebookmessage);
				player.sendMessage(ChatColor.GOLD + facebookname);
				player.sendMessage(ChatColor.GOLD + facebooklink);
				return true;
			}
			// /twitter
			if (cmd.getName().equalsIgnoreCase("twitter")){
				String twittername = getConfig().getString("twitter_name");
				String twittermessage = getConfig().getString("twitter_message");
				String twitterlink = getConfig().getString("twitter_link");
				player.sendMessage(ChatColor.GOLD + twittermessage);
				player.sendMessage(ChatColor.GOLD + twittername);
				player.sendMessage(ChatColor.GOLD + twitterlink);
				return true;
			}
			// /vote
			if (cmd.getName().equalsIgnoreCase("vote")){
				String votelink = getConfig().getString("vote_link");
				String votemessage = getConfig().getString("vote_message");
				player.sendMessage(ChatColor.GOLD + votemessage);
				player.sendMessage(ChatColor.GOLD + votelink);
				return true;
			}
			// /news
			if (cmd.getName().equalsIgnoreCase("news")){
				String newsheader = getConfig().getString("news_header");
				String newsline1 = getConfig().getString("news_line1");
				String newsline2 = getConfig().getString("news_line2");
				String newsline3 = getConfig().getString("news_line3");
				String newsfooter = getConfig().getString("news_footer");
				player.sendMessage(ChatColor.GREEN + newsheader);
				player.sendMessage(ChatColor.GOLD + newsline1);
				player.sendMessage(ChatColor.GOLD + newsline2);
				player.sendMessage(ChatColor.GOLD + newsline3);
				player.sendMessage(ChatColor.GREEN + newsfooter);
				return true;
			}
		}

		// Second block for player senders; any name matched in the first block has already
		// returned.
		if(sender instanceof Player){
			Player p = (Player) sender;
			// System Info
			if (cmd.getName().equalsIgnoreCase("system")){
				p.sendMessage("§6-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
				p.sendMessage("");
				p.sendMessage("§cHello,"+
						"§cThank you that our system Uses so Supports"+
						"\n§cOur project you sher United ..."+
						"\n§cI am the developer SampleDev in game"+
						"\n§cOur System:"+
						"\n§cversion 1.1"+
						"\n§cDev: SampleDev"+
						"\n§cBukkit.Org: SampleDevAccount");
				p.sendMessage("");
				p.sendMessage("§6-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-");
			// chatclean
			}else if (cmd.getName().equalsIgnoreCase("cc")){
				// Chat clearing needs devsystem.cc; without it only the sender gets a refusal.
				if (p.hasPermission("devsystem.cc")){
					// Each online player gets 120 lines of two spaces, pushing earlier chat out of
					// view, before the broadcast names who cleared it.
					for (Player player : Bukkit.getServer().getOnlinePlayers()) {
						for (int i = 0; i < 120; i++) {
							player.sendMessage("  ");
						}
					}
					Bukkit.broadcastMessage(ChatColor.GOLD + "The chat has been " + ChatColor.RED + "cleared" + ChatColor.GOLD + " by" + ChatColor.RED + " " + p.getName() + ChatColor.GOLD + "!");
				}else{
					p.sendMessage(ChatColor.RED + "No Access!");
				}
			}
			//Online
				if (cmd.getName().equalsIgnoreCase("list")){
					// Online count is the length of the array getOnlinePlayers returns, so 3
					// online with a maximum of 20 shows 3/20.
					int online = Bukkit.getServer().getOnlinePlayers().length;
					int max = Bukkit.getServer().getMaxPlayers();
					p.sendMessage(ChatColor.GOLD + "<+>====< " + ChatColor.RED + "Server - Online " + ChatColor.GOLD + ">====<+>");
					p.sendMessage(ChatColor.GOLD + "" + online + ChatColor.GOLD + "/" + ChatColor.GOLD + "" + max + " " + ChatColor.GREEN + "are active!");
					p.sendMessage(ChatColor.GOLD + "<+>====< " + ChatColor.RED + "Server - Online " + ChatColor.GOLD + ">====<+>");
				// /random
				}else if (cmd.getName().equalsIgnoreCase("random")) {
					if (sender.hasPermission("devsystem.random")) {
						Player player = null;
						Random r = new Random();
						try {
							Player[] ps = Bukkit.getOnlinePlayers();
							if (ps == null) {
								sender.sendMessage("§4Error: §6There are no players online");
								return true;
							}else {
								// nextInt(ps.length) yields an index from 0 to length-1; with 4
								// players online it returns 0 to 3.
								int i = r.nextInt(ps.length);
								player = ps[i];							
								// The pick is excluded when it holds devsystem.random.aus and is not op.
								if (player.hasPermission("devsystem.random.aus") && !player.isOp()) {
									Bukkit.broadcastMessage(ChatColor.RED + player.getName() + ChatColor.GOLD + " would have won, but is excluded.");
									// An excluded pick ends the command with false and no second
									// draw.
									return false;
								}
							}
						} catch (Exception e) {
							// Any exception during the draw is printed to the console and reported
							// to the sender, and the command still returns true.
							e.printStackTrace();
							sender.sendMessage("§4Error: §6Please Contact a Plugin Developer !");
							return true;
						}
						// Reached only after a player who is not excluded was picked, so player is
						// set here.
						Bukkit.broadcastMessage(ChatColor.RED + player.getName() + " " + ChatColor.GOLD + "was chosen by chance!");
						return true;
					}else {
						sender.sendMessage(ChatColor.RED + "No Access");
						return true;			
					}
				// /true
				}else if (cmd.getName().equalsIgnoreCase("true")) {
					// Votes are keyed by player name, giving one vote per name per poll; the
					// poll-running check comes only after this one.
					if (uspieler.contains(p.getName())) {
						p.sendMessage( ChatColor.YELLOW + "" + ChatColor.RED + "You have already participated!");					
					}else{
						if (umfragestart) {
							// The count and the name list are updated together, so ja plus nein
							// always equals the number of names in uspieler.
							ja++;
							uspieler.add(p.getName());
							p.sendMessage(ChatColor.GOLD + "" + ChatColor.AQUA + ChatColor.GOLD + "Your vote has been counted.");
						}else{
							p.sendMessage(ChatColor.RED + "There is currently no poll instead!");
						}
					}
					return true;
				// /false
				}else if (cmd.getName().equalsIgnoreCase("false")) {
					if (uspieler.contains(p.getName())) {
						p.sendMessage( ChatColor.YELLOW + "" + ChatColor.RED + "You have already participated!");					
					}else{
						if (umfragestart) {
							// Same steps as /true, counted into nein instead.
							nein++;
							uspieler.add(p.getName());
							p.sendMessage(ChatColor.GOLD + "" + ChatColor.AQUA + ChatColor.GOLD + "Your vote has been counted.");
						}else{
							p.sendMessage(ChatColor.RED + "There is currently no poll instead!");
						}
					}
					return true;
				// /result
				}else if (cmd.getName().equalsIgnoreCase("result")) {
					// Totals show only while a poll is open; after stop they have already been
					// reset to 0.
					if (umfragestart) {
						p.sendMessage(ChatColor.GOLD + "<+>====< " + ChatColor.RED + "Server - Survey " + ChatColor.GOLD + ">====<+>");
						p.sendMessage(ChatColor.GOLD + "Survey: " + ChatColor.GOLD + "" + ChatColor.ITALIC + umfrage);
						p.sendMessage(ChatColor.GOLD + "Votes for " + ChatColor.GREEN + "True: " + ChatColor.GOLD + ja);
						p.sendMessage(ChatColor.GOLD + "Votes for " + ChatColor.RED + "False: " + ChatColor.GOLD + nein);
						p.sendMessage(ChatColor.GOLD + "<+>====< " + ChatColor.RED + "Server - Survey " + ChatColor.GOLD + ">====<+>");				
					}else{
						p.sendMessage(ChatColor.RED + "There is currently no poll instead!");
					}
					return true;
				// /survey		
				}else if (cmd.getName().equalsIgnoreCase("survey")) {
					if (p.hasPermission("devsystem.umfrage")) {
						// With no arguments only the usage line is sent; this if and the next one
						// cannot both run.
						if (args.length == 0) {
							p.sendMessage(ChatColor.AQUA + "" + ChatColor.GOLD + "Use: " + ChatColor.RED + "/survey <question>");
						}
						if (args.length >= 1) {
							// A first word of stop, in any case, ends the poll. Anything else
							// starts a new one, replacing any running poll and discarding its
							// votes.
							if (!args[0].equalsIgnoreCase("stop")) {
								umfrage = "";
								// Every argument, including the first, is appended with a trailing
								// space, so /survey Is it day stores "Is it day ".
								for (int i = 0; i < args.length; i++) {
									umfrage = umfrage + args[i] + " ";			
								}
								umfragestart = true;
								nein = 0;
								ja = 0;
								uspieler.clear();
								Bukkit.broadcastMessage(ChatColor.GOLD + "<+>====< " + ChatColor.RED + "Server - Survey " + ChatColor.GOLD + ">====<+>");
								Bukkit.broadcastMessage(ChatColor.GOLD + "A survey was " + ChatColor.GREEN + "started!" );
								Bukkit.broadcastMessage(ChatColor.GOLD + "Survey: " + ChatColor.GOLD + "" + ChatColor.ITALIC + umfrage);
								Bukkit.broadcastMessage(ChatColor.GOLD + "Vote with " + ChatColor.YELLOW + ChatColor.GREEN + "/true" + ChatColor.AQUA + " " + ChatColor.GOLD + "or " + ChatColor.YELLOW + ChatColor.RED + "/false" + ChatColor.GOLD + " " + ChatColor.GOLD + "from!");
								Bukkit.broadcastMessage(ChatColor.GOLD + "Result: " + ChatColor.GOLD + "" + ChatColor.RED + "/result");
								Bukkit.broadcastMessage(ChatColor.GOLD + "<+>====< " + ChatColor.RED + "Server - Survey " + ChatColor.GOLD + ">====<+>");
							}else{
								if (umfragestart) {
									umfragestart = false;
									Bukkit.broadcastMessage(ChatColor.GOLD + "<+>====< " + ChatColor.RED + "Server - Survey " + ChatColor.GOLD + ">====<+>");
									Bukkit.broadcastMessage(ChatColor.GOLD + "The survey is to end!");
									Bukkit.broadcastMessage(ChatColor.GOLD + "Question: " + ChatColor.YELLOW + "" + ChatColor.ITALIC + umfrage);
									Bukkit.broadcastMessage(ChatColor.GOLD + "<+>====< " + ChatColor.RED + "Server - Survey " + ChatColor.GOLD + ">====<+>");						
									if (ja > nein) {
										Bukkit.broadcastMessage(ChatColor.GREEN + "" + ChatColor.GOLD + "Winner: " + ChatColor.YELLOW + "True" + ChatColor.GREEN  + " with " + ChatColor.YELLOW + ja + ChatColor.GREEN + "-" + ChatColor.YELLOW + nein + ChatColor.GREEN +  " Stimmen.");
									}
									if (nein > ja) {
										Bukkit.broadcastMessage(ChatColor.GREEN + "" + ChatColor.GOLD + "Winner: " + ChatColor.YELLOW + "False" + ChatColor.GREEN  + " with " + ChatColor.YELLOW + nein + ChatColor.GREEN + "-" + ChatColor.YELLOW + ja + ChatColor.GREEN +  " Stimmen.");					
									}
									if (nein == ja) {
										Bukkit.broadcastMessage(ChatColor.GREEN + "" + ChatColor.GOLD + "Winner: " + ChatColor.YELLOW + "DRAW " + ChatColor.YELLOW + ja + " to " + nein);					
									}
									// Counts, voters and question are cleared only after the
									// result broadcasts above, which read them.
									uspieler.clear();
									nein = 0;
									ja = 0;
									umfrage = "";
								}else{
									p.sendMessage(ChatColor.RED + "There is currently no poll instead!");
								}
							}
						}
					}else{
						p.sendMessage(ChatColor.RED + "No Access!");
					}
				// /enchant
				}else if (cmd.getName().equalsIgnoreCase("enchant")) {
					if (p.hasPermission("devsystem.enchant")) {
						// A null location with force set to true opens the enchanting window at
						// the player without needing a real enchanting table.
						p.openEnchanting(null, true);
						p.sendMessage(ChatColor.GOLD + "Have Fun to Enchanten.");
					}else{
						// Without permission the player receives only an empty message; the same
						// holds for /workbench.
						p.sendMessage("");
					}
				// /workbench
				}else if (cmd.getName().equalsIgnoreCase("workbench")) {
					if (p.hasPermission("devsystem.workbench")) {
						// As with enchanting, force true opens a crafting window without a
						// workbench block.
						p.openWorkbench(null, true);
						p.sendMessage(ChatColor.GOLD + "Have Fun to Craften!");
					}else{
						p.sendMessage("");
					}
				}
			// Info
			if (commandLabel.equalsIgnoreCase("staff")) {
				p.sendMessage(ChatColor.GOLD + "<+>====< " + ChatColor.RED + "Server - Staff " + ChatColor.GOLD + ">====<+>");
				// The replace turns & colour codes into § codes.
				p.sendMessage(ChatColor.DARK_RED + "Owner: " + getConfig().getString("Team.Owner").replace("&", "§"));
				p.sendMessage(ChatColor.RED + "Admin: " + getConfig().getString("Team.Admin").replace("&", "§"));
				p.sendMessage(ChatColor.AQUA + "Developer: " + getConfig().getString("Team.Developer").replace("&", "§"));
				p.sendMessage(ChatColor.DARK_PURPLE + "Moderator: " + getConfig().getString("Team.Moderator").replace("&", "§"));
				p.sendMessage(ChatColor.LIGHT_PURPLE + "Architekt: " + getConfig().getString("Team.Architekt").replace("&", "§"));
				p.sendMessage(ChatColor.GREEN + "Supporter: " + getConfig().getString("Team.Supporter").replace("&", "§"));
				p.sendMessage(ChatColor.GOLD + "<+>====< " + ChatColor.RED + "Server - Staff " + ChatColor.GOLD + ">====<+>");
			}
		}
		// Player commands that did not return earlier also end here with true.
		return true;
	}
	/**
	 * Repeats the last two steps of onEnable: it merges the defaults into the config and writes
	 * the file.
	 */
	public void loadConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
}
