package me.calravel.random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Mage implements Listener{
	public SkillsPlugin plugin;
	public Mage(SkillsPlugin plugin){
		this.plugin = plugin;
	}
	
	public boolean hasStaff(Player p){
		Material item = p.getItemInHand().getType();
		if(item != null){
			if(item == Material.WOOD_HOE){
				return true;
			}else if(item == Material.STONE_HOE){
				return true;
			}else if(item == Material.IRON_HOE){
				return true;
			}else if(item == Material.GOLD_HOE){
				return true;
			}else if(item == Material.DIAMOND_HOE){
				return true;
			}else{
				return false;
			}
		}
		return false;
	}
	
	/*On player damage an entity, run this event*/
	@EventHandler
	public void onAttack(EntityDamageByEntityEvent e){
		if(plugin.isValidWorld(e.getEntity().getWorld())){
		Entity victim = e.getEntity(); //Get the entity that got damaged
		Entity d = e.getDamager(); //Get the "entity" that damaged it
		if(!(e.isCancelled())){ //If it isnt cancelled
			if(d instanceof Player){ //If it was a player that was attacking
				Player p = (Player) d; //Cast to a player type instead of entity
				if(plugin.skill.getInt(p.getName()) == 3){ //If he is a mage
					if(hasStaff(p)){
					double truedamage = Math.floor((1) + (plugin.levels.getInt(p.getName()))/5); //Proposed bonus damage
					double heal = Math.floor((plugin.levels.getInt(p.getName()))/5); //Proposed healing
					double currhealth = p.getHealth(); //This is gonna be used later for healing purposes
					if(victim instanceof LivingEntity){ //If he hit something that's living (all mobs, all players)
						LivingEntity livingvic = (LivingEntity) victim; //Cast to  a living entity (so we can apply potion effects)
						e.setDamage(e.getDamage() + truedamage); //Add the bonus damage
						if(!(plugin.antispam)){
							p.sendMessage(ChatColor.BLUE + "Dealt " + truedamage + "  damage"); // Send message to the player saying damage dealt
						}
						if((currhealth + heal + 1)< p.getMaxHealth()){// Check if his healed health plus the proposed heal would be more than their max hp
							p.setHealth(currhealth + heal + 1); // If it isnt, apply healing
							if(!(plugin.antispam)){
								p.sendMessage(ChatColor.LIGHT_PURPLE + "Healed for " + (heal + 1) + " health"); //send the player the health he healed for
							}
						}else{
							p.setHealth(p.getMaxHealth()); //Set their health to their max health
							if(!(plugin.antispam)){
								p.sendMessage(ChatColor.LIGHT_PURPLE + "Healed for " + (heal + 1) + " health"); //send the player the health he healed for
							}
						}
						if(plugin.research.getBoolean(p.getName() + ".mage.unholy-smite")){
							e.setDamage(e.getDamage() + 4); //Give an extra 2 hearts
							if(!(plugin.antispam)){
								p.sendMessage(ChatColor.AQUA + "Enemy smited!"); //Notify that an enemy was smited
							}
						}
						if(plugin.research.getBoolean(p.getName() + ".mage.slow-down")){
							PotionEffect slow = new PotionEffect(PotionEffectType.SLOW, 20, 1);
							livingvic.addPotionEffect(slow);
							if(!(plugin.antispam)){
							p.sendMessage(ChatColor.GREEN + "Enemy slowed!"); //Notify that an enemy was slowed
							}
							}
					}else{
						if((e.getDamage() - 3) > 0){
							e.setDamage(e.getDamage() - 3); //Mages deal less damage when hitting an unliving entity
							if(!(plugin.antispam)){
								p.sendMessage(ChatColor.RED + "Your weapon does lesser damage!"); //Notify that the damage was reduced
							}
						}
					}
					}
				}
			}
		}
		}
	}
	
	/*On living entity death, run this event*/
	@EventHandler
	public void onKill(EntityDeathEvent e){
		if(plugin.isValidWorld(e.getEntity().getWorld())){
		Entity ded = e.getEntity(); //Get the dead entity
		Location loc = ded.getLocation();
		Entity k = e.getEntity().getKiller();
		if(k instanceof Player){//If the killer is a player, run the next if statement
			Player p = (Player) k; //Cast to player so we dont have to do p.getEntity everywhere
			if(plugin.skill.getInt(p.getName()) == 3){ //If the killer is a mage, execute the next chunk of code
				if(plugin.research.getBoolean(p.getName() + ".mage.the-summoning") && ded.getType() != EntityType.WOLF){ //If he has the summoning upgrade and the dead entity isnt a wolf
						Wolf wolf = (Wolf) p.getWorld().spawnEntity(loc, EntityType.WOLF); //Spawn a wolf at the dead mobs location
						PotionEffect death = new PotionEffect(PotionEffectType.WITHER, 99999, 2); //make potion effect wither
						PotionEffect deathsurge = new PotionEffect(PotionEffectType.SPEED, 99999, 3); //make potion effect speed
						wolf.setAdult(); //Make it an adult, not a baby
						wolf.setCustomName(ChatColor.RED + "Conjured Canine"); //Name the wolf
						wolf.setOwner(p); //make the mage its owner
						wolf.setTamed(true); //Set him tamed
						wolf.setSitting(false); //Make it not sit
						wolf.addPotionEffect(death); //give it the wither effect
						wolf.addPotionEffect(deathsurge); //give it speed
				}
				if(plugin.research.getBoolean(p.getName() + ".mage.potion-master")){ // If he has the potion master upgrade
					p.getWorld().dropItemNaturally(loc, new ItemStack(Material.NETHER_STALK, 1)); //Drop one nether wart
				}
			}
		}
	  }
     }
 }
