// The start: a stand-in for the server program. It loads the plug-in that plugin.yml names, with the
// players given as arguments (Name, Name:op or Name:perm1,perm2) online, runs each line of standard input,
// "<player> /<command> [args...]", as that player ("console" for the server console), and disables the
// plug-in at the end of input.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Start {
	public final Map<String, Player> players = new LinkedHashMap<>();
	// The server console: it holds every permission and prints each message as "[CONSOLE] message".
	private final CommandSender console = new CommandSender() {
		public String getName() {
			return "CONSOLE";
		}

		public void sendMessage(String message) {
			System.out.println("[CONSOLE] " + message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final JavaPlugin plugin;

	public Start(File pluginsFolder, String... playerSpecs) throws Exception {
		Server server = new Server();
		Bukkit.setServer(server);
		for (String spec : playerSpecs) {
			String[] parts = spec.split(":", 2);
			boolean op = parts.length > 1 && parts[1].equals("op");
			List<String> permissions = parts.length > 1 && !op ? Arrays.asList(parts[1].split(",")) : List.of();
			Player player = new Player(parts[0], op, permissions);
			players.put(parts[0], player);
			server.join(player);
		}
		Map<String, Object> description;
		try (InputStream in = Start.class.getResourceAsStream("/plugin.yml")) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		// Only the keys under commands become commands; Bukkit also registers the aliases each
		// command declares in plugin.yml.
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) name, new PluginCommand((String) name, plugin));
		}
		plugin.init(new File(pluginsFolder, (String) description.get("name")), commands);
		plugin.onEnable();
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		// The server here finds a player only by the whole name, in any case; Bukkit's getPlayer
		// also accepts the start of an online player's name.
		CommandSender sender = words[0].equalsIgnoreCase("console") ? console : Bukkit.getServer().getPlayer(words[0]);
		if (words.length < 2 || !words[1].startsWith("/")) {
			System.out.println("(type: <player> /<command> [args...])");
		} else if (sender == null) {
			System.out.println("(" + words[0] + " is not online)");
		} else {
			String label = words[1].substring(1);
			PluginCommand command = commands.get(label.toLowerCase());
			if (command == null) {
				sender.sendMessage("Unknown command.");
			} else {
				command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
			}
		}
	}

	public void stop() {
		plugin.onDisable();
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		Start start = new Start(new File("plugins"), args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isBlank()) {
				start.run(line);
			}
		}
		start.stop();
	}
}
