// Stand-in for the Bukkit API: chat colours, each "§" and its code when joined into a string.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), RED('c'), GRAY('7'), YELLOW('e'), GREEN('a'), AQUA('b'), ITALIC('o'),
	DARK_RED('4'), DARK_PURPLE('5'), LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "§" + code;
	}
}
