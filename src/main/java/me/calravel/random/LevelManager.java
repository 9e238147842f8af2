package me.calravel.random;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;

public class LevelManager implements Listener{
	public SkillsPlugin plugin;
	public LevelManager(SkillsPlugin plugin){
		this.plugin = plugin;
	}
	public List<UUID>illegal = new ArrayList<UUID>();
	boolean ismaxhit = false;

	public void addLevels(Player p, int amount){
		int currxp = plugin.xp.getInt(p.getName());// gets current xp of the player
		int currlevel = plugin.levels.getInt(p.getName());// gets player's current level
		int currsouls = plugin.soul.getInt(p.getName());
		plugin.xp.set(p.getName(), currxp + amount);//add the given amount to her xp
		plugin.saveXp();// saves her xp to the config
		plugin.soul.set(p.getName(), currsouls + 1);
		plugin.saveSouls();
		int afterxp = plugin.xp.getInt(p.getName());// gets her xp again after modification
		String afterxps = plugin.xp.getString(p.getName());
		int levelinc = currlevel*50;// extra xp needed for this level on top of the base 100
		ismaxhit = plugin.getConfig().getInt("max-level") <= currlevel;
		if(!(p.hasPermission("skill.level.bypass"))){ //if player doesnt have permission to bypass the level check then...

		if(!(ismaxhit)){//if he hasnt yet hit the maximum level
		int neededxp = levelinc + 100;
		if(afterxp > (99 + levelinc)){// check if her xp would be above 99 plus her max xp for the level
			plugin.xp.set(p.getName(), 0);
			plugin.saveXp();// reset her xp and save it
			plugin.levels.set(p.getName(), currlevel + 1); //increase her level
			plugin.saveLevels(); // save her levels
			if(plugin.getConfig().getInt("max-level") <= (currlevel + 1)){
				ismaxhit = true;
			}
			if(plugin.hasSkill(p)){
				p.sendMessage(ChatColor.BLUE + "You've leveled up! Do /skill level to check on your total levels!");
				if(ismaxhit){
					p.sendMessage(ChatColor.RED + "You have hit the maximum level. You won't be able to level up anymore.");
				}
			}else{
			p.sendMessage(ChatColor.BLUE + "You've leveled up! Getting a skill to use these levels would be a smart thing to do.");
			if(ismaxhit){
				p.sendMessage(ChatColor.RED + "You have hit the maximum level. You won't be able to level up anymore.");
			}
			}
		}else{
		p.sendMessage(ChatColor.BLUE + afterxps + "/" + neededxp + " more experience points to level up."); //sends message to player that increments constantly
		}
		}
		}else{//if he has permission to bypass max-levels
			int neededxp = levelinc + 100;
			if(afterxp > (99 + levelinc)){// check if her xp would be above 99 plus her max xp for the level
				plugin.xp.set(p.getName(), 0);
				plugin.saveXp();// reset her xp and save it
				plugin.levels.set(p.getName(), currlevel + 1); //increase her level
				plugin.saveLevels(); // save her levels
				if(plugin.hasSkill(p)){
					p.sendMessage(ChatColor.BLUE + "You've leveled up! Do /skill level to check on your total levels!");
					if(ismaxhit){
						p.sendMessage(ChatColor.RED + "You have hit the maximum level. You won't be able to level up anymore.");
					}
				}else{
				p.sendMessage(ChatColor.BLUE + "You've leveled up! Getting a skill to use these levels would be a smart thing to do.");
				if(ismaxhit){
					p.sendMessage(ChatColor.RED + "You have hit the maximum level. You won't be able to level up anymore.");
				}
				}
			}else{
			p.sendMessage(ChatColor.BLUE + afterxps + "/" + neededxp + " more experience points to level up."); //sends message to player that increments constantly
			}
		}
	}
	
	//every time a player kills a mob this event gets called to add xp
	@EventHandler
	public void onMobKill(EntityDeathEvent event){
		int xpdropped = event.getDroppedExp(); // the amount of xp the entity drops
		Entity killer = event.getEntity().getKiller();
		if(killer instanceof Player){
			Player p = (Player) killer; // cast to player if its tru
			if(!(illegal.contains(event.getEntity().getUniqueId()))){//if not spawner mob
				int currxp = plugin.xp.getInt(p.getName());// gets current xp of the player
				int currlevel = plugin.levels.getInt(p.getName());// gets player's current level
				int currsouls = plugin.soul.getInt(p.getName());
				plugin.xp.set(p.getName(), currxp + xpdropped);//add the dropped xp to her xp
				plugin.saveXp();// saves her xp to the config
				plugin.soul.set(p.getName(), currsouls + 1);
				plugin.saveSouls();
				int afterxp = plugin.xp.getInt(p.getName());// gets her xp again after modification
				String afterxps = plugin.xp.getString(p.getName());
				int levelinc = currlevel*50;// extra xp needed for this level on top of the base 100
				ismaxhit = plugin.getConfig().getInt("max-level") <= currlevel;
				if(!(p.hasPermission("skill.level.bypass"))){ //if player doesnt have permission to bypass the level check then...

				if(!(ismaxhit)){//if he hasnt yet hit the maximum level
				int neededxp = levelinc + 100;
				if(afterxp > (99 + levelinc)){// check if her xp would be above 99 plus her max xp for the level
					plugin.xp.set(p.getName(), 0);
					plugin.saveXp();// reset her xp and save it
					plugin.levels.set(p.getName(), currlevel + 1); //increase her level
					plugin.saveLevels(); // save her levels
					if(plugin.getConfig().getInt("max-level") <= (currlevel + 1)){
						ismaxhit = true;
					}
					List<String>list = plugin.equip.getStringList(p.getName());
					if(list.contains("Gem encrusted Emerald")){
						p.setHealth(p.getMaxHealth());
						p.setFoodLevel(20);
						p.sendMessage(ChatColor.GREEN + "Your health and food level is restored.");
					}
					if(plugin.hasSkill(p)){
						p.sendMessage(ChatColor.BLUE + "You've leveled up! Do /skill level to check on your total levels!");
						if(ismaxhit){
							p.sendMessage(ChatColor.RED + "You have hit the maximum level. You won't be able to level up anymore.");
						}
					}else{
					p.sendMessage(ChatColor.BLUE + "You've leveled up! Getting a skill to use these levels would be a smart thing to do.");
					if(ismaxhit){
						p.sendMessage(ChatColor.RED + "You have hit the maximum level. You won't be able to level up anymore.");
					}
					}
				}else{
				p.sendMessage(ChatColor.BLUE + afterxps + "/" + neededxp + " more experience points to level up."); //sends message to player that increments constantly
				}
				}
				}else{//if he has permission to bypass max-levels
					int neededxp = levelinc + 100;
					if(afterxp > (99 + levelinc)){// check if her xp would be above 99 plus her max xp for the level
						plugin.xp.set(p.getName(), 0);
						plugin.saveXp();// reset her xp and save it
						plugin.levels.set(p.getName(), currlevel + 1); //increase her level
						plugin.saveLevels(); // save her levels
						List<String>list = plugin.equip.getStringList(p.getName());
						if(list.contains("Gem encrusted Emerald")){
							p.setHealth(p.getMaxHealth());
							p.setFoodLevel(20);
							p.sendMessage(ChatColor.GREEN + "Your health and food level is restored.");
						}
						if(plugin.hasSkill(p)){
							p.sendMessage(ChatColor.BLUE + "You've leveled up! Do /skill level to check on your total levels!");
							if(ismaxhit){
								p.sendMessage(ChatColor.RED + "You have hit the maximum level. You won't be able to level up anymore.");
							}
						}else{
						p.sendMessage(ChatColor.BLUE + "You've leveled up! Getting a skill to use these levels would be a smart thing to do.");
						if(ismaxhit){
							p.sendMessage(ChatColor.RED + "You have hit the maximum level. You won't be able to level up anymore.");
						}
						}
					}else{
					p.sendMessage(ChatColor.BLUE + afterxps + "/" + neededxp + " more experience points to level up."); //sends message to player that increments constantly
					}
				}
				if(event.getEntity() instanceof Player){
					List<String> list = plugin.equip.getStringList(p.getName());
					if(list.contains("Bloodied Glass Gillotine")){
						double currhp = p.getHealth();
						if((currhp + 10) <= 20){
							p.setHealth(currhp + 10);
							p.setFoodLevel(20);
							p.sendMessage(ChatColor.GREEN + "[Blooded Glass Gillotine]: You healed for " + 10 + " health!");
						}else {
							p.setHealth(20);
							p.setFoodLevel(20);
							p.sendMessage(ChatColor.GREEN + "[Blooded Glass Gillotine]: You healed for " + 10 + " health!");	
						}
					}
					if(list.contains("Blade of Agonising Howls")){
						int currsoulsnow = plugin.soul.getInt(p.getName());
						plugin.soul.set(p.getName(), currsoulsnow + 1);
						plugin.saveSouls();
					}
				}else{
					List<String> list = plugin.equip.getStringList(p.getName());
					if(list.contains("Bloodied Glass Gillotine")){
						double currhp = p.getHealth();
						if((currhp + 2) <= 20){
							p.setHealth(currhp + 2);
							p.sendMessage(ChatColor.GREEN + "[Blooded Glass Gillotine]: You healed for " + 2 + " health!");
						}else {
							p.setHealth(20);
							p.sendMessage(ChatColor.GREEN + "[Blooded Glass Gillotine]: You healed for " + 2 + " health!");	
						}
					}
				}
			}else{//If he killed a spawned mob
				if(!(plugin.getConfig().getBoolean("spawner-support"))){
					p.sendMessage(ChatColor.RED + "This mob was spawned from a spawner! No xp or souls will be obtained from it.");
				}else{

				int editedxpdrop = (int) (xpdropped*plugin.getConfig().getDouble("spawner-percentage-decrease"));
				int currxp = plugin.xp.getInt(p.getName());// gets current xp of the player
				int currlevel = plugin.levels.getInt(p.getName());// gets player's current level
				int currsouls = plugin.soul.getInt(p.getName());
				plugin.xp.set(p.getName(), currxp + editedxpdrop);//add the reduced xp to her xp
				plugin.saveXp();// saves her xp to the config
				plugin.soul.set(p.getName(), currsouls + 1);
				plugin.saveSouls();
				int afterxp = plugin.xp.getInt(p.getName());// gets her xp again after modification
				String afterxps = plugin.xp.getString(p.getName());
				int levelinc = currlevel*50;// extra xp needed for this level on top of the base 100
				ismaxhit = plugin.getConfig().getInt("max-level") <= currlevel;
				if(!(p.hasPermission("skill.level.bypass"))){ //if player doesnt have permission to bypass the level check then...

				if(!(ismaxhit)){//if he hasnt yet hit the maximum level
				int neededxp = levelinc + 100;
				if(afterxp > (99 + levelinc)){// check if her xp would be above 99 plus her max xp for the level
					plugin.xp.set(p.getName(), 0);
					plugin.saveXp();// reset her xp and save it
					plugin.levels.set(p.getName(), currlevel + 1); //increase her level
					plugin.saveLevels(); // save her levels
					if(plugin.getConfig().getInt("max-level") <= (currlevel + 1)){
						ismaxhit = true;
					}
					List<String>list = plugin.equip.getStringList(p.getName());
					if(list.contains("Gem encrusted Emerald")){
						p.setHealth(p.getMaxHealth());
						p.setFoodLevel(20);
						p.sendMessage(ChatColor.GREEN + "Your health and food level is restored.");
					}
					if(plugin.hasSkill(p)){
						p.sendMessage(ChatColor.BLUE + "You've leveled up! Do /skill level to check on your total levels!");
						if(ismaxhit){
							p.sendMessage(ChatColor.RED + "You have hit the maximum level. You won't be able to level up anymore.");
						}
					}else{
					p.sendMessage(ChatColor.BLUE + "You've leveled up! Getting a skill to use these levels would be a smart thing to do.");
					if(ismaxhit){
						p.sendMessage(ChatColor.RED + "You have hit the maximum level. You won't be able to level up anymore.");
					}
					}
				}else{
				p.sendMessage(ChatColor.BLUE + afterxps + "/" + neededxp + " more experience points to level up."); //sends message to player that increments constantly
				}
				}
				}else{//if he has permission to bypass max-levels
					int neededxp = levelinc + 100;
					if(afterxp > (99 + levelinc)){// check if her xp would be above 99 plus her max xp for the level
						plugin.xp.set(p.getName(), 0);
						plugin.saveXp();// reset her xp and save it
						plugin.levels.set(p.getName(), currlevel + 1); //increase her level
						plugin.saveLevels(); // save her levels
						List<String>list = plugin.equip.getStringList(p.getName());
						if(list.contains("Gem encrusted Emerald")){
							p.setHealth(p.getMaxHealth());
							p.setFoodLevel(20);
							p.sendMessage(ChatColor.GREEN + "Your health and food level is restored.");
						}
						if(plugin.hasSkill(p)){
							p.sendMessage(ChatColor.BLUE + "You've leveled up! Do /skill level to check on your total levels!");
						}else{
						p.sendMessage(ChatColor.BLUE + "You've leveled up! Getting a skill to use these levels would be a smart thing to do.");
						}
					}else{
					p.sendMessage(ChatColor.BLUE + afterxps + "/" + neededxp + " more experience points to level up."); //sends message to player that increments constantly
					}
				}
				if(event.getEntity() instanceof Player){
					List<String> list = plugin.equip.getStringList(p.getName());
					if(list.contains("Bloodied Glass Gillotine")){
						double currhp = p.getHealth();
						if((currhp + 10) <= 20){
							p.setHealth(currhp + 10);
							p.setFoodLevel(20);
							p.sendMessage(ChatColor.GREEN + "[Blooded Glass Gillotine]: You healed for " + 10 + " health!");
						}else {
							p.setHealth(20);
							p.setFoodLevel(20);
							p.sendMessage(ChatColor.GREEN + "[Blooded Glass Gillotine]: You healed for " + 10 + " health!");	
						}
					}
					if(list.contains("Blade of Agonising Howls")){
						int currsoulsnow = plugin.soul.getInt(p.getName());
						plugin.soul.set(p.getName(), currsoulsnow + 1);
						plugin.saveSouls();
					}
				}else{
					List<String> list = plugin.equip.getStringList(p.getName());
					if(list.contains("Bloodied Glass Gillotine")){
						double currhp = p.getHealth();
						if((currhp + 2) <= 20){
							p.setHealth(currhp + 2);
							p.sendMessage(ChatColor.GREEN + "[Blooded Glass Gillotine]: You healed for " + 2 + " health!");
						}else {
							p.setHealth(20);
							p.sendMessage(ChatColor.GREEN + "[Blooded Glass Gillotine]: You healed for " + 2 + " health!");	
						}
					}
				}

				}
			}
		}
		
	}
	/*When a mob spawns through the spawner, add its uuid to the illegal list*/
	@EventHandler
	public void mobSpawnEvent(CreatureSpawnEvent event){
		if(event.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SPAWNER){
			illegal.add(event.getEntity().getUniqueId());
		}
	}
	/*On block break/destroy, check if its a crop for the harvesters and if it is a harvester*/
	@EventHandler
	public void onDestroy(BlockBreakEvent event){
		Player p = event.getPlayer();
		if(plugin.skill.getInt(p.getName()) == 3){
		if(plugin.research.getBoolean(p.getName() + ".mage.harvest")){
		if(event.getBlock().getType() == Material.CROPS || event.getBlock().getType() == Material.NETHER_WARTS
				|| event.getBlock().getType() == Material.CARROT || event.getBlock().getType() == Material.POTATO){
			if(event.getBlock().getData() == (event.getBlock().getType() == Material.NETHER_WARTS ? 0x3 : 0x7)){
				int currxp = plugin.xp.getInt(p.getName());
				plugin.xp.set(p.getName(), currxp + 10);
				plugin.saveXp();
				int afterxp = plugin.xp.getInt(p.getName());
				String afterxps = plugin.xp.getString(p.getName());
				int currlevel = plugin.levels.getInt(p.getName());
				int levelinc = currlevel*50;
				int neededxp = levelinc + 100;
				if(afterxp > (99 + levelinc) && (p.hasPermission("skill.level.bypass") || plugin.getConfig().getInt("max-level") > currlevel)){// check if her xp would be above 99 plus her max xp for the level, below max-level
					plugin.xp.set(p.getName(), 0);
					plugin.saveXp();// reset her xp and save it
					plugin.levels.set(p.getName(), currlevel + 1); //increase her level
					plugin.saveLevels(); // save her levels
					if(plugin.hasSkill(p)){
						p.sendMessage(ChatColor.BLUE + "You've leveled up! Do /skill level to check on your total levels!");
					}else{
					p.sendMessage(ChatColor.BLUE + "You've leveled up! Getting a skill to use these levels would be a smart thing to do.");
					}
				}else{
				p.sendMessage(ChatColor.BLUE + afterxps + "/" + neededxp + " more experience points to level up."); //sends message to player that increments constantly
				}
				//THE END OF THE MAGE HARVESTER
			}
		}
		}
		}
	}
	@EventHandler
	public void onDeath(PlayerDeathEvent event){
		Player p = event.getEntity();
		String w = p.getWorld().getName();
		if(!(plugin.getConfig().getStringList("soul-lose-disabled-worlds").contains(w))){
		int soulslost = plugin.getConfig().getInt("souls-lost-upon-death");
		int minsoul = plugin.getConfig().getInt("minimum-soul-count");
		int currsouls = plugin.soul.getInt(p.getName());
		if((currsouls - soulslost) >= minsoul){
			plugin.soul.set(p.getName(),(currsouls - soulslost));
			plugin.saveSouls();
			p.sendMessage(ChatColor.RED + "You have lost " + soulslost + " souls upon death.");
		}else{
			plugin.soul.set(p.getName(),minsoul);
			plugin.saveSouls();
			p.sendMessage(ChatColor.RED + "You have a shortage of souls! ");
		}	
		}else{
			p.sendMessage(ChatColor.GREEN + "No souls lost.");
		}
	}
	
}
