/*
 * Changes combat for players whose stored skill value is 5 and who are in a world the plugin
 * accepts, with extra effects unlocked by per-player boolean research flags read from
 * plugin.research under keys such as name.juggernaut.iron-skin. Damage taken from entities is cut
 * by a third of the player's level, after an optional 20% cut. Explosion damage is cut by the full
 * level, and falls or falling blocks can be cancelled. Move events strip listed debuffs, add a
 * health boost and heal in steps gated by the static Cooldown registry, while damage dealt is
 * capped at 6 unless an axe is held.
 */
package me.calravel.random;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Juggernaut implements Listener {

    public SkillsPlugin plugin;
    public Cooldown cooldown;

    public Juggernaut(SkillsPlugin plugin) {
        this.plugin = plugin;
    }


    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        Entity e = event.getEntity();
        if (e instanceof Player) {
            Player p = (Player) e;
            
        	if (plugin.isValidWorld(p.getWorld())) {
            // Entity explosions are skipped here so they take only the full-level cut in
            // onExplosionDamage and the two cuts do not stack.
            if (plugin.skill.getInt(p.getName()) == 5 && event.getCause() != EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) {
                if (!plugin.research.getBoolean(p.getName() + ".juggernaut.iron-skin")) {
                    // The fractional value is subtracted, while the message shows the truncated
                    // whole number: level 10 gives a cut of 3.333 but reports 3, and level 9 turns
                    // a 10-point hit into 7.
                    double dmgreduc = plugin.levels.getInt(p.getName()) / 3.0;
                    int dmgreducs = plugin.levels.getInt(p.getName()) / 3;
                    double damagedealt = event.getDamage();
                    if (damagedealt <= dmgreduc) {
                    } else {
                        event.setDamage(damagedealt - dmgreduc);
                        if (!plugin.antispam) {p.sendMessage(ChatColor.BLUE + "Damage reduced by " + dmgreducs);}
                    }
                    // This compares the original damage, not the value set above, so exactly one
                    // of the two branches runs: either a partial cut or the hit drops to 0.
                    if (damagedealt <= dmgreduc) {event.setDamage(0);if (!plugin.antispam) {p.sendMessage(ChatColor.BLUE + "Damage nullified by " + dmgreducs);}}
                } else {
                    // Iron skin first takes 20% off and rounds down, so a 10-point hit becomes 8
                    // and a 7-point hit becomes floor(5.6) = 5.
                    event.setDamage(Math.floor(event.getDamage() * 0.8));
                    if (!plugin.antispam) {p.sendMessage(ChatColor.BLUE + "Damage reduced by 20%.");}
                    // The flat cut applies to the already reduced amount: at level 9, the 8 left
                    // from a 10-point hit becomes 5.
                    double dmgreduc = plugin.levels.getInt(p.getName()) / 3.0;
                    double damagedealt = event.getDamage();
                    int dmgreducs = plugin.levels.getInt(p.getName()) / 3;
                    if (damagedealt <= dmgreduc) {} else {
                        event.setDamage(damagedealt - dmgreduc);
                        if (!plugin.antispam) {p.sendMessage(ChatColor.BLUE + "Damage reduced by " + dmgreducs);}
                    }
                    if (damagedealt <= dmgreduc) {event.setDamage(0);if (!plugin.antispam) {p.sendMessage(ChatColor.BLUE + "Damage nullified by " + dmgreducs);}}
                }
            }
      }
        }
    }

    @EventHandler
    public void onExplosionDamage(EntityDamageEvent event) {
        Entity e = event.getEntity();
        if (e instanceof Player) {
            Player p = (Player) e;
        	if (plugin.isValidWorld(p.getWorld())) {
            if (plugin.skill.getInt(p.getName()) == 5) {
                if (event.getCause() == EntityDamageEvent.DamageCause.ENTITY_EXPLOSION) {
                    // Explosions are cut by the whole level, not a third: at level 4 a 10-point
                    // blast becomes 6.
                    double dmgreduc = plugin.levels.getInt(p.getName());
                    double damagedealt = event.getDamage();
                    if (damagedealt <= dmgreduc) {
                    } else {
                        event.setDamage(damagedealt - dmgreduc);
                    }
                    if (damagedealt <= dmgreduc) {
                        // A blast no larger than the level still deals 1 point, so at level 4 a
                        // 3-point blast deals 1 instead of 0.
                        event.setDamage(1.0);
                    }
                } else if (event.getCause() == EntityDamageEvent.DamageCause.FALLING_BLOCK || event.getCause() == EntityDamageEvent.DamageCause.FALL) {
                    if (plugin.skill.getInt(p.getName()) == 5) {
                        if (plugin.research.getBoolean(p.getName() + ".juggernaut.environmental-immunity")) {
                            event.setCancelled(true);
                        }
                    }
                }
                // This runs for every damage cause, not only explosions, so any hit to a player
                // with this flag clears the listed effects.
                if (plugin.research.getBoolean(p.getName() + ".juggernaut.unstoppable")) {
                    p.removePotionEffect(PotionEffectType.POISON);
                    p.removePotionEffect(PotionEffectType.SLOW);
                    p.removePotionEffect(PotionEffectType.WITHER);
                    p.removePotionEffect(PotionEffectType.BLINDNESS);
                    p.removePotionEffect(PotionEffectType.CONFUSION);
                    p.removePotionEffect(PotionEffectType.HARM);
                    p.removePotionEffect(PotionEffectType.HUNGER);
                }
            }
        }

    }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player p = event.getPlayer();
        if (plugin.isValidWorld(p.getWorld())) {
        if (plugin.skill.getInt(p.getName()) == 5) {
            if (plugin.research.getBoolean(p.getName() + ".juggernaut.unstoppable")) {
                p.removePotionEffect(PotionEffectType.POISON);
                p.removePotionEffect(PotionEffectType.SLOW);
                p.removePotionEffect(PotionEffectType.WITHER);
                p.removePotionEffect(PotionEffectType.BLINDNESS);
                p.removePotionEffect(PotionEffectType.CONFUSION);
                p.removePotionEffect(PotionEffectType.HARM);
                p.removePotionEffect(PotionEffectType.HUNGER);
            }
            if (plugin.research.getBoolean(p.getName() + ".juggernaut.will-power")) {
                // The effect lasts 999999 ticks at amplifier 1 and is added again on every move
                // event while the flag stays true.
                PotionEffect willpower = new PotionEffect(PotionEffectType.HEALTH_BOOST, 999999, 1);
                p.addPotionEffect(willpower);
            }

            if (plugin.research.getBoolean(p.getName() + ".juggernaut.perseverance")) {
                if (!Cooldown.isInCooldown(p.getUniqueId(), "perseverance")) {
                    // Healing stops one point below max: at 18 of 20 health the player goes to 19,
                    // and at 19 the check 20 < 20 fails.
                    if (p.getHealth() + 1 < p.getMaxHealth()) {
                        p.setHealth(p.getHealth() + 1.0);
                        // The cooldown is stored under the player's UUID and the key
                        // "perseverance", which the isInCooldown check above reads; the last
                        // argument is the duration in Cooldown's own units.
                        Cooldown c = new Cooldown(p.getUniqueId(), "perseverance", 1);
                        c.start();
                    }
                }
            }
        }
        }
    }

    @EventHandler
    public void onAttack(EntityDamageByEntityEvent event) {
        Entity e = event.getDamager();
        if (e instanceof Player) {
            Player p = (Player) e;
        	if (plugin.isValidWorld(p.getWorld())) {
            if (plugin.skill.getInt(p.getName()) == 5) {
                // The material name is checked by suffix, so any type ending in _AXE skips the
                // cap; this message ignores plugin.antispam.
                if (!(p.getItemInHand().getType().toString().endsWith("_AXE"))) {
                    double damagedealt = event.getDamage();
                    // A 7-point sword hit is lowered to 6; hits of 6 or less pass unchanged and
                    // send no message.
                    if (damagedealt > 6) {
                        event.setDamage(6);
                        p.sendMessage(ChatColor.RED + "Your damage cannot exceed 6 (3 hearts)!");
                    }
                }
            }
        }
        }
    }
}
