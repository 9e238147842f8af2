/*
 * Checks experience, souls, levels, death losses and artifact crafting, mostly by killing mobs and
 * reading levels.yml, experience.yml and souls.yml. seed writes a value into a data file before
 * restart, so the plugin starts with it. kill spawns a mob and hits it once for 300. The tests
 * show experience going back to 0 at each level-up, and a level needing more than 99 plus 50 per
 * level.
 */
package me.calravel.random;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

public class GameplayTest extends ServerTest {
	/** Writes a value for a name into a data file, as a server that ran before would have left it. */
	static void seed(String file, String name, Object value) throws IOException {
		// The folder is the same plugins/Skills one that CommandsTest edits config.yml in. seed
		// only changes the file; callers restart so that the plugin reads it.
		File f = new File("plugins/Skills/" + file);
		FileConfiguration data = YamlConfiguration.loadConfiguration(f);
		data.set(name, value);
		data.save(f);
	}

	/** Spawns a mob with the spawn line given and lets the player kill it with one hit. */
	private String kill(String player, String spawn) {
		String out = run(spawn);
		// The spawn output carries "#" and the entity number up to the next space, such as "#3",
		// and that text is cut out as the target. Output without a "#" followed by a space would
		// make substring throw.
		int at = out.indexOf('#');
		return out + run("attack " + player + " " + out.substring(at, out.indexOf(' ', at)) + " 300");
	}

	@Test
	void joinCreatesTheDataEntries() {
		run("join @");
		for (String file : new String[] {"levels.yml", "skills.yml", "experience.yml", "souls.yml"}) {
			// Each of the four counters starts at 0 on join.
			assertEquals(0, data(file).get(me), file);
		}
		// equipment.yml starts with a single null entry, and each upgrade flag starts false.
		assertEquals(Arrays.asList((Object) null), data("equipment.yml").getList(me));
		assertEquals(false, data("research.yml").get(me + ".mage.harvest"));
		assertEquals(false, data("research.yml").get(me + ".arbalist.ruthlesshunt"));
		kill("@", "spawn ZOMBIE");
		run("quit @", "join @");
		// One zombie gives 5 experience and 1 soul, and both are still stored after quit and
		// rejoin.
		assertEquals(5, data("experience.yml").getInt(me));
		assertEquals(1, data("souls.yml").getInt(me));
	}

	@Test
	void quitRemovesTheBeastMastersWolf() {
		run("join @", "cmd @ /skill select beastmaster", "move @", "move @");
		said(run("entities world"), "WOLF \"@'s Wolf\"");
		run("quit @");
		notSaid(run("entities world"), "WOLF");
		said(run("join @", "move @"), "@: Your wolf has respawned!");
	}

	@Test
	void killingAMobGivesExperienceAndASoulAndLevelsUp() {
		run("join @", "cmd @ /skill select ranger");
		// A zombie gives 5 experience and a wither 50: 5, then 55, then 105, which passes the 100
		// needed. Experience resets to 0, with 3 souls from three kills.
		said(kill("@", "spawn ZOMBIE"), "@: 5/100 more experience points to level up.");
		said(kill("@", "spawn WITHER"), "@: 55/100 more experience points");
		said(kill("@", "spawn WITHER"), "@: You've leveled up! Do /skill level");
		said(run("cmd @ /skill level"), "@: You are a level 1 Ranger with 3 souls");
		assertEquals(1, data("levels.yml").getInt(me));
		assertEquals(0, data("experience.yml").getInt(me));
		assertEquals(3, data("souls.yml").getInt(me));
	}

	@Test
	void levelUpNeedsMoreThan99Plus50PerLevel() throws Exception {
		seed("experience.yml", me, 94);
		restart();
		run("join @", "cmd @ /skill select ranger");
		// Starting from 94, a zombie's 5 gives 99, which is not enough at level 0; the next 5,
		// reaching 104, is.
		said(kill("@", "spawn ZOMBIE"), "@: 99/100 more experience points");
		said(kill("@", "spawn ZOMBIE"), "@: You've leveled up!");
		kill("@", "spawn WITHER");
		// At level 1, 100 is short of 150; the next wither, reaching 150, levels up.
		said(kill("@", "spawn WITHER"), "@: 100/150 more experience points");
		said(kill("@", "spawn WITHER"), "@: You've leveled up!");
		said(run("cmd @ /skill level"), "@: You are a level 2 Ranger");
	}

	@Test
	void maxLevelStopsLevellingExceptWithTheBypass() throws Exception {
		restart("max-level", 1);
		run("join @", "join @2", "op @2");
		kill("@", "spawn WITHER");
		String out = kill("@", "spawn WITHER");
		// A player with no class still levels, to 1, which is also the max-level set above.
		said(out, "@: You've leveled up! Getting a skill to use these levels would be a smart thing to do.");
		said(out, "@: You have hit the maximum level.");
		// Three more withers add 150 experience, which is kept, but the level stays at 1.
		out = kill("@", "spawn WITHER") + kill("@", "spawn WITHER") + kill("@", "spawn WITHER");
		notSaid(out, "leveled up");
		assertEquals(1, data("levels.yml").getInt(me));
		assertEquals(150, data("experience.yml").getInt(me));
		// @2, made an op, goes past the cap: five withers give 250 experience, 100 for level 1 and
		// then 150 for level 2.
		for (int i = 0; i < 5; i++) {
			kill("@2", "spawn WITHER");
		}
		assertEquals(2, data("levels.yml").getInt(me + "b"));
	}

	@Test
	void spawnerMobsGiveNothingOrReducedExperienceWithSpawnerSupport() throws Exception {
		run("join @");
		// By default, spawner mobs give no experience and no soul.
		said(kill("@", "spawner WITHER"), "@: This mob was spawned from a spawner! No xp or souls will be obtained from it.");
		assertEquals(0, data("experience.yml").getInt(me));
		assertEquals(0, data("souls.yml").getInt(me));
		restart("spawner-support", true);
		run("join @");
		// With spawner-support, the wither gives 25, half its usual 50, and its soul.
		said(kill("@", "spawner WITHER"), "@: 25/100 more experience points");
		assertEquals(1, data("souls.yml").getInt(me));
	}

	@Test
	void mageHarvestOfARipeCropGives10Experience() throws Exception {
		seed("souls.yml", me, 8);
		restart();
		// Crops and carrots at age 7 and nether wart at 3 pay out; wheat at 6 does not. The 8
		// seeded souls buy harvest from improve slot 4.
		run("join @", "cmd @ /skill select mage", "setblock 5 64 5 CROPS 7", "setblock 6 64 5 CROPS 6", "setblock 7 64 5 CARROT 7", "setblock 8 64 5 NETHER_WARTS 3");
		notSaid(run("break @ 5 64 5"), "experience");
		said(run("cmd @ /skill improve", "click @ 4"), "@: You've learnt harvest!");
		notSaid(run("break @ 6 64 5"), "experience");
		said(run("break @ 7 64 5"), "@: 10/100 more experience points");
		said(run("break @ 8 64 5"), "@: 20/100 more experience points");
		assertEquals(20, data("experience.yml").getInt(me));
	}

	@Test
	void dyingLosesSouls() throws Exception {
		seed("souls.yml", me, 7);
		restart();
		run("join @", "cmd @ /skill select pyro");
		// Death costs 5 souls, 7 to 2.
		said(run("die @"), "@: You have lost 5 souls upon death.");
		said(run("cmd @ /skill level"), "with 2 souls");
		assertEquals(2, data("souls.yml").getInt(me));
	}

	@Test
	void soulLossStopsAtTheMinimumAndNotInSoulLoseDisabledWorlds() throws Exception {
		seed("souls.yml", me, 7);
		restart("minimum-soul-count", 3, "soul-lose-disabled-worlds", Arrays.asList("arena"));
		run("join @", "cmd @ /skill select pyro");
		// In arena, listed in soul-lose-disabled-worlds, nothing is lost.
		said(run("move @ 0 64 0 arena", "die @"), "@: No souls lost.");
		said(run("cmd @ /skill level"), "with 7 souls");
		// In world, the loss stops at the minimum of 3.
		said(run("move @ 0 64 0 world", "die @"), "@: You have a shortage of souls!");
		said(run("cmd @ /skill level"), "with 3 souls");
	}

	@Test
	void craftingBlockMakesAnArtifactThatCannotBeSwung() throws Exception {
		seed("souls.yml", me, 12);
		restart();
		run("join @", "cmd @ /skill select pyro", "setblock 3 64 3 ENCHANTMENT_TABLE", "give @ SPIDER_EYE 2");
		said(run("rightclick @ 3 64 3", "menu @"), "[menu Craft ancient artifacts!]");
		// Ragor's Eye in slot 10 uses one spider eye and 10 souls, 12 to 2, and closes the menu.
		String out = run("click @ 10", "menu @", "inv @", "cmd @ /skill level");
		said(out, "@: You have crafted Ragor's Eye!");
		said(out, "[no menu open]");
		said(out, "0: SPIDER_EYE x1\n");
		said(out, "1: FERMENTED_SPIDER_EYE x1 \"Ragor's Eye\" | Warns you");
		said(out, "with 2 souls");
		assertEquals(2, data("souls.yml").getInt(me));
		// When held, the crafted artifact deals no damage, and the zombie stays at 20.
		out = run("hold @ 1", "spawn ZOMBIE", "attack @ 2 5", "health 2");
		said(out, "@: You cannot use items that are meant for /skill equip!");
		said(out, "[#2 ZOMBIE health 20.0/20.0]");
	}

	@Test
	void craftingNeedsTheMaterialsAndTheSoulsAndTheFlag() throws Exception {
		seed("souls.yml", me, 9);
		restart();
		run("join @", "cmd @ /skill select pyro", "setblock 3 64 3 ENCHANTMENT_TABLE", "give @ DIRT 9", "give @ SPIDER_EYE");
		// Both recipes are refused, and the inventory and the 9 souls stay unchanged.
		String out = run("rightclick @ 3 64 3", "click @ 1", "click @ 10", "inv @", "cmd @ /skill level");
		said(out, "@: You do not have the required Materials!\n@: You do not have the required Materials!");
		notSaid(out, "crafted");
		said(out, "0: DIRT x9\n  1: SPIDER_EYE x1\n");
		said(out, "with 9 souls");
		notSaid(run("give @ DIRT", "give @ PORK", "rightclick @ 3 64 3", "click @ 29"), "crafted");
		// With custom-item-crafting-enabled set to false, the enchantment table opens no menu.
		restart("custom-item-crafting-enabled", false);
		said(run("join @", "setblock 3 64 3 ENCHANTMENT_TABLE", "rightclick @ 3 64 3", "menu @"), "[no menu open]");
	}

	@Test
	void addLevelsAddsExperienceAndASoulAndLevelsUp() {
		run("join @", "cmd @ /skill select mage");
		// A LevelManager built on the running plugin adds experience directly. After 99 the player
		// stays at level 0; 1 more reaches 100, level 1, and experience goes back to 0. Each call
		// adds a soul, 2 in all.
		LevelManager levels = new LevelManager((SkillsPlugin) console.getServer().getPluginManager().getPlugin("Skills"));
		Player p = console.getServer().getPlayer(me);
		levels.addLevels(p, 99);
		assertEquals(99, data("experience.yml").getInt(me));
		assertEquals(0, data("levels.yml").getInt(me));
		levels.addLevels(p, 1);
		assertEquals(0, data("experience.yml").getInt(me));
		assertEquals(1, data("levels.yml").getInt(me));
		said(run("cmd @ /skill level"), "@: You are a level 1 Mage with 2 souls");
		assertEquals(2, data("souls.yml").getInt(me));
	}
}
