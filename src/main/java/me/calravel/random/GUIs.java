/*
 * Handles clicks in the plugin's chest menus, which are told apart only by their dark-red titles,
 * and records which artifacts a player has equipped when the equip menu closes. onClick branches
 * on the title. The research menu spends souls from plugin.soul and sets a flag in
 * plugin.research. The crafting menu trades inventory items, and sometimes souls, for a named
 * artifact whose lore ends in a gold separator line, while the equip menu cancels clicks on items
 * whose lore lacks that separator. The two class menus call plugin.setSkill, and the change menu
 * also starts a Cooldown. onInventoryClose turns the equip menu's first nine slots into a list of
 * artifact names kept in plugin.equip, and every set on soul, research or equip is followed at
 * once by the matching save call.
 */
package me.calravel.random;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Bukkit listener whose two handlers read config values, the soul, research and equip stores and
 * their save methods through the plugin reference, so it must be built with a non-null plugin.
 */
public class GUIs implements Listener
{	public SkillsPlugin plugin;
	/**
	 * Only keeps the plugin passed in. Every handler reads config and stores through this
	 * reference at event time instead of caching values, so config or store changes made elsewhere
	 * are seen on the next click.
	 */
	public GUIs(SkillsPlugin p)
	{	plugin=p;
	}

	/**
	 * Runs for every inventory click on the server, so the title tests below are what limit it to
	 * this plugin's menus. Clicks made by non-player entities, and clicks in inventories whose
	 * name is null, fall straight through with nothing cancelled.
	 */
	@EventHandler
	public void onClick(InventoryClickEvent event)
	{	if (event.getWhoClicked() instanceof Player)
		{	Player p = (Player) event.getWhoClicked();
			// Each menu is recognised only by its exact title, colour code included. If a title is
			// changed where a menu is built, the matching equals call below must change too, or
			// that menu's clicks will no longer be handled or cancelled.
			if (event.getInventory().getName()!=null)	
			{	try 
				{	if (event.getInventory().getName().equals(ChatColor.DARK_RED + "Improve your skill"))
					{	event.setCancelled(true);
						// An empty slot can give a null current item, whose getType call throws
						// into the catch, with the click already cancelled. Each branch below is a
						// separate if keyed on one material, and no material appears twice in this
						// menu, so at most one branch acts per click.
						if (event.getCurrentItem().getType()!=null)
						{	if (event.getCurrentItem().getType()==Material.IRON_SWORD)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								// When getLore gives null, this guard skips the contains call
								// below, and the click ends with nothing bought and no message.
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.weaponsmaster.parry");	
										// Balances are keyed by player name, not UUID, and a name
										// with no entry reads as 0. For example, a balance of 30
										// against a cost of 25 passes, while a balance of 20 gets
										// the red message and nothing changes.
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											// For the example above, 30 - 25 leaves 5 stored under
											// the player's name. The balance is read again here
											// instead of reusing the value from the check.
											plugin.soul.set(p.getName(), currsouls-cost);
											// The new balance is written out before the research
											// flag is touched, and every research branch below
											// repeats this order: souls set and saved first, then
											// the flag set and saved.
											plugin.saveSouls();
											// The flag path is <player name>.<class>.<skill>, here
											// <name>.weaponsmaster.parry. Any code that tests
											// whether a skill is learnt must read this same path.
											plugin.research.set(p.getName() + ".weaponsmaster.parry", true);
											plugin.saveResearch();
											// Closing the menu is what prevents a second charge.
											// This handler never rewrites the clicked item's lore,
											// so while the menu stayed open the still-locked line
											// would let another click pay again.
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt parry!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Weaponsmaster reflect is sold through a fireball, charged from
							// costs.weaponsmaster.reflect and flagged at
							// <name>.weaponsmaster.reflect.
							if (event.getCurrentItem().getType()==Material.FIREBALL)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								// This branch tests isEmpty rather than null. If getLore gives
								// null, the call throws and the click ends in the catch with
								// nothing bought, already cancelled. The dodge,
								// aspect-of-the-flame and dusk-mist branches use the same test.
								if (!lore.isEmpty())
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.weaponsmaster.reflect");	
										// A configured cost of 40 against a balance of exactly 40
										// passes the >= test and leaves the player with 0 souls.
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".weaponsmaster.reflect", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt reflect!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Weaponsmaster dodge is sold through a water bucket. It uses the same
							// isEmpty guard as reflect and sets <name>.weaponsmaster.dodge once
							// paid.
							if (event.getCurrentItem().getType()==Material.WATER_BUCKET)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (!lore.isEmpty())
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.weaponsmaster.dodge");	
										// A balance of 12 against a dodge cost of 15 fails, so
										// only the red message is sent and neither store is
										// changed or saved.
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".weaponsmaster.dodge", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt dodge!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// An anvil buys the skill whose config key and research key are both
							// weapons-forger. The chat message calls it weapon forging, so search
							// for the key rather than the message text.
							if (event.getCurrentItem().getType()==Material.ANVIL)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.weaponsmaster.weapons-forger");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											// For example, 100 souls and a configured cost of 35
											// leave 65, which saveSouls writes out before the
											// forger flag is set.
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".weaponsmaster.weapons-forger", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt weapon forging!!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Blaze powder buys waltz under weaponsmaster. The class menus further
							// down use the same material to select Pyro, which works only because
							// menus are separated by title.
							if (event.getCurrentItem().getType()==Material.BLAZE_POWDER)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.weaponsmaster.waltz");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".weaponsmaster.waltz", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt blade waltz!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Mage purchases start here. A gold axe buys unholy-smite, charged and
							// flagged under the mage section. Nothing in this handler checks the
							// player's current class, so any player can buy any class's skill here
							// if they have the souls.
							if (event.getCurrentItem().getType()==Material.GOLD_AXE)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.mage.unholy-smite");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".mage.unholy-smite", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt smite!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Cobweb (Material.WEB) buys mage slow-down, read from
							// costs.mage.slow-down and flagged at <name>.mage.slow-down.
							if (event.getCurrentItem().getType()==Material.WEB)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.mage.slow-down");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".mage.slow-down", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt slow down!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// A bone buys the-summoning, although the message calls it conjure.
							// The same material selects Beastmaster in the class menus.
							if (event.getCurrentItem().getType()==Material.BONE)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.mage.the-summoning");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".mage.the-summoning", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt conjure!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Wheat buys mage harvest. Only the material is compared, so the
							// item's amount and data value play no part.
							if (event.getCurrentItem().getType()==Material.WHEAT)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.mage.harvest");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".mage.harvest", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt harvest!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Any item of the POTION material matches, whatever its data value,
							// because only the material is compared. It buys mage potion-master.
							if (event.getCurrentItem().getType()==Material.POTION)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.mage.potion-master");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".mage.potion-master", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt potion master!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Juggernaut purchases start here. A nether star buys unstoppable,
							// priced at costs.juggernaut.unstoppable.
							if (event.getCurrentItem().getType()==Material.NETHER_STAR)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.juggernaut.unstoppable");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".juggernaut.unstoppable", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt unstoppable!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// An iron chestplate buys iron-skin here, while in the class menus the
							// same material selects Juggernaut. The title test keeps the two
							// meanings apart.
							if (event.getCurrentItem().getType()==Material.IRON_CHESTPLATE)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.juggernaut.iron-skin");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".juggernaut.iron-skin", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt iron skin!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Every sapling variant matches, since only the material is compared.
							// It buys environmental-immunity under juggernaut.
							if (event.getCurrentItem().getType()==Material.SAPLING)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.juggernaut.environmental-immunity");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".juggernaut.environmental-immunity", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt environmental immunity!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// A beacon buys the skill keyed will-power, hyphenated in both the
							// config key and the research key but written as willpower in the
							// message.
							if (event.getCurrentItem().getType()==Material.BEACON)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.juggernaut.will-power");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".juggernaut.will-power", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt willpower!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// A golden apple of any data value buys juggernaut perseverance.
							if (event.getCurrentItem().getType()==Material.GOLDEN_APPLE)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.juggernaut.perseverance");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".juggernaut.perseverance", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt perseverance!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Pyro purchases start here. A lava bucket buys lava-immunity, priced
							// at costs.pyro.lava-immunity.
							if (event.getCurrentItem().getType()==Material.LAVA_BUCKET)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.pyro.lava-immunity");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".pyro.lava-immunity", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt lava immunity!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Flint and steel buys ignition. FLINT, used by the arbalist
							// sharpshoot branch, is a separate constant, so the two never match
							// the same item.
							if (event.getCurrentItem().getType()==Material.FLINT_AND_STEEL)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.pyro.ignition");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".pyro.ignition", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt ignition!");
										}
										else
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// A firework charge buys pyromania, flagged at <name>.pyro.pyromania.
							if (event.getCurrentItem().getType()==Material.FIREWORK_CHARGE)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.pyro.pyromania");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".pyro.pyromania", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt pyromania!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Netherrack buys netherrack-bomb. The research key repeats the
							// block's name.
							if (event.getCurrentItem().getType()==Material.NETHERRACK)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.pyro.netherrack-bomb");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".pyro.netherrack-bomb", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt netherrack bomb!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// An enchanted book buys aspect-of-the-flame. It uses the isEmpty
							// guard, so a book whose getLore gives null throws and the click ends
							// in the catch with nothing bought.
							if (event.getCurrentItem().getType()==Material.ENCHANTED_BOOK)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (!lore.isEmpty())
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.pyro.aspect-of-the-flame");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".pyro.aspect-of-the-flame", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt aspect of the flame!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Ranger purchases start here. Quartz buys the skill keyed
							// gotta-go-fast, which the message calls swiftness.
							if (event.getCurrentItem().getType()==Material.QUARTZ)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.ranger.gotta-go-fast");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".ranger.gotta-go-fast", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt swiftness!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// A fermented spider eye buys noxius-venom, with the key spelt exactly
							// as written. In the crafting menu the same material produces Ragor's
							// Eye.
							if (event.getCurrentItem().getType()==Material.FERMENTED_SPIDER_EYE)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.ranger.noxius-venom");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".ranger.noxius-venom", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt noxius venom!");
										}	
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// INK_SACK covers every dye colour, and the data value is not
							// compared, so any dye in this menu sells dusk-mist. It uses the
							// isEmpty guard.
							if (event.getCurrentItem().getType()==Material.INK_SACK)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (!lore.isEmpty())
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.ranger.dusk-mist");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".ranger.dusk-mist", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt dusk mist!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// An eye of ender buys unseen-threat here. In the class menus the same
							// material selects Ranger.
							if (event.getCurrentItem().getType()==Material.EYE_OF_ENDER)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.ranger.unseen-threat");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".ranger.unseen-threat", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt unseen threat!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Magma cream buys ranger neutrality here. In the crafting menu the
							// same material makes Sphere of Sunlight.
							if (event.getCurrentItem().getType()==Material.MAGMA_CREAM)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.ranger.neutrality");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".ranger.neutrality", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt neutrality!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Arbalist purchases start here. An arrow buys fletching, priced at
							// costs.arbalist.fletching.
							if (event.getCurrentItem().getType()==Material.ARROW)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.arbalist.fletching");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".arbalist.fletching", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt fletching!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Any log variant buys quebracho, since the wood type stored in the
							// data value is not checked.
							if (event.getCurrentItem().getType()==Material.LOG)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.arbalist.quebracho");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".arbalist.quebracho", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt quebracho!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// A minecart buys velocity, flagged at <name>.arbalist.velocity.
							if (event.getCurrentItem().getType()==Material.MINECART)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.arbalist.velocity");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".arbalist.velocity", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt velocity!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Flint buys sharpshoot. Its key has no hyphen, unlike most other
							// skill keys.
							if (event.getCurrentItem().getType()==Material.FLINT)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.arbalist.sharpshoot");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".arbalist.sharpshoot", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt sharpshoot!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// RED_ROSE matches every flower sharing that material, whatever the
							// data value. It buys ruthlesshunt, also unhyphenated.
							if (event.getCurrentItem().getType()==Material.RED_ROSE)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.arbalist.ruthlesshunt");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".arbalist.ruthlesshunt", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt ruthless hunt!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Beastmaster purchases start here. A leash buys taming, priced at
							// costs.beastmaster.taming.
							if (event.getCurrentItem().getType()==Material.LEASH)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.beastmaster.taming");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".beastmaster.taming", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt taming!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// A glistering melon (SPECKLED_MELON) buys loyalty under beastmaster.
							if (event.getCurrentItem().getType()==Material.SPECKLED_MELON)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.beastmaster.loyalty");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".beastmaster.loyalty", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt loyalty!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// Any skull type buys life-siphon, since SKULL_ITEM is matched without
							// its data value.
							if (event.getCurrentItem().getType()==Material.SKULL_ITEM)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.beastmaster.life-siphon");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".beastmaster.life-siphon", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt life siphon!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// A torch buys inspiration. In the crafting menu, torches are also an
							// ingredient of Sphere of Sunlight.
							if (event.getCurrentItem().getType()==Material.TORCH)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.beastmaster.inspiration");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".beastmaster.inspiration", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt inspiration!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
							// A cactus buys ferocity and is the last material checked. A click on
							// any material not listed above is cancelled with no message.
							if (event.getCurrentItem().getType()==Material.CACTUS)
							{	List lore = event.getCurrentItem().getItemMeta().getLore();
								if (lore!=null)
								{	if (lore.contains(ChatColor.DARK_RED +""+ ChatColor.BOLD+"You haven't learnt this skill"))
									{	int cost = plugin.getConfig().getInt("costs.beastmaster.ferocity");	
										if (plugin.soul.getInt(p.getName())>=cost)
										{	int currsouls = plugin.soul.getInt(p.getName());
											plugin.soul.set(p.getName(), currsouls-cost);
											plugin.saveSouls();
											plugin.research.set(p.getName() + ".beastmaster.ferocity", true);
											plugin.saveResearch();
											p.closeInventory();
											p.sendMessage(ChatColor.GREEN + "You've learnt ferocity!");
										}
										else	
											p.sendMessage(ChatColor.RED + "You do not have enough souls!");
									}
								}
							}
						}
					}
					else if (event.getInventory().getName().equals(ChatColor.DARK_RED + "Craft ancient artifacts!") && event.getRawSlot() < event.getInventory().getSize())
					{	if (event.getCurrentItem().getType()==Material.PORK)
						{	if (p.getInventory().containsAtLeast(new ItemStack(Material.DIRT), 10))
							{	ItemStack one = event.getCurrentItem();
								// The crafting menu is reached only for clicks whose raw slot is
								// below the menu size, meaning the top menu rather than the
								// player's own inventory. Clicks on materials not listed here are
								// left uncancelled. Savoury Pork needs 10 dirt, and
								// containsAtLeast counts across stacks, so 4 plus 6 in two slots
								// is enough.
								ItemMeta onem = one.getItemMeta();
								onem.setDisplayName(ChatColor.BLUE + "Savoury Pork");
								// The lore is assembled as a raw list. Its last line, the gold
								// separator, is what later lets the stack pass the equip menu
								// filter.
								List onel = new ArrayList();
								onel.add(ChatColor.GREEN+"Increases satiation healing by 50%");
								onel.add(ChatColor.RED +"No. You equip this, not eat it.");
								onel.add(ChatColor.RED +"This item does not stack! Will NOT heal you more");
								onel.add(ChatColor.RED + "if you have more than 1!");
								// This exact gold separator marks a stack as an artifact. The
								// equip menu accepts only lore containing this identical string,
								// so changing its colour or length here would stop the item from
								// being equipped.
								onel.add(ChatColor.GOLD+"=====================");
								onem.setLore(onel);

								// getItemMeta returns a copy, so the edited meta must be set back
								// onto the stack before addItem, or the stack would be added
								// without the name and lore.
								one.setItemMeta(onem);
								// The item is added before the ingredients are taken. The dirt
								// test above has already passed, so the removal below has enough
								// to take.
								p.getInventory().addItem(one);
								// Cancelling stops the clicked menu stack from being lifted onto
								// the cursor as a second, free item.
								event.setCancelled(true);
								// removeItem takes 10 dirt across as many stacks as needed. For
								// example, stacks of 4 and 6 are both emptied.
								p.getInventory().removeItem(new ItemStack(Material.DIRT, 10));
								p.sendMessage(ChatColor.GREEN + "You have crafted Savoury Pork!");
								// Closing the menu ends the session, so one click crafts exactly
								// one artifact.
								p.closeInventory();
								
							}
							else
							{	event.setCancelled(true);
								p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
							}
						}
						// Hunter's Machette is built as a new iron sword stack that costs 10
						// cobblestone and no souls. The IRON_SWORD check in the research menu is
						// unrelated because of the title test.
						if (event.getCurrentItem().getType()==Material.IRON_SWORD)
						{	if (p.getInventory().containsAtLeast(new ItemStack(Material.COBBLESTONE), 10))
							{	ItemStack two = new ItemStack(Material.IRON_SWORD);
								ItemMeta twom = two.getItemMeta();
								twom.setDisplayName(ChatColor.BLUE + "Hunter's Machette");
								List twol = new ArrayList();
								twol.add(ChatColor.GREEN+"Damage against non-player targets");
								twol.add(ChatColor.GREEN+"is increased by 2.0");
								twol.add(ChatColor.RED +"You cannot use this to fight mobs!");
								twol.add(ChatColor.RED +"This item does not stack! Will NOT reduce more damage");
								twol.add(ChatColor.RED + "if you have more than 1!");
								twol.add(ChatColor.GOLD+"=====================");
								twom.setLore(twol);

								two.setItemMeta(twom);
								// Like every recipe here, the artifact is added first, then the
								// click is cancelled and the ingredients removed.
								p.getInventory().addItem(two);
								event.setCancelled(true);
								p.getInventory().removeItem(new ItemStack(Material.COBBLESTONE, 10));
								p.sendMessage(ChatColor.GREEN + "You have crafted Hunter's Machette!");
								p.closeInventory();
								
							}
							else
							{	event.setCancelled(true);
								p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
							}
						}
						// Regrowing weed needs 2 iron ingots. It is built as a new DOUBLE_PLANT
						// stack with the default data value.
						if (event.getCurrentItem().getType()==Material.DOUBLE_PLANT)
						{	if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 2))
							{	ItemStack three = new ItemStack(Material.DOUBLE_PLANT);
								ItemMeta threem = three.getItemMeta();
								threem.setDisplayName(ChatColor.BLUE + "Regrowing weed");
								List threel = new ArrayList();
								threel.add(ChatColor.GREEN+"Heals you by 1 every time you take damage");
								threel.add(ChatColor.GREEN+"by a mob or player");
								threel.add(ChatColor.RED +"This item does not stack! Will NOT heal you more");
								threel.add(ChatColor.RED + "if you have more than 1!");
								threel.add(ChatColor.GOLD+"=====================");
								threem.setLore(threel);

								three.setItemMeta(threem);
								p.getInventory().addItem(three);
								event.setCancelled(true);
								// Exactly 2 ingots are removed. For example, 5 ingots in one stack
								// leave 3.
								p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 2));
								p.sendMessage(ChatColor.GREEN + "You have crafted Regrowing Weed!");
								p.closeInventory();
								
							}
							else
							{	event.setCancelled(true);
								p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
							}
						}
						// Ragor's Eye needs one spider eye and 10 souls. The checks are nested,
						// items before souls, and either shortfall gives the same generic message,
						// so the player is not told which one was missing.
						if (event.getCurrentItem().getType()==Material.FERMENTED_SPIDER_EYE)
						{	if (p.getInventory().containsAtLeast(new ItemStack(Material.SPIDER_EYE), 1))
							{	if (plugin.soul.getInt(p.getName())>=10)
								{	ItemStack four = new ItemStack(Material.FERMENTED_SPIDER_EYE);
									ItemMeta fourm = four.getItemMeta();
									// The balance is read only after the >= 10 check has passed,
									// so the subtraction below cannot go below 0 from this read.
									int currsouls = plugin.soul.getInt(p.getName());
									fourm.setDisplayName(ChatColor.BLUE + "Ragor's Eye");
									List fourl = new ArrayList();
									fourl.add(ChatColor.GREEN+"Warns you when a player is within");
									fourl.add(ChatColor.GREEN+"50 blocks");
									fourl.add(ChatColor.GREEN+"Plays a thunder sound effect when warning");
									fourl.add(ChatColor.RED + "30 second cooldown");
									fourl.add(ChatColor.GOLD+"=====================");
									fourl.add(ChatColor.BLUE+""+ChatColor.ITALIC+"Your peace...is over...");
									fourm.setLore(fourl);

									four.setItemMeta(fourm);
									p.getInventory().addItem(four);
									event.setCancelled(true);
									p.getInventory().removeItem(new ItemStack(Material.SPIDER_EYE, 1));
									// For example, 14 souls become 4. The save follows
									// immediately, as for research purchases.
									plugin.soul.set(p.getName(), currsouls-10);
									plugin.saveSouls();
									p.sendMessage(ChatColor.GREEN + "You have crafted Ragor's Eye!");
									p.closeInventory();
									
								}
								else
								{	event.setCancelled(true);
									// The soul shortfall still uses the materials message, so it
									// reads the same as a missing spider eye.
									p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
								}
							}
							else
							{	event.setCancelled(true);
								p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
							}
						}
						// Bloodied Glass Gillotine needs 1 plain glass pane (THIN_GLASS), 4 iron
						// ingots and 15 souls, tested in that order through three nested checks.
						if (event.getCurrentItem().getType()==Material.STAINED_GLASS_PANE)
						{	if (p.getInventory().containsAtLeast(new ItemStack(Material.THIN_GLASS), 1))
							{	if (p.getInventory().containsAtLeast(new ItemStack(Material.IRON_INGOT), 4))
								{	if (plugin.soul.getInt(p.getName())>=15)
									{	int currsouls = plugin.soul.getInt(p.getName());
										// The red colour is passed as the stack's damage value
										// through DyeColor.RED's data byte. Only the look depends
										// on it, because onInventoryClose matches any
										// STAINED_GLASS_PANE.
										ItemStack five = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.RED.getData());
										ItemMeta fivem = five.getItemMeta();
										fivem.setDisplayName(ChatColor.BLUE + "Bloodied Glass Gillotine");
										List fivel = new ArrayList();
										fivel.add(ChatColor.GREEN+"Killing players will heal");
										fivel.add(ChatColor.GREEN+"you by 10 health and refill your hunger bar");
										fivel.add(ChatColor.GREEN+"The heal is only 2 health if it is a mob,");
										fivel.add(ChatColor.GREEN+"and hunger bar will not be affected");
										fivel.add(ChatColor.RED + "This Item does not stack!");
										fivel.add(ChatColor.GOLD+"=====================");
										fivel.add(ChatColor.BLUE+""+ChatColor.ITALIC+"And they all said glass is too brittle");
										fivel.add(ChatColor.BLUE+""+ChatColor.ITALIC+"to cut through the bone of your neck.");

										fivem.setLore(fivel);
										five.setItemMeta(fivem);
										p.getInventory().addItem(five);
										event.setCancelled(true);
										p.getInventory().removeItem(new ItemStack(Material.THIN_GLASS, 1));
										p.getInventory().removeItem(new ItemStack(Material.IRON_INGOT, 4));
										// The test is >=, so exactly 15 souls is accepted and
										// leaves 0.
										plugin.soul.set(p.getName(), currsouls-15);
										plugin.saveSouls();
										p.sendMessage(ChatColor.GREEN + "You have crafted Bloodied Glass Gillotine!");
										p.closeInventory();
										
									}
									else
									{	event.setCancelled(true);
										// Each of the three failure branches cancels the click and
										// sends the same message.
										p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
									}
								}
								else
								{	event.setCancelled(true);
									p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
								}
							}
							else
							{	event.setCancelled(true);
								p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
							}
						}
						// Sphere of Sunlight needs 1 torch, 1 double plant and 20 souls.
						if (event.getCurrentItem().getType()==Material.MAGMA_CREAM)
						{	if (p.getInventory().containsAtLeast(new ItemStack(Material.TORCH), 1))
							{	if (p.getInventory().containsAtLeast(new ItemStack(Material.DOUBLE_PLANT), 1))
								{	if (plugin.soul.getInt(p.getName())>=20)
									{	int currsouls = plugin.soul.getInt(p.getName());
										// The result is a new magma cream stack. The clicked menu
										// item stays where it is, since the event is cancelled.
										ItemStack six = new ItemStack(Material.MAGMA_CREAM);
										ItemMeta sixm = six.getItemMeta();
										sixm.setDisplayName(ChatColor.BLUE + "Sphere of Sunlight");
										List sixl = new ArrayList();
										sixl.add(ChatColor.GREEN+"Every 3 minutes, gain a shield");
										sixl.add(ChatColor.GREEN+"that can take up to 4 damage.");
										sixl.add(ChatColor.RED + "This Item does not stack!");
										sixl.add(ChatColor.GOLD+"=====================");
										sixl.add(ChatColor.BLUE+""+ChatColor.ITALIC+"The sun burns. The sun glares.");
										sixl.add(ChatColor.BLUE+""+ChatColor.ITALIC+"But it also protects.");

										sixm.setLore(sixl);
										six.setItemMeta(sixm);
										p.getInventory().addItem(six);
										event.setCancelled(true);
										p.getInventory().removeItem(new ItemStack(Material.TORCH, 1));
										// One DOUBLE_PLANT is removed alongside the torch,
										// matching the single plant the check above required.
										p.getInventory().removeItem(new ItemStack(Material.DOUBLE_PLANT, 1));
										plugin.soul.set(p.getName(), currsouls-20);
										plugin.saveSouls();
										p.sendMessage(ChatColor.GREEN + "You have crafted Sphere of Sunlight!");
										p.closeInventory();
										
									}
									else
									{	event.setCancelled(true);
										p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
									}
								}
								else
								{	event.setCancelled(true);
									p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
								}
							}
							else
							{	event.setCancelled(true);
								p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
							}
						}
						// Blade of Agonising Howls needs 5 gold ingots, 10 bones and 20 souls.
						if (event.getCurrentItem().getType()==Material.GOLD_SWORD)
						{	if (p.getInventory().containsAtLeast(new ItemStack(Material.GOLD_INGOT), 5))
							{	if (p.getInventory().containsAtLeast(new ItemStack(Material.BONE), 10))
								{	if (plugin.soul.getInt(p.getName())>=20)
									{	int currsouls = plugin.soul.getInt(p.getName());
										ItemStack seven = new ItemStack(Material.GOLD_SWORD);
										ItemMeta sevenm = seven.getItemMeta();
										sevenm.setDisplayName(ChatColor.BLUE + "Blade of Agonising Howls");
										List sevenl = new ArrayList();
										sevenl.add(ChatColor.GREEN+"For every 100 souls, deal an additional 1 damage,");
										sevenl.add(ChatColor.GREEN+"but only up to + 6 damage.");
										sevenl.add(ChatColor.GREEN+"Also, you gain an extra soul per kill");
										sevenl.add(ChatColor.RED + "This Item does not stack!");
										sevenl.add(ChatColor.GOLD+"=====================");
										sevenl.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC+"Legend says this blade contains the");
										sevenl.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC+"souls of its victims..");
										sevenl.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC+"Sometimes, they speak to you...");
										sevenm.setLore(sevenl);
										seven.setItemMeta(sevenm);
										p.getInventory().addItem(seven);
										event.setCancelled(true);
										p.getInventory().removeItem(new ItemStack(Material.GOLD_INGOT, 5));
										p.getInventory().removeItem(new ItemStack(Material.BONE, 10));
										// For example, 57 souls become 37 before saveSouls writes
										// them out.
										plugin.soul.set(p.getName(), currsouls-20);
										plugin.saveSouls();
										p.sendMessage(ChatColor.GREEN + "You have crafted Blade of Agonising Howls!");
										p.closeInventory();
										
									}
									else
									{	event.setCancelled(true);
										p.sendMessage(ChatColor.RED + "You do not have the required Materials!");	
									}
								}
								else
								{	event.setCancelled(true);
									p.sendMessage(ChatColor.RED + "You do not have the required Materials!");	
								}
							}
							else
							{	event.setCancelled(true);
								p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
							}
						}
						// Sceptor of Impending Doom needs 10 diamonds, 5 bones and 50 souls, the
						// same bone material used for the blade.
						if (event.getCurrentItem().getType()==Material.DIAMOND_HOE)
						{	if (p.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND), 10))
							{	if (p.getInventory().containsAtLeast(new ItemStack(Material.BONE), 5))
								{	if (plugin.soul.getInt(p.getName())>=50)
									{	int currsouls = plugin.soul.getInt(p.getName());
										ItemStack eight = new ItemStack(Material.DIAMOND_HOE);
										ItemMeta eightm = eight.getItemMeta();
										eightm.setDisplayName(ChatColor.BLUE + "Sceptor of Impending Doom");
										List eightl = new ArrayList();
										eightl.add(ChatColor.GREEN+"The next time you die, respawn");
										eightl.add(ChatColor.GREEN+"at your deathspot with all your equipment");
										eightl.add(ChatColor.GREEN+"with 5 hearts.");
										eightl.add(ChatColor.RED + "5 minute cooldown");
										eightl.add(ChatColor.RED + "This Item does not stack!");
										eightl.add(ChatColor.GOLD+"=====================");
										eightl.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC+"Strike from the abyss");
										eightl.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC+"strike from the dead...");
										eightm.setLore(eightl);
										eight.setItemMeta(eightm);
										p.getInventory().addItem(eight);
										event.setCancelled(true);
										p.getInventory().removeItem(new ItemStack(Material.DIAMOND, 10));
										p.getInventory().removeItem(new ItemStack(Material.BONE, 5));
										// With exactly 50 souls the balance drops to 0, since the
										// check above is >=.
										plugin.soul.set(p.getName(), currsouls-50);
										plugin.saveSouls();
										p.sendMessage(ChatColor.GREEN + "You have crafted Sceptor of Impending Doom!");
										p.closeInventory();
										
									}
									else
									{	event.setCancelled(true);
										p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
									}
								}
								else
								{	event.setCancelled(true);
									p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
								}
							}
							else
							{	event.setCancelled(true);
								p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
							}
						}
						// Gem encrusted Emerald needs 4 diamonds, 1 emerald and 60 souls, and the
						// output is itself an emerald stack.
						if (event.getCurrentItem().getType()==Material.EMERALD)
						{	if (p.getInventory().containsAtLeast(new ItemStack(Material.DIAMOND), 4))
							{	if (p.getInventory().containsAtLeast(new ItemStack(Material.EMERALD), 1))
								{	if (plugin.soul.getInt(p.getName())>=60)
									{	int currsouls = plugin.soul.getInt(p.getName());
										ItemStack nine = new ItemStack(Material.EMERALD);
										ItemMeta ninem = nine.getItemMeta();
										ninem.setDisplayName(ChatColor.BLUE + "Gem encrusted Emerald");
										List ninel = new ArrayList();
										ninel.add(ChatColor.GREEN+"Upon leveling up, gain");
										ninel.add(ChatColor.GREEN+"all your health and hunger back");
										// The empty string adds a blank line between the two
										// groups of effect lines in the tooltip.
										ninel.add("");
										ninel.add(ChatColor.GREEN+"Blocks 10% of all non-true");
										ninel.add(ChatColor.GREEN+"damage.");
										ninel.add(ChatColor.GREEN+"Every 5 minutes, get");
										ninel.add(ChatColor.GREEN+"a shield that gets consumed");
										ninel.add(ChatColor.GREEN+"upon taking damage, but nullifies");
										ninel.add(ChatColor.GREEN+"the damage.");
										ninel.add(ChatColor.RED + "This Item does not stack!");
										ninel.add(ChatColor.GOLD+"=====================");
										ninel.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC+"Said to be broken off the");
										ninel.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC+"Great Rock and then encrusted");
										ninel.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC+"with powerful gems.");
										ninem.setLore(ninel);
										nine.setItemMeta(ninem);
										p.getInventory().addItem(nine);
										event.setCancelled(true);
										p.getInventory().removeItem(new ItemStack(Material.DIAMOND, 4));
										// One emerald is taken from the player's inventory. It is
										// the ingredient the nested check required, not the
										// artifact just added.
										p.getInventory().removeItem(new ItemStack(Material.EMERALD, 1));
										plugin.soul.set(p.getName(), currsouls-60);
										plugin.saveSouls();
										p.sendMessage(ChatColor.GREEN + "You have crafted Gem encrusted emerald!");
										p.closeInventory();
										
									}
									else
									{	event.setCancelled(true);
										p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
									}
								}
								else
								{	event.setCancelled(true);
									p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
								}
							}
							else
							{	event.setCancelled(true);
								p.sendMessage(ChatColor.RED + "You do not have the required Materials!");
							}
						}
					}
					else if (event.getInventory().getName().equals(ChatColor.DARK_RED + "Equip your items!"))
					{	List lore = event.getCurrentItem().getItemMeta().getLore();
						// A null lore goes to the else branch below, which cancels the click with
						// the same refusal message.
						if (lore!=null)
						{	if (!lore.contains(ChatColor.GOLD+"====================="))
							{	event.setCancelled(true);
								p.sendMessage(ChatColor.RED + "You can't equip that!");
							}
						}
						else
						{	event.setCancelled(true);
							p.sendMessage(ChatColor.RED + "You can't equip that!");
						}
					}
					else if (event.getInventory().getName().equals(ChatColor.DARK_RED + "Choose your Skill"))
					{	ItemStack item = event.getCurrentItem();
						// Every click in this menu is cancelled, whether or not a class is chosen,
						// so the menu items can never be taken.
						event.setCancelled(true);
						// The raw-slot test limits choices to the top menu. Clicking the same
						// material in the player's own inventory does nothing beyond the cancel.
						if (item!=null && event.getRawSlot() < event.getInventory().getSize())
						{	if (item.getType()==Material.IRON_SWORD)
							{	if (p.hasPermission("skill.select.weaponsmaster") || p.hasPermission("skill.select.*"))
								{	plugin.setSkill(p, 1);
									p.sendMessage(ChatColor.BLUE + "You are now a Weapons Master!");
									p.closeInventory();
								}
								else
								{	p.closeInventory();
									p.sendMessage(ChatColor.RED + "You have no permission to select weaponsmaster!");
								}
							}
							else
							{	if (item.getType()==Material.EYE_OF_ENDER)
								{	if (p.hasPermission("skill.select.ranger")|| p.hasPermission("skill.select.*"))
									{	plugin.setSkill(p, 2);
										p.sendMessage(ChatColor.BLUE + "You are now a Ranger!");
										p.closeInventory();
									}
									else
									{	p.closeInventory();
										p.sendMessage(ChatColor.RED + "You have no permission to select ranger!");
									}
								}
								else
								{	if (item.getType()==Material.BLAZE_POWDER)
									{	if (p.hasPermission("skill.select.pyro")|| p.hasPermission("skill.select.*"))
										{	plugin.setSkill(p, 4);
											p.sendMessage(ChatColor.BLUE + "You are now a Pyro!");
											p.closeInventory();
										}
										else
										{	p.closeInventory();
											p.sendMessage(ChatColor.RED + "You have no permission to select pyro!");
										}
									}
									else
									{	if (item.getType()==Material.IRON_HOE)
										{	if (p.hasPermission("skill.select.mage")|| p.hasPermission("skill.select.*"))
											{	plugin.setSkill(p, 3);
												p.sendMessage(ChatColor.BLUE + "You are now a Mage!");
												p.closeInventory();
											}
											else
											{	p.closeInventory();
												p.sendMessage(ChatColor.RED + "You have no permission to select mage!");
											}
										}
										else
										{	if (item.getType()==Material.IRON_CHESTPLATE)
											{	if (p.hasPermission("skill.select.juggernaut")|| p.hasPermission("skill.select.*"))
												{	plugin.setSkill(p, 5);
													p.sendMessage(ChatColor.BLUE + "You are now a Juggernaut!");
													p.closeInventory();
												}
												else
												{	p.closeInventory();
													p.sendMessage(ChatColor.RED + "You have no permission to select juggernaut!");
												}
											}
										}
									}
								}
							}
							// Beastmaster is selected by a bone. This if sits outside the else
							// chain and is reached after it finishes without a match.
							if (item.getType()==Material.BONE)
							{	if (p.hasPermission("skill.select.beastmaster")|| p.hasPermission("skill.select.*"))
								{	plugin.setSkill(p, 6);
									p.sendMessage(ChatColor.BLUE + "You are now a Beast Master!");
									p.closeInventory();
								}
								else
								{	p.closeInventory();
									p.sendMessage(ChatColor.RED + "You have no permission to select beastmaster!");
								}
							}
							// Arbalist is selected by a bow and is number 7.
							if (item.getType()==Material.BOW)
							{	if (p.hasPermission("skill.select.arbalist")|| p.hasPermission("skill.select.*"))
								{	plugin.setSkill(p, 7);
									p.sendMessage(ChatColor.BLUE + "You are now an Arbalist!");
									p.closeInventory();
								}	
								else
								{	p.closeInventory();
									p.sendMessage(ChatColor.RED + "You have no permission to select arbalist!");
								}
							}
						}
					}
					else if (event.getInventory().getName().equals(ChatColor.DARK_RED + "Change your Skill"))
					{	ItemStack item = event.getCurrentItem();
						// The change menu repeats the selection menu's mapping and permissions but
						// also starts a cooldown. Every click is cancelled here as well.
						event.setCancelled(true);
						// The cooldown length comes from skill-change-cooldown in config. It is
						// read even when the click is then ignored, and a missing key gives 0.
						int cd = plugin.getConfig().getInt("skill-change-cooldown");
						// Same null and top-menu guards as the selection menu.
						if (item!=null && event.getRawSlot() < event.getInventory().getSize())
						{	if (item.getType()==Material.IRON_SWORD)
							{	if (p.hasPermission("skill.select.weaponsmaster")|| p.hasPermission("skill.select.*"))
								{	plugin.setSkill(p, 1);
									p.sendMessage(ChatColor.BLUE + "You are now a Weapons Master!");
									// The cooldown is keyed by the player's UUID and the name
									// skillchange, while the skill and soul stores use player
									// names. This handler only starts it and does not test an
									// existing one before allowing a change.
									Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
									// start is called on each successful change, so a second
									// change replaces the first as far as this code is concerned.
									c.start();
									p.closeInventory();
								}
								else
								{	p.closeInventory();
									p.sendMessage(ChatColor.RED + "You have no permission to select weaponsmaster!");
								}
							}
							else
							{	if (item.getType()==Material.EYE_OF_ENDER)
								{	if (p.hasPermission("skill.select.ranger")|| p.hasPermission("skill.select.*"))
									{	plugin.setSkill(p, 2);
										// For ranger, the cooldown starts before the message is
										// sent. The order differs from weaponsmaster but has no
										// effect, since both happen in the same call.
										Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
										c.start();
										p.sendMessage(ChatColor.BLUE + "You are now a Ranger!");
										p.closeInventory();
									}
									else
									{	p.closeInventory();
										p.sendMessage(ChatColor.RED + "You have no permission to select ranger!");
									}
								}
								else
								{	if (item.getType()==Material.BLAZE_POWDER)
									{	if (p.hasPermission("skill.select.pyro")|| p.hasPermission("skill.select.*"))
										{	plugin.setSkill(p, 4);
											Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
											c.start();
											p.sendMessage(ChatColor.BLUE + "You are now a Pyro!");
											p.closeInventory();
										}
										else
										{	p.closeInventory();
											p.sendMessage(ChatColor.RED + "You have no permission to select pyro!");
										}
									}
									else
									{	if (item.getType()==Material.IRON_HOE)
										{	if (p.hasPermission("skill.select.mage")|| p.hasPermission("skill.select.*"))
											{	plugin.setSkill(p, 3);
												Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
												c.start();
												p.sendMessage(ChatColor.BLUE + "You are now a Mage!");
												p.closeInventory();
											}
											else
											{	p.closeInventory();
												p.sendMessage(ChatColor.RED + "You have no permission to select mage!");
											}
										}
										else
										{	if (item.getType()==Material.IRON_CHESTPLATE)
											{	if (p.hasPermission("skill.select.juggernaut")|| p.hasPermission("skill.select.*"))
												{	plugin.setSkill(p, 5);
													Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
													c.start();
													p.sendMessage(ChatColor.BLUE + "You are now a Juggernaut!");
													p.closeInventory();
												}
												else
												{	p.closeInventory();
													p.sendMessage(ChatColor.RED + "You have no permission to select juggernaut!");
												}
											}
										}
									}
								}
							}
							// Beastmaster is checked outside the else chain, as in the selection
							// menu.
							if (item.getType()==Material.BONE)
							{	if (p.hasPermission("skill.select.beastmaster")|| p.hasPermission("skill.select.*"))
								{	plugin.setSkill(p, 6);
									// The cooldown uses the same cd value read once at the top of
									// this branch.
									Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
									c.start();
									p.sendMessage(ChatColor.BLUE + "You are now a Beast Master!");
									p.closeInventory();
								}
								else
								{	p.closeInventory();
									p.sendMessage(ChatColor.RED + "You have no permission to select beastmaster!");
								}
							}
							// Arbalist uses number 7 and is the last material handled. Any other
							// click in this menu only gets cancelled.
							if (item.getType()==Material.BOW)
							{	if (p.hasPermission("skill.select.arbalist")|| p.hasPermission("skill.select.*"))
								{	plugin.setSkill(p, 7);
									Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
									c.start();
									p.sendMessage(ChatColor.BLUE + "You are now an Arbalist!");
									p.closeInventory();
								}	
								else
								{	p.closeInventory();
									p.sendMessage(ChatColor.RED + "You have no permission to select arbalist!");
								}
							}
						}
					}	
				}
				catch (NullPointerException e)
				{	// clicks on empty slots or items without meta are ignored
				}
			}
		}
	}
	
	/**
	 * HIGHEST priority makes this run after lower-priority listeners for the same close, so it
	 * sees the equip menu's final contents.
	 */
	@EventHandler (priority=EventPriority.HIGHEST)
	public void onInventoryClose(InventoryCloseEvent event)
	{	Player p = (Player) event.getPlayer();
		// The title match here ignores case, unlike the exact equals used in onClick.
		if (event.getInventory().getName().equalsIgnoreCase(ChatColor.DARK_RED + "Equip your items!"))
		{	
			// The closing inventory is the equip menu itself, whose slots hold the artifacts the
			// player placed.
			Inventory inv = event.getInventory();
			// Only slots 0 to 8 are read. An empty slot adds null, so with all nine slots empty
			// the list holds nine nulls in slot order.
			ArrayList<String> list = new ArrayList();
			// When getContents is null, the else branch below stores a list holding a single null.
			if (inv.getContents()!=null)
			{	for (int i=0;i<=8;i++)
				{	ItemStack item = inv.getItem(i);
					// Artifacts are recognised by material alone. A non-null item of any other
					// material adds no entry, so the list can then be shorter than nine and later
					// names move to lower indices.
					if (item!=null)
					{	if (item.getType()==Material.PORK)
							list.add("Savoury Pork");
						else
						{	if (item.getType()==Material.IRON_SWORD)
								list.add("Hunter's Machette");
							else
							{	if (item.getType()==Material.DOUBLE_PLANT)
									list.add("Regrowing Weed");
								else
								{	if (item.getType()==Material.FERMENTED_SPIDER_EYE)
										list.add("Ragor's Eye");
									else
									{	if (item.getType()==Material.STAINED_GLASS_PANE)
											list.add("Bloodied Glass Gillotine");
										else
										{	if (item.getType()==Material.MAGMA_CREAM)
												list.add("Sphere of Sunlight");
											else
											{	if (item.getType()==Material.GOLD_SWORD)
													list.add("Blade of Agonising Howls");
												else
												{	if (item.getType()==Material.DIAMOND_HOE)
														list.add("Sceptor of Impending Doom");
													else
													{	if (item.getType()==Material.EMERALD)
															list.add("Gem encrusted Emerald");
													}
												}
											}
										}
									}
								}
							}
						}
					}
					else
						list.add(null);
				}
				// The name list replaces whatever was stored under the player's name and is saved
				// at once, so closing the menu is the only point where equipment is recorded.
				plugin.equip.set(p.getName(), list);
				plugin.saveEquipment();
			}
			else
			{	list.add(null);
				// The fallback list stored here has one null entry rather than nine.
				plugin.equip.set(p.getName(), list);
				plugin.saveEquipment();
			}
		}
	}
}
