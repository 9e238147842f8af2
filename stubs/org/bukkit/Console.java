/* Stand-in for the server API (Bukkit 1.8): the stand-in server's console. It loads the plugin as a server does, then reads one line a verb from standard input, playing the players and the game around them. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FlyingArrow;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.entity.EntityType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public class Console {
	/** Each verb with its arguments; a player or an entity is named by the player's name or the entity's number. */
	static final Map<String, String> VERBS = new LinkedHashMap<String, String>();
	static {
		String[] usage = {"join <name>", "quit <player>", "op <player>", "cmd <player|console> /<command> [args]",
				"click <player> <slot>", "close <player>", "menu <player>", "give <player> <material> [amount] [data]",
				"hold <player> <slot>", "inv <player>", "spawn <type> [x y z] [world]", "spawner <type> [x y z] [world]",
				"pos <entity> <x> <y> <z> [world]", "move <player> [x y z] [world]", "sprint <player> on|off",
				"sneak <player> on|off", "block <player> on|off", "setblock <x> <y> <z> <material> [data] [world]",
				"light <x> <y> <z> <level> [world]", "attack <entity> <target> <damage>", "shoot <player> <target> <damage>",
				"bow <player>", "damage <entity> <cause> <amount>", "die <entity>", "punch <player> [x y z]",
				"rightclick <player> <x> <y> <z>", "interact <player> <entity>", "break <player> <x> <y> <z>",
				"place <player> <material> <x> <y> <z>", "regain <entity> <amount> <reason>", "target <mob> <player>",
				"wait <ticks>", "health <entity>", "effects <entity>", "entities <world>"};
		for (String u : usage) {
			VERBS.put(u.split(" ")[0], u);
		}
	}

	private final Server server;
	private final PrintStream out;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			out.println("CONSOLE: " + ChatColor.stripColor(message));
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String node) {
			// Every node is granted, even one whose default is false, which a Bukkit console
			// sender, as an operator without that permission set, would be denied.
			return true;
		}
	};

	public Console(PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		server = new Server(out);
		server.loadPlugin();
	}

	public Server getServer() {
		return server;
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			console.run(line);
		}
	}

	/** Runs one typed line; a mistake is answered in one line and the console goes on. */
	public void run(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].isEmpty() || w[0].startsWith("#")) {
			return;
		}
		if (!VERBS.containsKey(w[0])) {
			out.println("? unknown verb " + w[0] + "; verbs: " + VERBS.keySet());
			return;
		}
		try {
			verb(w);
		} catch (RuntimeException e) {
			out.println("? " + (e instanceof IndexOutOfBoundsException ? "missing arguments" : e.getMessage()) + "; usage: " + VERBS.get(w[0]));
		}
	}

	private void verb(String[] w) {
		switch (w[0]) {
		case "join":
			server.join(w[1]);
			break;
		case "quit":
			server.quit(player(w[1]));
			break;
		case "op":
			server.setOp(player(w[1]).getName());
			break;
		case "cmd":
			String line = String.join(" ", Arrays.copyOfRange(w, 2, w.length));
			server.dispatchCommand(w[1].equalsIgnoreCase("console") ? console : player(w[1]), line);
			break;
		case "click":
			click(player(w[1]), Integer.parseInt(w[2]));
			break;
		case "close":
			player(w[1]).closeInventory();
			break;
		case "menu":
			Inventory menu = player(w[1]).getOpenInventory();
			out.println(menu == null ? "[no menu open]" : "[menu " + ChatColor.stripColor(menu.getName()) + "]");
			print(menu);
			break;
		case "give":
			ItemStack item = new ItemStack(material(w[2]), w.length > 3 ? Integer.parseInt(w[3]) : 1, w.length > 4 ? Short.parseShort(w[4]) : 0);
			player(w[1]).getInventory().addItem(item);
			break;
		case "hold":
			player(w[1]).setHeldSlot(Integer.parseInt(w[2]));
			break;
		case "inv":
			print(player(w[1]).getInventory());
			break;
		case "spawn":
		case "spawner":
			Location at = w.length > 4 ? location(w, 2, server.getWorld(w.length > 5 ? w[5] : "world")) : new Location(server.getWorld("world"), 0, 64, 0);
			Entity spawned = server.spawn(at, EntityType.valueOf(w[1].toUpperCase()), w[0].equals("spawn") ? SpawnReason.NATURAL : SpawnReason.SPAWNER);
			out.println("[spawned " + spawned + "]");
			break;
		case "pos":
			Entity moved = entity(w[1]);
			moved.teleport(location(w, 2, w.length > 5 ? server.getWorld(w[5]) : moved.getWorld()));
			break;
		case "move":
			Player mover = player(w[1]);
			if (w.length > 4) {
				mover.teleport(location(w, 2, w.length > 5 ? server.getWorld(w[5]) : mover.getWorld()));
			}
			call(new PlayerMoveEvent(mover));
			break;
		case "sprint":
			player(w[1]).setSprinting(on(w[2]));
			break;
		case "sneak":
			player(w[1]).setSneaking(on(w[2]));
			break;
		case "block":
			player(w[1]).setBlocking(on(w[2]));
			break;
		case "setblock":
			Block set = block(w, 1, w.length > 6 ? w[6] : "world");
			set.setType(material(w[4]));
			set.setData(w.length > 5 ? Byte.parseByte(w[5]) : 0);
			break;
		case "light":
			block(w, 1, w.length > 5 ? w[5] : "world").setLightLevel(Integer.parseInt(w[4]));
			break;
		case "attack":
			server.damage(new EntityDamageByEntityEvent(entity(w[1]), entity(w[2]), DamageCause.ENTITY_ATTACK, Double.parseDouble(w[3])));
			break;
		case "shoot":
			// Unlike a real bow shot, no EntityShootBowEvent fires here, and the arrow is removed
			// straight after its one hit, so it never flies or lands.
			Entity arrow = (Entity) player(w[1]).shootArrow();
			server.damage(new EntityDamageByEntityEvent(arrow, entity(w[2]), DamageCause.PROJECTILE, Double.parseDouble(w[3])));
			arrow.remove();
			break;
		case "bow":
			Player archer = player(w[1]);
			FlyingArrow shot = new FlyingArrow(archer);
			shot.setVelocity(new Vector(0, 0, 3));
			archer.getWorld().addEntity(shot);
			if (call(new EntityShootBowEvent(archer, archer.getItemInHand(), shot))) {
				out.println("[" + archer.getName() + " shot " + shot + "]");
			} else {
				shot.remove();
			}
			break;
		case "damage":
			server.damage(new EntityDamageEvent(entity(w[1]), DamageCause.valueOf(w[2].toUpperCase()), Double.parseDouble(w[3])));
			break;
		case "die":
			LivingEntity dying = (LivingEntity) entity(w[1]);
			// Health drops straight to 0 without any damage event, so listeners see only the death
			// that follows, unlike a real kill.
			dying.setHealth(0);
			server.die(dying);
			break;
		case "punch":
			Player puncher = player(w[1]);
			call(new PlayerInteractEvent(puncher, w.length > 4 ? Action.LEFT_CLICK_BLOCK : Action.LEFT_CLICK_AIR, w.length > 4 ? block(w, 2, puncher.getWorld().getName()) : null));
			break;
		case "rightclick":
			Player clicker = player(w[1]);
			call(new PlayerInteractEvent(clicker, Action.RIGHT_CLICK_BLOCK, block(w, 2, clicker.getWorld().getName())));
			break;
		case "interact":
			call(new PlayerInteractEntityEvent(player(w[1]), entity(w[2])));
			break;
		case "break":
			Player breaker = player(w[1]);
			Block broken = block(w, 2, breaker.getWorld().getName());
			if (call(new BlockBreakEvent(broken, breaker))) {
				// The block becomes air and nothing drops, while on a real server a survival break
				// also drops the block's items.
				broken.setType(Material.AIR);
			}
			break;
		case "place":
			Player placer = player(w[1]);
			Block placed = block(w, 3, placer.getWorld().getName());
			Material before = placed.getType();
			// As on a real server, the block is placed before the event and put back if the event
			// is cancelled, but here the item is never taken from the player's inventory.
			placed.setType(material(w[2]));
			if (!call(new BlockPlaceEvent(placed, placer))) {
				placed.setType(before);
			}
			break;
		case "regain":
			LivingEntity healed = (LivingEntity) entity(w[1]);
			EntityRegainHealthEvent regain = new EntityRegainHealthEvent(healed, Double.parseDouble(w[2]), EntityRegainHealthEvent.RegainReason.valueOf(w[3].toUpperCase()));
			if (call(regain)) {
				healed.setHealth(Math.min(healed.getMaxHealth(), healed.getHealth() + regain.getAmount()));
			}
			break;
		case "target":
			Entity mob = entity(w[1]);
			out.println("[" + mob + (call(new EntityTargetEvent(mob, player(w[2]))) ? " targets " : " does not target ") + w[2] + "]");
			break;
		case "wait":
			server.tick(Integer.parseInt(w[1]));
			break;
		case "health":
			LivingEntity living = (LivingEntity) entity(w[1]);
			out.println("[" + living + "/" + living.getMaxHealth() + "]");
			break;
		case "effects":
			out.println("[effects of " + entity(w[1]) + ": " + ((LivingEntity) entity(w[1])).getActivePotionEffects() + "]");
			break;
		default:
			for (Entity e : server.getWorld(w[1]).getEntities()) {
				Location l = e.getLocation();
				out.println("[" + e + " at " + l.getX() + " " + l.getY() + " " + l.getZ() + "]");
			}
		}
	}

	/** A click on a slot of the open menu, or past its end on the player's own items; uncancelled, the item moves to the other side. */
	private void click(Player p, int slot) {
		Inventory top = p.getOpenInventory();
		if (top == null) {
			throw new IllegalArgumentException(p.getName() + " has no menu open");
		}
		Inventory from = slot < top.getSize() ? top : p.getInventory();
		int index = slot < top.getSize() ? slot : slot - top.getSize();
		ItemStack current = from.getItem(index);
		// Every uncancelled click acts like a shift-click and moves the whole stack to the other
		// inventory, whatever the click type; the move is skipped if a listener closed or swapped
		// the menu.
		if (call(new InventoryClickEvent(p, top, current, slot)) && current != null && p.getOpenInventory() == top) {
			from.setItem(index, null);
			for (ItemStack rest : (from == top ? p.getInventory() : top).addItem(current).values()) {
				from.setItem(index, rest);
			}
		}
	}

	/** Fires the event; true when nothing cancelled it. */
	private boolean call(Event event) {
		server.getPluginManager().callEvent(event);
		return !event.isCancelled();
	}

	private void print(Inventory inventory) {
		for (int i = 0; inventory != null && i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			if (item != null) {
				java.util.List<String> lore = item.getItemMeta().getLore();
				out.println("  " + i + ": " + item + (lore == null ? "" : " | " + ChatColor.stripColor(String.join(" | ", lore))));
			}
		}
	}

	private Player player(String name) {
		Player p = server.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}

	private Entity entity(String ref) {
		if (ref.matches("#?\\d+")) {
			for (World world : server.getWorlds()) {
				for (Entity e : world.getEntities()) {
					if (e.getEntityId() == Integer.parseInt(ref.replace("#", ""))) {
						return e;
					}
				}
			}
			throw new IllegalArgumentException("no entity " + ref);
		}
		return player(ref);
	}

	private static Material material(String name) {
		Material m = Material.getMaterial(name);
		if (m == null) {
			throw new IllegalArgumentException("no material " + name);
		}
		return m;
	}

	private static boolean on(String word) {
		return word.equalsIgnoreCase("on");
	}

	private static Location location(String[] w, int at, World world) {
		return new Location(world, Double.parseDouble(w[at]), Double.parseDouble(w[at + 1]), Double.parseDouble(w[at + 2]));
	}

	private Block block(String[] w, int at, String world) {
		return location(w, at, server.getWorld(world)).getBlock();
	}
}
