/*
 * Adds the pet skill (skill id 6). Each player gets a summoned wolf, recognised by the custom name
 * green + player name + "'s Wolf", compared case-insensitively. plugin.petowners holds the shared
 * state: no entry means the player has not been seen yet, false means no living wolf, and true
 * means the wolf is out. onMove spawns the wolf when the state is false and no "petdeath" cooldown
 * runs, while wolf or owner death sets the state back to false. wolfhps keeps a separate health
 * pool per wolf that absorbs damage in onEntityDamage and is shown by onInteract. Research flags
 * under "<name>.beastmaster.*" switch on taming, regeneration, life siphon, bonus damage and
 * damage immunity.
 */
package me.calravel.random;

import java.util.Collection;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BeastMaster implements Listener, CommandExecutor {
	public SkillsPlugin plugin;
	public Cooldown cooldown;
	/**
	 * Custom health pool per wolf UUID, set to level*5+11 on spawn and lowered by absorbed damage.
	 * The entry is removed when the wolf dies or is cleared on owner death.
	 */
	public HashMap<UUID, Integer> wolfhps = new HashMap<UUID, Integer>();
	public BeastMaster(SkillsPlugin plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Teleports the caller's named wolf to them. It returns true in every case, so Bukkit never
	 * shows the usage text, even when nothing was done.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			if (plugin.getSkill(p) == 6) {
				if (plugin.isValidWorld(p.getWorld())) {
					if (getWolf(p) != null) {
						Entity e = getWolf(p);
						e.teleport(p.getLocation());
					}
				}
			}
		}
		return true;
		
	}
	
	@EventHandler
	public void onTame(PlayerInteractEntityEvent event) {
		Player p = event.getPlayer();
		if (plugin.isValidWorld(p.getWorld())) {
			// Taming depends only on the research flag, not on skill 6. Any untamed wolf or ocelot
			// is tamed on the first right click instead of by chance, then made to sit, and one
			// item is used up.
			if (plugin.research.getBoolean(p.getName()+".beastmaster.taming")) {				
				if (event.getRightClicked() instanceof Wolf) {
					Wolf wolf = (Wolf) event.getRightClicked();
					if (p.getItemInHand().getType() == Material.BONE) {
						if (!wolf.isTamed()) {
							event.setCancelled(true);
							wolf.setTamed(true);
							wolf.setOwner(event.getPlayer());
							wolf.setSitting(true);
							p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
						}
					}
				}
				else if (event.getRightClicked() instanceof Ocelot) {
					Ocelot cat = (Ocelot) event.getRightClicked();
					if (!cat.isTamed()) {
						if (p.getItemInHand().getType() == Material.RAW_FISH) {
							event.setCancelled(true);
							cat.setTamed(true);
							cat.setOwner(event.getPlayer());
							cat.setSitting(true);
							// Tamed ocelots are always turned into the black cat variant.
							cat.setCatType(Ocelot.Type.BLACK_CAT);
							p.getItemInHand().setAmount(p.getItemInHand().getAmount() - 1);
						}
					}
				}
			}
		}
	}
	
	
	@EventHandler
	public void onHeal(PlayerMoveEvent event) {
		if (plugin.getSkill(event.getPlayer()) == 6) {
			Player p = event.getPlayer();
			if (plugin.isValidWorld(p.getWorld())) {
				if (plugin.research.getBoolean(p.getName() + ".beastmaster.loyalty")) {
							if (plugin.petowners.get(p.getUniqueId()) != null) {
								if (plugin.petowners.get(p.getUniqueId())) {
									PotionEffect regen = new PotionEffect(PotionEffectType.REGENERATION, 100000, 0);
									Collection<PotionEffect> potions = p.getActivePotionEffects();
									if (potions.isEmpty()) {
										p.addPotionEffect(regen);
									}
									// Each pass checks the amplifier of the current effect,
									// whatever its type, and reapplies regeneration if that is
									// below 2 or if regeneration is missing.
									for(PotionEffect po:potions) {
										if (p.hasPotionEffect(PotionEffectType.REGENERATION)) {
											if (po.getAmplifier() < 2) {
												p.addPotionEffect(regen);
											}
										}
										else {
											p.addPotionEffect(regen);
										}
									}						
							}
								else {
									// When there is no wolf the regeneration is removed, and that
									// includes regeneration from any other source.
									if (p.hasPotionEffect(PotionEffectType.REGENERATION)) {
										p.removePotionEffect(PotionEffectType.REGENERATION);
									}
								}
							}
				}
			}
		}
	}

	@EventHandler
	public void onSiphon(EntityDamageByEntityEvent event) {
		// Every online player is checked against the attacking wolf's name, so only the owner
		// named in the wolf's name benefits.
		if (event.getDamager() instanceof Wolf) {
			LivingEntity e = (LivingEntity) event.getDamager();
			if (plugin.isValidWorld(e.getWorld())) {
				for(Player p : Bukkit.getOnlinePlayers()) {
					if (plugin.isValidWorld(p.getWorld())) {
						int currlevel = plugin.levels.getInt(p.getName());
						if (e.getCustomName() != null) {
							if (plugin.getSkill(p) == 6) {	
								if (e.getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
									double heal = event.getDamage();
									double playercurrhp = p.getHealth();
									if (plugin.research.getBoolean(p.getName()+".beastmaster.life-siphon")) {
										// Healing equals the wolf's damage, capped at 20 health.
										// For example, 15 + 4 sets 19, while 18 + 4 sets 20. No
										// message is sent if the player was already at 20.
										if (playercurrhp + heal < 21) {
											p.setHealth(heal+playercurrhp);
											if (!plugin.antispam) {
												p.sendMessage(ChatColor.GREEN + "Your wolf healed you for " + heal + " health");
											}
										}
										else {
											p.setHealth(20);
											if (playercurrhp != 20) {
												if (!plugin.antispam) {
													p.sendMessage(ChatColor.GREEN + "Your wolf healed you for " + heal + " health");
												}
											}
										}
									}
									if (plugin.research.getBoolean(p.getName()+".beastmaster.inspiration")) {
										// Inspiration adds level/2 using integer division: level 5
										// adds 2, and level 1 adds 0.
										double damage = currlevel/2;
										event.setDamage(event.getDamage()+damage);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		if (plugin.getSkill(event.getPlayer()) == 6) {
			Player p = event.getPlayer();
			if (plugin.isValidWorld(p.getWorld())) {
				int currlevel = plugin.levels.getInt(p.getName());
				// A player's first move only registers them as false. The wolf is spawned on a
				// later move, once the "petdeath" cooldown is no longer active.
				if (plugin.petowners.get(p.getUniqueId()) == null) {
					plugin.petowners.put(p.getUniqueId(), false);
				}
				else {
					if (!plugin.petowners.get(p.getUniqueId())) {
						if (!Cooldown.isInCooldown(p.getUniqueId(), "petdeath")) {
							Wolf wolf = (Wolf) p.getWorld().spawnEntity(p.getLocation(), EntityType.WOLF);
							// Pool size grows with level. For example, level 4 gives 4*5+11 = 31.
							int wolfhealth = currlevel*5+11;
							wolf.setAdult();
							wolf.setTamed(true);
							wolf.setOwner(p);
							wolf.setCustomName(ChatColor.GREEN + p.getName() + "'s Wolf");
							wolfhps.put(wolf.getUniqueId(), wolfhealth);
							p.sendMessage(ChatColor.GREEN + "Your wolf has respawned!");
							plugin.petowners.put(p.getUniqueId(), true);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Runs at HIGH and skips cancelled events, so hits that were cancelled earlier (such as by
	 * ferocity in onTarget at default priority) do not drain the pool. A named wolf with no
	 * wolfhps entry unboxes null, and the resulting NullPointerException is caught, which leaves
	 * the event unchanged.
	 */
	@EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
	public void onEntityDamage(EntityDamageEvent event) {
		try {
			if (event.getEntity() instanceof Wolf) {
				Entity ew =  event.getEntity();
				if (ew instanceof LivingEntity) {
					LivingEntity e = (LivingEntity) ew;
					if (plugin.isValidWorld(e.getWorld())) {
						for(Player p : Bukkit.getOnlinePlayers()) {
							if (plugin.isValidWorld(p.getWorld())) {
								if (plugin.getSkill(p) == 6) {
									if (e.getCustomName() != null) {
										if (e.getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
											int wolfcurrhp = wolfhps.get(e.getUniqueId());
											if (wolfcurrhp > 0) {
												// While the pool is above 0 the real damage is
												// cancelled and the floored amount is taken off the
												// pool. For example, with a pool of 2, a hit of 5.7
												// leaves −3 and is fully absorbed, and later hits
												// apply normally.
												int damage = (int)Math.floor(event.getDamage());
												event.setDamage(0);
												wolfhps.put(e.getUniqueId(), wolfcurrhp-damage);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		catch (NullPointerException e) {
			return;
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent event) {
		try {
			Player p = event.getPlayer();
			if (plugin.isValidWorld(p.getWorld())) {
				if (plugin.getSkill(p) == 6) {
					int currlevel = plugin.levels.getInt(p.getName());
					if (event.getRightClicked() instanceof Wolf) {
						Wolf wolf = (Wolf) event.getRightClicked();
						// Unboxing the pool of an untracked wolf, or comparing a missing custom
						// name, throws a NullPointerException that ends the handler without
						// cancelling the event.
						int wolfhp = wolfhps.get(wolf.getUniqueId());
						if (wolf.getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
							wolf.setSitting(false);
						}
							// An exhausted pool (0 or below) is shown as 1. The maximum is worked
							// out from the current level, so it follows any level change made
							// after the spawn.
							if (wolfhp > 0) {
								if (wolf.getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
									event.setCancelled(true);
									int wolfmaxhp = currlevel*5+11;
									p.sendMessage(ChatColor.GREEN + "Wolf's Health: " + wolfhp + "/" + wolfmaxhp);
								}
							}
							else {
								if (wolf.getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
									event.setCancelled(true);
									int wolfmaxhp = currlevel*5+11;
									p.sendMessage(ChatColor.GREEN + "Wolf's Health: " + 1 + "/" + wolfmaxhp);
								}
							}
					}
				}
			}
		}
		catch (NullPointerException e) {
			return;
		}

	}
	
	@EventHandler
	public void onEntityDeath(EntityDeathEvent event) {
		if (event.getEntity() instanceof Wolf) {
			Entity ew =  event.getEntity();
			if (ew instanceof LivingEntity) {
				LivingEntity e = (LivingEntity) ew;
				for(Player p : Bukkit.getOnlinePlayers()) {
					if (e.getCustomName() != null) {
						if (plugin.getSkill(p) == 6) {
							if (e.getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
								// Whichever way the named wolf dies, the owner gets a 30-second
								// respawn cooldown, the state goes back to false so onMove can
								// spawn a new one, and its pool is dropped.
								Cooldown c = new Cooldown(p.getUniqueId(), "petdeath", 30);
								c.start();
								p.sendMessage(ChatColor.RED + "Your wolf has perished! It will take 30 seconds to respawn.");
								plugin.petowners.put(p.getUniqueId(), false);
								wolfhps.remove(e.getUniqueId());
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Scans the player's whole world and returns the last matching living entity, or null if none
	 * matches or the player does not have skill 6.
	 */
	public Entity getWolf(Player p) {
		Entity wolf = null;
		for (Entity e : p.getWorld().getEntities()) {
			if (plugin.getSkill(p) == 6) {
				if (e instanceof LivingEntity) {
					if (((LivingEntity) e).getCustomName() != null) {
						if (((LivingEntity) e).getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
							wolf = e;
						}
					}
				}
			}
		}
		return wolf;
	}
	
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event) {
		Player p = event.getEntity();
		// Runs only for players with a petowners entry, regardless of skill. Every entity in the
		// world carrying their wolf name is removed, and the state is set to false so a wolf is
		// respawned later.
		if (plugin.petowners.get(p.getUniqueId()) != null) {
			plugin.petowners.put(p.getUniqueId(), false);
			for (Entity e : p.getWorld().getEntities()) {
				if (e instanceof LivingEntity) {
					if (((LivingEntity) e).getCustomName() != null) {
						if (((LivingEntity) e).getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
							try {
								e.remove();
							}
							catch (NullPointerException z) {
							}
							if (wolfhps.get(e.getUniqueId()) != null) {
								wolfhps.remove(e.getUniqueId());
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onWolfCheck(PlayerMoveEvent event) {
		if (plugin.getSkill(event.getPlayer()) == 6) {
			Player p = event.getPlayer();
			if (plugin.petowners.get(p.getUniqueId()) != null) {
				if (plugin.petowners.get(p.getUniqueId())) {
					for (Entity e : p.getWorld().getEntities()) {
						if (e instanceof LivingEntity) {
							if (((LivingEntity) e).getCustomName() != null) {
								if (((LivingEntity) e).getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
									boolean ownerIsNearby = false;
									// getNearbyEntities takes half-extents, so the owner counts as
									// nearby inside a 60×60×60 box around the wolf. Otherwise the
									// wolf is teleported to the owner on every move.
									for (Entity nearby : e.getNearbyEntities(30, 30, 30)) {
										if (nearby instanceof Player) {
											if (((Player) nearby).getName().equalsIgnoreCase(p.getName())) {
												ownerIsNearby = true;
											}
										}
									}
									if (!ownerIsNearby) {
										e.teleport(p);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onEntityAttack(EntityDamageByEntityEvent event) {
		if (event.getDamager() instanceof Player) {
			if (event.getEntity() instanceof Player) {
				Player p = (Player) event.getEntity();
				int currlevel = plugin.levels.getInt(p.getName());
				// Integer division gives the reduction: level 10 gives 3, and levels 0 to 2 give
				// 0.
				int reduc = currlevel/3;
					if (plugin.getSkill(p) == 6) {
						// The reduction is applied once for each matching wolf within 10 blocks,
						// and the damage never drops below 0.
						for (Entity e : p.getNearbyEntities(10, 10, 10)) {
							if (e instanceof Wolf) {
								if (((Wolf) e).getCustomName() != null) {
									if (((LivingEntity) e).getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
										event.setDamage(Math.max(0, event.getDamage()-reduc));
										if (!plugin.antispam) {
											p.sendMessage(ChatColor.GREEN + "Enemy damage reduced by " + reduc + "!");
											((Player) event.getDamager()).sendMessage(ChatColor.RED + "Your damage has been reduced by " + reduc + "!");
										}
									}
								}
							}
						}
					}
			}
		}
	}
	
	@EventHandler
	public void onTarget(EntityDamageByEntityEvent event) {
		// With ferocity research, all damage to the owner's wolf from anything other than a player
		// entity is cancelled. Projectiles count as non-player damagers, so arrows from players
		// are blocked too.
		if (!(event.getDamager() instanceof Player)) {
			if (event.getEntity() instanceof LivingEntity) {
				if (event.getEntity() instanceof Wolf) {
					LivingEntity e = (LivingEntity) event.getEntity();
					for(Player p : Bukkit.getOnlinePlayers()) {
						if (plugin.research.getBoolean(p.getName()+".beastmaster.ferocity")) {
							if (e.getCustomName() != null) {
								if (plugin.getSkill(p) == 6) {
									if (e.getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
										if (plugin.research.getBoolean(p.getName()+".beastmaster.ferocity")) {
											event.setCancelled(true);
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
