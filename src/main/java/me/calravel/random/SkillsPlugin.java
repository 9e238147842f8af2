/*
 * Runs a Bukkit plugin that gives each player one of seven skill classes and answers the /skill
 * command. On enable it makes sure seven YAML data files under plugins/Skills exist, hands three
 * other command names to SpellManager executors, and registers the listener classes, with
 * CraftManager added only when config.yml allows it. Player data lives in YAML objects keyed by
 * player name: skills.yml holds a class number from 1 to 7 (0 or absent means none), levels.yml
 * the level, souls.yml the soul count, research.yml per-upgrade flags and equipment.yml a list of
 * item names. onCommand reads these objects to print text and to build chest menus, and writes
 * only the class number, through setSkill, which saves at once. Each save method writes its file
 * and then replaces its field with a fresh load, so readers must go through the field each time.
 */
package me.calravel.random;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The server creates one instance of this class. The public fields are the shared state, and every
 * helper class built in onEnable receives this instance through its constructor.
 */
public class SkillsPlugin extends JavaPlugin implements Listener{
	public GUIs gui;
	/**
	 * Read once, while the plugin object is being constructed and before onEnable runs. reloadAll
	 * never assigns this field again, so a changed anti-spam value in config.yml does not reach it
	 * until a new plugin object is made.
	 */
	public boolean antispam = getConfig().getBoolean("anti-spam");
	public HashMap<UUID, Boolean> petowners = new HashMap<UUID, Boolean>();
	/**
	 * A relative File path resolves against the server process's working directory, not against
	 * the plugin's data folder, so every data file here sits under plugins/Skills inside whatever
	 * directory the server was started from.
	 */
	public File levelsfile = new File("plugins/Skills/levels.yml");
	/**
	 * Loaded when the plugin object is built. A missing file loads as an empty configuration, so
	 * every getInt on it reads 0 until data is written. It holds each player's level under the
	 * player's name, and the level and see subcommands print that value.
	 */
	public FileConfiguration levels = YamlConfiguration.loadConfiguration(levelsfile);
	//levels
	public void saveLevels()
	{
			// The reload after the save runs only if the write succeeded. It swaps a new object
			// into the field, so code that kept a reference to the old object keeps reading the
			// state from before the save.
			try 
			{
			//saves levels
			levels.save(levelsfile);	
			levels = YamlConfiguration.loadConfiguration(levelsfile);
			} 
			catch (IOException e) 
			{
				// On an IOException the stack trace is printed, the method returns normally, and
				// the in-memory data stays as it was without reaching disk. Callers get no return
				// value that tells them whether the write worked.
				e.printStackTrace();
			}
	}
	/**
	 * Message texts, loaded the same way as the other data files. Of all the data objects, only
	 * this one is told in onEnable to copy defaults before its first save.
	 */
	public File msgfile = new File("plugins/Skills/messages.yml");
	public FileConfiguration msg = YamlConfiguration.loadConfiguration(msgfile);
	/**
	 * Uses the same save-then-reload pattern as saveLevels. onEnable calls it once, so the file
	 * exists on disk after the first start.
	 */
	public void saveMessages()
	{
			try 
			{
			//saves messages
			msg.save(msgfile);	
			// Replaces the msg field. Any text read from it afterwards comes from the reloaded
			// object, not from the one that was just saved.
			msg = YamlConfiguration.loadConfiguration(msgfile);
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
	}
	/**
	 * Each player's class number, stored under the player's name: 1 Weapons Master, 2 Ranger, 3
	 * Mage, 4 Pyro, 5 Juggernaut, 6 Beast Master, 7 Arbalist, and 0 for none. A name that is
	 * absent reads as 0.
	 */
	public File skillsfile = new File("plugins/Skills/skills.yml");
	public FileConfiguration skill = YamlConfiguration.loadConfiguration(skillsfile);
	//saves skills
	public void saveSkills()
	{
			try 
			{
				// setSkill reaches this on every class change, so each change is written to disk
				// straight away instead of waiting for shutdown.
				skill.save(skillsfile);	
				// hasSkill, getSkill and the see subcommand read the skill field on every call, so
				// after this line they read the reloaded object.
				skill = YamlConfiguration.loadConfiguration(skillsfile);
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
	}
	//equipments
	public File equipment = new File("plugins/Skills/equipment.yml");
	/**
	 * Each player's name maps to a list of item names. The equip subcommand turns the names it
	 * knows into display items.
	 */
	public FileConfiguration equip = YamlConfiguration.loadConfiguration(equipment);
	public void saveEquipment()
	{
			try 
			{
			// Same save-then-reload pattern. On failure the list stays in memory only.
			equip.save(equipment);	
			equip = YamlConfiguration.loadConfiguration(equipment);
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
	}
	//saves to experience.yml
	public File exp = new File("plugins/Skills/experience.yml");
	/**
	 * Experience per player, loaded when the plugin is built and written once during enable like
	 * the other data files.
	 */
	public FileConfiguration xp = YamlConfiguration.loadConfiguration(exp);
	public void saveXp()
	{
			try 
			{
			// The reload replaces the xp field, so anything that needs the current data has to
			// read the field again after a save.
			xp.save(exp);	
			xp = YamlConfiguration.loadConfiguration(exp);
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
	}
	//Saves to souls.yml
	public File souls = new File("plugins/Skills/souls.yml");
	/**
	 * Soul counts per player name. The level and see subcommands print this value next to the
	 * level.
	 */
	public FileConfiguration soul = YamlConfiguration.loadConfiguration(souls);
	public void saveSouls()
	{
			try 
			{
			// The values printed by level and see come from whichever object is in the soul field
			// when the command runs.
			soul.save(souls);		
			soul = YamlConfiguration.loadConfiguration(souls);
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
	}
	
	//saves skills purchased from research to a file
	public File researchfile = new File("plugins/Skills/research.yml");
	/**
	 * Per-player upgrade flags, stored at paths made of the player's name, the class and an
	 * upgrade key, for example a path ending in .ranger.dusk-mist. A missing path reads as false,
	 * and the improve menus show that as not learnt.
	 */
	public FileConfiguration research = YamlConfiguration.loadConfiguration(researchfile);
	
	public void saveResearch()
	{
			try 
			{
			// The research object is reloaded after every save, so each improve menu reads the
			// flags as they stood at its last save or load.
			research.save(researchfile);		
			research = YamlConfiguration.loadConfiguration(researchfile);
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
	}
	
	//misc methods
	public boolean hasSkill(Player p)
	{
		//if the value of the key is not 0
		if(skill.getInt(p.getName())!=0)
		{
			// True for any non-zero number, including numbers outside 1 to 7 that may have been
			// written into skills.yml by hand.
			return true;
		}
		// A name with no entry reads as 0 and ends up here, so a new player counts as having no
		// class.
		return false;
	}
	/**
	 * Performs the same test as hasSkill, but for an OfflinePlayer. The key is the name that the
	 * OfflinePlayer object reports.
	 */
	public boolean offlineHasSkill(OfflinePlayer p)
	{
		//if the value of the key is not 0
		if(skill.getInt(p.getName())!=0)
		{
			return true;
		}
		return false;
	}
	/**
	 * Returns the stored number as it is, and 0 when the player has none. Callers compare the
	 * result against 1 to 7 to choose a class branch.
	 */
	public int getSkill(Player p)
	{
		return skill.getInt(p.getName());
	}
	/**
	 * The see subcommand uses this to read the class of a player who may not be online.
	 */
	public int offlineGetSkill(OfflinePlayer p)
	{
		return skill.getInt(p.getName());
		
	}
	/**
	 * Writes the number and saves skills.yml at once. There is no range check, but the select,
	 * change and setskill branches only ever pass 0 to 7. Nothing else is reset: level, souls and
	 * research flags stay under the same name when the class changes.
	 */
	public void setSkill(Player p, int skillnum)
	{
		skill.set(p.getName(), skillnum);
		//saves skills
		saveSkills();
	}
	public ArrayList<World> disabledworld = new ArrayList<World>();
	public Cooldown cooldown;
	/**
	 * Each menu inventory is one field on the plugin. The latest command that builds a menu
	 * overwrites it, so the field holds the last menu made for any player, not one menu per
	 * player.
	 */
	private Inventory Weaponsmaster;
	private Inventory Mage;
	private Inventory Ranger;
	private Inventory Pyro;
	private Inventory Juggernaut;
	private Inventory BeastMaster;
	private Inventory EquipmentSlots;
	private Inventory SkillSelect;
	private Inventory FreeEquipment;
	private Inventory Arbalist;
	
	/**
	 * Every data file is saved before any executor or listener is created, so by the time the
	 * helper classes are constructed each file exists on disk.
	 */
	@Override
	public void onEnable()
	{
		//creates necessary files
		this.getConfig().options().copyDefaults(true);
		// Writes the bundled config.yml only when no file exists yet. copyDefaults(true) lets
		// later saves of the main config fill in keys that are missing from the user's file using
		// the bundled values.
		saveDefaultConfig();
		//levels
		levels.options().copyDefaults(false);
		// Saving right after loading writes the file even when it was absent, so each data file
		// exists after the first enable.
		saveLevels();
		//skills
		skill.options().copyDefaults(false);
		saveSkills();
		//experience
		xp.options().copyDefaults(false);
		saveXp();
		//research
		research.options().copyDefaults(false);
		saveResearch();
		//souls
		soul.options().copyDefaults(false);
		saveSouls();
		//equipments
		equip.options().copyDefaults(false);
		saveEquipment();
		//messages
		msg.options().copyDefaults(true);
		// messages.yml is the only data file set to copy defaults. All the others are saved as
		// loaded.
		saveMessages();
		//creates commands
		PluginManager manager = Bukkit.getServer().getPluginManager();
		// Each of the three command names gets its own new SpellManager, and another one is
		// registered as a listener below. Each new creates a separate object, so fields inside one
		// SpellManager are not shared with the others.
		this.getCommand("ability").setExecutor(new SpellManager(this));
		this.getCommand("skills").setExecutor(new SpellManager(this));
		this.getCommand("abilities").setExecutor(new SpellManager(this));
		BeastMaster beast = new BeastMaster(this);
		this.getCommand("wolf").setExecutor(beast);
		//listeners
		manager.registerEvents(new LeaveManager(this, beast), this);
		manager.registerEvents(new SpellManager(this), this);
		manager.registerEvents(new LevelManager(this), this);
		// The GUIs object registered here is not stored in the gui field.
		manager.registerEvents(new GUIs(this), this);
		manager.registerEvents(new Equipment(this), this);
		manager.registerEvents(new WeaponsMaster(this), this);
		manager.registerEvents(new Ranger(this), this);
		manager.registerEvents(new Pyro(this), this);
		manager.registerEvents(new Juggernaut(this), this);
		manager.registerEvents(beast, this);
		manager.registerEvents(new Arbalist(this), this);
		manager.registerEvents(new Mage(this), this);
		// This flag is checked only here, at enable time. reloadAll neither registers nor
		// unregisters CraftManager, so a changed flag takes effect only when the plugin is enabled
		// again.
		if(getConfig().getBoolean("custom-item-crafting-enabled")){manager.registerEvents(new CraftManager(this), this);}
	}
		/**
		 * Handles only /skill. Bukkit calls a plugin's own onCommand only for commands that have
		 * no executor set, and the three names above go to SpellManager. Every path ends at return
		 * true, so Bukkit sends no usage text after the plugin's own answer.
		 */
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
			// Any other command name skips all handling and falls straight through to return
			// true.
			if(cmd.getName().equalsIgnoreCase("skill"))
			{
				// Every branch needs a player, both to send messages and to open menus, so console
				// and other senders get the error at the end.
				if(sender instanceof Player)
				{
					Player p = (Player) sender;
					// With no arguments the help list is shown, filtered by permissions. The
					// /skill level line is printed for everyone, matching the level branch, which
					// checks no permission.
					if(args.length==0)
					{
						p.sendMessage(ChatColor.BLUE + "====Skill Commands====");
						if(p.hasPermission("skill.select"))
						{
							p.sendMessage(ChatColor.BLUE + "/skill select" + "   "  + ChatColor.RED + "Choose a skill, if you don't have one");
						}
						if(p.hasPermission("skill.list"))
						{
							p.sendMessage(ChatColor.BLUE + "/skill list" + "   "  + ChatColor.RED + "List of all skill types");
						}
						if(p.hasPermission("skill.info"))
						{
							p.sendMessage(ChatColor.BLUE + "/skill info" + "   "  + ChatColor.RED + "Shows information about one skill type");
						}
						
						// No permission check here, unlike the other help lines.
						p.sendMessage(ChatColor.BLUE + "/skill level"  + "   "  + ChatColor.RED + "Shows your skill level and soul amount, if you have a skill type");
						if(p.hasPermission("skill.improve"))
						{
							p.sendMessage(ChatColor.BLUE + "/skill improve" + "   "  + ChatColor.RED + "Allows you to spend souls to learn skills");
						}
						if(p.hasPermission("skill.equip"))
						{
							p.sendMessage(ChatColor.BLUE + "/skill equip" + "   "  + ChatColor.RED +"Allows you to equip your forged weaponry");
						}
						if(p.hasPermission("skill.change"))
						{
							p.sendMessage(ChatColor.BLUE + "/skill change" + "   "  + ChatColor.RED +"Allows you to change your skill, but has a cooldown");
						}
						if(p.hasPermission("skill.see"))
						{
							p.sendMessage(ChatColor.BLUE + "/skill see [player]" + " " +  ChatColor.RED +"Shows you information of a player");
						}
						if(p.hasPermission("skill.setskill"))
						{
							p.sendMessage(ChatColor.BLUE + "/skill setskill" + "   "  + ChatColor.RED +"Force cjange your skill");
						}
						if(p.hasPermission("skill.spawnitems"))
						{
							p.sendMessage(ChatColor.BLUE + "/skill equipment" + "   "  + ChatColor.RED +"Free equipment items.");
						}
						
						
					}
					else
					{
						// The first argument is matched case-insensitively against each subcommand
						// name in turn. Anything unmatched falls through to the help list at the
						// end.
						if(args[0].equalsIgnoreCase("select"))
						{
							if(p.hasPermission("skill.select"))
							{
								// Two arguments pick a class by name, and one argument opens the
								// selection menu. Any other count does nothing and sends no
								// message.
								if(args.length==2)
								{
									// Select works only for players whose stored number is 0.
									// Switching from one class to another goes through change or
									// setskill.
									if(!hasSkill(p))
									{
										// The class name is matched case-insensitively, so Pyro,
										// PYRO and pyro all reach this branch.
										if(args[1].equalsIgnoreCase("pyro"))
										{
											
											// Each class needs its own select permission or the
											// wildcard node. Without either one, the command stops
											// here without any reply.
											if(p.hasPermission("skill.select.pyro") || p.hasPermission("skill.select.*"))
											{
												
												setSkill(p, 4);
												// The reply repeats the argument as it was typed, so
												// /skill select PYRO stores 4 and answers "You are
												// now a PYRO".
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
											}
										}
										else if(args[1].equalsIgnoreCase("juggernaut"))
										{
											// Juggernaut stores 5, checked against the same
											// per-class or wildcard permission.
											if(p.hasPermission("skill.select.juggernaut") || p.hasPermission("skill.select.*"))
											{
												setSkill(p, 5);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
											}
										}
										else if(args[1].equalsIgnoreCase("ranger"))
										{
											// Ranger stores 2.
											if(p.hasPermission("skill.select.ranger") || p.hasPermission("skill.select.*"))
											{
												setSkill(p, 2);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
											}
											
										}
										else if(args[1].equalsIgnoreCase("weaponsmaster"))
										{
											// Weapons Master stores 1.
											if(p.hasPermission("skill.select.weaponsmaster") || p.hasPermission("skill.select.*"))
											{
												setSkill(p, 1);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
											}
											
										}
										else if(args[1].equalsIgnoreCase("mage"))
										{
											// Mage stores 3.
											if(p.hasPermission("skill.select.mage") || p.hasPermission("skill.select.*"))
											{
												setSkill(p, 3);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
											}
											
										}
										else if(args[1].equalsIgnoreCase("beastmaster"))
										{
											// Beast Master stores 6.
											if(p.hasPermission("skill.select.beastmaster") || p.hasPermission("skill.select.*"))
											{
												setSkill(p, 6);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
											}
											
										}
										else if(args[1].equalsIgnoreCase("arbalist"))
										{
											// Arbalist stores 7.
											if(p.hasPermission("skill.select.arbalist") || p.hasPermission("skill.select.*"))
											{
												setSkill(p, 7);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
											}
											
										}
										else
										{
											// Reached for any name outside the seven classes.
											// Nothing is stored.
											p.sendMessage(ChatColor.RED + "That skill doesn't exist! Valid skills: weaponsmaster, ranger, mage, pyro, juggernaut, beastmaster, arbalist");
										}
									}
									else
									{
										// The player already has a non-zero number, so select
										// leaves it unchanged.
										p.sendMessage(ChatColor.RED + "You already have a skill!");
									}
								}
								else if(args.length==1)
								{
									if(!hasSkill(p))
									{
										// A nine-slot menu. Its title differs from the change
										// menu's, and the two menus hold nearly the same items.
										SkillSelect = Bukkit.createInventory(null, 9, "§4Choose your Skill");
										// Each entry is a display item built fresh on every call:
										// a material for the icon, a display name and lore lines.
										// No item data is read from the data files.
										ItemStack one = new ItemStack(Material.IRON_SWORD);
										ItemMeta onem = one.getItemMeta();
										onem.setDisplayName("§9Weapons Master");
										List<String> onel = new ArrayList<String>();
										onel.add(ChatColor.BLUE + "Weapons masters are ruthless and");
										onel.add(ChatColor.BLUE + "skillful, effectively decimating all");
										onel.add(ChatColor.BLUE + "that dares challenge him.");
										onel.add(ChatColor.GREEN + "Your attacks deal bonus damage");
										onel.add(ChatColor.GREEN + "based on your level.");
										onel.add(ChatColor.RED + "Weapons Masters are weak against fire");
										onem.setLore(onel);
										one.setItemMeta(onem);
										ItemStack two = new ItemStack(Material.EYE_OF_ENDER);
										ItemMeta twom = two.getItemMeta();
										twom.setDisplayName("§9Ranger");
										List<String> twol = new ArrayList<String>();
										twol.add(ChatColor.BLUE + "A Ranger's sprint is incomparable");
										twol.add(ChatColor.BLUE + "by any other skill type.");
										twol.add(ChatColor.GREEN + "Melee attacks poison your target");
										twol.add(ChatColor.GREEN + "based on your level.");
										twol.add(ChatColor.RED + "Rangers take more environmental damage");
										twol.add(ChatColor.RED + "Not including fire");
										twom.setLore(twol);
										two.setItemMeta(twom);
										ItemStack three = new ItemStack(Material.IRON_HOE);
										ItemMeta threem = three.getItemMeta();
										threem.setDisplayName("§9Mage");
										List<String> threel = new ArrayList<String>();
										threel.add(ChatColor.BLUE + "Mages are strong in the art of magic");
										threel.add(ChatColor.BLUE + "and dispatch their enemies with a nice");
										threel.add(ChatColor.BLUE + "shiny staff.");
										threel.add(ChatColor.GREEN + "When fighting with hoes, deal");
										threel.add(ChatColor.GREEN + "bonus true damage and heal for an");
										threel.add(ChatColor.GREEN + "amount. Both amounts are based on");
										threel.add(ChatColor.GREEN + "your level");
										threel.add(ChatColor.GREEN + "(true damage is damage that ignores");
										threel.add(ChatColor.GREEN + "target armor");
										threel.add(ChatColor.RED + "Mages deal less damage when armed");
										threel.add(ChatColor.RED + "with normal weapons, excluding bows");
										threem.setLore(threel);
										three.setItemMeta(threem);
										ItemStack four = new ItemStack(Material.BLAZE_POWDER);
										ItemMeta fourm = four.getItemMeta();
										fourm.setDisplayName("§9Pyro");
										List<String> fourl = new ArrayList<String>();
										fourl.add(ChatColor.BLUE + "Pyros are immune to fire and take significantly");
										fourl.add(ChatColor.BLUE + "less damage from lava. ");
										fourl.add(ChatColor.GREEN + "Pyro's levels greatly increase the ");
										fourl.add(ChatColor.GREEN + "bonuses of your skill improvements");
										fourl.add(ChatColor.RED + "Pyros aren't very strong against their own kind.");
										fourm.setLore(fourl);
										four.setItemMeta(fourm);
										ItemStack five = new ItemStack(Material.IRON_CHESTPLATE);
										ItemMeta fivem = five.getItemMeta();
										fivem.setDisplayName("§9Juggernaut");
										List<String> fivel = new ArrayList<String>();
										fivel.add(ChatColor.BLUE + "Juggernauts are thick and tough, and the sturdiest");
										fivel.add(ChatColor.BLUE + "skill type of all. Juggernauts pretty much just");
										fivel.add(ChatColor.BLUE + "wont die when in higher levels.");
										fivel.add(ChatColor.GREEN + "Each level you earn reduces all damage");
										fivel.add(ChatColor.GREEN + "by an amount.");
										// An empty string adds a blank lore line that acts as a
										// spacer.
										fivel.add("");
										fivel.add(ChatColor.RED + "Juggernauts can only do");
										fivel.add(ChatColor.RED + "6 damage at a time if not armed");
										fivel.add(ChatColor.RED + "with an axe");
										fivem.setLore(fivel);
										five.setItemMeta(fivem);
										ItemStack six = new ItemStack(Material.BONE);
										ItemMeta sixm = six.getItemMeta();
										sixm.setDisplayName("§9BeastMaster");
										List<String> sixl = new ArrayList<String>();
										sixl.add(ChatColor.BLUE + "Beastmasters are the greatest beast");
										sixl.add(ChatColor.BLUE + "tamers that exist. Not only can you tame most wolves");
										sixl.add(ChatColor.BLUE + "and cats, you even get a wolf that");
										sixl.add(ChatColor.BLUE + "is loyal only to you.");
										sixl.add(ChatColor.GREEN + "Each level you earn increases your wolf's stats");
										sixl.add("");
										sixl.add(ChatColor.RED + "Beast masters aren't");
										sixl.add(ChatColor.RED + "very strong without their pet.");
										sixm.setLore(sixl);
										six.setItemMeta(sixm);
										ItemStack seven = new ItemStack(Material.BOW);
										ItemMeta sevenm = seven.getItemMeta();
										sevenm.setDisplayName("§9Arbalist");
										List<String> sevenl = new ArrayList<String>();
										sevenl.add(ChatColor.BLUE + "Arbalists are long ranged snipers,");
										sevenl.add(ChatColor.BLUE + "prefering secluded sniping spots.");
										sevenl.add(ChatColor.BLUE + "Their shots are lethal and swift,");
										sevenl.add(ChatColor.BLUE + "eliminating far-away targets with ease.");
										sevenl.add(ChatColor.BLUE + "punching while using a bow fires an arrow");
										sevenl.add(ChatColor.GREEN + "Each level you earn allows you to (punch) shoot faster");
										sevenl.add("");
										sevenl.add(ChatColor.RED + "Arbalists are weaker with any weapon");
										sevenl.add(ChatColor.RED + "other than bows. ");
										sevenm.setLore(sevenl);
										seven.setItemMeta(sevenm);
										// Slots 1 to 7 hold the classes in the order Arbalist,
										// Weapons Master, Ranger, Mage, Pyro, Juggernaut, Beast
										// Master. This is not the numeric order used in
										// skills.yml, where Arbalist is 7 and Weapons Master is 1.
										// Slots 0 and 8 stay empty.
										SkillSelect.setItem(1, seven);
										SkillSelect.setItem(2, one);
										SkillSelect.setItem(3, two);
										SkillSelect.setItem(4, three);
										SkillSelect.setItem(5, four);
										SkillSelect.setItem(6, five);
										SkillSelect.setItem(7, six);
										// This only displays the menu. Nothing is stored for the
										// player at this point.
										p.openInventory(SkillSelect);
									}
									else
									{
										// The menu is withheld from players who already have a
										// class, in the same way as the two-argument path.
										p.sendMessage(ChatColor.RED + "You already have a skill!");
									}
								}
							}
							else
							{
								// Both select forms share this check, so a player without
								// skill.select gets this reply whatever the other arguments are.
								p.sendMessage(ChatColor.RED + "You have no permission to use this command!");
							}
						}
						else if(args[0].equalsIgnoreCase("change"))
						{
							if(p.hasPermission("skill.change"))
							{
								if(args.length==2)
								{
									// Read from config.yml on each use, so after a reload the next
									// change uses the new cooldown length. The number is passed to
									// Cooldown as it is.
									int cd = getConfig().getInt("skill-change-cooldown");
									// The cooldown is looked up by UUID under the key skillchange,
									// while the class data is keyed by name. Unlike select, change
									// does not check whether the player already has a class.
									if(!Cooldown.isInCooldown(p.getUniqueId(), "skillchange"))
									{
										if(args[1].equalsIgnoreCase("pyro"))
										{
											
											if(p.hasPermission("skill.select.pyro")|| p.hasPermission("skill.select.*"))
											{
												setSkill(p, 4);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
												// The cooldown starts only after a successful
												// change. An unknown name or a missing permission
												// leaves the player free to try again at once.
												Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
												c.start();
											}
										}
										else if(args[1].equalsIgnoreCase("juggernaut"))
										{
											// Same pattern as above: Juggernaut stores 5, then the
											// skillchange cooldown starts.
											if(p.hasPermission("skill.select.juggernaut") || p.hasPermission("skill.select.*"))
											{
												setSkill(p, 5);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
												Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
												c.start();
											}
										}
										else if(args[1].equalsIgnoreCase("ranger"))
										{
											// Ranger stores 2, then the cooldown starts.
											if(p.hasPermission("skill.select.ranger") || p.hasPermission("skill.select.*"))
											{
												setSkill(p, 2);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
												Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
												c.start();
											}
											
										}
										else if(args[1].equalsIgnoreCase("weaponsmaster"))
										{
											// Weapons Master stores 1, then the cooldown starts.
											if(p.hasPermission("skill.select.weaponsmaster") || p.hasPermission("skill.select.*"))
											{
												setSkill(p, 1);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
												Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
												c.start();
											}
											
										}
										else if(args[1].equalsIgnoreCase("mage"))
										{
											// Mage stores 3, then the cooldown starts.
											if(p.hasPermission("skill.select.mage") || p.hasPermission("skill.select.*"))
											{	
												setSkill(p, 3);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
												Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
												c.start();
											}
											
										}
										else if(args[1].equalsIgnoreCase("beastmaster"))
										{
											// Beast Master stores 6, then the cooldown starts.
											if(p.hasPermission("skill.select.beastmaster") || p.hasPermission("skill.select.*"))
											{	
												setSkill(p, 6);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
												Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
												c.start();
											}
											
										}
										else if(args[1].equalsIgnoreCase("arbalist"))
										{
											// Arbalist stores 7, then the cooldown starts.
											if(p.hasPermission("skill.select.arbalist") || p.hasPermission("skill.select.*"))
											{	
												setSkill(p, 7);
												p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
												Cooldown c = new Cooldown(p.getUniqueId(), "skillchange", cd);
												c.start();
											}
											
										}
										else
										{
											// Reached for names outside the seven classes. The
											// cooldown does not start.
											p.sendMessage(ChatColor.RED + "That skill doesn't exist! Valid skills: weaponsmaster, ranger, mage, pyro, juggernaut, beastmaster, arbalist");
										}
									}
									else
									{
										// Prints whatever Cooldown.getTimeLeft returns for the
										// same UUID and key.
										p.sendMessage(ChatColor.RED + "You need "  + Cooldown.getTimeLeft(p.getUniqueId(), "skillchange") +  " before changing your skill again");
									}
									
								}
								else if(args.length==1)
								{
									
									// The inventory is created before the cooldown test and is
									// opened only when the player is off cooldown.
									SkillSelect = Bukkit.createInventory(null, 9, "§4Change your Skill");
									// Opening this menu does not start the cooldown. In this
									// method only the two-argument path starts it.
									if(!Cooldown.isInCooldown(p.getUniqueId(), "skillchange"))
									{
										ItemStack one = new ItemStack(Material.IRON_SWORD);
										ItemMeta onem = one.getItemMeta();
										onem.setDisplayName("§9Weapons Master");
										List<String> onel = new ArrayList<String>();
										onel.add(ChatColor.BLUE + "Weapons masters are ruthless and");
										onel.add(ChatColor.BLUE + "skillful, effectively decimating all");
										onel.add(ChatColor.BLUE + "that dares challenge him.");
										onel.add(ChatColor.GREEN + "Your attacks deal bonus damage");
										onel.add(ChatColor.GREEN + "based on your level.");
										onel.add(ChatColor.RED + "Weapons Masters are weak against fire");
										onem.setLore(onel);
										one.setItemMeta(onem);
										ItemStack two = new ItemStack(Material.EYE_OF_ENDER);
										ItemMeta twom = two.getItemMeta();
										twom.setDisplayName("§9Ranger");
										List<String> twol = new ArrayList<String>();
										twol.add(ChatColor.BLUE + "A Ranger's sprint is incomparable");
										twol.add(ChatColor.BLUE + "by any other skill type.");
										twol.add(ChatColor.GREEN + "Melee attacks poison your target");
										twol.add(ChatColor.GREEN + "based on your level.");
										twol.add(ChatColor.RED + "Rangers take more environmental damage");
										twol.add(ChatColor.RED + "Not including fire");
										twom.setLore(twol);
										two.setItemMeta(twom);
										ItemStack three = new ItemStack(Material.IRON_HOE);
										ItemMeta threem = three.getItemMeta();
										threem.setDisplayName("§9Mage");
										List<String> threel = new ArrayList<String>();
										threel.add(ChatColor.BLUE + "Mages are strong in the art of magic");
										threel.add(ChatColor.BLUE + "and dispatch their enemies with a nice");
										threel.add(ChatColor.BLUE + "shiny staff.");
										threel.add(ChatColor.GREEN + "When fighting with hoes, deal");
										threel.add(ChatColor.GREEN + "bonus true damage and heal for an");
										threel.add(ChatColor.GREEN + "amount. Both amounts are based on");
										threel.add(ChatColor.GREEN + "your level");
										threel.add(ChatColor.GREEN + "(true damage is damage that ignores");
										threel.add(ChatColor.GREEN + "target armor");
										threel.add(ChatColor.RED + "Mages deal less damage when armed");
										threel.add(ChatColor.RED + "with normal weapons, excluding bows");
										threem.setLore(threel);
										three.setItemMeta(threem);
										ItemStack four = new ItemStack(Material.BLAZE_POWDER);
										ItemMeta fourm = four.getItemMeta();
										fourm.setDisplayName("§9Pyro");
										List<String> fourl = new ArrayList<String>();
										fourl.add(ChatColor.BLUE + "Pyros are immune to fire and take significantly");
										fourl.add(ChatColor.BLUE + "less damage from lava. ");
										fourl.add(ChatColor.GREEN + "Pyro's levels greatly increase the ");
										fourl.add(ChatColor.GREEN + "bonuses of your skill improvements");
										fourl.add(ChatColor.RED + "Pyros aren't very strong against their own kind.");
										fourm.setLore(fourl);
										four.setItemMeta(fourm);
										ItemStack five = new ItemStack(Material.IRON_CHESTPLATE);
										ItemMeta fivem = five.getItemMeta();
										fivem.setDisplayName("§9Juggernaut");
										List<String> fivel = new ArrayList<String>();
										fivel.add(ChatColor.BLUE + "Juggernauts are thick and tough, and the sturdiest");
										fivel.add(ChatColor.BLUE + "skill type of all. Juggernauts pretty much just");
										fivel.add(ChatColor.BLUE + "wont die when in higher levels.");
										fivel.add(ChatColor.GREEN + "Each level you earn reduces all damage");
										fivel.add(ChatColor.GREEN + "by an amount.");
										fivel.add("");
										fivel.add(ChatColor.RED + "Juggernauts can only do");
										fivel.add(ChatColor.RED + "6 damage at a time.");
										fivem.setLore(fivel);
										five.setItemMeta(fivem);
										ItemStack six = new ItemStack(Material.BONE);
										ItemMeta sixm = six.getItemMeta();
										sixm.setDisplayName("§9BeastMaster");
										List<String> sixl = new ArrayList<String>();
										sixl.add(ChatColor.BLUE + "Beastmasters are the greatest beast");
										sixl.add(ChatColor.BLUE + "tamers that exist. Not only can you tame most wolves");
										sixl.add(ChatColor.BLUE + "and cats, you even get a loyal wolf that");
										sixl.add(ChatColor.BLUE + "is loyal only to you.");
										sixl.add(ChatColor.GREEN + "Each level you earn increases your wolf's stats");
										sixl.add("");
										sixl.add(ChatColor.RED + "Beast masters, as you can see, aren't");
										sixl.add(ChatColor.RED + "very strong without their pet.");
										sixm.setLore(sixl);
										six.setItemMeta(sixm);
										ItemStack seven = new ItemStack(Material.BOW);
										ItemMeta sevenm = seven.getItemMeta();
										sevenm.setDisplayName("§9Arbalist");
										List<String> sevenl = new ArrayList<String>();
										sevenl.add(ChatColor.BLUE + "Arbalists are long ranged snipers,");
										sevenl.add(ChatColor.BLUE + "prefering secluded sniping spots.");
										sevenl.add(ChatColor.BLUE + "Their shots are lethal and swift,");
										sevenl.add(ChatColor.BLUE + "eliminating far-away targets with ease.");
										sevenl.add(ChatColor.BLUE + "punching while using a bow fires an arrow");
										sevenl.add(ChatColor.GREEN + "Each level you earn allows you to (punch) shoot faster");
										sevenl.add("");
										sevenl.add(ChatColor.RED + "Arbalists are weaker with any weapon");
										sevenl.add(ChatColor.RED + "other than bows. ");
										sevenm.setLore(sevenl);
										seven.setItemMeta(sevenm);
										// Same slot layout as the select menu: Arbalist in slot 1
										// through Beast Master in slot 7, with slots 0 and 8
										// empty.
										SkillSelect.setItem(1, seven);
										SkillSelect.setItem(2, one);
										SkillSelect.setItem(3, two);
										SkillSelect.setItem(4, three);
										SkillSelect.setItem(5, four);
										SkillSelect.setItem(6, five);
										SkillSelect.setItem(7, six);
										// Only displays the menu. No number is stored and no
										// cooldown starts here.
										p.openInventory(SkillSelect);
									}
									else
									{
										// Uses the same wording and lookup as the two-argument
										// path, so both forms report the same remaining time.
										p.sendMessage(ChatColor.RED + "You need "  + Cooldown.getTimeLeft(p.getUniqueId(), "skillchange") +  " before changing your skill again");
									}
								}
							}
							else
							{
								// Both change forms share this permission check.
								p.sendMessage(ChatColor.RED + "You have no permission to use this command!");
							}
							
						}
						else if(args[0].equalsIgnoreCase("list"))
						{
							// Without skill.list nothing is sent at all.
							if(p.hasPermission("skill.list"))
							{
								p.sendMessage(ChatColor.BLUE +"=======Skill List=======");
								p.sendMessage(ChatColor.BLUE + "WeaponsMaster");
								p.sendMessage(ChatColor.BLUE +  "Ranger");
								p.sendMessage(ChatColor.BLUE +  "Mage");
								p.sendMessage(ChatColor.BLUE + "Pyro");
								p.sendMessage(ChatColor.BLUE +  "Juggernaut");
								p.sendMessage(ChatColor.BLUE +"BeastMaster");
								p.sendMessage(ChatColor.BLUE + "Arbalist");
								// Points the player to the info subcommand, which takes the class
								// name as its second argument.
								p.sendMessage(ChatColor.BLUE +  "Do /skill info [skill name] for more info");
							}
						}
						else if(args[0].equalsIgnoreCase("info"))
						{	
							if(p.hasPermission("skill.info"))
							{
								// Info needs exactly two arguments. Any other count gets the usage
								// line.
								if(args.length==2)
								{
									// These texts are fixed. Nothing is read from the data files,
									// so the same words appear whatever the player's class or
									// level.
									if(args[1].equalsIgnoreCase("pyro"))
									{
										// Every info block has the same shape: a green rule, a
										// blue description, a purple line on how levels help, a
										// red drawback and a closing rule.
										p.sendMessage(ChatColor.GREEN + "============================================");
										p.sendMessage(ChatColor.BLUE + "Pyros are immune to fire, and take significantly less damage from lava.");
										p.sendMessage(ChatColor.DARK_PURPLE + "Each level you earn greatly increases the potency of some of the improvements");
										p.sendMessage(ChatColor.RED + "And just in case you didn't figure it out, Pyros aren't strong against their own kind.");
										p.sendMessage(ChatColor.GREEN + "============================================");
										
									}
									else if(args[1].equalsIgnoreCase("juggernaut"))
									{
										p.sendMessage(ChatColor.GREEN + "============================================");
										p.sendMessage(ChatColor.BLUE + "Juggernauts are thick and very tough. Will reduce all incoming damage by an amount.");
										p.sendMessage(ChatColor.DARK_PURPLE + "Each level you earn reduces the damage you can take");
										p.sendMessage(ChatColor.RED + "Juggernauts can only do up to 6 damage at a time.");
										p.sendMessage(ChatColor.GREEN + "============================================");
										
									}
									else if(args[1].equalsIgnoreCase("ranger"))
									{
										p.sendMessage(ChatColor.GREEN + "============================================");
										p.sendMessage(ChatColor.BLUE + "A Ranger's sprint is incomparable by any other class. Melee attacks poison your target.");
										p.sendMessage(ChatColor.DARK_PURPLE + "Each level you earn increases poison duration.");
										p.sendMessage(ChatColor.RED + "Rangers take more damage from the environment.");
										p.sendMessage(ChatColor.GREEN + "============================================");
										
									}
									else if(args[1].equalsIgnoreCase("weaponsmaster"))
									{
										p.sendMessage(ChatColor.GREEN + "============================================");
										p.sendMessage(ChatColor.BLUE + "Weapons Masters are ruthless and skillful, effectively decimating all that dares to challenge him. Attacks deal bonus damage.");
										p.sendMessage(ChatColor.DARK_PURPLE + "Each level you earn increases the bonus damage");
										p.sendMessage(ChatColor.RED + "Weapons Masters don't fare well against fire.");
										p.sendMessage(ChatColor.GREEN + "============================================");
										
									}
									else if(args[1].equalsIgnoreCase("mage"))
									{
										p.sendMessage(ChatColor.GREEN + "============================================");
										p.sendMessage(ChatColor.BLUE + "Mages are strong in the art of magic and dispatch their enemies with a nice shiny staff. When fighting with hoes deal bonus true damage and and heal for an amount. (true damage ignores target's armor)");
										p.sendMessage(ChatColor.DARK_PURPLE + "Each level you earn increases the bonus true damage and every 5 levels increase the heal");
										p.sendMessage(ChatColor.RED + "Mages deal less damage when armed with normal weapons, excluding bows.");
										p.sendMessage(ChatColor.GREEN + "============================================");
									}
									else if(args[1].equalsIgnoreCase("beastmaster"))
									{
										p.sendMessage(ChatColor.GREEN + "============================================");
										p.sendMessage(ChatColor.BLUE + "Beastmasters are the greatest beast tamers that exist. Not only can you tame most wolves and cats, you even get a loyal wolf that" 
												+ "is loyal only to you.");
										p.sendMessage(ChatColor.DARK_PURPLE + "Each level you earn increases your wolf's stats");
										p.sendMessage(ChatColor.RED + "Beast masters, as you can see, aren't very strong without their pet.");
										p.sendMessage(ChatColor.GREEN + "============================================");
										
									}
									else if(args[1].equalsIgnoreCase("arbalist"))
									{
										p.sendMessage(ChatColor.GREEN + "============================================");
										p.sendMessage(ChatColor.BLUE + "Arbalists are long ranged snipers, prefering secluded sniping spots. Their shots are lethal and swift, eliminating far-away targets with ease. Punching while using a bow fires an arrow");
										p.sendMessage(ChatColor.DARK_PURPLE + "Each level you earn allows you to (punch) shoot faster");
										p.sendMessage(ChatColor.RED + "Arbalists are weaker with any weapon other than bows.");
										p.sendMessage(ChatColor.GREEN + "============================================");
										
									}
									else
									{
										p.sendMessage(ChatColor.RED + "Invalid skill. Valid skills: weaponsmaster, ranger, mage, pyro, juggernaut, beastmaster, arbalist");
									}
								}
								else
								{
									// Reached for one argument or for three or more.
									p.sendMessage(ChatColor.RED+ "Usage: /skill info [skillname]");
								}
							}
							else
							{
								// Both info forms share this check.
								p.sendMessage(ChatColor.RED + "You have no permission to use this command!");
							}
							
						}
						else if(args[0].equalsIgnoreCase("level"))
						{
							// No permission check here. A player without a class gets a hint.
							// Otherwise the number picks the class name, and the level and souls
							// are read under the same name from levels.yml and souls.yml.
							if(!hasSkill(p))
							{
								p.sendMessage(ChatColor.RED + "You don't have a skill type! Choose one with /skill select");
							}
							else if(getSkill(p) == 1)
							{
								// Example: skills.yml holds 1, levels.yml holds 12 and souls.yml
								// holds 40, giving "You are a level 12 Weapons Master with 40
								// souls". A missing level or soul entry prints as 0.
								p.sendMessage(ChatColor.BLUE + "You are a level " + levels.getInt(p.getName()) + " Weapons Master with " + soul.getInt(p.getName())+ " souls");
							}
							else if(getSkill(p) == 2)
							{
								p.sendMessage(ChatColor.BLUE + "You are a level " + levels.getInt(p.getName()) + " Ranger with " + soul.getInt(p.getName())+ " souls");
							}
							else if(getSkill(p) == 3)
							{
								p.sendMessage(ChatColor.BLUE + "You are a level " + levels.getInt(p.getName()) + " Mage with " + soul.getInt(p.getName())+ " souls");
							}
							else if(getSkill(p) == 4)
							{
								p.sendMessage(ChatColor.BLUE + "You are a level " + levels.getInt(p.getName()) + " Pyro with " + soul.getInt(p.getName())+ " souls");
							}
							else if(getSkill(p) == 5)
							{
								p.sendMessage(ChatColor.BLUE + "You are a level " + levels.getInt(p.getName()) + " Juggernaut with " + soul.getInt(p.getName())+ " souls");
							}
							else if(getSkill(p) == 6)
							{
								p.sendMessage(ChatColor.BLUE + "You are a level " + levels.getInt(p.getName()) + " Beast Master with " + soul.getInt(p.getName())+ " souls");
							}
							else if(getSkill(p) == 7)
							{
								// A stored number above 7 matches no branch, and the command sends
								// nothing.
								p.sendMessage(ChatColor.BLUE + "You are a level " + levels.getInt(p.getName()) + " Arbalist with " + soul.getInt(p.getName())+ " souls");
							}
						}
						else if(args[0].equalsIgnoreCase("improve"))
						{
							if(p.hasPermission("skill.improve"))
							{
								
								// One menu per class, picked by the stored number. Each shows five
								// upgrades in slots 1 to 5, leaving slots 0, 6, 7 and 8 empty.
								if(getSkill(p) == 1)
								{
									// All seven improve menus use this same title, so the title
									// alone does not show which class the menu belongs to.
									Weaponsmaster = Bukkit.createInventory(null, 9, "§4Improve your skill");
									ItemStack parry = new ItemStack(Material.IRON_SWORD);
									ItemMeta parrym = parry.getItemMeta();
									parrym.setDisplayName("§9Parry");
									List<String> parryl = new ArrayList<String>();
									// Every upgrade's lore runs: description, learnt status, blank
									// line, cost.
									parryl.add("§4When blocking attacks, nullify 50% of the damage");
									// The flag path is the player's name, the class and an upgrade
									// key. The same class and key under costs. name the price in
									// config.yml, so a renamed key has to change in both places.
									if(research.getBoolean(p.getName() + ".weaponsmaster.parry"))
									{
										parryl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										parryl.add("§4§lYou haven't learnt this skill");
									}
									parryl.add("");
									// A missing cost key reads as 0 and shows as "Cost: 0 souls".
									parryl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.weaponsmaster.parry") + " souls");
									parrym.setLore(parryl);
									parry.setItemMeta(parrym);
									ItemStack reflect = new ItemStack(Material.FIREBALL);
									ItemMeta reflectm = reflect.getItemMeta();
									reflectm.setDisplayName("§9Reflect");
									List<String> reflectl = new ArrayList<String>();
									reflectl.add("§4When blocking, deflect arrows and nullify all damage");
									if(research.getBoolean(p.getName() + ".weaponsmaster.reflect"))
									{
										reflectl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										reflectl.add("§4§lYou haven't learnt this skill");
									}
									reflectl.add("");
									reflectl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.weaponsmaster.reflect") + " souls");
									reflectm.setLore(reflectl);
									reflect.setItemMeta(reflectm);
									ItemStack dodge = new ItemStack(Material.WATER_BUCKET);
									ItemMeta dodgem = dodge.getItemMeta();
									dodgem.setDisplayName("§9Dodge");
									List<String> dodgel = new ArrayList<String>();
									dodgel.add("§4Small chance to dodge enemy attacks");
									if(research.getBoolean(p.getName() + ".weaponsmaster.dodge"))
									{
										dodgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										dodgel.add("§4§lYou haven't learnt this skill");
									}
									dodgel.add("");
									dodgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.weaponsmaster.dodge") + " souls");
									dodgem.setLore(dodgel);
									dodge.setItemMeta(dodgem);
									ItemStack forge = new ItemStack(Material.ANVIL);
									ItemMeta forgem = forge.getItemMeta();
									forgem.setDisplayName("§9Weapons Forging");
									List<String> forgel = new ArrayList<String>();
									forgel.add("§4Weapons will never break");
									// The key weapons-forger differs from the display name Weapons
									// Forging. The keys, not the display names, link the menu to
									// research.yml and config.yml.
									if(research.getBoolean(p.getName() + ".weaponsmaster.weapons-forger"))
									{
										forgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										forgel.add("§4§lYou haven't learnt this skill");
									}
									forgel.add("");
									forgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.weaponsmaster.weapons-forger") + " souls");
									forgem.setLore(forgel);
									forge.setItemMeta(forgem);
									ItemStack waltz = new ItemStack(Material.BLAZE_POWDER);
									ItemMeta waltzm = waltz.getItemMeta();
									waltzm.setDisplayName("§9Blade Waltz");
									List<String> waltzl = new ArrayList<String>();
									waltzl.add("§4Deal 2.0 true damage per hit");
									if(research.getBoolean(p.getName() + ".weaponsmaster.waltz"))
									{
										waltzl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										waltzl.add("§4§lYou haven't learnt this skill");
									}
									waltzl.add("");
									waltzl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.weaponsmaster.waltz") + " souls");
									waltzm.setLore(waltzl);
									waltz.setItemMeta(waltzm);
									// Upgrades fill slots 1 to 5 in the order parry, reflect,
									// dodge, weapons-forger, waltz.
									Weaponsmaster.setItem(1, parry);
									Weaponsmaster.setItem(2, reflect);
									Weaponsmaster.setItem(3, dodge);
									Weaponsmaster.setItem(4, forge);
									Weaponsmaster.setItem(5, waltz);
									// Opening the menu only shows status and price. This method
									// takes no souls and writes no flag.
									p.openInventory(Weaponsmaster);
								}
								else if(getSkill(p) == 2)
								{
									// The Ranger menu follows the same layout. The item shown as
									// Swiftness uses the key gotta-go-fast.
									Ranger = Bukkit.createInventory(null, 9, "§4Improve your skill");
									ItemStack parry = new ItemStack(Material.QUARTZ);
									ItemMeta parrym = parry.getItemMeta();
									parrym.setDisplayName("§9Swiftness");
									List<String> parryl = new ArrayList<String>();
									parryl.add("§4Sprinting speed is increased");
									if(research.getBoolean(p.getName() + ".ranger.gotta-go-fast"))
									{
										parryl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										parryl.add("§4§lYou haven't learnt this skill");
									}
									parryl.add("");
									parryl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.ranger.gotta-go-fast") + " souls");
									parrym.setLore(parryl);
									parry.setItemMeta(parrym);
									ItemStack reflect = new ItemStack(Material.FERMENTED_SPIDER_EYE);
									ItemMeta reflectm = reflect.getItemMeta();
									reflectm.setDisplayName("§9Noxius Venom");
									List<String> reflectl = new ArrayList<String>();
									reflectl.add("§4Instead of poison, opponent is withered");
									reflectl.add("§4(damage doesn't increase)");
									// Noxius Venom uses the key noxius-venom, spelled the same way
									// in research.yml and under costs.
									if(research.getBoolean(p.getName() + ".ranger.noxius-venom"))
									{
										reflectl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										reflectl.add("§4§lYou haven't learnt this skill");
									}
									reflectl.add("");
									reflectl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.ranger.noxius-venom") + " souls");
									reflectm.setLore(reflectl);
									reflect.setItemMeta(reflectm);
									ItemStack dodge = new ItemStack(Material.INK_SACK);
									ItemMeta dodgem = dodge.getItemMeta();
									dodgem.setDisplayName("§9Dusk Mist");
									List<String> dodgel = new ArrayList<String>();
									dodgel.add("§4In the dark, turn invisible ");
									dodgel.add("§4unless a player is about 7 blocks away.");
									dodgel.add("§4You also gain a permanent night vision boost if");
									dodgel.add("§4your surroundings are dark");
									if(research.getBoolean(p.getName() + ".ranger.dusk-mist"))
									{
										dodgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										dodgel.add("§4§lYou haven't learnt this skill");
									}
									dodgel.add("");
									dodgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.ranger.dusk-mist") + " souls");
									dodgem.setLore(dodgel);
									dodge.setItemMeta(dodgem);
									ItemStack forge = new ItemStack(Material.EYE_OF_ENDER);
									ItemMeta forgem = forge.getItemMeta();
									forgem.setDisplayName("§9Unseen Threat");
									List<String> forgel = new ArrayList<String>();
									forgel.add("§4Fighting in darkness makes your attacks stronger");
									if(research.getBoolean(p.getName() + ".ranger.unseen-threat"))
									{
										forgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										forgel.add("§4§lYou haven't learnt this skill");
									}
									forgel.add("");
									forgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.ranger.unseen-threat") + " souls");
									forgem.setLore(forgel);
									forge.setItemMeta(forgem);
									ItemStack waltz = new ItemStack(Material.MAGMA_CREAM);
									ItemMeta waltzm = waltz.getItemMeta();
									waltzm.setDisplayName("§9Neutrality");
									List<String> waltzl = new ArrayList<String>();
									waltzl.add("§4Hostiles mobs will be neutral towards you");
									// Neutrality's key is neutrality, both for the flag and for
									// its cost.
									if(research.getBoolean(p.getName() + ".ranger.neutrality"))
									{
										waltzl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										waltzl.add("§4§lYou haven't learnt this skill");
									}
									waltzl.add("");
									waltzl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.ranger.neutrality") + " souls");
									waltzm.setLore(waltzl);
									waltz.setItemMeta(waltzm);
									Ranger.setItem(1, parry);
									Ranger.setItem(2, reflect);
									Ranger.setItem(3, dodge);
									Ranger.setItem(4, forge);
									Ranger.setItem(5, waltz);
									p.openInventory(Ranger);
								}
								else if(getSkill(p) == 3)
								{
									// The Mage menu follows the same layout. Conjure is stored
									// under the-summoning and Potions master under potion-master.
									Mage = Bukkit.createInventory(null, 9, "§4Improve your skill");
									ItemStack parry = new ItemStack(Material.GOLD_AXE);
									ItemMeta parrym = parry.getItemMeta();
									parrym.setDisplayName("§9Unholy Smite");
									List<String> parryl = new ArrayList<String>();
									parryl.add("§4When attacking with a hoe, smite enemies, causing 4.0 damage");
									if(research.getBoolean(p.getName() + ".mage.unholy-smite"))
									{
										parryl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										parryl.add("§4§lYou haven't learnt this skill");
									}
									parryl.add("");
									parryl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.mage.unholy-smite") + " souls");
									parrym.setLore(parryl);
									parry.setItemMeta(parrym);
									ItemStack reflect = new ItemStack(Material.WEB);
									ItemMeta reflectm = reflect.getItemMeta();
									reflectm.setDisplayName("§9Slow Down");
									List<String> reflectl = new ArrayList<String>();
									reflectl.add("§4When attacking with a hoe, slow down enemies by 15%");
									if(research.getBoolean(p.getName() + ".mage.slow-down"))
									{
										reflectl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										reflectl.add("§4§lYou haven't learnt this skill");
									}
									reflectl.add("");
									reflectl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.mage.slow-down") + " souls");
									reflectm.setLore(reflectl);
									reflect.setItemMeta(reflectm);
									ItemStack dodge = new ItemStack(Material.BONE);
									ItemMeta dodgem = dodge.getItemMeta();
									dodgem.setDisplayName("§9Conjure");
									List<String> dodgel = new ArrayList<String>();
									dodgel.add("§4Conjures a tamed wolf that rapidly loses health");
									dodgel.add("§4each time you kill something");
									if(research.getBoolean(p.getName() + ".mage.the-summoning"))
									{
										dodgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										dodgel.add("§4§lYou haven't learnt this skill");
									}
									dodgel.add("");
									dodgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.mage.the-summoning") + " souls");
									dodgem.setLore(dodgel);
									dodge.setItemMeta(dodgem);
									ItemStack forge = new ItemStack(Material.WHEAT);
									ItemMeta forgem = forge.getItemMeta();
									forgem.setDisplayName("§9Harvest");
									List<String> forgel = new ArrayList<String>();
									forgel.add("§4Harvesting crops yield experience");
									if(research.getBoolean(p.getName() + ".mage.harvest"))
									{
										forgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										forgel.add("§4§lYou haven't learnt this skill");
									}
									forgel.add("");
									forgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.mage.harvest") + " souls");
									forgem.setLore(forgel);
									forge.setItemMeta(forgem);
									ItemStack waltz = new ItemStack(Material.POTION);
									ItemMeta waltzm = waltz.getItemMeta();
									waltzm.setDisplayName("§9Potions master");
									List<String> waltzl = new ArrayList<String>();
									waltzl.add("§4All mobs will drop netherwart");
									if(research.getBoolean(p.getName() + ".mage.potion-master"))
									{
										waltzl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										waltzl.add("§4§lYou haven't learnt this skill");
									}
									waltzl.add("");
									waltzl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.mage.potion-master") + " souls");
									waltzm.setLore(waltzl);
									waltz.setItemMeta(waltzm);
									Mage.setItem(1, parry);
									Mage.setItem(2, reflect);
									Mage.setItem(3, dodge);
									Mage.setItem(4, forge);
									Mage.setItem(5, waltz);
									p.openInventory(Mage);
								}
								else if(getSkill(p) == 4)
								{
									// The Pyro menu follows the same layout. The last item's key
									// is aspect-of-the-flame, whatever its display name says.
									Pyro = Bukkit.createInventory(null, 9, "§4Improve your skill");
									ItemStack parry = new ItemStack(Material.LAVA_BUCKET);
									ItemMeta parrym = parry.getItemMeta();
									parrym.setDisplayName("§9Lava Immunity");
									List<String> parryl = new ArrayList<String>();
									parryl.add("§4Immunity to lava. Bathe in hell baby!");
									if(research.getBoolean(p.getName() + ".pyro.lava-immunity"))
									{
										parryl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										parryl.add("§4§lYou haven't learnt this skill");
									}
									parryl.add("");
									parryl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.pyro.lava-immunity") + " souls");
									parrym.setLore(parryl);
									parry.setItemMeta(parrym);
									ItemStack reflect = new ItemStack(Material.FLINT_AND_STEEL);
									ItemMeta reflectm = reflect.getItemMeta();
									reflectm.setDisplayName("§9Ignition");
									List<String> reflectl = new ArrayList<String>();
									reflectl.add("§4Attacking targets set them on fire");
									if(research.getBoolean(p.getName() + ".pyro.ignition"))
									{
										reflectl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										reflectl.add("§4§lYou haven't learnt this skill");
									}
									reflectl.add("");
									reflectl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.pyro.ignition") + " souls");
									reflectm.setLore(reflectl);
									reflect.setItemMeta(reflectm);
									ItemStack dodge = new ItemStack(Material.FIREWORK_CHARGE);
									ItemMeta dodgem = dodge.getItemMeta();
									dodgem.setDisplayName("§9Pyromania");
									List<String> dodgel = new ArrayList<String>();
									dodgel.add("§4When in fire, gain speed IV");
									dodgel.add("§4and regeneration II for 3 seconds");
									if(research.getBoolean(p.getName() + ".pyro.pyromania"))
									{
										dodgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										dodgel.add("§4§lYou haven't learnt this skill");
									}
									dodgel.add("");
									dodgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.pyro.pyromania") + " souls");
									dodgem.setLore(dodgel);
									dodge.setItemMeta(dodgem);
									ItemStack forge = new ItemStack(Material.NETHERRACK);
									ItemMeta forgem = forge.getItemMeta();
									forgem.setDisplayName("§9Netherrack Bomb");
									List<String> forgel = new ArrayList<String>();
									forgel.add("§4Building a netherrack then lighting");
									forgel.add("§4it while sneaking turns it into a ticking bomb!");
									if(research.getBoolean(p.getName() + ".pyro.netherrack-bomb"))
									{
										forgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										forgel.add("§4§lYou haven't learnt this skill");
									}
									forgel.add("");
									forgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.pyro.netherrack-bomb") + " souls");
									forgem.setLore(forgel);
									forge.setItemMeta(forgem);
									ItemStack waltz = new ItemStack(Material.ENCHANTED_BOOK);
									ItemMeta waltzm = waltz.getItemMeta();
									waltzm.setDisplayName("§9Apect of the Flame");
									List<String> waltzl = new ArrayList<String>();
									waltzl.add("§4Attacks deal bonus damage to victims that are");
									waltzl.add("§4on fire.");
									if(research.getBoolean(p.getName() + ".pyro.aspect-of-the-flame"))
									{
										waltzl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										waltzl.add("§4§lYou haven't learnt this skill");
									}
									waltzl.add("");
									waltzl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.pyro.aspect-of-the-flame") + " souls");
									waltzm.setLore(waltzl);
									waltz.setItemMeta(waltzm);
									Pyro.setItem(1, parry);
									Pyro.setItem(2, reflect);
									Pyro.setItem(3, dodge);
									Pyro.setItem(4, forge);
									Pyro.setItem(5, waltz);
									p.openInventory(Pyro);
								}
								else if(getSkill(p) == 5)
								{
									// The Juggernaut menu follows the same layout. Willpower is
									// stored as will-power.
									Juggernaut = Bukkit.createInventory(null, 9, "§4Improve your skill");
									ItemStack parry = new ItemStack(Material.NETHER_STAR);
									ItemMeta parrym = parry.getItemMeta();
									parrym.setDisplayName("§9Unstoppable");
									List<String> parryl = new ArrayList<String>();
									parryl.add("§4Negative potion effects do not affect you");
									if(research.getBoolean(p.getName() + ".juggernaut.unstoppable"))
									{
										parryl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										parryl.add("§4§lYou haven't learnt this skill");
									}
									parryl.add("");
									parryl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.juggernaut.unstoppable") + " souls");
									parrym.setLore(parryl);
									parry.setItemMeta(parrym);
									ItemStack reflect = new ItemStack(Material.IRON_CHESTPLATE);
									ItemMeta reflectm = reflect.getItemMeta();
									reflectm.setDisplayName("§9Iron Skin");
									List<String> reflectl = new ArrayList<String>();
									reflectl.add("§4Ignore 20% of entity damage");
									if(research.getBoolean(p.getName() + ".juggernaut.iron-skin"))
									{
										reflectl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										reflectl.add("§4§lYou haven't learnt this skill");
									}
									reflectl.add("");
									reflectl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.juggernaut.iron-skin") + " souls");
									reflectm.setLore(reflectl);
									reflect.setItemMeta(reflectm);
									ItemStack dodge = new ItemStack(Material.SAPLING);
									ItemMeta dodgem = dodge.getItemMeta();
									dodgem.setDisplayName("§9Environmental immunity");
									List<String> dodgel = new ArrayList<String>();
									dodgel.add("§4Fall damage and suffocation don't affect you");
									// The flag key environmental-immunity matches the cost key
									// under costs.juggernaut.
									if(research.getBoolean(p.getName() + ".juggernaut.environmental-immunity"))
									{
										dodgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										dodgel.add("§4§lYou haven't learnt this skill");
									}
									dodgel.add("");
									dodgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.juggernaut.environmental-immunity") + " souls");
									dodgem.setLore(dodgel);
									dodge.setItemMeta(dodgem);
									ItemStack forge = new ItemStack(Material.BEACON);
									ItemMeta forgem = forge.getItemMeta();
									forgem.setDisplayName("§9Willpower");
									List<String> forgel = new ArrayList<String>();
									forgel.add("§4Have 4 extra hearts");
									if(research.getBoolean(p.getName() + ".juggernaut.will-power"))
									{
										forgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										forgel.add("§4§lYou haven't learnt this skill");
									}
									forgel.add("");
									forgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.juggernaut.will-power") + " souls");
									forgem.setLore(forgel);
									forge.setItemMeta(forgem);
									ItemStack waltz = new ItemStack(Material.GOLDEN_APPLE);
									ItemMeta waltzm = waltz.getItemMeta();
									waltzm.setDisplayName("§9Perseverance");
									List<String> waltzl = new ArrayList<String>();
									waltzl.add("§4When moving, regenerate 1 health");
									waltzl.add("§4per second");
									if(research.getBoolean(p.getName() + ".juggernaut.perseverance"))
									{
										waltzl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										waltzl.add("§4§lYou haven't learnt this skill");
									}
									waltzl.add("");
									waltzl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.juggernaut.perseverance") + " souls");
									waltzm.setLore(waltzl);
									waltz.setItemMeta(waltzm);
									Juggernaut.setItem(1, parry);
									Juggernaut.setItem(2, reflect);
									Juggernaut.setItem(3, dodge);
									Juggernaut.setItem(4, forge);
									Juggernaut.setItem(5, waltz);
									p.openInventory(Juggernaut);
								}
								else if(getSkill(p) == 6)
								{
									// The Beast Master menu follows the same layout, with the keys
									// taming, loyalty, life-siphon, inspiration and ferocity.
									BeastMaster = Bukkit.createInventory(null, 9, "§4Improve your skill");
									ItemStack parry = new ItemStack(Material.LEASH);
									ItemMeta parrym = parry.getItemMeta();
									parrym.setDisplayName("§9Taming");
									List<String> parryl = new ArrayList<String>();
									parryl.add("§4For wolves, only one bone is needed to tame it.");
									parryl.add("§4For cats, only 1 fish.");
									if(research.getBoolean(p.getName() + ".beastmaster.taming"))
									{
										parryl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										parryl.add("§4§lYou haven't learnt this skill");
									}
									parryl.add("");
									parryl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.beastmaster.taming") + " souls");
									parrym.setLore(parryl);
									parry.setItemMeta(parrym);
									ItemStack reflect = new ItemStack(Material.SPECKLED_MELON);
									ItemMeta reflectm = reflect.getItemMeta();
									reflectm.setDisplayName("§9Loyalty");
									List<String> reflectl = new ArrayList<String>();
									reflectl.add("§4When your wolf is alive, ");
									reflectl.add("§4both gain regneration.");
									if(research.getBoolean(p.getName() + ".beastmaster.loyalty"))
									{
										reflectl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										reflectl.add("§4§lYou haven't learnt this skill");
									}
									reflectl.add("");
									reflectl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.beastmaster.loyalty") + " souls");
									reflectm.setLore(reflectl);
									reflect.setItemMeta(reflectm);
									ItemStack dodge = new ItemStack(Material.SKULL_ITEM);
									ItemMeta dodgem = dodge.getItemMeta();
									dodgem.setDisplayName("§9Life Siphon");
									List<String> dodgel = new ArrayList<String>();
									dodgel.add("§4You heal for the damage your pet does.");
									if(research.getBoolean(p.getName() + ".beastmaster.life-siphon"))
									{
										dodgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										dodgel.add("§4§lYou haven't learnt this skill");
									}
									dodgel.add("");
									dodgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.beastmaster.life-siphon") + " souls");
									dodgem.setLore(dodgel);
									dodge.setItemMeta(dodgem);
									ItemStack forge = new ItemStack(Material.TORCH);
									ItemMeta forgem = forge.getItemMeta();
									forgem.setDisplayName("§9Inspiration");
									List<String> forgel = new ArrayList<String>();
									forgel.add("§4Your wolf does more damage based on your level");
									if(research.getBoolean(p.getName() + ".beastmaster.inspiration"))
									{
										forgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										forgel.add("§4§lYou haven't learnt this skill");
									}
									forgel.add("");
									forgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.beastmaster.inspiration") + " souls");
									forgem.setLore(forgel);
									forge.setItemMeta(forgem);
									ItemStack waltz = new ItemStack(Material.CACTUS);
									ItemMeta waltzm = waltz.getItemMeta();
									waltzm.setDisplayName("§9Ferocity");
									List<String> waltzl = new ArrayList<String>();
									waltzl.add("§4Mobs will never attack your wolf.");
									waltzl.add("§4Your wolf scares players, reducing the damage");
									waltzl.add("§4that nearby players deal.");
									if(research.getBoolean(p.getName() + ".beastmaster.ferocity"))
									{
										waltzl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										waltzl.add("§4§lYou haven't learnt this skill");
									}
									waltzl.add("");
									waltzl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.beastmaster.ferocity") + " souls");
									waltzm.setLore(waltzl);
									waltz.setItemMeta(waltzm);
									BeastMaster.setItem(1, parry);
									BeastMaster.setItem(2, reflect);
									BeastMaster.setItem(3, dodge);
									BeastMaster.setItem(4, forge);
									BeastMaster.setItem(5, waltz);
									p.openInventory(BeastMaster);
								}
								else if(getSkill(p) == 7)
								{
									// The Arbalist menu follows the same layout, with the keys
									// fletching, quebracho, velocity, sharpshoot and ruthlesshunt.
									Arbalist = Bukkit.createInventory(null, 9, "§4Improve your skill");
									ItemStack parry = new ItemStack(Material.ARROW);
									ItemMeta parrym = parry.getItemMeta();
									parrym.setDisplayName("§9Fletching");
									List<String> parryl = new ArrayList<String>();
									parryl.add("§4All entities drop arrows based on your");
									parryl.add("§4level, up to a max of 5.");
									if(research.getBoolean(p.getName() + ".arbalist.fletching"))
									{
										parryl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										parryl.add("§4§lYou haven't learnt this skill");
									}
									parryl.add("");
									parryl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.arbalist.fletching") + " souls");
									parrym.setLore(parryl);
									parry.setItemMeta(parrym);
									ItemStack reflect = new ItemStack(Material.LOG);
									ItemMeta reflectm = reflect.getItemMeta();
									reflectm.setDisplayName("§9Quebracho");
									List<String> reflectl = new ArrayList<String>();
									reflectl.add("§4Your bows are made of a very tough wood,");
									reflectl.add("§4thus will never break when you use it.");
									if(research.getBoolean(p.getName() + ".arbalist.quebracho"))
									{
										reflectl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										reflectl.add("§4§lYou haven't learnt this skill");
									}
									reflectl.add("");
									reflectl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.arbalist.quebracho") + " souls");
									reflectm.setLore(reflectl);
									reflect.setItemMeta(reflectm);
									ItemStack dodge = new ItemStack(Material.MINECART);
									ItemMeta dodgem = dodge.getItemMeta();
									dodgem.setDisplayName("§9Velocity");
									List<String> dodgel = new ArrayList<String>();
									dodgel.add("§4Your arrows move twice as fast. If you find");
									dodgel.add("§4yourself missing frequently after this, simply ");
									dodgel.add("aim at your target based on the cross and fire.");
									if(research.getBoolean(p.getName() + ".arbalist.velocity"))
									{
										dodgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										dodgel.add("§4§lYou haven't learnt this skill");
									}
									dodgel.add("");
									dodgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.arbalist.velocity") + " souls");
									dodgem.setLore(dodgel);
									dodge.setItemMeta(dodgem);
									ItemStack forge = new ItemStack(Material.FLINT);
									ItemMeta forgem = forge.getItemMeta();
									forgem.setDisplayName("§9Sharpshoot");
									List<String> forgel = new ArrayList<String>();
									forgel.add("§4The longer the distance between you and");
									forgel.add("§4your target, the higher the damage");
									if(research.getBoolean(p.getName() + ".arbalist.sharpshoot"))
									{
										forgel.add("§a§lYou've already learnt this skill");
									}
									else
									{
										forgel.add("§4§lYou haven't learnt this skill");
									}
									forgel.add("");
									forgel.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.arbalist.sharpshoot") + " souls");
									forgem.setLore(forgel);
									forge.setItemMeta(forgem);
									ItemStack waltz = new ItemStack(Material.RED_ROSE);
									ItemMeta waltzm = waltz.getItemMeta();
									waltzm.setDisplayName("§9RuthlessHunt");
									List<String> waltzl = new ArrayList<String>();
									waltzl.add("§4Every 3 arrows on the same target,");
									waltzl.add("§4deal bonus damage based on your level.");
									if(research.getBoolean(p.getName() + ".arbalist.ruthlesshunt"))
									{
										waltzl.add("§a§lYou've already learnt this skill");
									}
									else
									{
										waltzl.add("§4§lYou haven't learnt this skill");
									}
									waltzl.add("");
									waltzl.add(ChatColor.GOLD + "Cost: " + getConfig().getInt("costs.arbalist.ruthlesshunt") + " souls");
									waltzm.setLore(waltzl);
									waltz.setItemMeta(waltzm);
									Arbalist.setItem(1, parry);
									Arbalist.setItem(2, reflect);
									Arbalist.setItem(3, dodge);
									Arbalist.setItem(4, forge);
									Arbalist.setItem(5, waltz);
									p.openInventory(Arbalist);
								}
								else
								{
									// Reached by a player whose number is 0 or lies outside 1 to
									// 7.
									p.sendMessage(ChatColor.RED + "You don't have a skill!");
								}
								
							}
							else
							{
								// The permission is checked before the class, so a player without
								// skill.improve never learns whether they have a class.
								p.sendMessage(ChatColor.RED + "You have no permission to use this command!");
							}
							
						}
						else if(args[0].equalsIgnoreCase("setskill") || args[0].equalsIgnoreCase("set"))
						{	
							// An admin path that sets any class directly. It skips the hasSkill
							// test, the per-class permissions and the change cooldown. Both
							// setskill and set are accepted as the subcommand name.
							if(p.hasPermission("skill.setskill"))
							{
								if(args.length==2)
								{
									if(args[1].equalsIgnoreCase("pyro"))
									{
										// Uses the same numbers as select: pyro 4, juggernaut 5,
										// ranger 2, weaponsmaster 1, mage 3, beastmaster 6,
										// arbalist 7.
										setSkill(p, 4);
										p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
									}
									else if(args[1].equalsIgnoreCase("juggernaut"))
									{
										setSkill(p, 5);
										p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
									}
									else if(args[1].equalsIgnoreCase("ranger"))
									{
										setSkill(p, 2);
										p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
									}
									else if(args[1].equalsIgnoreCase("weaponsmaster"))
									{
										setSkill(p, 1);
										p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
									}
									else if(args[1].equalsIgnoreCase("mage"))
									{
										setSkill(p, 3);
										p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
									}
									else if(args[1].equalsIgnoreCase("beastmaster"))
									{
										setSkill(p, 6);
										p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
									}
									else if(args[1].equalsIgnoreCase("arbalist"))
									{
										setSkill(p, 7);
										p.sendMessage(ChatColor.BLUE + "You are now a " + args[1]);
									}
									else if(args[1].equalsIgnoreCase("null"))
									{
										// Stores 0 instead of removing the key. hasSkill then
										// reports no class, but see still finds the name and
										// reports it as having no skill.
										setSkill(p, 0);
										p.sendMessage(ChatColor.BLUE + "You are now skill-less");
									}
									else
									{
										p.sendMessage(ChatColor.RED + "That skill doesn't exist! Valid skills: weaponsmaster, ranger, mage, pyro, juggernaut, beastmaster, arbalist, null");
									}
								}
								else
								{
									// Reached for one argument or for three or more. Nothing is
									// stored.
									p.sendMessage(ChatColor.BLUE + "Usage: /skill setskill [skillname]");
								}
							}
							else
							{
								p.sendMessage(ChatColor.RED + "You have no permission to use this command!");
							}
							
						}
						
						else if(args[0].equalsIgnoreCase("equip"))
						{
							if(p.hasPermission("skill.equip"))
							{
								// A fresh nine-slot inventory is made on every call and filled
								// from the player's equipment list, in list order.
								EquipmentSlots = Bukkit.createInventory(null, 9, "§4Equip your items!");
								// A name that is absent gives an empty list, so the player gets an
								// empty menu instead of an error.
								List<String> l = equip.getStringList(p.getName());
								// Names are matched case-insensitively. Entries matching none of
								// the nine names are skipped without any message.
								for(String item : l)
								{
									// A null entry goes to the else branch, which empties all nine
									// slots. Items added for earlier entries are discarded and
									// only later entries remain. Example: the list Savoury Pork,
									// null, Ragor's Eye leaves only Ragor's Eye, in slot 0.
									if(item!=null)
									{
									if(item.equalsIgnoreCase("Savoury Pork"))
									{
										ItemStack one = new ItemStack(Material.PORK);
										ItemMeta onem = one.getItemMeta();
										onem.setDisplayName("§9Savoury Pork");
										List<String> onel = new ArrayList<String>();
										onel.add(ChatColor.GREEN + "Doubles satiation healing");
										onel.add(ChatColor.RED + "No. You equip this, not eat it.");
										onel.add(ChatColor.RED + "This item does not stack! Will NOT reduce more damage");
										onel.add(ChatColor.RED + "if you have more than 1!");
										onel.add(ChatColor.GOLD + "=====================");
										onem.setLore(onel);
										one.setItemMeta(onem);
										// addItem places the item in the first free slot or merges
										// it into a matching stack, so two Savoury Pork entries
										// become one stack of two. Anything that does not fit in
										// nine slots is lost, because the leftover map addItem
										// returns is ignored.
										EquipmentSlots.addItem(one);
									}
									else if(item.equalsIgnoreCase("Hunter's Machette"))
									{
										ItemStack two = new ItemStack(Material.IRON_SWORD);
										ItemMeta twom = two.getItemMeta();
										twom.setDisplayName("§9Hunter's Machette");
										List<String> twol = new ArrayList<String>();
										twol.add(ChatColor.GREEN + "Damage against non-player targets");
										twol.add(ChatColor.GREEN + "is increased by 2.0");
										twol.add(ChatColor.RED + "You cannot use this to fight mobs!");
										twol.add(ChatColor.RED + "This item does not stack! Will NOT reduce more damage");
										twol.add(ChatColor.RED + "if you have more than 1!");
										twol.add(ChatColor.GOLD + "=====================");
										twom.setLore(twol);
										two.setItemMeta(twom);
										EquipmentSlots.addItem(two);
									}
									else if(item.equalsIgnoreCase("Regrowing weed"))
									{
										ItemStack three = new ItemStack(Material.DOUBLE_PLANT);
										ItemMeta threem = three.getItemMeta();
										threem.setDisplayName("§9Regrowing weed");
										List<String> threel = new ArrayList<String>();
										threel.add(ChatColor.GREEN + "Heals you by 1 every time you take damage");
										threel.add(ChatColor.GREEN + "by a mob or player");
										threel.add(ChatColor.RED + "This item does not stack! Will NOT heal you more");
										threel.add(ChatColor.RED + "if you have more than 1!");
										threel.add(ChatColor.GOLD + "=====================");
										threem.setLore(threel);
										three.setItemMeta(threem);
										EquipmentSlots.addItem(three);
									}
									else if(item.equalsIgnoreCase("Ragor's Eye"))
									{
										ItemStack four = new ItemStack(Material.FERMENTED_SPIDER_EYE);
										ItemMeta fourm = four.getItemMeta();
										fourm.setDisplayName("§9Ragor's Eye");
										List<String> fourl = new ArrayList<String>();
										fourl.add(ChatColor.GREEN+"Warns you when a player is within");
										fourl.add(ChatColor.GREEN+"50 blocks");
										fourl.add(ChatColor.GREEN+"Plays a thunder sound effect when warning");
										fourl.add(ChatColor.RED+"30 second cooldown");
										fourl.add(ChatColor.GOLD + "=====================");
										fourl.add(ChatColor.BLUE+""+ ChatColor.ITALIC + "Your peace...is over...");
										fourm.setLore(fourl);
										four.setItemMeta(fourm);
										EquipmentSlots.addItem(four);
									}
									else if(item.equalsIgnoreCase("Bloodied Glass Gillotine"))
									{
										// Builds a one-item red stained glass pane, with the
										// colour taken from DyeColor's data value.
										ItemStack five = new ItemStack(Material.STAINED_GLASS_PANE,1,DyeColor.RED.getData());
										ItemMeta fivem = five.getItemMeta();
										fivem.setDisplayName("§9Bloodied Glass Gillotine");
										List<String> fivel = new ArrayList<String>();
										fivel.add(ChatColor.GREEN + "Killing players will heal");
										fivel.add(ChatColor.GREEN + "you by 10 health and refill your hunger bar");
										fivel.add(ChatColor.GREEN + "The heal is only 2 health if it is a mob,");
										fivel.add(ChatColor.GREEN + "and hunger bar will not be affected");
										fivel.add(ChatColor.RED + "This Item does not stack!");
										fivel.add(ChatColor.GOLD + "=====================");
										fivel.add(ChatColor.BLUE+""+ChatColor.ITALIC+"And they all said glass is too brittle");
										fivel.add(ChatColor.BLUE+""+ ChatColor.ITALIC + "to cut through the bone of your neck.");
										fivem.setLore(fivel);
										five.setItemMeta(fivem);
										EquipmentSlots.addItem(five);
									}
									else if(item.equalsIgnoreCase("Sphere of Sunlight"))
									{
										ItemStack six = new ItemStack(Material.MAGMA_CREAM);
										ItemMeta sixm = six.getItemMeta();
										sixm.setDisplayName("§9Sphere of Sunlight");
										List<String> sixl = new ArrayList<String>();
										sixl.add(ChatColor.GREEN + "Every 3 minutes, gain a shield");
										sixl.add(ChatColor.GREEN + "that can take up to 4 damage.");
										sixl.add(ChatColor.RED + "This Item does not stack!");
										sixl.add(ChatColor.GOLD + "=====================");
										sixl.add(ChatColor.BLUE+""+ChatColor.ITALIC+"The sun burns. The sun glares.");
										sixl.add(ChatColor.BLUE+""+ ChatColor.ITALIC + "But it also protects.");
										sixm.setLore(sixl);
										six.setItemMeta(sixm);
										EquipmentSlots.addItem(six);
									}
									else if(item.equalsIgnoreCase("Blade of Agonising Howls"))
									{
										ItemStack seven = new ItemStack(Material.GOLD_SWORD);
										ItemMeta sevenm = seven.getItemMeta();
										sevenm.setDisplayName("§9Blade of Agonising Howls");
										List<String> sevenl = new ArrayList<String>();
										sevenl.add(ChatColor.GREEN + "For every 100 souls, deal an additional 1 damage,");
										sevenl.add(ChatColor.GREEN + "but only up to + 6 damage.");
										sevenl.add(ChatColor.GREEN +"Also, you gain an extra soul per kill");
										sevenl.add(ChatColor.RED + "This Item does not stack!");
										sevenl.add(ChatColor.GOLD + "=====================");
										sevenl.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC + "Legend says this blade contains the");
										sevenl.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC + "souls of its victims..");
										sevenl.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC + "Sometimes, they speak to you...");
										sevenm.setLore(sevenl);
										seven.setItemMeta(sevenm);
										EquipmentSlots.addItem(seven);
									}
									else if(item.equalsIgnoreCase("Sceptor of Impending Doom"))
									{
										ItemStack eight = new ItemStack(Material.DIAMOND_HOE);
										ItemMeta eightm = eight.getItemMeta();
										eightm.setDisplayName("§9Sceptor of Impending Doom");
										List<String> eightl = new ArrayList<String>();
										eightl.add(ChatColor.GREEN + "The next time you die, respawn");
										eightl.add(ChatColor.GREEN + "at your deathspot with all your equipment");
										eightl.add(ChatColor.RED+"5 minute cooldown");
										eightl.add(ChatColor.RED + "This Item does not stack!");
										eightl.add(ChatColor.GOLD + "=====================");
										eightl.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "Strike from the abyss");
										eightl.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "strike from the dead...");
										eightm.setLore(eightl);
										eight.setItemMeta(eightm);
										EquipmentSlots.addItem(eight);
									}
									else if(item.equalsIgnoreCase("Gem encrusted Emerald"))
									{
										ItemStack nine = new ItemStack(Material.EMERALD);
										ItemMeta ninem = nine.getItemMeta();
										ninem.setDisplayName("§9Gem encrusted Emerald");
										List<String> ninel = new ArrayList<String>();
										ninel.add(ChatColor.GREEN + "Upon leveling up, gain");
										ninel.add(ChatColor.GREEN + "all your health and hunger back");
										ninel.add("");
										ninel.add(ChatColor.GREEN + "Blocks 10% of all non-true");
										ninel.add(ChatColor.GREEN + "damage.");
										ninel.add(ChatColor.GREEN + "Every 5 minutes, get");
										ninel.add(ChatColor.GREEN + "a shield that gets consumed");
										ninel.add(ChatColor.GREEN + "upon taking damage, but nullifies");
										ninel.add(ChatColor.GREEN + "the damage.");
										ninel.add(ChatColor.RED + "This Item does not stack!");
										ninel.add(ChatColor.GOLD + "=====================");
										ninel.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "Said to be broken off the");
										ninel.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "Great Rock and then encrusted");
										ninel.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "with powerful gems.");
										ninem.setLore(ninel);
										nine.setItemMeta(ninem);
										EquipmentSlots.addItem(nine);
									}
									}
									else
									{
										// Clears every slot from 0 to 8, including slots filled
										// for earlier entries.
										EquipmentSlots.setItem(0, null);
										EquipmentSlots.setItem(1, null);
										EquipmentSlots.setItem(2, null);
										EquipmentSlots.setItem(3, null);
										EquipmentSlots.setItem(4, null);
										EquipmentSlots.setItem(5, null);
										EquipmentSlots.setItem(6, null);
										EquipmentSlots.setItem(7, null);
										EquipmentSlots.setItem(8, null);
									}
									
								}
								// Opened whatever the list held, even when it held nothing.
								p.openInventory(EquipmentSlots);
							}
							else
							{
								p.sendMessage(ChatColor.RED + "You have no permission to use this command!");
							}
							
						}
						else if(args[0].equalsIgnoreCase("equipment"))
						{
							// A 27-slot menu of three rows of nine. The items sit in a 3 by 3
							// block at slots 1 to 3, 10 to 12 and 19 to 21, each as a stack of 64.
							// Without the permission nothing is sent.
							if(p.hasPermission("skill.spawnitems"))
							{
								FreeEquipment = Bukkit.createInventory(null, 27, "§4Free Equipment.");
								ItemStack one = new ItemStack(Material.PORK);
								ItemMeta onem = one.getItemMeta();
								onem.setDisplayName("§9Savoury Pork");
								List<String> onel = new ArrayList<String>();
								onel.add(ChatColor.GREEN + "Doubles satiation healing");
								onel.add(ChatColor.RED + "No. You equip this, not eat it.");
								onel.add(ChatColor.RED + "This item does not stack! Will NOT heal you more");
								onel.add(ChatColor.RED + "if you have more than 1!");
								onel.add(ChatColor.GOLD + "=====================");
								onem.setLore(onel);
								one.setItemMeta(onem);
								// Setting the amount after the meta leaves the name and lore
								// unchanged.
								one.setAmount(64);
								ItemStack two = new ItemStack(Material.IRON_SWORD);
								ItemMeta twom = two.getItemMeta();
								twom.setDisplayName("§9Hunter's Machette");
								List<String> twol = new ArrayList<String>();
								twol.add(ChatColor.GREEN + "Damage against non-player targets");
								twol.add(ChatColor.GREEN + "is increased by 2.0");
								twol.add(ChatColor.RED + "You cannot use this to fight mobs!");
								twol.add(ChatColor.RED + "This item does not stack! Will NOT reduce more damage");
								twol.add(ChatColor.RED + "if you have more than 1!");
								twol.add(ChatColor.GOLD + "=====================");
								twom.setLore(twol);
								two.setItemMeta(twom);
								two.setAmount(64);
								ItemStack three = new ItemStack(Material.DOUBLE_PLANT);
								ItemMeta threem = three.getItemMeta();
								threem.setDisplayName("§9Regrowing weed");
								List<String> threel = new ArrayList<String>();
								threel.add(ChatColor.GREEN + "Heals you by 1 every time you take damage");
								threel.add(ChatColor.GREEN + "by a mob or player");
								threel.add(ChatColor.RED + "This item does not stack! Will NOT heal you more");
								threel.add(ChatColor.RED + "if you have more than 1!");
								threel.add(ChatColor.GOLD + "=====================");
								threem.setLore(threel);
								three.setItemMeta(threem);
								three.setAmount(64);
								ItemStack four = new ItemStack(Material.FERMENTED_SPIDER_EYE);
								ItemMeta fourm = four.getItemMeta();
								fourm.setDisplayName("§9Ragor's Eye");
								List<String> fourl = new ArrayList<String>();
								fourl.add(ChatColor.GREEN+"Warns you when a player is within");
								fourl.add(ChatColor.GREEN+"50 blocks");
								fourl.add(ChatColor.GREEN+"Plays a thunder sound effect when warning");
								fourl.add(ChatColor.RED+"30 second cooldown");
								fourl.add(ChatColor.GOLD + "=====================");
								fourl.add(ChatColor.BLUE+""+ ChatColor.ITALIC + "Your peace...is over...");
								fourm.setLore(fourl);
								four.setItemMeta(fourm);
								four.setAmount(64);
								ItemStack five = new ItemStack(Material.STAINED_GLASS_PANE,1,DyeColor.RED.getData());
								ItemMeta fivem = five.getItemMeta();
								fivem.setDisplayName("§9Bloodied Glass Gillotine");
								List<String> fivel = new ArrayList<String>();
								fivel.add(ChatColor.GREEN + "Killing players will heal");
								fivel.add(ChatColor.GREEN + "you by 10 health and refill your hunger bar");
								fivel.add(ChatColor.GREEN + "The heal is only 2 health if it is a mob,");
								fivel.add(ChatColor.GREEN + "and hunger bar will not be affected");
								fivel.add(ChatColor.RED + "This Item does not stack!");
								fivel.add(ChatColor.GOLD + "=====================");
								fivel.add(ChatColor.BLUE+""+ChatColor.ITALIC+"And they all said glass is too brittle");
								fivel.add(ChatColor.BLUE+""+ ChatColor.ITALIC + "to cut through the bone of your neck.");
								fivem.setLore(fivel);
								five.setItemMeta(fivem);
								five.setAmount(64);
								ItemStack six = new ItemStack(Material.MAGMA_CREAM);
								ItemMeta sixm = six.getItemMeta();
								sixm.setDisplayName("§9Sphere of Sunlight");
								List<String> sixl = new ArrayList<String>();
								sixl.add(ChatColor.GREEN + "Every 3 minutes, gain a shield");
								sixl.add(ChatColor.GREEN + "that can take up to 4 damage.");
								sixl.add(ChatColor.RED + "This Item does not stack!");
								sixl.add(ChatColor.GOLD + "=====================");
								sixl.add(ChatColor.BLUE+""+ChatColor.ITALIC+"The sun burns. The sun glares.");
								sixl.add(ChatColor.BLUE+""+ ChatColor.ITALIC + "But it also protects.");
								sixm.setLore(sixl);
								six.setItemMeta(sixm);
								six.setAmount(64);
								ItemStack seven = new ItemStack(Material.GOLD_SWORD);
								ItemMeta sevenm = seven.getItemMeta();
								sevenm.setDisplayName("§9Blade of Agonising Howls");
								List<String> sevenl = new ArrayList<String>();
								sevenl.add(ChatColor.GREEN + "For every 100 souls, deal an additional 1 damage,");
								sevenl.add(ChatColor.GREEN + "but only up to + 6 damage.");
								sevenl.add(ChatColor.GREEN +"Also, you gain an extra soul per kill");
								sevenl.add(ChatColor.RED + "This Item does not stack!");
								sevenl.add(ChatColor.GOLD + "=====================");
								sevenl.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC + "Legend says this blade contains the");
								sevenl.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC + "souls of its victims..");
								sevenl.add(ChatColor.DARK_PURPLE+""+ChatColor.ITALIC + "Sometimes, they speak to you...");
								sevenm.setLore(sevenl);
								seven.setItemMeta(sevenm);
								seven.setAmount(64);
								ItemStack eight = new ItemStack(Material.DIAMOND_HOE);
								ItemMeta eightm = eight.getItemMeta();
								eightm.setDisplayName("§9Sceptor of Impending Doom");
								List<String> eightl = new ArrayList<String>();
								eightl.add(ChatColor.GREEN + "The next time you die, respawn");
								eightl.add(ChatColor.GREEN + "at your deathspot with all your equipment");
								eightl.add(ChatColor.RED+"5 minute cooldown");
								eightl.add(ChatColor.RED + "This Item does not stack!");
								eightl.add(ChatColor.GOLD + "=====================");
								eightl.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "Strike from the abyss");
								eightl.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "strike from the dead...");
								eightm.setLore(eightl);
								eight.setItemMeta(eightm);
								eight.setAmount(64);
								ItemStack nine = new ItemStack(Material.EMERALD);
								ItemMeta ninem = nine.getItemMeta();
								ninem.setDisplayName("§9Gem encrusted Emerald");
								List<String> ninel = new ArrayList<String>();
								ninel.add(ChatColor.GREEN + "Upon leveling up, gain");
								ninel.add(ChatColor.GREEN + "all your health and hunger back");
								ninel.add("");
								ninel.add(ChatColor.GREEN + "Blocks 10% of all non-true");
								ninel.add(ChatColor.GREEN + "damage.");
								ninel.add(ChatColor.GREEN + "Every 5 minutes, get");
								ninel.add(ChatColor.GREEN + "a shield that gets consumed");
								ninel.add(ChatColor.GREEN + "upon taking damage, but nullifies");
								ninel.add(ChatColor.GREEN + "the damage.");
								ninel.add(ChatColor.RED + "This Item does not stack!");
								ninel.add(ChatColor.GOLD + "=====================");
								ninel.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "Said to be broken off the");
								ninel.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "Great Rock and then encrusted");
								ninel.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "with powerful gems.");
								ninem.setLore(ninel);
								nine.setItemMeta(ninem);
								nine.setAmount(64);
								// Slot n plus 9 is the slot directly below slot n, which keeps the
								// three columns lined up across the rows.
								FreeEquipment.setItem(1, one);
								FreeEquipment.setItem(2, two);
								FreeEquipment.setItem(3, three);
								FreeEquipment.setItem(10, four);
								FreeEquipment.setItem(11, five);
								FreeEquipment.setItem(12, six);
								FreeEquipment.setItem(19, seven);
								FreeEquipment.setItem(20, eight);
								FreeEquipment.setItem(21, nine);
								p.openInventory(FreeEquipment);
							}
							
						}
						else if(args[0].equalsIgnoreCase("reload"))
						{
							// Only config.yml is reloaded. The data objects for skills, levels,
							// souls, research, equipment, experience and messages keep their
							// in-memory contents. Without the permission nothing is sent.
							if(p.hasPermission("skill.reload"))
							{
								reloadAll();
								// Sent after reloadAll returns. If reloadAll throws, this line is
								// not reached.
								p.sendMessage(ChatColor.GREEN + "[Skills]: Reloading all configs!");
							}
						}
						else if(args[0].equalsIgnoreCase("see"))
						{
							if(p.hasPermission("skill.see"))
							{
								// A see with any other argument count does nothing and sends no
								// reply.
								if(args.length==2)
								{
									// Compares the typed name exactly, case included, against the
									// top-level names in skills.yml. Only players who have had a
									// number stored there are found, including those set to 0.
									if(skill.getKeys(false).contains(args[1]))
									{
										// The lookups below use the name Bukkit reports for this
										// OfflinePlayer, while the check above used the text as
										// typed.
										OfflinePlayer player = Bukkit.getOfflinePlayer(args[1]);
										if(offlineGetSkill(player) == 1)
										{
											// Example: typing Steve, with skills.yml 1, levels.yml
											// 5 and souls.yml 20 under that name, prints "Steve is
											// a level 5 Weapons Master with 20 souls".
											p.sendMessage(ChatColor.BLUE + args[1] + " is a level " + levels.getInt(player.getName()) + " Weapons Master with " + soul.getInt(player.getName())+ " souls");
										}
										else if(offlineGetSkill(player) == 2)
										{
											p.sendMessage(ChatColor.BLUE + args[1] + " is a level " + levels.getInt(player.getName()) + " Ranger with " + soul.getInt(player.getName())+ " souls");
										}
										else if(offlineGetSkill(player) == 3)
										{
											p.sendMessage(ChatColor.BLUE + args[1] + " is a level " + levels.getInt(player.getName()) + " Mage with " + soul.getInt(player.getName())+ " souls");
										}
										else if(offlineGetSkill(player) == 4)
										{
											p.sendMessage(ChatColor.BLUE + args[1] + " is a level " + levels.getInt(player.getName()) + " Pyro with " + soul.getInt(player.getName())+ " souls");
										}
										else if(offlineGetSkill(player) == 5)
										{
											p.sendMessage(ChatColor.BLUE + args[1] + " is a level " + levels.getInt(player.getName()) + " Juggernaut with " + soul.getInt(player.getName())+ " souls");
										}
										else if(offlineGetSkill(player) == 6)
										{
											p.sendMessage(ChatColor.BLUE + args[1] + " is a level " + levels.getInt(player.getName()) + " Beast Master with " + soul.getInt(player.getName())+ " souls");
										}
										else if(offlineGetSkill(player) == 7)
										{
											p.sendMessage(ChatColor.BLUE + args[1] + " is a level " + levels.getInt(player.getName()) + " Arbalist with " + soul.getInt(player.getName())+ " souls");
										}
										else if(offlineGetSkill(player) == 0)
										{
											// Reached by names set to 0 through setskill null,
											// because such names keep their key in skills.yml.
											p.sendMessage(ChatColor.BLUE + args[1] + " is a level " + levels.getInt(player.getName()) + " Player with " + soul.getInt(player.getName())+ " souls. " + args[1] + " does not have a skill.");
										}
									}
									else
									{
										// The name has no top-level key in skills.yml. A different
										// capitalisation of an existing name also lands here.
										p.sendMessage(ChatColor.RED + args[1] + " doesn't exist!");
									}
								}
							}
						}
						else
						{
							//unknown subcommand, show the command list
							p.sendMessage(ChatColor.BLUE + "====Skill Commands====");
							// Sends the same permission-filtered list as the no-argument case, so
							// the two copies have to be edited together.
							if(p.hasPermission("skill.select"))
							{
								p.sendMessage(ChatColor.BLUE + "/skill select" + "   "  + ChatColor.RED + "Choose a skill, if you don't have one");
							}
							if(p.hasPermission("skill.list"))
							{
								p.sendMessage(ChatColor.BLUE + "/skill list" + "   "  + ChatColor.RED + "List of all skill types");
							}
							if(p.hasPermission("skill.info"))
							{
								p.sendMessage(ChatColor.BLUE + "/skill info" + "   "  + ChatColor.RED + "Shows information about one skill type");
							}
							
							p.sendMessage(ChatColor.BLUE + "/skill level"  + "   "  + ChatColor.RED + "Shows your skill level and soul amount, if you have a skill type");
							if(p.hasPermission("skill.improve"))
							{
								p.sendMessage(ChatColor.BLUE + "/skill improve" + "   "  + ChatColor.RED + "Allows you to spend souls to learn skills");
							}
							if(p.hasPermission("skill.equip"))
							{
								p.sendMessage(ChatColor.BLUE + "/skill equip" + "   "  + ChatColor.RED +"Allows you to equip your forged weaponry");
							}
							if(p.hasPermission("skill.change"))
							{
								p.sendMessage(ChatColor.BLUE + "/skill change" + "   "  + ChatColor.RED +"Allows you to change your skill, but has a cooldown");
							}
							if(p.hasPermission("skill.see"))
							{
								p.sendMessage(ChatColor.BLUE + "/skill see [player]" + " " +  ChatColor.RED +"Shows you information of a player");
							}
							if(p.hasPermission("skill.setskill"))
							{
								p.sendMessage(ChatColor.BLUE + "/skill setskill" + "   "  + ChatColor.RED +"Force cjange your skill");
							}
							if(p.hasPermission("skill.spawnitems"))
							{
								p.sendMessage(ChatColor.BLUE + "/skill equipment" + "   "  + ChatColor.RED +"Free equipment items.");
							}
						}
					}
				}
				else
				{
					// Every /skill branch above needs a Player, so any other sender gets only this
					// line.
					sender.sendMessage("ERROR: Only players can use /skill");
				}
			}
		// Reached on every path; each one has answered the sender itself.
		return true;
	}
	/**
	 * Reads disabled-worlds from config.yml on every call, so a reload takes effect at once. The
	 * match is by exact world name, case included. When the key is absent, getStringList gives an
	 * empty list and every world counts as valid.
	 */
	public boolean isValidWorld(World w)
	{
		if(getConfig().getStringList("disabled-worlds").contains(w.getName()))
		{
			return false;
		}
		return true;
	}
	public void reloadAll()
	{
		// Finds the plugin named Skills through the plugin manager and reloads its config.yml.
		// getPlugin returns null when no plugin has that name. The data files are not reread.
		Bukkit.getPluginManager().getPlugin("Skills").reloadConfig();
	}
		
}
