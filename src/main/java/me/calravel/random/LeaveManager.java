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
        if (plugin.petowners.get(p.getUniqueId()) != null) {
            plugin.petowners.put(p.getUniqueId(), false);
            for (Entity e : p.getWorld().getEntities()) {
                if (e instanceof LivingEntity) {
                    if (((LivingEntity) e).getCustomName() != null) {
                        if (((LivingEntity) e).getCustomName().equalsIgnoreCase(ChatColor.GREEN + p.getName() + "'s Wolf")) {
                            try {
                                ((LivingEntity) e).remove();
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
        if (plugin.config.getString(p.getName()) == null) {
            plugin.config.set(playername, 0);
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
            list.add(null);
            plugin.equip.set(playername, list);
            plugin.saveEquipment();
        }

        if (plugin.reas.getString(p.getName()) == null) {
            plugin.reas.set(playername + ".pyro.lava-immunity", false);
            plugin.reas.set(playername + ".pyro.ignition", false);
            plugin.reas.set(playername + ".pyro.pyromania", false);
            plugin.reas.set(playername + ".pyro.netherrack-bomb", false);
            plugin.reas.set(playername + ".pyro.aspect-of-the-flame", false);

            plugin.reas.set(playername + ".weaponsmaster.parry", false);
            plugin.reas.set(playername + ".weaponsmaster.reflect", false);
            plugin.reas.set(playername + ".weaponsmaster.dodge", false);
            plugin.reas.set(playername + ".weaponsmaster.weapons-forger", false);

            plugin.reas.set(playername + ".weaponsmaster.waltz", false);

            plugin.reas.set(playername + ".mage.unholy-smite", false);
            plugin.reas.set(playername + ".mage.slow-down", false);
            plugin.reas.set(playername + ".mage.the-summoning", false);
            plugin.reas.set(playername + ".mage.harvest", false);
            plugin.reas.set(playername + ".mage.potion-master", false);

            plugin.reas.set(playername + ".ranger.gotta-go-fast", false);
            plugin.reas.set(playername + ".ranger.noxius-venom", false);
            plugin.reas.set(playername + ".ranger.dusk-mist", false);
            plugin.reas.set(playername + ".ranger.unseen-threat", false);
            plugin.reas.set(playername + ".ranger.neutrality", false);

            plugin.reas.set(playername + ".juggernaut.unstoppable", false);
            plugin.reas.set(playername + ".juggernaut.iron-skin", false);
            plugin.reas.set(playername + ".juggernaut.environmental-immunity", false);
            plugin.reas.set(playername + ".juggernaut.will-power", false);
            plugin.reas.set(playername + ".juggernaut.perseverance", false);

            plugin.reas.set(playername + ".beastmaster.taming", false);
            plugin.reas.set(playername + ".beastmaster.loyalty", false);
            plugin.reas.set(playername + ".beastmaster.life-siphon", false);
            plugin.reas.set(playername + ".beastmaster.inspiration", false);
            plugin.reas.set(playername + ".beastmaster.ferocity", false);
            plugin.saveResearch();
        }
        if (plugin.reas.getString(p.getName() + ".arbalist.fletching") == null) {
            plugin.reas.set(playername + ".arbalist.fletching", false);
            plugin.reas.set(playername + ".arbalist.quebracho", false);
            plugin.reas.set(playername + ".arbalist.velocity", false);
            plugin.reas.set(playername + ".arbalist.sharpshoot", false);
            plugin.reas.set(playername + ".arbalist.ruthlesshunt", false);
            plugin.saveResearch();
        }
        if (plugin.soul.getString(p.getName()) == null) {
            plugin.soul.set(playername, 0);
            plugin.saveSouls();
        }
    }
}
