/*
 * Keeps the plugin's per-player data in step with joins and quits. On quit, a player who has any
 * entry in plugin.petowners gets that entry set to false, and their named wolves are removed from
 * their current world along with the wolves' entries in the wolfhps map of the BeastMaster given
 * at construction. On join, each entry missing from the levels, skill, xp, equip, research and
 * soul stores is created with a default, and the store that changed is saved, so later lookups by
 * player name find a value.
 */
package me.calravel.random;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class LeaveManager implements Listener {

    public SkillsPlugin plugin;
    private BeastMaster beast;

    public LeaveManager(SkillsPlugin plugin, BeastMaster beast) {
        this.plugin = plugin;
        this.beast = beast;
    }

    @EventHandler
    public void onPlayerLeave(PlayerQuitEvent event) {
        Player p = event.getPlayer();
        // Any stored value, true or false, counts as having pets, and the entry is kept as false
        // rather than removed.
        if (plugin.petowners.get(p.getUniqueId()) != null) {
            plugin.petowners.put(p.getUniqueId(), false);
            // Only the world the player is in when they quit is scanned, so wolves in other worlds
            // are left in place.
            for (Entity e : p.getWorld().getEntities()) {
                if (e instanceof LivingEntity) {
                    if (((LivingEntity) e).getCustomName() != null) {
                        // A wolf is matched by its display name, which includes the green color
                        // code followed by the player's name and "'s Wolf". The comparison ignores
                        // case, and any living entity with that name is removed.
                        if (((LivingEntity) e).getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
                            try {
                                e.remove();
                                // The entity's UUID can still be read after remove(), so its
                                // health entry is dropped from wolfhps by that key.
                                if (beast.wolfhps.get(e.getUniqueId()) != null) {
                                    beast.wolfhps.remove(e.getUniqueId());
                                }
                            } catch (NullPointerException ex) {
                            }
                        }
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player p = event.getPlayer();
        String playername = event.getPlayer().getName();
        // Each store is checked and saved on its own, so a returning player who already has every
        // entry causes no save.
        if (plugin.levels.getString(p.getName()) == null) {
            plugin.levels.set(playername, 0);
            plugin.saveLevels();
        }
        if (plugin.skill.getString(p.getName()) == null) {
            plugin.skill.set(playername, 0);
            plugin.saveSkills();
        }
        if (plugin.xp.getString(p.getName()) == null) {
            plugin.xp.set(playername, 0);
            plugin.saveXp();
        }
        if (plugin.equip.getList(playername) == null) {
            ArrayList<String> list = new ArrayList<String>();
            // A new equipment list holds a single null element rather than being empty.
            list.add(null);
            plugin.equip.set(playername, list);
            plugin.saveEquipment();
        }

        // A player with nothing under their name gets every listed research flag for six groups
        // set to false in one pass, followed by a single save.
        if (plugin.research.getString(p.getName()) == null) {
            plugin.research.set(playername + ".pyro.lava-immunity", false);
            plugin.research.set(playername + ".pyro.ignition", false);
            plugin.research.set(playername + ".pyro.pyromania", false);
            plugin.research.set(playername + ".pyro.netherrack-bomb", false);
            plugin.research.set(playername + ".pyro.aspect-of-the-flame", false);

            plugin.research.set(playername + ".weaponsmaster.parry", false);
            plugin.research.set(playername + ".weaponsmaster.reflect", false);
            plugin.research.set(playername + ".weaponsmaster.dodge", false);
            plugin.research.set(playername + ".weaponsmaster.weapons-forger", false);

            plugin.research.set(playername + ".weaponsmaster.waltz", false);

            plugin.research.set(playername + ".mage.unholy-smite", false);
            plugin.research.set(playername + ".mage.slow-down", false);
            plugin.research.set(playername + ".mage.the-summoning", false);
            plugin.research.set(playername + ".mage.harvest", false);
            plugin.research.set(playername + ".mage.potion-master", false);

            plugin.research.set(playername + ".ranger.gotta-go-fast", false);
            plugin.research.set(playername + ".ranger.noxius-venom", false);
            plugin.research.set(playername + ".ranger.dusk-mist", false);
            plugin.research.set(playername + ".ranger.unseen-threat", false);
            plugin.research.set(playername + ".ranger.neutrality", false);

            plugin.research.set(playername + ".juggernaut.unstoppable", false);
            plugin.research.set(playername + ".juggernaut.iron-skin", false);
            plugin.research.set(playername + ".juggernaut.environmental-immunity", false);
            plugin.research.set(playername + ".juggernaut.will-power", false);
            plugin.research.set(playername + ".juggernaut.perseverance", false);

            plugin.research.set(playername + ".beastmaster.taming", false);
            plugin.research.set(playername + ".beastmaster.loyalty", false);
            plugin.research.set(playername + ".beastmaster.life-siphon", false);
            plugin.research.set(playername + ".beastmaster.inspiration", false);
            plugin.research.set(playername + ".beastmaster.ferocity", false);
            plugin.saveResearch();
        }
        // Arbalist flags are checked by their own key, so a player whose research entry already
        // exists still gets these four... five flags added once if the fletching key is missing.
        if (plugin.research.getString(p.getName() + ".arbalist.fletching") == null) {
            plugin.research.set(playername + ".arbalist.fletching", false);
            plugin.research.set(playername + ".arbalist.quebracho", false);
            plugin.research.set(playername + ".arbalist.velocity", false);
            plugin.research.set(playername + ".arbalist.sharpshoot", false);
            plugin.research.set(playername + ".arbalist.ruthlesshunt", false);
            plugin.saveResearch();
        }
        // The soul count starts at 0 for players with no entry and is saved at once.
        if (plugin.soul.getString(p.getName()) == null) {
            plugin.soul.set(playername, 0);
            plugin.saveSouls();
        }
    }
}
