/*
 * Applies the effects of equipped artifacts, looked up by name in each player's list in
 * plugin.equip, across healing, movement, combat and death events. Movement drives the timed
 * effects: it renews the Sphere absorption shield and raises the Emerald shield flag when their
 * Cooldown keys are free, and it sends Ragor's Eye warnings. The gemshield map is the one
 * piece of state shared between handlers. onMove sets a player's Emerald flag, and onAttack spends
 * it to cancel one hit.
 */
package me.calravel.random;

import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Equipment implements Listener{

	public SkillsPlugin plugin;
	
	public Equipment(SkillsPlugin plugin){
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onHeal(EntityRegainHealthEvent event){
		if(event.getEntity() instanceof Player){
			Player p = (Player) event.getEntity();
			// Only health regained from a full hunger bar is doubled; a regain of 1.0 becomes 2.0.
			if(event.getRegainReason() == EntityRegainHealthEvent.RegainReason.SATIATED){
				if(plugin.equip.getList(p.getName()) != null){
				List<String> list = plugin.equip.getStringList(p.getName());
				if(list.contains("Savoury Pork")){
					double healamt = event.getAmount();
					event.setAmount(healamt*2);
				}
				}
			}
		}
	}
	
	@EventHandler
	public void onMoves(PlayerMoveEvent event){
		Player p = event.getPlayer();
		// Here the mover is the wearer. onMove below covers the reverse case, warning wearers when
		// the mover comes near them.
		List<String> list = this.plugin.equip.getStringList(p.getName());
		if(list.contains("Ragor's Eye")){
			// The search extends 50 blocks along each axis from the player, so it covers a cube
			// rather than a sphere.
			List<Entity> elist = p.getNearbyEntities(50,50,50);
			for(Entity e: elist){
				if(e instanceof Player){
					Player intruder = (Player) e;
					// Both handlers use the same key, the wearer's UUID with "ragor", so a warning
					// sent from either direction starts the wait for both.
					if(!Cooldown.isInCooldown(p.getUniqueId(), "ragor")){
						p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[Ragor's Eye]: " + intruder.getName() + " is nearby!");
						p.playSound(p.getLocation(), Sound.AMBIENCE_THUNDER, 10L, 1L);
						Cooldown c = new Cooldown(p.getUniqueId(), "ragor", 30);
						c.start();
					}
				}
			}			
		}
	}
	/**
	 * A per-name flag for the Emerald shield; true means the next hit taken is cancelled. onMove
	 * puts false on a player's first move so that later lookups find a value.
	 */
	HashMap<String,Boolean> gemshield = new HashMap<String,Boolean>();
	@EventHandler
	public void onMove(PlayerMoveEvent event){
		Player p = event.getPlayer();
		if(gemshield.get(p.getName()) == null){
			gemshield.put(p.getName(), false);
		}
		
		//Ragor
		List<Entity> elist = p.getNearbyEntities(50,50,50);
		for(Entity e: elist){
			if(e instanceof Player){
				Player wearer = (Player) e;
				List<String> list = this.plugin.equip.getStringList(wearer.getName());
				if(list.contains("Ragor's Eye")){
					if(!Cooldown.isInCooldown(wearer.getUniqueId(), "ragor")){
						wearer.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "[Ragor's Eye]: " + p.getName() + " is nearby!");
						Cooldown c = new Cooldown(wearer.getUniqueId(), "ragor", 30);
						wearer.playSound(wearer.getLocation(), Sound.AMBIENCE_THUNDER, 10L, 1L);
						c.start();
					}
				}
			}
		}
		//Sphere
		List<String> list = this.plugin.equip.getStringList(p.getName());
		if(list.contains("Sphere of Sunlight")){
			if(!Cooldown.isInCooldown(p.getUniqueId(), "sphere")){
				// A long-lived, level-one absorption effect is added again each time the "sphere"
				// cooldown of 180 has run out.
				PotionEffect shield = new PotionEffect(PotionEffectType.ABSORPTION,999999,0);
				p.addPotionEffect(shield, true);
				p.sendMessage(ChatColor.GOLD + "Shield refreshed.");
				Cooldown c = new Cooldown(p.getUniqueId(), "sphere", 180);
				c.start();
			}
		}
		//Emerald
		if(list.contains("Gem encrusted Emerald")){
			// The shield goes up only when it is down and the "banshee" cooldown has expired. The
			// cooldown starts when the shield goes up, so a shield spent early still waits out the
			// full 300 before the next.
			if((!Cooldown.isInCooldown(p.getUniqueId(), "banshee")) && (!gemshield.get(p.getName()))){
				Cooldown c = new Cooldown(p.getUniqueId(), "banshee", 300);
				c.start();
				gemshield.put(p.getName(), true);
				p.sendMessage(ChatColor.DARK_PURPLE + "Your gem shield is active!");
			}
		}
	}
	
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event){
		if(event.getDamager() instanceof Player){
			Player p = (Player) event.getDamager();
			List<String> list = plugin.equip.getStringList(p.getName());
			if((list.contains("Hunter's Machette")) && (!(event.getEntity() instanceof Player))){
				event.setDamage(event.getDamage() + 2.0);
			}
			if(list.contains("Blade of Agonising Howls")){
				int soulcount = plugin.soul.getInt(p.getName());
				// soulcount/100 is integer division: 250 souls gives 2.0 and 99 gives 0.0. From
				// 700 souls the result passes 6, and the else branch caps the bonus at 6.0.
				double extradamage = Math.floor(soulcount/100);
				if(extradamage <= 6){
					event.setDamage(event.getDamage() + extradamage);
					// antispam only suppresses the chat message; the bonus damage is applied
					// either way.
					if(!plugin.antispam){
					p.sendMessage(ChatColor.AQUA + "You deal an additional " + extradamage + " creepy soul damage!");
					}
				}else{
					event.setDamage(event.getDamage() + 6.0);
					if(!plugin.antispam){
					p.sendMessage(ChatColor.AQUA + "You deal an additional " + 6 + " creepy soul damage!");
					}
				}
			}
		}
		if(event.getEntity() instanceof Player){
			Player p = (Player) event.getEntity();
			List<String> list = plugin.equip.getStringList(p.getName());
			if(list.contains("Regrowing Weed")){
				double currhp = p.getHealth();
				// Heals 1 per hit but never above 20: a player at 19.5 health ends at 20.0, not
				// 20.5.
				if((currhp + 1.0) <= 20){
					p.setHealth(currhp + 1.0);
				}else{
					p.setHealth(20.0);
				}
			}
			//Emerald
			if(list.contains("Gem encrusted Emerald")){
				// The reduction rounds down, so a 7.0 hit becomes floor(6.3) = 6.0. A hit that
				// meets a raised shield is then cancelled outright.
				double damage = Math.floor(event.getDamage() * 0.9);
				event.setDamage(damage);
				if(Boolean.TRUE.equals(gemshield.get(p.getName()))){
					gemshield.put(p.getName(), false);
					// Cancelling spends the flag set by onMove; the next shield cannot come before
					// the "banshee" cooldown ends.
					event.setCancelled(true);
					p.sendMessage(ChatColor.DARK_PURPLE + "Your gem shield is inactive!");
				}
			}
		}
	}
	
	@EventHandler
	public void onDeath(EntityDeathEvent e){
		if(e.getEntity() instanceof Player){
			Player damaged = (Player) e.getEntity();
			List<String> list = plugin.equip.getStringList(damaged.getName());
			if(list.contains("Sceptor of Impending Doom")){
				if(!Cooldown.isInCooldown(damaged.getUniqueId(), "sceptor")){
				String w = damaged.getWorld().getName();
				// Players who die in worlds listed under sceptor-disabled-worlds get a normal
				// death.
				if(!plugin.getConfig().getStringList("sceptor-disabled-worlds").contains(w)){
				Location loc = damaged.getLocation();
				List<ItemStack> ilist = e.getDrops();
				// Drops go back into the inventory before the list is cleared. Clearing first
				// would leave nothing to restore, and clearing afterwards keeps the items from
				// also falling on the ground. The server keeps the inventory, emptied first so that
				// the drops put back are not doubled.
				((PlayerDeathEvent) e).setKeepInventory(true);
				damaged.getInventory().clear();
				for(ItemStack i:ilist){
					damaged.getInventory().addItem(i);
					damaged.updateInventory();
				}
				e.getDrops().clear();
				damaged.teleport(loc);
				damaged.setHealth(20.0);
				// Blindness lasts 20 ticks at amplifier 1. The "sceptor" cooldown of 300 then
				// stops this effect on further deaths until it ends.
				PotionEffect blind = new PotionEffect(PotionEffectType.BLINDNESS,20,1);
				damaged.addPotionEffect(blind);
				damaged.sendMessage(ChatColor.DARK_AQUA + "" + ChatColor.BOLD + "[Sceptor of impending Doom]: Exact your revenge!");
				Cooldown c = new Cooldown(damaged.getUniqueId(), "sceptor", 300);
				c.start();
				}
				}
			}
		}
	}
}
