// Stand-in for the Bukkit server: it holds the online players and the maximum, and broadcasts to them.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class Server {
	private final List<Player> online = new ArrayList<>();

	public void join(Player player) {
		online.add(player);
	}

	public void quit(Player player) {
		online.remove(player);
	}

	public Player[] getOnlinePlayers() {
		return online.toArray(new Player[0]);
	}

	/**
	 * Fixed here; Bukkit gives the configured maximum.
	 */
	public int getMaxPlayers() {
		return 20;
	}

	public Player getPlayer(String name) {
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
	}
}
