/*
 * Checks each wearable artifact through scripted server commands. A player joins and takes
 * artifacts from the op-only /skill equipment menu, then moves them into the /skill equip menu.
 * The player then acts, so the plugin's messages and the printed health or effects can be matched.
 * Entity numbers follow creation order: the first player is #1, and later joins and spawns take
 * the next number.
 */
package me.calravel.random;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

public class ArtifactsTest extends ServerTest {
	/** The player, made an op, takes the artifacts in these /skill equipment slots and equips them. */
	private void equip(int... slots) {
		run("op @", "cmd @ /skill equipment");
		for (int slot : slots) {
			run("click @ " + slot);
		}
		// Closing the equip menu is the step that stores the chosen artifacts, as CommandsTest
		// checks through equipment.yml.
		run("close @", "cmd @ /skill equip");
		// The equip menu's own slots run 0 to 8, so the player's inventory slot i is clicked as 9
		// + i, and the i-th artifact taken is moved by its click.
		for (int i = 0; i < slots.length; i++) {
			run("click @ " + (9 + i));
		}
		run("close @");
	}

	@Test
	void savouryPorkDoublesSatiatedRegain() {
		run("join @");
		equip(1);
		// The 10-point fall leaves 10. The 1 satiated point counts twice, to 12, and the 1 regen
		// point counts once, to 13.
		said(run("damage @ FALL 10", "regain @ 1 SATIATED", "regain @ 1 REGEN", "health @"), "[#1 PLAYER health 13.0/20.0]");
	}

	@Test
	void huntersMachetteAdds2DamageAgainstNonPlayers() {
		run("join @", "join @2", "spawn ZOMBIE");
		equip(2);
		// The zombie loses 5 plus the 2 bonus points, 20 to 13, while player @2 takes only the
		// plain 5.
		String out = run("attack @ 3 5", "attack @ @2 5", "health 3", "health @2");
		said(out, "[#3 ZOMBIE health 13.0/20.0]");
		said(out, "[#2 PLAYER health 15.0/20.0]");
	}

	@Test
	void regrowingWeedHeals1WhenHit() {
		run("join @", "join @2");
		equip(3);
		// Two 5-point hits alone would leave 10; the player ends at 11, one point above.
		said(run("attack @2 @ 5", "attack @2 @ 5", "health @"), "[#1 PLAYER health 11.0/20.0]");
	}

	@Test
	void ragorsEyeWarnsOfAPlayerWithin50Blocks() {
		run("join @", "join @2");
		equip(10);
		// At 60 blocks out nothing is said; the second move brings @2 close enough to be named.
		notSaid(run("move @2 60 64 0"), "nearby");
		said(run("move @2 40 64 40"), "@: [Ragor's Eye]: @2 is nearby!");
	}

	@Test
	void bloodiedGlassGillotineHealsOnKills() {
		run("join @", "join @2", "spawn ZOMBIE");
		equip(11);
		// The 15-point fall leaves 5. Killing the zombie heals 2, to 7, and killing player @2
		// below heals 10, to 17.
		String out = run("damage @ FALL 15", "attack @ 3 20", "health @");
		said(out, "@: [Blooded Glass Gillotine]: You healed for 2 health!");
		said(out, "[#1 PLAYER health 7.0/20.0]");
		out = run("attack @ @2 20", "health @");
		said(out, "@: [Blooded Glass Gillotine]: You healed for 10 health!");
		said(out, "[#1 PLAYER health 17.0/20.0]");
	}

	@Test
	void sphereOfSunlightRefreshesAbsorptionOnMove() {
		run("join @");
		equip(12);
		// The absorption starts at 5 ticks, so reading 999999 ticks after one move shows the
		// sphere replaced it.
		console.getServer().getPlayer(me).addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 5, 0));
		String out = run("move @", "effects @");
		said(out, "@: Shield refreshed.");
		said(out, "ABSORPTION:0 (999999 ticks)");
	}

	@Test
	void bladeOfAgonisingHowlsAddsDamagePer100SoulsAndASoulPerPlayerKill() throws Exception {
		// The seed is written before restart so that the restarted plugin loads 250 souls.
		GameplayTest.seed("souls.yml", me, 250);
		restart();
		run("join @", "join @2", "spawn ZOMBIE", "cmd @ /skill select pyro");
		equip(19);
		// 250 souls give 2 extra damage, so the 5-point hit takes the zombie 20 to 13.
		String out = run("attack @ 3 5", "health 3");
		said(out, "@: You deal an additional 2.0 creepy soul damage!");
		said(out, "[#3 ZOMBIE health 13.0/20.0]");
		// Killing @2 raises the souls 250 to 252, which is also the value in souls.yml.
		said(run("attack @ @2 20", "cmd @ /skill level"), "with 252 souls");
		assertEquals(252, data("souls.yml").getInt(me));
	}

	@Test
	void sceptorOfImpendingDoomKeepsTheItemsOnDeath() {
		run("join @");
		equip(20);
		// The player keeps the 3 diamonds, is blinded, and leaves no dropped item in the world.
		String out = run("give @ DIAMOND 3", "die @", "inv @", "effects @", "entities world");
		said(out, "@: [Sceptor of impending Doom]: Exact your revenge!");
		said(out, "0: DIAMOND x3");
		said(out, "BLINDNESS");
		notSaid(out, "DROPPED_ITEM");
	}

	@Test
	void gemEncrustedEmeraldShieldsReducesAndRestoresOnLevelUp() {
		run("join @", "join @2");
		equip(21);
		// The 10-point fall and the 5-point hit together cost only 10, 20 to 10, with the shield
		// reported first active and then inactive; the later 7-point hit lands in full, 10 to 4.
		String out = run("move @", "damage @ FALL 10", "attack @2 @ 5", "health @");
		said(out, "@: Your gem shield is active!");
		said(out, "@: Your gem shield is inactive!");
		said(out, "[#1 PLAYER health 10.0/20.0]");
		said(run("attack @2 @ 7", "health @"), "[#1 PLAYER health 4.0/20.0]");
		// Two withers give enough experience for a level-up, and that level-up refills health to
		// 20.
		out = run("spawn WITHER", "attack @ 3 300", "spawn WITHER", "attack @ 4 300", "health @");
		said(out, "@: Your health and food level is restored.");
		said(out, "[#1 PLAYER health 20.0/20.0]");
	}
}
