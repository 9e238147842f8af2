/*
 * Grants fire-based passive perks to players whose skill value is 4, each gated by the plugin's
 * world check and mostly by a research flag read as name + ".pyro.<perk>". Four independent
 * handlers cover these perks: moving inside fire buffs the player, sneaking while placing fire on
 * netherrack makes a delayed explosion, lava and fire damage are reduced or cancelled, and melee
 * hits can ignite the victim and add bonus damage. The handlers share only the plugin's skill,
 * research and levels lookups.
 */
package me.calravel.random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Pyro implements Listener{
	/**
	 * Supplies the world check, the per-player skill, research and levels values, and acts as the
	 * owner of the scheduled detonation task.
	 */
	public SkillsPlugin plugin;
	
	public Pyro(SkillsPlugin plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onSprint(PlayerMoveEvent event) {
		Player p = event.getPlayer();
		if (plugin.isValidWorld(p.getWorld())){
			
		if (plugin.skill.getInt(p.getName()) == 4 && plugin.research.getBoolean(p.getName() + ".pyro.pyromania")){
			// Only the block at the player's feet counts; both effects last 60 ticks, three
			// seconds at 20 ticks per second.
			if (p.getLocation().getBlock().getType() == Material.FIRE){
				if (!(p.getActivePotionEffects().contains(PotionEffectType.SPEED))){
					PotionEffect speed = new PotionEffect(PotionEffectType.SPEED, 60, 3);
					p.addPotionEffect(speed);
				}
				if (!(p.getActivePotionEffects().contains(PotionEffectType.REGENERATION))){
					PotionEffect regen = new PotionEffect(PotionEffectType.REGENERATION, 60, 1);
					p.addPotionEffect(regen);
				}
			}
		}
		
	}
		
	}
	
	@EventHandler
	public void onBuild(BlockPlaceEvent event){
		Player p = event.getPlayer();

		if (plugin.isValidWorld(p.getWorld())) {
			final Block block = event.getBlock();
			// The block directly below the placed one; the bomb needs fire placed on top of
			// netherrack.
			Block onedown = event.getBlock().getRelative(0,-1,0);
		
		
		if (plugin.skill.getInt(p.getName()) == 4 && plugin.research.getBoolean(p.getName() + ".pyro.netherrack-bomb")){
			
			if (p.isSneaking()){
				
						
					if (block.getType() == Material.FIRE){
						if (onedown.getType() == Material.NETHERRACK){
								onedown.setType(Material.AIR);
							
								final TNTPrimed tnt = (TNTPrimed) p.getWorld().spawnEntity(block.getLocation(), EntityType.PRIMED_TNT);
								// A fuse this long keeps the TNT from going off by itself before
								// the scheduled task removes it 60 ticks later.
								tnt.setFuseTicks(99999);
								p.sendMessage(ChatColor.BLUE + "Netherrack bomb!");
								// remove the primed TNT and detonate it manually after 3 seconds
								Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable(){
									public void run(){
										tnt.remove();
										// Power 2 with setFire and breakBlocks both false, so it
										// deals explosion damage without fire or terrain damage.
										tnt.getWorld().createExplosion(tnt.getLocation().getX(), tnt.getLocation().getY(), tnt.getLocation().getZ(), 2F, false, false);		
									}
								}, 60L);
				}
			}
		}
		
		}
		}
	}
	@EventHandler
	public void onHit(EntityDamageEvent event){
		Entity e = event.getEntity();
		if (e instanceof Player){
			Player p = (Player) e;
			if (plugin.isValidWorld(p.getWorld())){
				if (plugin.skill.getInt(p.getName()) == 4){
			// Lava without lava-immunity is fixed at 1.0 damage per hit, and with it lava damage
			// is cancelled; FIRE and FIRE_TICK are cancelled without any research.
			if (event.getCause() == EntityDamageEvent.DamageCause.LAVA){
				if (!(plugin.research.getBoolean(p.getName() + ".pyro.lava-immunity"))){
				event.setDamage(1.0);
				}
				else{
					event.setCancelled(true);
				}
			}
			else if (event.getCause() == EntityDamageEvent.DamageCause.FIRE){
				event.setCancelled(true);
			}
			else if (event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK){
				// Clearing fire ticks ends the burn itself, not just this damage tick.
				p.setFireTicks(0);
				event.setCancelled(true);
			}
		}
	}
		}
		
	}
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent event){
		Entity e = event.getDamager();
		Entity victim = event.getEntity();
		if (!(event.isCancelled()) && e instanceof Player){
			
			Player p = (Player) e;
			if (plugin.isValidWorld(p.getWorld())) {
			int level = plugin.levels.getInt(p.getName());
			if (plugin.skill.getInt(p.getName()) == 4){
				
				if (plugin.research.getBoolean(p.getName() + ".pyro.ignition")){
					// Five fire ticks per level, e.g. level 10 gives 50 ticks, reported as 2.5
					// seconds.
					int burn = plugin.levels.getInt(p.getName()) * 5;
					double burnnum = burn / 20.0;
					victim.setFireTicks(burn);
				if (!(plugin.antispam)){
					p.sendMessage(ChatColor.RED + "Victim ignited for " + burnnum + " seconds");
				}
				}
				// Checked after ignition, so a victim just set alight already has fire ticks and
				// takes the bonus on the same hit; level / 5 is integer division, so level 12 adds
				// 2 and levels below 5 add 0.
				if (plugin.research.getBoolean(p.getName() + ".pyro.aspect-of-the-flame")){
					if (victim.getFireTicks() > 0){
						event.setDamage(event.getDamage() + (level / 5));
						if (!(plugin.antispam)){
							p.sendMessage(ChatColor.BLUE + "You dealt " + (level/5) + " more damage!");
						}
					}
				}
			}
			
			}
	}
		}
}
