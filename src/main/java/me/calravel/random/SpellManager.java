/*
 * Answers the ability commands by printing a fixed description of the sender's two active skills,
 * chosen by the plugin's skill number for that player. Each listing fills in figures from the
 * player's stored level, such as cooldown, damage, size or duration. Output appears only for a
 * player sender using one of the four command names with no arguments; every other call prints
 * nothing.
 */
package me.calravel.random;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class SpellManager implements Listener, CommandExecutor{
	/**
	 * Supplies the stored levels and the getSkill lookup that picks the listing.
	 */
	public SkillsPlugin plugin;
	public SpellManager(SkillsPlugin plugin){
		this.plugin = plugin;
	}
	
	/**
	 * Returns true on every path, including console senders and calls with arguments, so Bukkit
	 * never shows the command's usage text.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		// The four names are compared ignoring case, and the player check guards the cast below.
		if ((cmd.getName().equalsIgnoreCase("ability") || cmd.getName().equalsIgnoreCase("abilities") || cmd.getName().equalsIgnoreCase("skills") || cmd.getName().equalsIgnoreCase("spells")) && sender instanceof Player){
			if (args.length == 0){
		Player p = (Player) sender;
		int currlevel = plugin.levels.getInt(p.getName());
		// Shown as 400 minus the level, e.g. level 25 shows 375; levels above 400 give a negative
		// figure.
		int cooldown = 400 - currlevel;
		// getSkill is called again for each branch; values outside 1 to 7 match no branch and
		// print nothing.
		if (plugin.getSkill(p) == 1){
			p.sendMessage(ChatColor.BLUE + "====Active Skills====");
			p.sendMessage(ChatColor.BLUE + "TripleSlash");
			p.sendMessage(ChatColor.BLUE + "Deal three times your normal attack damage to your opponent");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			p.sendMessage(ChatColor.BLUE + "Activation: Right click with sword and attack");
			// An empty line separates the two skills in each listing.
			p.sendMessage(ChatColor.BLUE + "");
			p.sendMessage(ChatColor.BLUE + "Blood Stab");
			p.sendMessage(ChatColor.BLUE + "Take 1 heart from yourself and deal damage and root your target");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			// Shown damage equals the level.
			p.sendMessage(ChatColor.BLUE + "Damage: " + currlevel);
			p.sendMessage(ChatColor.BLUE + "Activation: Right click with sword and attack");
		}
		else if (plugin.getSkill(p) == 2){
			p.sendMessage(ChatColor.BLUE + "====Active Skills====");
			p.sendMessage(ChatColor.BLUE + "Cripple");
			p.sendMessage(ChatColor.BLUE + "Strike an opponent's weakspot, rooting them for 3 seconds");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "400 - " + currlevel);
			p.sendMessage(ChatColor.BLUE + "Damage: " + currlevel);
			p.sendMessage(ChatColor.BLUE + "Activation: Right click and attack");
			p.sendMessage(ChatColor.BLUE + "");
			p.sendMessage(ChatColor.BLUE + "Dark Rush");
			p.sendMessage(ChatColor.BLUE + "Turn invisible and slow all surrounding players in a 10 block radius for 5 seconds. On attacking, your invisiblility is removed and you deal extra damage.");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			p.sendMessage(ChatColor.BLUE + "Damage: " + currlevel);
			p.sendMessage(ChatColor.BLUE + "Activation: Right click and attack");
		}
		
		else if (plugin.getSkill(p) == 3){
			p.sendMessage(ChatColor.BLUE + "====Active Skills====");
			p.sendMessage(ChatColor.BLUE + "Equilibrium");
			p.sendMessage(ChatColor.BLUE + "Fire a flaming deathball in a direction");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			// Five times the level, e.g. level 8 shows 40.
			p.sendMessage(ChatColor.BLUE + "Damage: " + currlevel*5);
			p.sendMessage(ChatColor.BLUE + "Activation: Right click while holding a hoe and attack");
			p.sendMessage(ChatColor.BLUE + "");
			p.sendMessage(ChatColor.BLUE + "Energy Transfer");
			p.sendMessage(ChatColor.BLUE + "slow your enemy by 75% for a certain level. For the duration, heal yourself more while attacking.");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			// Integer division, so level 10 shows 3 and levels below 3 show 0.
			p.sendMessage(ChatColor.BLUE + "Extra Heal: " + currlevel / 3);
			p.sendMessage(ChatColor.BLUE + "Activation: Right click and attack with a hoe");
		}
		else if (plugin.getSkill(p) == 4){
			p.sendMessage(ChatColor.BLUE + "====Active Skills====");
			p.sendMessage(ChatColor.BLUE + "Conflagration");
			p.sendMessage(ChatColor.BLUE + "Blast your target with lava");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			// Spout height equals the level.
			p.sendMessage(ChatColor.BLUE + "Lava spout height: " + currlevel);
			p.sendMessage(ChatColor.BLUE + "Activation: Right click target and attack");
			p.sendMessage(ChatColor.BLUE + "");
			p.sendMessage(ChatColor.BLUE + "Aura of Flames");
			p.sendMessage(ChatColor.BLUE + "Surround yourself in a ring of fire");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			// Grows by one every ten levels starting from 1: level 9 shows 1, level 25 shows 3.
			p.sendMessage(ChatColor.BLUE + "Size: " + ((currlevel/10) + 1));
			p.sendMessage(ChatColor.BLUE + "Activation: Right click and punch a block");
		}
		else if (plugin.getSkill(p) == 5){
			p.sendMessage(ChatColor.BLUE + "====Active Skills====");
			p.sendMessage(ChatColor.BLUE + "Axe Slam");
			p.sendMessage(ChatColor.BLUE + "Smash an opponent, slowing your enemy and causing him to bleed");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			// Duration shown equals the level.
			p.sendMessage(ChatColor.BLUE + "Slow and Bleed Duration: " + currlevel);
			p.sendMessage(ChatColor.BLUE + "Activation: Right click with axe and attack target");
			p.sendMessage(ChatColor.BLUE + "");
			p.sendMessage(ChatColor.BLUE + "Crushing Blow");
			p.sendMessage(ChatColor.BLUE + "Push all nearby enemies away from you");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			p.sendMessage(ChatColor.BLUE + "Damage: " + currlevel);
			p.sendMessage(ChatColor.BLUE + "Activation: Right click with axe and attack target");
			
		}
		else if (plugin.getSkill(p) == 6){
			p.sendMessage(ChatColor.BLUE + "====Active Skills====");
			p.sendMessage(ChatColor.BLUE + "Takedown");
			p.sendMessage(ChatColor.BLUE + "Your wolf dashes to and strikes your opponent");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			// Twice the level, e.g. level 12 shows 24.
			p.sendMessage(ChatColor.BLUE + "Damage: " + currlevel*2);
			p.sendMessage(ChatColor.BLUE + "Activation: Right click and attack target");
			p.sendMessage(ChatColor.BLUE + "");
			p.sendMessage(ChatColor.BLUE + "SafeGuard");
			p.sendMessage(ChatColor.BLUE + "While your wolf is alive, you take no damage for some time");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			// Integer division halves the level, e.g. level 15 shows 7.
			p.sendMessage(ChatColor.BLUE + "Duration: " + currlevel/2);
			p.sendMessage(ChatColor.BLUE + "Activation: Right click and punch somewhere");
		}
		else if (plugin.getSkill(p) == 7){
			p.sendMessage(ChatColor.BLUE + "====Active Skills====");
			
			p.sendMessage(ChatColor.BLUE + "TriArrow");
			p.sendMessage(ChatColor.BLUE + "Fire your normal arrow. If the arrow hits a target, deal three times the damage");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			// Multiplying by 1 leaves the level unchanged, so knockback shown equals the level.
			p.sendMessage(ChatColor.BLUE + "Knockback: " + currlevel * 1);
			p.sendMessage(ChatColor.BLUE + "Activation: Sneak and fire arrow (The right click way)");
			p.sendMessage(ChatColor.BLUE + "");
			p.sendMessage(ChatColor.BLUE + "Flaming Arrow");
			p.sendMessage(ChatColor.BLUE + "Fire a giant projectile that explodes and damages surrounding entities upon contact");
			p.sendMessage(ChatColor.BLUE + "Cooldown: " + cooldown + " " + "(400 - " + currlevel + ")");
			p.sendMessage(ChatColor.BLUE + "Damage: " + currlevel);
			p.sendMessage(ChatColor.BLUE + "Activation: Sneak and punch");
		}
		
		
			}
	}
		return true;
}
}
