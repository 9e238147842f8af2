/*
 * Gives passive perks to players with skill value 2, each handler gated by the world check and
 * research flags under name + ".ranger.<perk>". Sprinting grants speed that is stripped when
 * sprinting stops, melee hits poison or wither the victim and gain damage in darkness, most
 * non-combat damage taken is raised, and darkness grants invisibility and night vision. Two
 * Cooldown keys link handlers: "cd", started by hitting a non-player, suspends the targeting
 * cancellation in onTarget, and "invis", started near another player, blocks invisibility from
 * being reapplied.
 */
package me.calravel.random;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Ranger implements Listener{
	public SkillsPlugin plugin;
	public Cooldown cooldown;
	public Ranger(SkillsPlugin plugin) {
		this.plugin = plugin;
	}
	
	/*Gotta go fast passive*/
	@EventHandler
	public void onSprint(PlayerMoveEvent event){
		Player p = event.getPlayer();
		if (plugin.isValidWorld(p.getWorld())) {
		// The 999999-tick duration keeps speed on while sprinting lasts; amplifier 1 is Speed II
		// and 2 is Speed III.
		PotionEffect badspeed = new PotionEffect(PotionEffectType.SPEED, 999999, 1);
		PotionEffect speed = new PotionEffect(PotionEffectType.SPEED, 999999, 2);
		if (p.isSprinting()){
			if (plugin.skill.getInt(p.getName()) == 2){
				if (plugin.research.getBoolean(p.getName() + ".ranger.gotta-go-fast")){
				p.addPotionEffect(speed);
				}
				else{
				p.addPotionEffect(badspeed);
				}
		}
		}
		// Stopping sprint removes every speed effect the player has, whatever its source.
		if (!(p.isSprinting()) && plugin.skill.getInt(p.getName()) == 2){
			if (p.hasPotionEffect(PotionEffectType.SPEED)){
				
			p.removePotionEffect(PotionEffectType.SPEED);
		}
		}
		}
	}
	
	@EventHandler(ignoreCancelled = false)
	public void onAttack(EntityDamageByEntityEvent event){
		// A NullPointerException anywhere below is caught and dropped; anything already applied
		// before it stays.
		try{
			Entity e = event.getDamager();
		
		if (event.getEntity() instanceof LivingEntity) {
			LivingEntity victim = (LivingEntity) event.getEntity();
		// With ignoreCancelled = false cancelled events still arrive, so this check keeps
		// cancelled hits from applying any perk.
		if (!(event.isCancelled())){
			if (e instanceof Player){
				Player p = (Player) e;
		if (plugin.isValidWorld(p.getWorld())) {
			if (plugin.skill.getInt(p.getName()) == 2){
				int currlevel = plugin.levels.getInt(p.getName());
				// Five ticks per level, e.g. level 20 gives 100 ticks; noxius venom applies wither
				// instead of poison, never both.
				PotionEffect poison = new PotionEffect(PotionEffectType.POISON, currlevel * 5, 1);
				PotionEffect wither = new PotionEffect(PotionEffectType.WITHER, currlevel * 5, 1);
				if (plugin.research.getBoolean(p.getName() + ".ranger.noxius-venom")){
					p.sendMessage(ChatColor.DARK_AQUA + "Victim Noxiusly Poisoned!");
					victim.addPotionEffect(wither);
				}
				else{
					if (!(plugin.antispam)){
					p.sendMessage(ChatColor.DARK_AQUA + "Victim Poisoned!");
					}
					victim.addPotionEffect(poison);
				}
				
				if (plugin.research.getBoolean(p.getName() + ".ranger.unseen-threat")){
					// The integer division runs before Math.floor: light 4 gives 11, so 5 extra
					// damage; light 14 or 15 adds nothing.
					int extradarkdmg = 15 - p.getLocation().getBlock().getLightLevel();
					int extradmg = (int)Math.floor(extradarkdmg / 2);
					event.setDamage(event.getDamage() + extradmg);
					if (extradmg > 0 && !(plugin.antispam)){
					p.sendMessage(ChatColor.BLUE + "The darkness empowers you, you dealt " + extradmg + " more damage.");
					}
				}
				
				// Each hit on a non-player starts a new 30-second "cd" cooldown; the notice is
				// sent only when none is running.
				if (!(victim instanceof Player)){
					if (plugin.research.getBoolean(p.getName() + ".ranger.neutrality")){
					if (!(Cooldown.isInCooldown(p.getUniqueId(), "cd"))){
						p.sendMessage(ChatColor.RED + "By attacking a mob, your neutrality has been disabled for 30 seconds");
					}
						Cooldown c = new Cooldown(p.getUniqueId(), "cd", 30); //thirty second ability cooldown
						c.start();
				}
				}
				
			}
		}
		}
		}
		}
		}catch(NullPointerException e){
			
		}
	}
	
	@EventHandler
	public void onDamage(EntityDamageEvent event){
		Entity e = event.getEntity();
		if (e instanceof Player){
			Player p = (Player) e;
			if (plugin.isValidWorld(p.getWorld())) {
			if (plugin.skill.getInt(p.getName()) == 2){
				// FIRE, FIRE_TICK and ENTITY_ATTACK damage is unchanged; any other cause gains 2,
				// e.g. a fall of 3 becomes 5.
				if (!(event.getCause() == EntityDamageEvent.DamageCause.FIRE || event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK || event.getCause() == EntityDamageEvent.DamageCause.ENTITY_ATTACK)) {
				double damagedealt = event.getDamage();
				event.setDamage(damagedealt += 2); // +2 damage on any incoming damage done
				}
			}
		}
		}
	}
	
	//dusk walker passive
	@EventHandler
	public void onTick(PlayerMoveEvent event){
		final Player p = event.getPlayer();
		final PotionEffect invis = new PotionEffect(PotionEffectType.INVISIBILITY, 999999, 0);
		final PotionEffect nightie = new PotionEffect(PotionEffectType.NIGHT_VISION, 999999, 0);
		if (plugin.isValidWorld(p.getWorld())) {
			
			if (plugin.skill.getInt(p.getName()) == 2){
				if (plugin.research.getBoolean(p.getName() + ".ranger.dusk-mist")){
					// Light above 7 strips both effects; otherwise night vision is always
					// reapplied, invisibility only outside the "invis" cooldown, and each notice
					// fires only when its effect is missing.
					if (p.getLocation().getBlock().getLightLevel() > 7){
						if (p.hasPotionEffect(PotionEffectType.INVISIBILITY)){
							p.sendMessage(ChatColor.RED + "The light burns out your invisibility!");
							p.removePotionEffect(PotionEffectType.INVISIBILITY);
						}
						if (p.hasPotionEffect(PotionEffectType.NIGHT_VISION)){
							p.removePotionEffect(PotionEffectType.NIGHT_VISION);
							p.sendMessage(ChatColor.RED + "The light blinds your nocturnal vision!");
						}
					}
					else{
						
						if (!(p.hasPotionEffect(PotionEffectType.INVISIBILITY))){
							if (!(Cooldown.isInCooldown(p.getUniqueId(), "invis"))){
								p.sendMessage(ChatColor.BLUE + "You fade into the darkness...");
							}
						}
						if (!(p.hasPotionEffect(PotionEffectType.NIGHT_VISION))){
							p.sendMessage(ChatColor.BLUE + "Your vision is empowered");
						}
						if (!(Cooldown.isInCooldown(p.getUniqueId(), "invis"))){
						p.addPotionEffect(invis);
						}
						p.addPotionEffect(nightie);
					}
					// Runs after the effects are granted in the same move, so any player within 7
					// blocks on each axis removes invisibility at once and starts a 30-second
					// "invis" cooldown for each player found.
					if (!(p.getLocation().getBlock().getLightLevel() > 7)){
						//any player within 7 blocks breaks the invisibility
						List<Entity> entitylist = p.getNearbyEntities(7, 7, 7);
						for (int t = 0; t < entitylist.size(); t++) {
				
						if (entitylist.get(t).getType() == EntityType.PLAYER) {
							if (p.hasPotionEffect(PotionEffectType.INVISIBILITY)){
							p.sendMessage(ChatColor.RED + "Your invisibility has been pierced by a nearby player! Invisibility has been disabled for 20 seconds!");
							}
							p.removePotionEffect(PotionEffectType.INVISIBILITY);
							Cooldown c = new Cooldown(p.getUniqueId(), "invis", 30);
							c.start();
						}
							
						}
					}
				}
			}
	
	}
	}
	@EventHandler
	public void onTarget(EntityTargetEvent event){
		if (event.getTarget() instanceof Player){
			Player p = (Player) event.getTarget();
			if (plugin.isValidWorld(p.getWorld())) {
				if (plugin.skill.getInt(p.getName()) == 2){
					if (plugin.research.getBoolean(p.getName() + ".ranger.neutrality")){
						// Every targeting of the player is cancelled while neutrality is
						// researched, except during the "cd" cooldown started in onAttack.
						if (!(Cooldown.isInCooldown(p.getUniqueId(), "cd")))
							event.setCancelled(true);
			}
		}
	}
	}
}
}
