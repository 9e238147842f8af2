/*
 * Builds and shows a three-row crafting menu of custom equipment when a player right-clicks the
 * block type named in the config, and stops those items from being used as weapons. onInteract
 * creates a fresh 27-slot inventory on every qualifying click, fills it with tier labels and
 * display items that carry lore, and opens it for the clicking player. Every display item's lore
 * holds a gold separator line. onAttack treats that line as the mark of a menu item and cancels
 * any hit made with one.
 */
package me.calravel.random;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The two handlers share nothing at runtime; they are tied only by the gold separator text that
 * onInteract writes into lore and onAttack searches for.
 */
public class CraftManager implements Listener{

	/**
	 * Used here only for its config, to read which block type opens the menu.
	 */
	public SkillsPlugin plugin;
	
	public CraftManager(SkillsPlugin plugin){
		this.plugin = plugin; 
	}
	
	/**
	 * Holds the most recently built menu. Every qualifying click overwrites it, so it reflects
	 * whichever player opened the menu last rather than keeping one menu per player.
	 */
	private Inventory craftgui;
	
	/**
	 * Runs at default priority for every interaction; left clicks, air clicks and other block
	 * types fall through without building anything.
	 */
	@EventHandler
	public void onInteract(PlayerInteractEvent event){
		// The whole handler sits in a try, so a NullPointerException anywhere in the lookup or the
		// item building is swallowed and the click simply opens nothing.
		try{
		// The config name is resolved to a Material on every click and compared with the clicked
		// block's type. If the name matches no material, getMaterial yields null, no block type
		// can equal it, and the menu never opens.
		if((event.getAction() == Action.RIGHT_CLICK_BLOCK) && (event.getClickedBlock().getType() == Material.getMaterial(plugin.getConfig().getString("custom-item-crafting-block")))){
			// Size 27 is three rows of nine slots, numbered 0 to 26 left to right and top to
			// bottom; the null holder means the inventory belongs to no block or entity.
			this.craftgui = Bukkit.createInventory(null, 27, ChatColor.DARK_RED + "Craft ancient artifacts!");
			Player p = event.getPlayer();
			// The three plain panes are row labels. Their meta is fetched, renamed and written
			// back because getItemMeta hands out a copy that does not change the stack until
			// setItemMeta is called.
			ItemStack t1 = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta t1m = t1.getItemMeta();
			t1m.setDisplayName(ChatColor.GREEN + "Tier 1");
			t1.setItemMeta(t1m);
			ItemStack t2 = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta t2m = t2.getItemMeta();
			t2m.setDisplayName(ChatColor.LIGHT_PURPLE + "Tier 2");
			t2.setItemMeta(t2m);
			ItemStack t3 = new ItemStack(Material.STAINED_GLASS_PANE);
			ItemMeta t3m = t3.getItemMeta();
			t3m.setDisplayName(ChatColor.DARK_AQUA + "Tier 3");
			t3.setItemMeta(t3m);
			// Each artifact follows the same steps: create the stack, name it, build a lore list,
			// then write the meta back. The lore runs green effect lines, red limits, gold cost
			// lines and the gold separator. It is display text only; nothing in this class reads
			// the costs or effects.
			ItemStack one = new ItemStack(Material.PORK);
			ItemMeta onem = one.getItemMeta();
			onem.setDisplayName(ChatColor.BLUE + "Savoury Pork");
			List onel = new ArrayList();
			onel.add(ChatColor.GREEN + "Doubles satiation healing");
			onel.add(ChatColor.RED + "No. You equip this, not eat it.");
			onel.add(ChatColor.RED + "This item does not stack! Will NOT heal you more");
			onel.add(ChatColor.RED + "if you have more than 1!");
			onel.add(ChatColor.GOLD + "Cost:");
			onel.add(ChatColor.GOLD + "10 dirt");
			// This exact gold separator is the string onAttack searches for. Changing its color or
			// length in any item here would let that item be swung as a weapon.
			onel.add(ChatColor.GOLD + "=====================");
			onem.setLore(onel);
			one.setItemMeta(onem);
			ItemStack two = new ItemStack(Material.IRON_SWORD);
			ItemMeta twom = two.getItemMeta();
			twom.setDisplayName(ChatColor.BLUE + "Hunter's Machette");
			List twol = new ArrayList();
			twol.add(ChatColor.GREEN + "Damage against non-player targets");
			twol.add(ChatColor.GREEN + "is increased by 2.0");
			twol.add(ChatColor.RED + "You cannot use this to fight mobs!");
			twol.add(ChatColor.RED + "This item does not stack! Will NOT reduce more damage");
			twol.add(ChatColor.RED + "if you have more than 1!");
			twol.add(ChatColor.GOLD + "Cost:");
			twol.add(ChatColor.GOLD + "10 cobblestone");
			twol.add(ChatColor.GOLD + "=====================");
			twom.setLore(twol);
			two.setItemMeta(twom);
			ItemStack three = new ItemStack(Material.DOUBLE_PLANT);
			ItemMeta threem = three.getItemMeta();
			threem.setDisplayName(ChatColor.BLUE + "Regrowing weed");
			List threel = new ArrayList();
			threel.add(ChatColor.GREEN + "Heals you by 1 every time you take damage");
			threel.add(ChatColor.GREEN + "by a mob or player");
			threel.add(ChatColor.RED + "This item does not stack! Will NOT heal you more");
			threel.add(ChatColor.RED + "if you have more than 1!");
			threel.add("");
			threel.add(ChatColor.GOLD + "Cost:");
			threel.add(ChatColor.GOLD + "2 iron");
			threel.add(ChatColor.GOLD + "=====================");
			threem.setLore(threel);
			three.setItemMeta(threem);
			ItemStack four = new ItemStack(Material.FERMENTED_SPIDER_EYE);
			ItemMeta fourm = four.getItemMeta();
			fourm.setDisplayName(ChatColor.BLUE + "Ragor's Eye");
			List fourl = new ArrayList();
			fourl.add(ChatColor.GREEN + "Warns you when a player is within");
			fourl.add(ChatColor.GREEN + "50 blocks");
			fourl.add(ChatColor.GREEN + "Plays a thunder sound effect when warning");
			fourl.add(ChatColor.RED + "30 second cooldown");
			fourl.add("");
			fourl.add(ChatColor.GOLD + "Cost:");
			fourl.add(ChatColor.GOLD + "10 souls");
			fourl.add(ChatColor.GOLD + "1 spider eye");
			fourl.add(ChatColor.GOLD + "=====================");
			// The italic flavor lines come after the separator. onAttack matches with contains, so
			// lines after the marker do not affect detection.
			fourl.add(ChatColor.BLUE + "" + ChatColor.ITALIC + "Your peace...is over...");
			fourm.setLore(fourl);
			four.setItemMeta(fourm);
			// The red dye data value is passed as the stack's damage value, so this pane shows red
			// and stands apart from the plain label panes.
			ItemStack five = new ItemStack(Material.STAINED_GLASS_PANE,1,DyeColor.RED.getData());
			ItemMeta fivem = five.getItemMeta();
			fivem.setDisplayName(ChatColor.BLUE + "Bloodied Glass Gillotine");
			List fivel = new ArrayList();
			fivel.add(ChatColor.GREEN + "Killing players will heal");
			fivel.add(ChatColor.GREEN + "you by 10 health and refill your hunger bar");
			fivel.add(ChatColor.GREEN + "The heal is only 2 health if it is a mob,");
			fivel.add(ChatColor.GREEN + "and hunger bar will not be affected");
			fivel.add(ChatColor.RED + "This Item does not stack!");
			fivel.add("");
			fivel.add(ChatColor.GOLD + "Cost:");
			fivel.add(ChatColor.GOLD + "15 souls");
			fivel.add(ChatColor.GOLD + "1 glass pane");
			fivel.add(ChatColor.GOLD + "4 iron ingots");
			fivel.add(ChatColor.GOLD + "=====================");
			fivel.add(ChatColor.BLUE + "" + ChatColor.ITALIC + "And they all said glass is too brittle");
			fivel.add(ChatColor.BLUE + "" + ChatColor.ITALIC + "to cut through the bone of your neck.");
			fivem.setLore(fivel);
			five.setItemMeta(fivem);
			ItemStack six = new ItemStack(Material.MAGMA_CREAM);
			ItemMeta sixm = six.getItemMeta();
			sixm.setDisplayName(ChatColor.BLUE + "Sphere of Sunlight");
			List sixl = new ArrayList();
			sixl.add(ChatColor.GREEN + "Every 3 minutes, gain a shield");
			sixl.add(ChatColor.GREEN + "that can take up to 4 damage.");
			sixl.add(ChatColor.RED + "This Item does not stack!");
			sixl.add("");
			sixl.add(ChatColor.GOLD + "Cost:");
			sixl.add(ChatColor.GOLD + "20 souls");
			sixl.add(ChatColor.GOLD + "1 torch");
			sixl.add(ChatColor.GOLD + "1 sunflower");
			sixl.add(ChatColor.GOLD + "=====================");
			sixl.add(ChatColor.BLUE + "" + ChatColor.ITALIC + "The sun burns. The sun glares.");
			sixl.add(ChatColor.BLUE + "" + ChatColor.ITALIC + "But it also protects.");
			sixm.setLore(sixl);
			six.setItemMeta(sixm);
			ItemStack seven = new ItemStack(Material.GOLD_SWORD);
			ItemMeta sevenm = seven.getItemMeta();
			sevenm.setDisplayName(ChatColor.BLUE + "Blade of Agonising Howls");
			List sevenl = new ArrayList();
			sevenl.add(ChatColor.GREEN + "For every 100 souls, deal an additional 1 damage,");
			sevenl.add(ChatColor.GREEN + "but only up to + 6 damage.");
			sevenl.add(ChatColor.GREEN + "Also, you gain an extra soul per kill");
			sevenl.add(ChatColor.RED + "This Item does not stack!");
			sevenl.add("");
			sevenl.add(ChatColor.GOLD + "Cost:");
			sevenl.add(ChatColor.GOLD + "20 souls");
			sevenl.add(ChatColor.GOLD + "5 gold ingots");
			sevenl.add(ChatColor.GOLD + "10 bones");
			sevenl.add(ChatColor.GOLD + "=====================");
			sevenl.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "Legend says this blade contains the");
			sevenl.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "souls of its victims..");
			sevenl.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "Sometimes, they speak to you...");
			sevenm.setLore(sevenl);
			seven.setItemMeta(sevenm);
			ItemStack eight = new ItemStack(Material.DIAMOND_HOE);
			ItemMeta eightm = eight.getItemMeta();
			eightm.setDisplayName(ChatColor.BLUE + "Sceptor of Impending Doom");
			List eightl = new ArrayList();
			eightl.add(ChatColor.GREEN + "The next time you die, respawn");
			eightl.add(ChatColor.GREEN + "at your deathspot with all your equipment");
			eightl.add(ChatColor.RED + "5 minute cooldown");
			eightl.add(ChatColor.RED + "This Item does not stack!");
			eightl.add("");
			eightl.add(ChatColor.GOLD + "Cost:");
			eightl.add(ChatColor.GOLD + "50 souls");
			eightl.add(ChatColor.GOLD + "10 diamonds");
			eightl.add(ChatColor.GOLD + "5 bones");
			eightl.add(ChatColor.GOLD + "=====================");
			eightl.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "Strike from the abyss");
			eightl.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "strike from the dead...");
			eightm.setLore(eightl);
			eight.setItemMeta(eightm);
			ItemStack nine = new ItemStack(Material.EMERALD);
			ItemMeta ninem = nine.getItemMeta();
			ninem.setDisplayName(ChatColor.BLUE + "Gem encrusted Emerald");
			List ninel = new ArrayList();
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
			ninel.add("");
			ninel.add(ChatColor.GOLD + "Cost:");
			ninel.add(ChatColor.GOLD + "60 souls");
			ninel.add(ChatColor.GOLD + "4 diamonds");
			ninel.add(ChatColor.GOLD + "1 emerald");
			ninel.add(ChatColor.GOLD + "=====================");
			ninel.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "Said to be broken off the");
			ninel.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "Great Rock and then encrusted");
			ninel.add(ChatColor.DARK_PURPLE + "" + ChatColor.ITALIC + "with powerful gems.");
			ninem.setLore(ninel);
			nine.setItemMeta(ninem);
			// Row 0 covers slots 0 to 8, row 1 starts at slot 9 and row 2 at slot 18. Each tier
			// label sits in column 0 with its three items in columns 1 to 3, and the other slots
			// stay empty.
			craftgui.setItem(0, t1);
			craftgui.setItem(1, one);
			craftgui.setItem(2, two);
			craftgui.setItem(3, three);
			craftgui.setItem(9, t2);
			craftgui.setItem(10, four);
			craftgui.setItem(11, five);
			craftgui.setItem(12, six);
			craftgui.setItem(18, t3);
			craftgui.setItem(19, seven);
			craftgui.setItem(20, eight);
			craftgui.setItem(21, nine);
			// Opening the menu only displays it; nothing in this class reacts to clicks inside it.
			p.openInventory(craftgui);
		}
		}catch(NullPointerException e){
			//PASS! WE'RE ONLY OPENING THE INVENTORY
		}
	}
	
	/**
	 * At HIGHEST priority this runs after the lower and default priority listeners on the same
	 * hit, so they have already seen or changed the event before it is cancelled here.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onAttack(EntityDamageByEntityEvent event){
		try{
		// Only a player damager is checked; hits from projectiles or other entities pass
		// untouched.
		Entity e = event.getDamager();
		if(e instanceof Player){
			Player p = (Player) e;
			// An empty hand gives an air stack whose meta is null. The resulting
			// NullPointerException is absorbed by the surrounding catch, and the hit goes ahead
			// normally.
			ItemStack item = p.getItemInHand();
			// The null lore check comes first because contains would otherwise throw. The match
			// must be the exact gold separator string, color code included.
			if((item.getItemMeta().getLore() != null) && (item.getItemMeta().getLore().contains(ChatColor.GOLD + "====================="))){
				event.setCancelled(true);
				// Durability 0 is the undamaged value, so the held item is left unworn after the
				// blocked swing.
				item.setDurability((short) 0);
				p.sendMessage(ChatColor.RED + "" + ChatColor.BOLD + "You cannot use items that are meant for /skill equip!");
			}
		}
		}catch(NullPointerException e){
			
		}
	}
}
