/*
 * Drives each of the seven classes through scripted fights and moves, then matches the plugin's
 * messages and the printed health, effects, inventory and entity lists. Levels and upgrade flags
 * are written straight into the plugin's levels and research stores by level and learn. This lets
 * a test switch a perk on midway and compare the results before and after. Entity numbers follow
 * creation order: the first player is #1, and each later join, spawn or plugin-made entity takes
 * the next number. A few tests restart the server with a changed config value first.
 */
package me.calravel.random;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** The seven class listeners and disabled-worlds; upgrades and levels are set in memory, as buying them is job 9's test. */
public class ClassesTest extends ServerTest {
	/**
	 * Looks the plugin up by its registered name "Skills" and casts it, so its stores can be
	 * edited directly.
	 */
	private SkillsPlugin plugin() {
		return (SkillsPlugin) console.getServer().getPluginManager().getPlugin("Skills");
	}

	/** Sets upgrade flags such as "ranger.dusk-mist" for this test's player. */
	private void learn(String... upgrades) {
		for (String upgrade : upgrades) {
			// Each flag is keyed by the player's id, then the class and upgrade, the same path
			// CommandsTest reads back from research.yml.
			plugin().research.set(me + "." + upgrade, true);
		}
	}

	private void level(String player, int level) {
		// @2 is replaced before @, since replacing @ first would turn "@2" into the id plus "2".
		// @2 maps to the id with "b" appended, the key GameplayTest also reads as me + "b".
		plugin().levels.set(player.replace("@2", me + "b").replace("@", me), level);
	}

	@Test
	void weaponsMasterArmedBonusParryReflectDodgeForgerWaltzFire() {
		run("join @", "join @2", "cmd @ /skill select weaponsmaster", "spawn ZOMBIE", "give @ IRON_SWORD 1 100");
		level("@", 9);
		learn("weaponsmaster.waltz", "weaponsmaster.weapons-forger", "weaponsmaster.parry", "weaponsmaster.reflect");
		// The two 5-point hits, one before and one after hold 1, take the zombie 20 to 3, that is
		// 5+3 and 5+4. Blocking then meets a 10-point hit, a 6-point arrow and 5 fire-tick damage,
		// 21 points in all, yet the player only drops to 13.
		String out = run("attack @ 3 5", "hold @ 1", "attack @ 3 5", "health 3", "inv @",
				"block @ on", "attack @2 @ 10", "shoot @2 @ 6", "damage @ FIRE_TICK 5", "health @");
		said(out, "@: You do 3.0 more damage!");
		said(out, "@: You did 4.0 extra damage");
		said(out, "[#3 ZOMBIE health 3.0/20.0]");
		said(out, "0: IRON_SWORD x1");
		said(out, "@: Opponent parried!");
		said(out, "@: Arrow deflected!");
		said(out, "[#1 PLAYER health 13.0/20.0]");
		learn("weaponsmaster.dodge");
		// The array holds 401 commands: 200 pairs of a 1-point hit and a 1-point heal, then one
		// health print.
		String[] hits = new String[401];
		// Each landed hit is healed straight back, so health would stay at 13. A dodge skips the
		// loss while the heal still adds 1, so any dodge moves health off 13, and the final
		// notSaid relies on that.
		for (int i = 0; i < 400; i += 2) {
			hits[i] = "attack @2 @ 1";
			hits[i + 1] = "regain @ 1 MAGIC";
		}
		hits[400] = "health @";
		out = run(hits);
		said(out, "@: Attack dodged!");
		said(out, "@2: Your attack missed!");
		notSaid(out, "health 13.0/20.0");
	}

	@Test
	void rangerSprintVenomDarknessNeutralityDuskMistAndEnvironment() {
		run("join @", "cmd @ /skill select ranger", "spawn ZOMBIE", "spawn ZOMBIE", "spawn ZOMBIE");
		level("@", 4);
		// At level 4, sprinting gives SPEED:1, the 1-point hit poisons zombie #2 for 20 ticks, and
		// zombie #3 targets the player. The 3 fall and 3 fire points cost 8, 20 to 12.
		String out = run("sprint @ on", "move @", "effects @", "sprint @ off", "move @", "attack @ 2 1", "effects 2", "target 3 @",
				"damage @ FALL 3", "damage @ FIRE 3", "health @");
		said(out, "SPEED:1 (999999 ticks)");
		said(out, "@: Victim Poisoned!");
		said(out, "POISON:1 (20 ticks)");
		said(out, " targets @]");
		said(out, "[#1 PLAYER health 12.0/20.0]");
		learn("ranger.gotta-go-fast", "ranger.noxius-venom", "ranger.unseen-threat", "ranger.neutrality");
		// After the upgrades, sprinting gives SPEED:2 and light level 3 counts as darkness. Zombie
		// #3 stops targeting, and the 1-point hit on #4 takes it 20 to 13, 1 plus 6 darkness
		// points. That attack also turns neutrality off, so the last target command succeeds
		// again.
		out = run("sprint @ on", "move @", "effects @", "light 0 64 0 3", "target 3 @", "attack @ 4 1", "effects 4", "health 4", "target 3 @");
		said(out, "SPEED:2 (999999 ticks)");
		said(out, " does not target @]");
		said(out, "@: Victim Noxiusly Poisoned!");
		said(out, "WITHER:1 (20 ticks)");
		said(out, "@: The darkness empowers you, you dealt 6 more damage.");
		said(out, "[#4 ZOMBIE health 13.0/20.0]");
		said(out, "@: By attacking a mob, your neutrality has been disabled for 30 seconds");
		said(out, " targets @]");
		learn("ranger.dusk-mist");
		// With dusk mist learnt, a move in the dark adds invisibility and night vision.
		out = run("move @", "effects @");
		said(out, "@: You fade into the darkness...");
		said(out, "@: Your vision is empowered");
		said(out, "INVISIBILITY:0");
		said(out, "NIGHT_VISION:0");
		// After wait 20, full light 15 removes both effects on the next move.
		out = run("wait 20", "light 0 64 0 15", "move @", "effects @");
		said(out, "@: The light burns out your invisibility!");
		said(out, "@: The light blinds your nocturnal vision!");
		notSaid(out, "INVISIBILITY");
		notSaid(out, "NIGHT_VISION");
	}

	@Test
	void mageStaffBonusHealSmiteSlowSummoningPotionMaster() {
		run("join @", "cmd @ /skill select mage", "spawn ZOMBIE", "give @ WOOD_HOE", "damage @ FALL 10");
		level("@", 10);
		// The zombie loses 2, 2 and 3, 20 to 13. The player, at 10 after the fall, regains 3 to
		// 13.
		String out = run("hold @ 1", "attack @ 2 2", "hold @ 0", "attack @ 2 2", "health 2", "health @");
		said(out, "@: Dealt 3.0  damage");
		said(out, "@: Healed for 3.0 health");
		said(out, "[#2 ZOMBIE health 13.0/20.0]");
		said(out, "[#1 PLAYER health 13.0/20.0]");
		learn("mage.unholy-smite", "mage.slow-down", "mage.the-summoning", "mage.potion-master");
		// With smite and slow, one 1-point hit takes the zombie 13 to 5 and slows it for 20 ticks.
		// The 20-point hit kills it, which conjures a tamed wolf and drops one nether wart.
		out = run("attack @ 2 1", "effects 2", "health 2", "attack @ 2 20", "entities world");
		said(out, "@: Enemy smited!");
		said(out, "@: Enemy slowed!");
		said(out, "SLOW:1 (20 ticks)");
		said(out, "[#2 ZOMBIE health 5.0/20.0]");
		said(out, "WOLF \"Conjured Canine\" health 8.0 tamed by @");
		said(out, "DROPPED_ITEM NETHER_STALK x1");
	}

	@Test
	void pyroFireLavaPyromaniaIgnitionAspectAndNetherrackBomb() {
		run("join @", "cmd @ /skill select pyro", "spawn ZOMBIE");
		level("@", 10);
		// A level 10 pyro loses only 1 in total from 15 points of fire, fire-tick and lava damage,
		// 20 to 19.
		String out = run("damage @ FIRE 5", "damage @ FIRE_TICK 5", "damage @ LAVA 5", "health @");
		said(out, "[#1 PLAYER health 19.0/20.0]");
		learn("pyro.lava-immunity", "pyro.pyromania", "pyro.ignition", "pyro.aspect-of-the-flame", "pyro.netherrack-bomb");
		// Lava immunity keeps the player at 19. Standing in the fire block on a move grants speed
		// and regeneration for 60 ticks. The 1-point hit ignites the zombie and adds 2, 20 to 17.
		out = run("damage @ LAVA 5", "setblock 0 64 0 FIRE", "move @", "effects @", "attack @ 2 1", "health 2", "health @");
		said(out, "SPEED:3 (60 ticks)");
		said(out, "REGENERATION:1 (60 ticks)");
		said(out, "@: Victim ignited for 2.5 seconds");
		said(out, "@: You dealt 2 more damage!");
		said(out, "[#2 ZOMBIE health 17.0/20.0]");
		said(out, "[#1 PLAYER health 19.0/20.0]");
		// 2.5 seconds at 20 ticks each gives the 50 fire ticks checked here.
		assertEquals(50, console.getServer().getWorld("world").getEntities().get(1).getFireTicks()); // #2, the zombie
		// Fire placed while sneaking on netherrack turns that block to air and primes TNT one
		// block above it.
		out = run("sneak @ on", "setblock 5 64 5 NETHERRACK", "place @ FIRE 5 65 5", "entities world");
		said(out, "@: Netherrack bomb!");
		said(out, "PRIMED_TNT at 5.0 65.0 5.0");
		assertEquals(Material.AIR, console.getServer().getWorld("world").getBlockAt(5, 64, 5).getType());
		// The fuse is 60 ticks: the TNT is still primed after 59 ticks and explodes at power 2
		// after one more.
		out = run("wait 59", "entities world");
		said(out, "PRIMED_TNT");
		out = run("wait 1", "entities world");
		said(out, "[explosion at world 5.0 65.0 5.0, power 2.0]");
		notSaid(out, "PRIMED_TNT");
	}

	@Test
	void juggernautReductionIronSkinCapExplosionFallUnstoppableWillPowerPerseverance() {
		run("join @", "join @2", "cmd @ /skill select juggernaut", "cmd @2 /skill select ranger", "spawn ZOMBIE");
		level("@", 9);
		level("@2", 4);
		// The ranger's 10-point hit is cut by 3, 20 to 13, and still poisons. Two 10-point hits,
		// the second after an iron axe is given, take the zombie 20 to 4, 16 in all, with the
		// 6-point cap reported.
		String out = run("attack @2 @ 10", "effects @", "health @", "attack @ 3 10", "give @ IRON_AXE", "attack @ 3 10", "health 3");
		said(out, "@: Damage reduced by 3");
		said(out, "POISON:1 (20 ticks)");
		said(out, "[#1 PLAYER health 13.0/20.0]");
		said(out, "@: Your damage cannot exceed 6 (3 hearts)!");
		said(out, "[#3 ZOMBIE health 4.0/20.0]");
		learn("juggernaut.iron-skin");
		// With iron skin, the 10-point hit, explosions of 12 and 5 and a 1-point fall, 28 points
		// in all, cost only 10, 13 to 3.
		out = run("attack @2 @ 10", "damage @ ENTITY_EXPLOSION 12", "damage @ ENTITY_EXPLOSION 5", "damage @ FALL 1", "health @");
		said(out, "@: Damage reduced by 20%.");
		said(out, "[#1 PLAYER health 3.0/20.0]");
		learn("juggernaut.environmental-immunity", "juggernaut.unstoppable", "juggernaut.will-power", "juggernaut.perseverance");
		// The move clears the poison and adds a health boost. The 10-point fall does not lower
		// health, which ends at 4, one above the 3 before.
		out = run("move @", "effects @", "damage @ FALL 10", "health @");
		notSaid(out, "POISON");
		said(out, "HEALTH_BOOST:1 (999999 ticks)");
		said(out, "[#1 PLAYER health 4.0/20.0]");
	}

	@Test
	void beastMasterWolfPoolTamingSiphonInspirationAndReduction() {
		run("join @", "join @2", "cmd @ /skill select beastmaster", "spawn ZOMBIE", "spawn WOLF");
		level("@", 6);
		// At level 6 the wolf's pool reads 41, against 11 at level 0 in the ferocity test. The
		// moves respawn the wolf as #5; pos puts the player at x 100, and the next move brings the
		// wolf along. A 5-point zombie hit on the wolf comes off the pool, 41 to 36, while the
		// wolf keeps 8 of 8.
		String out = run("move @", "move @", "pos @ 100 64 0", "move @", "entities world", "interact @ 5", "attack 3 5 5", "interact @ 5", "health 5");
		said(out, "@: Your wolf has respawned!");
		said(out, "[#5 WOLF \"@'s Wolf\" health 8.0 tamed by @ at 100.0 64.0 0.0]");
		said(out, "@: Wolf's Health: 41/41");
		said(out, "@: Wolf's Health: 36/41");
		said(out, "[#5 WOLF \"@'s Wolf\" health 8.0 tamed by @/8.0]");
		learn("beastmaster.taming", "beastmaster.life-siphon", "beastmaster.inspiration");
		// The wolf's 3-point hit heals the player 3, 10 to 13, and costs the zombie 6, 20 to 14.
		// The 5-point hit from @2 is cut by 2, 13 to 10. The bone tames wolf #4, which sits, and
		// the bone is used up.
		out = run("damage @ FALL 10", "attack 5 3 3", "health 3", "pos @2 100 64 0", "attack @2 @ 5", "health @",
				"give @ BONE", "interact @ 4", "inv @", "entities world");
		said(out, "@: Your wolf healed you for 3.0 health");
		said(out, "[#3 ZOMBIE health 14.0/20.0]");
		said(out, "@: Enemy damage reduced by 2!");
		said(out, "@2: Your damage has been reduced by 2!");
		said(out, "[#1 PLAYER health 10.0/20.0]");
		said(out, "[#4 WOLF health 8.0 tamed by @ sitting at");
		notSaid(out, "BONE x1");
		// The wolf's death starts a 30-second wait, so the next move brings no new wolf.
		out = run("die 5", "move @");
		said(out, "@: Your wolf has perished! It will take 30 seconds to respawn.");
		notSaid(out, "respawned");
	}

	@Test
	void beastMasterFerocityKeepsMobsOffTheWolfsHealthAndPool() {
		run("join @", "cmd @ /skill select beastmaster", "spawn ZOMBIE", "move @", "move @");
		learn("beastmaster.ferocity");
		// At level 0 with ferocity, the zombie's 11- and 5-point hits touch neither the pool,
		// still 11 of 11, nor the wolf's 8 health.
		String out = run("attack 2 3 11", "attack 2 3 5", "health 3", "interact @ 3");
		said(out, "[#3 WOLF \"@'s Wolf\" health 8.0 tamed by @/8.0]");
		said(out, "@: Wolf's Health: 11/11");
	}

	@Test
	void beastMasterLoyaltyRegeneratesWhileTheWolfLives() {
		run("join @", "cmd @ /skill select beastmaster", "move @", "move @");
		learn("beastmaster.loyalty");
		// Regeneration lasts only while the wolf lives: after wait 20 and the wolf's death, the
		// player has no effects at all.
		String out = run("move @", "effects @");
		said(out, "REGENERATION:0");
		said(run("wait 20", "die 2", "move @", "effects @"), "[effects of #1 PLAYER health 20.0: []]");
	}

	@Test
	void arbalistPunchShotReloadVelocityQuebrachoFletchingSharpshootRuthlessHunt() {
		run("join @", "cmd @ /skill select arbalist", "give @ BOW 1 50", "give @ ARROW 2", "spawn WITHER", "spawn ZOMBIE");
		// The first punch fires one of the 2 arrows straight ahead at speed 1; the second punch
		// comes during the reload and fires nothing.
		String out = run("punch @", "punch @", "inv @", "entities world");
		said(out, "@: You fired an arrow!");
		said(out, "@: Your crossbow is still reloading");
		said(out, "1: ARROW x1");
		said(out, "ARROW velocity 0.00,0.00,1.00");
		level("@", 5);
		learn("arbalist.velocity", "arbalist.quebracho", "arbalist.fletching", "arbalist.sharpshoot", "arbalist.ruthlesshunt");
		// At level 5 with velocity, the arrow speed is 6 and the bow stays in slot 0. Zombie #3,
		// moved to z 30, takes a 2-point arrow plus 10 longshot points, 20 to 8. Three 1-point
		// arrows into the wither trigger nothing yet.
		out = run("bow @", "inv @", "pos 3 0 64 30", "shoot @ 3 2", "health 3", "shoot @ 2 1", "shoot @ 2 1", "shoot @ 2 1");
		said(out, "ARROW velocity 0.00,0.00,6.00]");
		said(out, "0: BOW x1");
		said(out, "@: Longshot! Your arrow did 10 more damage!");
		said(out, "[#3 ZOMBIE health 8.0/20.0]");
		notSaid(out, "Ruthless");
		// The fourth arrow into the wither adds 5: four 1-point hits plus 5 take it 300 to 291.
		// Killing the zombie drops an arrow.
		out = run("shoot @ 2 1", "health 2", "attack @ 3 20", "entities world");
		said(out, "@: Ruthless Hunt triggered! Dealt 5 more damage!");
		said(out, "[#2 WITHER health 291.0/300.0]");
		said(out, "DROPPED_ITEM ARROW x1");
	}

	@Test
	void classEffectsStayOffInDisabledWorlds() throws Exception {
		restart("disabled-worlds", Arrays.asList("nether"));
		run("join @", "join @2", "cmd @ /skill select pyro", "cmd @2 /skill select weaponsmaster", "give @2 IRON_SWORD",
				"move @ 0 64 0 nether", "move @2 0 64 0 nether", "spawn ZOMBIE 0 64 0 nether");
		level("@2", 9);
		// The nether is listed in disabled-worlds, so the pyro there takes the full 5 lava and 5
		// fire points, 20 to 10. The level 9 weapons master's sword hit is a plain 5.
		String out = run("damage @ LAVA 5", "damage @ FIRE 5", "health @", "attack @2 3 5", "health 3");
		said(out, "[#1 PLAYER health 10.0/20.0]");
		said(out, "[#3 ZOMBIE health 15.0/20.0]");
		notSaid(out, "more damage");
		// Back in world, the pyro's reduction applies again: 5 lava points cost 1, 10 to 9.
		out = run("move @ 0 64 0 world", "damage @ LAVA 5", "health @");
		said(out, "[#1 PLAYER health 9.0/20.0]");
	}

	@Test
	void weaponsMasterAxesArmBowsDoNotAndParryReflectNeedBlocking() {
		run("join @", "join @2", "cmd @ /skill select weaponsmaster", "spawn ZOMBIE", "give @ BOW", "give @ WOOD_AXE");
		level("@", 6);
		learn("weaponsmaster.parry", "weaponsmaster.reflect");
		// The first 1-point hit, before hold 1, gains nothing, 20 to 19. After hold 1 the hit
		// gains 2 at level 6. Without blocking, the player takes the full 10 and 6, 20 to 4.
		String out = run("attack @ 3 1", "health 3", "hold @ 1", "attack @ 3 1", "attack @2 @ 10", "shoot @2 @ 6", "health @");
		said(out, "[#3 ZOMBIE health 19.0/20.0]");
		said(out, "@: You do 2.0 more damage!");
		notSaid(out, "parried");
		notSaid(out, "deflected");
		said(out, "[#1 PLAYER health 4.0/20.0]");
	}

	@Test
	void rangerMeleeHitsTakenAreNotRaisedAndANearbyPlayerPiercesDuskMist() {
		run("join @", "cmd @ /skill select ranger", "light 0 64 0 0");
		learn("ranger.dusk-mist");
		// In the dark, a 3-point melee hit costs exactly 3, 20 to 17. After wait 20, a move with
		// @2 nearby breaks the invisibility. Once @2 quits, the next move keeps night vision but
		// brings no invisibility back.
		String out = run("move @", "join @2", "attack @2 @ 3", "health @", "wait 20", "move @", "quit @2", "move @", "effects @");
		said(out, "[#1 PLAYER health 17.0/20.0]");
		said(out, "@: Your invisibility has been pierced by a nearby player!");
		notSaid(out, "INVISIBILITY");
		said(out, "NIGHT_VISION:0");
	}

	@Test
	void mageHealStopsAtMaxHealthAndAWolfKillConjuresNothing() {
		run("join @", "cmd @ /skill select mage", "give @ IRON_HOE", "spawn WOLF");
		learn("mage.the-summoning");
		// At full health the 1-point heal still leaves 20. The wolf dies at -5, and its death
		// conjures no wolf.
		String out = run("attack @ 2 1", "health @", "attack @ 2 10", "entities world");
		said(out, "@: Healed for 1.0 health");
		said(out, "[#1 PLAYER health 20.0/20.0]");
		said(out, "[#2 WOLF health -5.0 died]");
		notSaid(out, "WOLF \"Conjured");
	}

	@Test
	void pyroBombNeedsSneakingOnNetherrackAndAspectNeedsABurningVictim() {
		run("join @", "cmd @ /skill select pyro", "spawn ZOMBIE", "setblock 5 64 5 NETHERRACK", "setblock 6 64 6 DIRT");
		level("@", 10);
		learn("pyro.netherrack-bomb", "pyro.aspect-of-the-flame");
		// Fire on netherrack without sneaking, then fire on dirt while sneaking, both give no
		// bomb. With no fire on it the zombie takes only the 1 point, 20 to 19, so aspect adds
		// nothing.
		String out = run("place @ FIRE 5 65 5", "sneak @ on", "place @ FIRE 6 65 6", "attack @ 2 1", "health 2", "entities world");
		notSaid(out, "bomb");
		notSaid(out, "PRIMED_TNT");
		assertEquals(Material.NETHERRACK, console.getServer().getWorld("world").getBlockAt(5, 64, 5).getType());
		said(out, "[#2 ZOMBIE health 19.0/20.0]");
	}

	@Test
	void pyromaniaSpeedLastsOutOfTheFire() {
		run("join @", "cmd @ /skill select pyro", "setblock 0 64 0 FIRE");
		learn("pyro.pyromania");
		// Speed is still listed after the fire block is removed and the player moves again.
		said(run("move @", "setblock 0 64 0 AIR", "move @", "effects @"), "SPEED:3 (60 ticks)");
	}

	@Test
	void juggernautNullifiesSmallHitsShrugsOffPoisonOnHitAndPerseveresOnceASecond() {
		run("join @", "join @2", "cmd @ /skill select juggernaut", "cmd @2 /skill select ranger", "damage @ FALL 10");
		level("@", 9);
		level("@2", 4);
		learn("juggernaut.unstoppable", "juggernaut.perseverance");
		// A 3-point hit against a reduction of 3 is nullified and leaves no poison. From 10 after
		// the fall, two moves add only 1, to 11.
		String out = run("attack @2 @ 3", "effects @", "health @", "move @", "move @", "health @");
		said(out, "@: Damage nullified by 3");
		said(out, "[effects of #1 PLAYER health 10.0: []]");
		said(out, "[#1 PLAYER health 11.0/20.0]");
	}

	@Test
	void beastMasterSpentPoolHurtsTheWolfAndTamingNeedsABone() {
		run("join @", "cmd @ /skill select beastmaster", "spawn ZOMBIE", "spawn WOLF", "move @", "move @");
		learn("beastmaster.taming");
		// The zombie's 12- and 3-point hits leave the pool at 1 of 11 and the wolf at 5 of 8.
		// Interacting with the untamed wolf #3 without a bone leaves it untamed and unnamed.
		String out = run("attack 2 4 12", "attack 2 4 3", "health 4", "interact @ 4", "interact @ 3", "entities world");
		said(out, "[#4 WOLF \"@'s Wolf\" health 5.0 tamed by @/8.0]");
		said(out, "@: Wolf's Health: 1/11");
		said(out, "[#3 WOLF health 8.0 at");
	}

	@Test
	void arbalistNeedsArrowsReloadsFasterWithLevelAndSharpshootNeedsDistance() {
		run("join @", "cmd @ /skill select arbalist", "give @ BOW", "spawn ZOMBIE 0 64 10");
		level("@", 20);
		learn("arbalist.sharpshoot", "arbalist.ruthlesshunt");
		notSaid(run("punch @"), "fired");
		// The first punch, with no arrows, fires nothing. At level 20, two punches in a row both
		// fire with no reload message and use both arrows. The zombie at z 10 gets no longshot, 20
		// to 18.
		String out = run("give @ ARROW 2", "punch @", "punch @", "inv @", "shoot @ 2 2", "health 2");
		notSaid(out, "reloading");
		notSaid(out, "ARROW x");
		said(out, "[#2 ZOMBIE health 18.0/20.0]");
		notSaid(out, "Longshot");
		// Together with the earlier 2-point arrow, the third shot here is the fourth hit on the
		// zombie; it adds 15 at level 20, against 5 at level 5 above.
		said(run("shoot @ 2 1", "shoot @ 2 1", "shoot @ 2 1"), "@: Ruthless Hunt triggered! Dealt 15 more damage!");
	}

	@Test
	void weaponsMasterWaltzStillHitsWithAntiSpam() throws Exception {
		restart("anti-spam", true);
		run("join @", "cmd @ /skill select weaponsmaster", "spawn ZOMBIE", "give @ IRON_SWORD");
		learn("weaponsmaster.waltz");
		// With anti-spam on, the waltz still adds its damage: a 1-point sword hit takes the zombie
		// 20 to 15.
		said(run("attack @ 2 1", "health 2"), "[#2 ZOMBIE health 15.0/20.0]");
	}
}
