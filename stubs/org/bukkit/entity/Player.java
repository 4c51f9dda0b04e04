// Stand-in for a Bukkit player: it prints each message it gets as "[Name] message" and keeps it in received.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final List<String> received = new ArrayList<>();
	private final String name;
	private final boolean op;
	private final Collection<String> permissions;

	public Player(String name, boolean op, Collection<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	// An op holds every permission: on a server an undeclared permission defaults to op.
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void sendMessage(String message) {
		received.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Bukkit shows the reason on disconnect; here it becomes a message.
	 */
	public void kickPlayer(String reason) {
		Bukkit.getServer().quit(this);
		sendMessage("(kicked) " + reason);
	}

	public void openEnchanting(Location location, boolean force) {
		sendMessage("(the enchanting screen opens)");
	}

	public void openWorkbench(Location location, boolean force) {
		sendMessage("(the crafting screen opens)");
	}
}
