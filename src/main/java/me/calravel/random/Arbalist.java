/*
 * Adds the crossbow-style skill (skill id 7) as a set of Bukkit listeners. A left click with a bow
 * fires an arrow at once and starts the "arbalistarrow" cooldown. Bow shots, kills and arrow hits
 * are then changed according to per-player research flags read from plugin.research under
 * "<name>.arbalist.*": doubled velocity, bow durability reset, arrow drops on kills, a range bonus
 * and a bonus on every fourth hit. Every handler first checks plugin.isValidWorld and
 * plugin.getSkill(p) == 7. The only state this class owns is the triarrow hit counter.
 */
package me.calravel.random;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Arbalist implements Listener {
	public SkillsPlugin plugin;
	public Cooldown cooldown;
	/**
	 * Ruthless Hunt hit counter, keyed by the UUID of the entity that was hit rather than by the
	 * shooter, so hits from every shooter with the research add to the same count.
	 */
	public HashMap<UUID, Integer> triarrow = new HashMap<UUID, Integer>();
	public Arbalist(SkillsPlugin plugin) {
		this.plugin = plugin;
	}
	
	//Shoot Arrow
	@EventHandler
	public void onBowAttack(PlayerInteractEvent event) {
		// A left click with a bow in hand fires straight away without drawing. The event is
		// cancelled so the click has no other effect, and the shot only happens when the cooldown
		// is over and the inventory holds at least one arrow.
		if (event.getAction() == Action.LEFT_CLICK_AIR || event.getAction() == Action.LEFT_CLICK_BLOCK) {
			Player p = event.getPlayer();
			if (plugin.isValidWorld(p.getWorld())) {
				if (p.getItemInHand().getType() == Material.BOW) {
					if (plugin.getSkill(p) == 7) {
						if (!Cooldown.isInCooldown(p.getUniqueId(), "arbalistarrow")) {
							if(p.getInventory().containsAtLeast(new ItemStack(Material.ARROW), 1)) {
								event.setCancelled(true);
								int currlevel = plugin.levels.getInt(p.getName());
								// Integer division sets the cooldown: level 0 (or below) gives
								// arrowcd 0 and a cooldown of 2, levels 1 to 10 give arrowcd 10
								// down to 1 and a cooldown of 1, and level 11 or higher gives
								// 10/11 = 0, which is passed on as a cooldown of 0.
								int arrowcd = currlevel > 0 ? 10/currlevel : 0;
								// Builds a unit vector from the view angles: pitch+90 gives 0°
								// when looking straight up and 180° when looking straight down, so
								// cos(pitch) is the vertical part and sin(pitch) scales the
								// horizontal part. For example, pitch 0 and yaw 0 give x = 0,
								// vertical 0 and z = 1, which is facing +Z.
								double pitch = ((p.getLocation().getPitch() + 90) * Math.PI) / 180;
								double yaw = ((p.getLocation().getYaw() + 90) * Math.PI) / 180;
								double x = Math.sin(pitch) * Math.cos(yaw);
								double y = Math.sin(pitch) * Math.sin(yaw);
								double z = Math.cos(pitch);
								// The order of y and z is swapped because Bukkit's Vector takes
								// (x, y-up, z), while the formulas above compute the vertical part
								// as z.
								Vector vector = new Vector(x,z,y);
								if (arrowcd < 1) {
									if (currlevel > 0) {
										Cooldown c = new Cooldown(p.getUniqueId(), "arbalistarrow", arrowcd);
										c.start();
									}
									else {
										Cooldown c = new Cooldown(p.getUniqueId(), "arbalistarrow", 2);
										c.start();
									}
								}
								else {
									Cooldown c = new Cooldown(p.getUniqueId(), "arbalistarrow", 1);
									c.start();
								}
								// With the velocity research the unit vector is doubled to length
								// 2, otherwise the arrow leaves at length 1.
								if (!plugin.research.getBoolean(p.getName()+".arbalist.velocity")) {
									p.shootArrow().setVelocity(vector);
								}
								else if (plugin.research.getBoolean(p.getName()+".arbalist.velocity")){
									p.shootArrow().setVelocity(vector.multiply(2));
								}
								p.sendMessage(ChatColor.GREEN + "You fired an arrow!");
								// An arrow is taken from the inventory only in non-creative modes
								// and when the bow lacks Infinity, which matches vanilla
								// consumption rules.
								if (p.getGameMode() != GameMode.CREATIVE) {
									if (!p.getItemInHand().containsEnchantment(Enchantment.ARROW_INFINITE)) {
										p.getInventory().removeItem(new ItemStack(Material.ARROW, 1));
									}
								}

							}
						}
						else {
							p.sendMessage(ChatColor.RED + "Your crossbow is still reloading");
						}
					}
				}
			}
		}
	}

	//Bow Fire
	@EventHandler
	public void onShoot(EntityShootBowEvent event) {
		if (event.getEntity() instanceof Player) {
			Player p = (Player) event.getEntity();
			if (plugin.isValidWorld(p.getWorld())) {
				if (plugin.getSkill(p) == 7) {
					// For a player shooter the projectile is cast straight to Arrow, because this
					// listener only expects bows to launch arrows.
					Arrow arrow = (Arrow) event.getProjectile();
					if (plugin.research.getBoolean(p.getName()+".arbalist.velocity")) {
						arrow.setVelocity(arrow.getVelocity().multiply(2));
					}
					if (plugin.research.getBoolean(p.getName()+".arbalist.quebracho")) {
						// Legacy durability counts damage taken, so setting it to 0 restores the
						// bow to full on every shot with the quebracho research.
						event.getBow().setDurability((short) 0);
					}
				}
			}
		}
	}

	//Fletching
	@EventHandler
	public void onDeath(EntityDeathEvent event) {
		// With fletching research, a kill drops one arrow at the victim's position. Both branches
		// do the same thing and differ only in how the killing player is found.
		if (event.getEntity().getKiller() instanceof Arrow) {
			Arrow arrow = (Arrow) event.getEntity().getKiller();
			if (arrow.getShooter() instanceof Player) {
				Player p = (Player) arrow.getShooter();
				if (plugin.isValidWorld(p.getWorld())) {
					if (plugin.getSkill(p) == 7) {
						if (plugin.research.getBoolean(p.getName() + ".arbalist.fletching")) {
							Location loc = event.getEntity().getLocation();
							event.getEntity().getWorld().dropItemNaturally(loc, new ItemStack(Material.ARROW));
						}
					}
				}
			}
		}

		else if (event.getEntity().getKiller() instanceof Player){
			Player p = event.getEntity().getKiller();
			if (plugin.isValidWorld(p.getWorld())) {
				if (plugin.getSkill(p) == 7) {
					if (plugin.research.getBoolean(p.getName() + ".arbalist.fletching")) {
						Location loc = event.getEntity().getLocation();
						event.getEntity().getWorld().dropItemNaturally(loc, new ItemStack(Material.ARROW));
					}
				}
			}
		}
	}

	//Arrow Hits
	@EventHandler
	public void onDamage(EntityDamageByEntityEvent event) {
		Entity e = event.getEntity();
		if (event.getDamager() instanceof Arrow) {
			Arrow arrow = (Arrow) event.getDamager();
			if (arrow.getShooter() instanceof Player) {
				Player p = (Player) arrow.getShooter();
				if (plugin.isValidWorld(p.getWorld())) {
					if (plugin.getSkill(p) == 7) {
						int currlevel = plugin.levels.getInt(p.getName());
						if (plugin.research.getBoolean(p.getName()+".arbalist.sharpshoot")) {
							// Bonus damage is distance/3, and only beyond 10 blocks. For example,
							// at 24 blocks +8 is added, and at 12 blocks +4.
							if (e.getLocation().distance(p.getLocation()) > 10) {
								event.setDamage(event.getDamage()+(e.getLocation().distance(p.getLocation())/3));
								// The message casts the distance to int before dividing, so it
								// shows a whole number. At 25.9 blocks it says 8 while 8.63 is
								// added.
								p.sendMessage(ChatColor.GREEN+"Longshot! Your arrow did "+(int)e.getLocation().distance(p.getLocation())/3+" more damage!");
							}
						}
						if (plugin.research.getBoolean(p.getName()+".arbalist.ruthlesshunt")) {
						// The count goes null→1→2→3. The fourth hit on the same entity sees 3,
						// clears the entry and deals the bonus, so the cycle starts again.
						if (triarrow.get(e.getUniqueId()) == null) {
							triarrow.put(e.getUniqueId(), 1);
						}
						else if (triarrow.get(e.getUniqueId()) < 3) {
							int i = triarrow.get(e.getUniqueId());
							triarrow.put(e.getUniqueId(), i+1);
						}
						else if (triarrow.get(e.getUniqueId()) > 2) {
							triarrow.remove(e.getUniqueId());
							// The bonus equals the shooter's level, capped at 15. Level 9 adds 9,
							// and level 20 adds 15.
							if (currlevel > 15) {
								p.sendMessage(ChatColor.AQUA+"Ruthless Hunt triggered! Dealt 15 more damage!");
								event.setDamage(event.getDamage()+(15));
							}
							else {	
								p.sendMessage(ChatColor.AQUA+"Ruthless Hunt triggered! Dealt " + currlevel + " more damage!");
								event.setDamage(event.getDamage()+(currlevel));
							}
						}
						}
					}
				}
			}
		}
	}
}
