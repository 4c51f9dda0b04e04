/*
 * Runs the plug-in's commands through server.Start and checks two things: the messages collected
 * in each player's received list, and the config.yml the plug-in saves under the temporary plugins
 * folder. Each test builds its own Start, which enables the plug-in with the named players online
 * and replaces the server that Bukkit hands out. Players kicked in one test are therefore gone
 * only there. A spec such as "Ann:devsystem.kick" or "Op:op" sets a player's permissions, and a
 * line such as "Ann /kick Bob" runs a command as that player.
 */
package de.Solmerix.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import server.Start;

// Each command of the plug-in, run through the start as players run it.
class CommandsTest {
	/**
	 * JUnit gives every test method a fresh directory, and Start puts the plug-in's data folder in
	 * it under the name from plugin.yml, so config.yml is at DevSystem/config.yml.
	 */
	@TempDir
	File plugins;

	/**
	 * The list returned is the player's own, not a copy, so clearing it or reading it later sees
	 * every message the player gets.
	 */
	private List<String> received(Start start, String name) {
		return start.players.get(name).received;
	}

	/**
	 * The list is cleared before the line runs, so it holds only that line's messages; the player
	 * watched may differ from the one running the command.
	 */
	private List<String> after(Start start, String name, String line) {
		List<String> got = received(start, name);
		got.clear();
		start.run(line);
		return got;
	}

	/**
	 * This reads the file back from disk, so it checks what the plug-in saved rather than what it
	 * holds in memory.
	 */
	private Map<String, Object> savedConfig() throws Exception {
		try (Reader reader = Files.newBufferedReader(new File(plugins, "DevSystem/config.yml").toPath())) {
			return new Yaml().load(reader);
		}
	}

	@Test
	void enableBroadcastsAndWritesEveryDefault() throws Exception {
		Start start = new Start(plugins, "Ann");
		// Ann is online while onEnable runs, so the enable broadcast is the only message she has.
		assertEquals(List.of("§6<==-|[§c DevSys §7Enable§c Version. 1.7.2§6 ]|-==>"), received(start, "Ann"));
		Map<String, Object> config = savedConfig();
		// The map counts top-level keys only, so a nested section such as Team counts once.
		assertEquals(19, config.size());
		assertEquals("http://www.minecraft-server.eu/index.php", config.get("vote_link"));
	}

	@Test
	void disableBroadcasts() throws Exception {
		Start start = new Start(plugins, "Ann");
		start.stop();
		// Index 1, because index 0 is the enable broadcast.
		assertTrue(received(start, "Ann").get(1).contains("DevSys §7Disable"));
	}

	@Test
	void kickRefusesOrKicksWithAndWithoutReason() throws Exception {
		Start start = new Start(plugins, "Ann:devsystem.kick", "Bob", "Op:op", "Eve", "Cat");
		assertEquals(List.of("§6Use: §c/kick <Player> <Reson>"), after(start, "Ann", "Ann /kick"));
		assertEquals(List.of("§4Error: §6Player is not Online!"), after(start, "Ann", "Ann /kick Carl"));
		// The "op" spec makes Op an operator, who holds every permission, and the kick is refused.
		assertEquals(List.of("§cYou can not kick this player!"), after(start, "Ann", "Ann /kick Op"));
		assertEquals(List.of("§cNo Access!"), after(start, "Eve", "Eve /kick Bob"));
		// The lower-case "bob" still finds Bob because the name lookup ignores case; kicking
		// removes him from the server, so the lookup then gives null.
		start.run("Ann /kick bob");
		assertNull(Bukkit.getServer().getPlayer("Bob"));
		assertEquals("(kicked) §6Your kicked from Server", received(start, "Bob").get(received(start, "Bob").size() - 1));
		// Eve's index 0 is the "No Access!" reply kept from the earlier step, so the broadcast
		// sits at index 1.
		assertEquals(List.of("§6The player §cBob§6 has been kicked by§c Ann"), received(start, "Eve").subList(1, 2));
		start.run("Ann /kick Cat too loud");
		assertNull(Bukkit.getServer().getPlayer("Cat"));
		// The reason is the words after the name, each followed by a space, as the "loud §c]"
		// ending shows.
		assertTrue(received(start, "Cat").get(2).endsWith("§etoo loud §c]"));
		// The console holds every permission, and kicking with no reason succeeds.
		start.run("console /kick Eve");
		assertNull(Bukkit.getServer().getPlayer("Eve"));
	}

	@Test
	void socialCommandsReadConfigKeepingAdminValues() throws Exception {
		File config = new File(plugins, "DevSystem/config.yml");
		config.getParentFile().mkdirs();
		// The file sets one key before enabling; the plug-in must keep it and fill the other keys
		// from its defaults.
		Files.writeString(config.toPath(), "skype_name: ann.skype\n");
		Start start = new Start(plugins, "Ann");
		assertEquals(List.of("§6Skype Account:", "§6ann.skype"), after(start, "Ann", "Ann /skype"));
		// Saving writes defaults only for paths the file lacks, so the admin's value survives.
		assertEquals("ann.skype", savedConfig().get("skype_name"));
		assertEquals(List.of("§6Youtube Account:", "§6YoutubeName", "§6http://www.youtube.com/NAME"), after(start, "Ann", "Ann /youtube"));
		assertEquals(List.of("§6FaceBook Account:", "§6YourFacebookName", "§6http://www.facebook.com/NAME"), after(start, "Ann", "Ann /facebook"));
		assertEquals(List.of("§6Twitter Account:", "§6YourTwitterName", "§6http://www.twitter.com"), after(start, "Ann", "Ann /twitter"));
		assertEquals(List.of("§6Vote Link:", "§6http://www.minecraft-server.eu/index.php"), after(start, "Ann", "Ann /vote"));
		assertEquals(List.of("§a-*-*-*-* NEWS *-*-*-*-*-", "§6VeryImportantInformations here", "§6VeryImportantInformations here",
				"§6VeryImportantInformations here", "§a-*-*-*-* NEWS *-*-*-*-*-"), after(start, "Ann", "Ann /news"));
	}

	@Test
	void systemShowsInformationBlock() throws Exception {
		Start start = new Start(plugins, "Ann");
		List<String> got = after(start, "Ann", "Ann /system");
		assertEquals(5, got.size());
		// One message carries several lines joined by "\n".
		assertTrue(got.get(2).contains("\n§cversion 1.1\n§cDev: SampleDev"));
	}

	@Test
	void chatClearNeedsPermission() throws Exception {
		Start start = new Start(plugins, "Ann:devsystem.cc", "Bob");
		start.run("Ann /cc");
		List<String> got = received(start, "Bob");
		// Bob's index 0 is the enable broadcast, so indices 1 to 120 are the 120 blank lines and
		// index 121 is the notice.
		assertEquals(Collections.nCopies(120, "  "), got.subList(1, 121));
		assertEquals("§6The chat has been §ccleared§6 by§c Ann§6!", got.get(121));
		assertEquals(List.of("§cNo Access!"), after(start, "Bob", "Bob /cc"));
	}

	@Test
	void listCountsOnlinePlayers() throws Exception {
		Start start = new Start(plugins, "Ann", "Bob");
		// Two players are online, and the server reports a fixed maximum of 20.
		assertEquals("§62§6/§620 §aare active!", after(start, "Ann", "Ann /list").get(1));
	}

	@Test
	void randomAnnouncesChosenOrExcludedPlayer() throws Exception {
		Start start = new Start(plugins, "Ann:devsystem.random");
		// With Ann alone online she is always the one chosen.
		assertEquals(List.of("§cAnn §6was chosen by chance!"), after(start, "Ann", "Ann /random"));
		start = new Start(plugins, "Ann:devsystem.random,devsystem.random.aus");
		assertEquals(List.of("§cAnn§6 would have won, but is excluded."), after(start, "Ann", "Ann /random"));
		// The exclusion is the chosen player's, not the sender's: Bob, picked about half the time, is never excluded.
		start = new Start(plugins, "Ann:devsystem.random,devsystem.random.aus", "Bob");
		// If Bob is picked about half the time, 40 runs leave roughly one chance in 2^40 (about
		// 10^12) that he is never checked.
		for (int i = 0; i < 40; i++) {
			assertFalse(after(start, "Bob", "Ann /random").get(0).startsWith("§cBob§6 would"));
		}
		start = new Start(plugins, "Ann");
		assertEquals(List.of("§cNo Access"), after(start, "Ann", "Ann /random"));
	}

	@Test
	void surveyCountsOneVoteEachAndAnnouncesResult() throws Exception {
		Start start = new Start(plugins, "Ann:devsystem.umfrage", "Bob", "Cid");
		assertEquals(List.of("§cThere is currently no poll instead!"), after(start, "Bob", "Bob /true"));
		assertEquals(List.of("§cNo Access!"), after(start, "Bob", "Bob /survey Is it day"));
		assertEquals(List.of("§b§6Use: §c/survey <question>"), after(start, "Ann", "Ann /survey"));
		// The question is the words after /survey, each followed by a space; Bob sees it as his
		// third message.
		assertEquals("§6Survey: §6§oIs it day ", after(start, "Bob", "Ann /survey Is it day").get(2));
		assertEquals(List.of("§6§b§6Your vote has been counted."), after(start, "Bob", "Bob /true"));
		// A second vote is refused whichever way it goes.
		assertEquals(List.of("§e§cYou have already participated!"), after(start, "Bob", "Bob /false"));
		start.run("Cid /true");
		start.run("Ann /false");
		// Bob and Cid voted true and Ann false, giving 2 to 1.
		assertEquals(List.of("§6Votes for §aTrue: §62", "§6Votes for §cFalse: §61"), after(start, "Bob", "Bob /result").subList(2, 4));
		assertEquals("§a§6Winner: §eTrue§a with §e2§a-§e1§a Stimmen.", after(start, "Bob", "Ann /survey stop").get(4));
		// Stopping ends the poll, so a second stop finds none.
		assertEquals(List.of("§cThere is currently no poll instead!"), after(start, "Ann", "Ann /survey stop"));
		start.run("Ann /survey Again");
		start.run("Bob /false");
		// A result of 1-0 shows that the new poll starts with no votes and no voters, since Bob
		// may vote again.
		assertEquals("§a§6Winner: §eFalse§a with §e1§a-§e0§a Stimmen.", after(start, "Bob", "Ann /survey stop").get(4));
		start.run("Ann /survey Once more");
		// A poll with no votes ends as a draw, 0 to 0.
		assertEquals("§a§6Winner: §eDRAW §e0 to 0", after(start, "Bob", "Ann /survey stop").get(4));
	}

	@Test
	void staffListsTeamFromConfig() throws Exception {
		Start start = new Start(plugins, "Ann");
		assertEquals(List.of("§6<+>====< §cServer - Staff §6>====<+>", "§4Owner: OwnerName", "§cAdmin: AdminName",
				"§bDeveloper: DeveloperName", "§5Moderator: ModeratorName", "§dArchitekt: ArchitektName",
				"§aSupporter: SupporterName", "§6<+>====< §cServer - Staff §6>====<+>"), after(start, "Ann", "Ann /staff"));
		// The file now holds only Team.Owner, so every other role falls back to its default.
		Files.writeString(new File(plugins, "DevSystem/config.yml").toPath(), "Team:\n  Owner: '&4Ann'\n");
		start = new Start(plugins, "Ann");
		// The "&4" in the file is shown as the colour code "§4", while the saved file keeps
		// "&4Ann" as written.
		assertEquals("§4Owner: §4Ann", after(start, "Ann", "Ann /staff").get(1));
		assertEquals("&4Ann", ((Map<?, ?>) savedConfig().get("Team")).get("Owner"));
	}

	@Test
	void enchantAndWorkbenchOpenScreens() throws Exception {
		Start start = new Start(plugins, "Ann:devsystem.enchant,devsystem.workbench", "Bob");
		assertEquals(List.of("(the enchanting screen opens)", "§6Have Fun to Enchanten."), after(start, "Ann", "Ann /enchant"));
		assertEquals(List.of("(the crafting screen opens)", "§6Have Fun to Craften!"), after(start, "Ann", "Ann /workbench"));
		// A player without the permission gets a single empty message.
		assertEquals(List.of(""), after(start, "Bob", "Bob /enchant"));
		assertEquals(List.of(""), after(start, "Bob", "Bob /workbench"));
	}
}
