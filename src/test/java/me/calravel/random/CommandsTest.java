/*
 * Runs the /skill commands and their menus as scripted players and checks both the chat output and
 * the plugin's data files. A player's class is stored in skills.yml as a number: 0 for none, then
 * 1 to 7 in the order weaponsmaster, ranger, mage, pyro, juggernaut, beastmaster, arbalist. slot
 * picks single lines out of printed menus and inventories. data reads the stored values of a file.
 */
package me.calravel.random;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

public class CommandsTest extends ServerTest {
	private static final String NO_PERMISSION = "@: You have no permission to use this command!";

	/** The printed menu or inventory line of a slot. */
	private static String slot(String out, int slot) {
		// Lines are matched on two spaces, the number and ": ", so slot 1 never matches a line for
		// slot 10 or 21. When nothing matches the result is "", which tests use to assert an empty
		// slot.
		for (String line : out.split("\n")) {
			if (line.startsWith("  " + slot + ": ")) {
				return line;
			}
		}
		return "";
	}

	private int skill() {
		// The stored class number of this test's player, 0 when none is set.
		return data("skills.yml").getInt(me);
	}

	@Test
	void helpListsTheCommandsAndTheConsoleIsRefused() {
		String out = run("join @", "cmd @ /skill");
		said(out, "@: ====Skill Commands====");
		said(out, "@: /skill select   Choose a skill");
		said(out, "@: /skill change   Allows you to change your skill");
		said(out, "@: /skill see [player]");
		out = run("op @", "cmd @ /skill what");
		said(out, "@: ====Skill Commands====");
		said(out, "@: /skill setskill");
		said(out, "@: /skill equipment   Free equipment items.");
		said(run("cmd console /skill"), "CONSOLE: ERROR: Only players can use /skill");
	}

	@Test
	void selectStoresEachClassNumber() {
		String[] classes = {"weaponsmaster", "ranger", "mage", "pyro", "juggernaut", "beastmaster", "arbalist"};
		for (int i = 0; i < classes.length; i++) {
			// Each class gets its own player, @c0 to @c6, since a player who already has a class
			// cannot select again.
			said(run("join @c" + i, "cmd @c" + i + " /skill select " + classes[i]), "@c" + i + ": You are now a " + classes[i]);
			assertEquals(i + 1, data("skills.yml").getInt(me + "c" + i));
		}
	}

	@Test
	void selectMenuClickStoresTheClass() {
		String out = run("join @", "cmd @ /skill select", "menu @");
		said(out, "[menu Choose your Skill]");
		// The Mage sits in menu slot 4 but is stored as 3.
		assertTrue(slot(out, 4).contains("IRON_HOE x1 \"Mage\""), out);
		said(run("click @ 4"), "@: You are now a Mage!");
		assertEquals(3, skill());
		String after = run("menu @", "inv @");
		said(after, "[no menu open]");
		// The click closes the menu and puts no item in the player's slot 0.
		assertEquals("", slot(after, 0));
	}

	@Test
	void changeStoresTheClassAndStartsTheCooldown() {
		said(run("join @", "cmd @ /skill select mage", "cmd @ /skill change pyro"), "@: You are now a pyro");
		assertEquals(4, skill());
		String out = run("cmd @ /skill change ranger");
		// The regex accepts 600 or 599, since the whole seconds left depend on the time passed
		// since the change.
		assertTrue(out.matches("(?s).*You need (600|599) before changing your skill again.*"), out);
		assertEquals(4, skill());
	}

	@Test
	void changeMenuClickStoresTheClassAndStartsTheCooldown() {
		said(run("join @", "cmd @ /skill select mage", "cmd @ /skill change", "menu @"), "[menu Change your Skill]");
		// Clicking slot 9 after a bone is given picks no class.
		notSaid(run("give @ BONE", "click @ 9"), "Beast Master");
		said(run("click @ 5"), "@: You are now a Pyro!");
		assertEquals(4, skill());
		// A second change within the cooldown is refused and opens no menu.
		String out = run("cmd @ /skill change", "menu @");
		said(out, "before changing your skill again");
		said(out, "[no menu open]");
	}

	@Test
	void listNamesTheClasses() {
		String out = run("join @", "cmd @ /skill list");
		said(out, "@: =======Skill List=======");
		said(out, "@: BeastMaster");
		said(out, "@: Arbalist");
		said(out, "@: Do /skill info [skill name] for more info");
	}

	@Test
	void infoDescribesAClass() {
		String out = run("join @", "cmd @ /skill info juggernaut");
		said(out, "@: Juggernauts are thick and very tough.");
		said(out, "@: Juggernauts can only do up to 6 damage at a time.");
		said(run("cmd @ /skill info"), "@: Usage: /skill info [skillname]");
		said(run("cmd @ /skill info wizard"), "@: Invalid skill. Valid skills: weaponsmaster, ranger, mage, pyro, juggernaut, beastmaster, arbalist\n");
	}

	@Test
	void levelShowsTheSelectedClass() {
		String out = run("join @", "cmd @ /skill select pyro", "cmd @ /skill level");
		said(out, "@: You are a level 0 Pyro with 0 souls");
	}

	@Test
	void improveMenusShowAndSellTheUpgradesOfAllClasses() {
		run("join @", "op @");
		for (int i = 2; i < 16; i++) {
			// Fourteen zombies, #2 to #15, each give a soul: 14 souls in all.
			run("spawn ZOMBIE", "attack @ " + i + " 20");
		}
		String[][] classes = {{"weaponsmaster", "parry"}, {"mage", "unholy-smite"}, {"pyro", "lava-immunity"},
				{"juggernaut", "unstoppable"}, {"beastmaster", "taming"}, {"arbalist", "fletching"}, {"ranger", "gotta-go-fast"}};
		for (String[] c : classes) {
			String out = run("cmd @ /skill setskill " + c[0], "cmd @ /skill improve", "menu @");
			said(out, "[menu Improve your skill]");
			for (int s = 1; s <= 5; s++) {
				// Menu slots 1 to 5 cost 2, 4, 6, 8 and 10 souls.
				assertTrue(slot(out, s).contains("You haven't learnt this skill |  | Cost: " + 2 * s + " souls"), out);
			}
			// Buying slot 1 in each of the seven classes spends 7 × 2 = 14, the whole stock, which
			// the later level line shows as 0.
			said(run("click @ 1"), "@: You've learnt");
			assertTrue(data("research.yml").getBoolean(me + "." + c[0] + "." + c[1]), c[0]);
			out = run("cmd @ /skill improve", "menu @");
			assertTrue(slot(out, 1).contains("You've already learnt this skill"), out);
			assertTrue(slot(out, 2).contains("You haven't learnt this skill"), out);
		}
		said(run("cmd @ /skill level"), "@: You are a level 0 Ranger with 0 souls");
		// the Ranger's listener reads the bought swiftness: speed III when sprinting
		said(run("sprint @ on", "move @", "effects @"), "SPEED:2");
		String out = run("cmd @ /skill setskill weaponsmaster", "cmd @ /skill improve", "click @ 3", "click @ 4", "click @ 5");
		// With no souls left, each of the three clicks is refused. Splitting on the message gives
		// four parts, so three refusals.
		assertEquals(3, out.split("You do not have enough souls!").length - 1, out);
	}

	@Test
	void setskillSetsAnyClassOrNone() {
		// setskill, here used by an op, replaces an existing class, which select refuses to do.
		String out = run("join @", "op @", "cmd @ /skill select mage", "cmd @ /skill setskill juggernaut");
		said(out, "@: You are now a juggernaut");
		assertEquals(5, skill());
		// The shorter /skill set accepts null too and clears the class to 0.
		said(run("cmd @ /skill set null"), "@: You are now skill-less");
		assertEquals(0, skill());
		said(run("cmd @ /skill level"), "@: You don't have a skill type!");
		said(run("cmd @ /skill setskill"), "@: Usage: /skill setskill [skillname]");
	}

	@Test
	void seeShowsAnotherPlayer() {
		String out = run("join @", "join @2", "cmd @2 /skill select ranger", "spawn ZOMBIE", "attack @2 3 20", "cmd @ /skill see @2");
		// The single zombie kill by @2 gives the 1 soul shown.
		said(out, "@: @2 is a level 0 Ranger with 1 souls");
		said(run("cmd @ /skill see nobody"), "@: nobody doesn't exist!");
	}

	@Test
	void equipTakesArtifactsAndClosingSavesThem() {
		// Slot 1 of the free equipment menu gives the Savoury Pork into the player's slot 0.
		run("join @", "op @", "cmd @ /skill equipment", "click @ 1", "cmd @ /skill equip");
		String out = run("menu @");
		said(out, "[menu Equip your items!]");
		assertEquals("", slot(out, 0));
		// Slot 9 is the player's first inventory slot, so this moves the pork into the equip menu;
		// closing the menu saves it.
		run("click @ 9", "close @");
		assertEquals(Arrays.asList("Savoury Pork"), data("equipment.yml").getStringList(me));
		out = run("cmd @ /skill equip", "menu @");
		assertTrue(slot(out, 0).contains("PORK x1 \"Savoury Pork\""), out);
	}

	@Test
	void equipmentMenuGivesFreeArtifacts() {
		String out = run("join @", "op @", "cmd @ /skill equipment", "menu @");
		said(out, "[menu Free Equipment.]");
		assertTrue(slot(out, 21).contains("EMERALD x64 \"Gem encrusted Emerald\""), out);
		// Taking the stack puts it in the player's slot 0 and empties menu slot 21.
		out = run("click @ 21", "inv @");
		assertTrue(slot(out, 0).contains("EMERALD x64 \"Gem encrusted Emerald\""), out);
		assertEquals("", slot(run("menu @"), 21));
	}

	@Test
	void reloadReadsTheChangedCost() throws Exception {
		run("join @", "op @", "cmd @ /skill select pyro");
		// The config file on disk is edited, and /skill reload brings in the new cost, which
		// improve slot 2 then shows.
		File file = new File("plugins/Skills/config.yml");
		FileConfiguration config = YamlConfiguration.loadConfiguration(file);
		config.set("costs.pyro.ignition", 7);
		config.save(file);
		said(run("cmd @ /skill reload"), "@: [Skills]: Reloading all configs!");
		String out = run("cmd @ /skill improve", "menu @");
		assertTrue(slot(out, 2).contains("Cost: 7 souls"), out);
	}

	@Test
	void abilityCommandsShowActiveSkillsFromTheLevel() {
		// Two withers make the mage level 1.
		run("join @", "cmd @ /skill select mage", "spawn WITHER", "attack @ 2 300", "spawn WITHER", "attack @ 3 300");
		said(run("cmd @ /skill level"), "level 1 Mage");
		for (String command : new String[] {"/ability", "/skills", "/abilities"}) {
			String out = run("cmd @ " + command);
			said(out, "@: ====Active Skills====");
			said(out, "@: Equilibrium");
			// At level 1 the cooldown reads 399, printed as 400 less 1.
			said(out, "@: Cooldown: 399 (400 - 1)");
			said(out, "@: Damage: 5");
			// Each alias must be handled, not printed back as a raw command line.
			notSaid(out, "@: " + command + "\n");
		}
	}

	@Test
	void wolfCommandBringsTheWolf() {
		said(run("join @", "cmd @ /skill select beastmaster", "move @", "move @"), "@: Your wolf has respawned!");
		// pos moves the player without bringing the wolf, which stays at 0 64 0 until /wolf is
		// used.
		String out = run("pos @ 10 64 10", "entities world");
		said(out, "tamed by @ at 0.0 64.0 0.0");
		notSaid(out, "tamed by @ at 10.0 64.0 10.0");
		run("cmd @ /wolf");
		said(run("entities world"), "tamed by @ at 10.0 64.0 10.0");
	}

	@Test
	void changeCooldownRunsOut() throws Exception {
		// Restarts with a one-second cooldown; the 1100 ms sleep below outlasts it.
		restart("skill-change-cooldown", 1);
		// /skill change also serves as a first pick for a player with no class: mage, stored as 3.
		said(run("join @", "cmd @ /skill change mage", "cmd @ /skill change pyro"), "@: You need 1 before changing your skill again");
		assertEquals(3, skill());
		Thread.sleep(1100);
		said(run("cmd @ /skill change pyro"), "@: You are now a pyro");
		assertEquals(4, skill());
	}

	@Test
	void upgradeWithTooFewSoulsIsRefused() {
		// One zombie kill gives 1 soul, below the 2 that slot 1 costs.
		run("join @", "cmd @ /skill select pyro", "spawn ZOMBIE", "attack @ 2 20", "cmd @ /skill improve");
		said(run("click @ 1"), "@: You do not have enough souls!");
		assertFalse(data("research.yml").getBoolean(me + ".pyro.lava-immunity"));
		said(run("cmd @ /skill level"), "with 1 souls");
		assertTrue(slot(run("cmd @ /skill improve", "menu @"), 1).contains("You haven't learnt this skill"));
	}

	@Test
	void commandsNeedTheirPermissions() {
		// For a player who is not an op, setskill is refused, help leaves out the admin lines and
		// the class stays 0; equipment and reload then do nothing.
		String out = run("join @", "cmd @ /skill setskill pyro", "cmd @ /skill");
		said(out, NO_PERMISSION);
		said(out, "@: /skill improve");
		notSaid(out, "/skill setskill");
		notSaid(out, "/skill equipment");
		assertEquals(0, skill());
		out = run("cmd @ /skill equipment", "menu @", "cmd @ /skill reload");
		said(out, "[no menu open]");
		notSaid(out, "Reloading");
	}

	@Test
	void selectRefusesAClassHolderAndUnknownNames() {
		String out = run("join @", "cmd @ /skill select wizard", "cmd @ /skill level");
		said(out, "@: That skill doesn't exist! Valid skills: weaponsmaster, ranger, mage, pyro, juggernaut, beastmaster, arbalist");
		said(out, "@: You don't have a skill type!");
		// A player who holds a class is refused by select, both typed and as a menu.
		out = run("cmd @ /skill select mage", "cmd @ /skill select pyro", "cmd @ /skill select", "menu @");
		said(out, "@: You already have a skill!");
		said(out, "[no menu open]");
		assertEquals(3, skill());
		said(run("cmd @ /skill change wizard"), "That skill doesn't exist!");
		said(run("cmd @ /skill change ranger"), "@: You are now a ranger");
		// The setskill list also names null as valid; the class stays 2, the ranger.
		said(run("op @", "cmd @ /skill setskill wizard"), "That skill doesn't exist! Valid skills: weaponsmaster, ranger, mage, pyro, juggernaut, beastmaster, arbalist, null");
		assertEquals(2, skill());
	}

	@Test
	void equipRefusesOtherItemsAndSavesEmptySlotsAsNull() {
		// Equipment slots 1, the pork, and 21, the emerald, land in the player's slots 0 and 1,
		// and the dirt goes to slot 2, clicked as 11 in the equip menu.
		run("join @", "op @", "cmd @ /skill equipment", "click @ 1", "click @ 21", "give @ DIRT", "cmd @ /skill equip");
		said(run("click @ 11"), "@: You can't equip that!");
		// The pork and the emerald are clicked in, then the pork is clicked back out of menu slot
		// 0, leaving slot 0 empty and the emerald in slot 1.
		String out = run("click @ 9", "click @ 10", "click @ 0", "menu @");
		assertTrue(slot(out, 1).contains("Gem encrusted Emerald"), out);
		assertEquals("", slot(out, 2));
		run("close @");
		List<?> saved = data("equipment.yml").getList(me);
		// Nine entries are saved, one for each menu slot, with empty slots saved as null.
		assertEquals(9, saved.size());
		assertNull(saved.get(0));
		assertEquals("Gem encrusted Emerald", saved.get(1));
		out = run("cmd @ /skill equip", "menu @");
		assertTrue(slot(out, 0).contains("Gem encrusted Emerald"), out);
	}
}
