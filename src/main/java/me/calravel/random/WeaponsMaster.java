/*
 * Applies combat effects to players whose skill value in the plugin is 1, but only in worlds the
 * plugin accepts. Melee hits with a held sword or axe gain bonus damage that grows with level,
 * plus optional research perks. Incoming fire-tick damage is fixed, and incoming hits can be
 * halved, dodged or, for arrows, zeroed. Every handler reads the player's levels, skill and
 * research entries keyed by player name.
 */
package me.calravel.random;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class WeaponsMaster implements Listener {
    public SkillsPlugin plugin;
    public WeaponsMaster(SkillsPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * True only for the ten wooden, stone, iron, gold and diamond swords and axes; any other
     * material in hand gives false.
     */
    public boolean isArmed(Player p) {
        if (p.getItemInHand() != null) {
            Material item = p.getItemInHand().getType();
            if (item == Material.WOOD_SWORD) {
                return true;
            } else if (item == Material.STONE_SWORD) {
                return true;
            } else if (item == Material.IRON_SWORD) {
                return true;
            } else if (item == Material.GOLD_SWORD) {
                return true;
            } else if (item == Material.DIAMOND_SWORD) {
                return true;
            } else if (item == Material.WOOD_AXE) {
                return true;
            } else if (item == Material.STONE_AXE) {
                return true;
            } else if (item == Material.IRON_AXE) {
                return true;
            } else if (item == Material.GOLD_AXE) {
                return true;
            } else if (item == Material.DIAMOND_AXE) {
                return true;
            }
        }
        return false;
    }

    @EventHandler
        public void onAttack(EntityDamageByEntityEvent event) {
        Entity e = event.getDamager();
        if (event.getEntity() instanceof LivingEntity) {
            LivingEntity victim = (LivingEntity) (event.getEntity());

            // Hits already cancelled by another listener get no bonus, while onTakeDamage below
            // ignores cancellation.
            if (event.isCancelled() != true) {
                double victimhp = victim.getHealth();

                if (e instanceof Player) {
                    Player p = (Player) e;
                    if (plugin.isValidWorld(p.getWorld())) {
                        int currlevel = plugin.levels.getInt(p.getName());
                        // The integer division happens before floor, so the floor changes nothing:
                        // level 7 gives 7 / 3 = 2, so 2.0 extra damage.
                        double extradamage = Math.floor(currlevel / 3);

                        if (plugin.skill.getInt(p.getName()) == 1 && isArmed(p)) {
                            // Only the bonus is compared with the victim's health, not the base
                            // damage: with 2.0 extra, a victim at 10 takes the bonus, while a
                            // victim at 2 goes to the else branch and dies outright.
                            if (victimhp - extradamage > 0) {
                                event.setDamage(extradamage + event.getDamage());
                                if (plugin.antispam == false) {
                                    p.sendMessage(ChatColor.BLUE + "You do " + extradamage + " more damage!");
                                }
                                // The event has not applied its damage yet, so this is still the
                                // pre-hit health, and the warning below fires for victims under 6
                                // whatever the antispam setting.
                                double nvictimhp = victim.getHealth();
                                if (plugin.research.getBoolean(p.getName() + ".weaponsmaster.waltz")) {
                                    // The waltz bonus is a flat 4.0 added on top of the level
                                    // bonus, and only on the non-lethal path.
                                    event.setDamage(event.getDamage() + 4.0);
                                    if (plugin.antispam == false) { 
                                        p.sendMessage(ChatColor.BLUE + "You did 4.0 extra damage");
                                    }
                                }
                                if (nvictimhp < 6) {
                                    p.sendMessage(ChatColor.RED + "Victim is weak!");
                                }
                            } else {
                                // The kill sets health directly and leaves the event damage
                                // unchanged, so neither the level bonus nor the waltz bonus is
                                // added to it.
                                victim.setHealth(0.0);
                                if (plugin.antispam == false) {
                                    p.sendMessage(ChatColor.BLUE + "You do " + extradamage + " more damage!");
                                }
                            }
                            // This runs after both branches, so every qualifying armed hit resets
                            // the held weapon's durability to 0.
                            if (plugin.research.getBoolean(p.getName() + ".weaponsmaster.weapons-forger")) {
                                p.getItemInHand().setDurability((short) 0);
                            }
                        }
                    }
                }
            }
        }
        }

            @EventHandler
        public void onFireDamage(EntityDamageEvent event) {
        if (event.getEntity() instanceof Player) {
            Player p = (Player) event.getEntity();
            if (plugin.isValidWorld(p.getWorld())) {
                if (plugin.skill.getInt(p.getName()) == 1) {
                    if (event.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK) {
                        // Any fire-tick hit becomes exactly 2.0, whether it was larger or smaller,
                        // and other causes are left alone.
                        event.setDamage(2.0);
                    }
                }
            }
        }
        }

        @EventHandler
        public void onTakeDamage(EntityDamageByEntityEvent event) {
        if (event.getEntity() instanceof Player) {
            Player p = (Player) event.getEntity();
            if (plugin.isValidWorld(p.getWorld())) {
                if (!(event.getDamager() instanceof Arrow)) {
                    if (plugin.skill.getInt(p.getName()) == 1) {
                        if (plugin.research.getBoolean(p.getName() + ".weaponsmaster.parry")) {
                            if (p.isBlocking()) {
                                // The damage is a double, so halving keeps the fraction before
                                // ceil rounds it up: 5.0 becomes 2.5, then 3.0.
                                event.setDamage(Math.ceil(event.getDamage() / 2));
                                p.sendMessage(ChatColor.BLUE + "Opponent parried!");
                            }
                        }

                        if (plugin.research.getBoolean(p.getName() + ".weaponsmaster.dodge")) {
                            Random random = new Random();
                            // 10% chance to dodge the attack entirely
                            int r = random.nextInt(100) + 1;
                            if (r <= 10) {
                                // The parry check runs first, so a dodge also cancels a hit that
                                // was already halved.
                                event.setCancelled(true);
                                p.sendMessage(ChatColor.BLUE + "Attack dodged!");

                                if (event.getDamager() instanceof Player) {
                                    Player damager = (Player) event.getDamager();
                                    damager.sendMessage(ChatColor.RED + "Your attack missed!");
                                }
                            }
                        }
                    }
                } else if (event.getDamager() instanceof Arrow) {
                    if (plugin.skill.getInt(p.getName()) == 1) {
                        if (plugin.research.getBoolean(p.getName() + ".weaponsmaster.reflect")) {
                            if (p.isBlocking()) {
                                // The arrow damage is set to zero, but the event is not cancelled,
                                // so it still goes through with no damage.
                                event.setDamage(0.0);
                                p.sendMessage(ChatColor.BLUE + "Arrow deflected!");
                            }
                        }
                    }
                }
            }
        }
        }

}
