/* Stand-in for the server API (Bukkit 1.8): the running server; it loads the plugin as Bukkit does and plays the host's part for players, entities, damage, death and time. */
package org.bukkit;

import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Ocelot;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.Wolf;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Set<String> ops = new HashSet<String>();
	private int entityIds;

	public Server(PrintStream out) {
		this.out = out;
		// Each new Server replaces the one that Bukkit returns, so a test can start many; real
		// Bukkit refuses to set its server twice.
		Bukkit.setServer(this);
	}

	public PrintStream getOut() {
		return out;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public List<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	public OfflinePlayer getOfflinePlayer(final String name) {
		Player online = players.get(name);
		return online != null ? online : new OfflinePlayer() {
			public String getName() {
				return name;
			}
		};
	}

	public World getWorld(String name) {
		// Any name makes a new, empty world on first use, where Bukkit returns null for a world
		// that is not loaded.
		if (!worlds.containsKey(name)) {
			worlds.put(name, new World(this, name));
		}
		return worlds.get(name);
	}

	public List<World> getWorlds() {
		return new ArrayList<World>(worlds.values());
	}

	public boolean isOp(String name) {
		return ops.contains(name);
	}

	public void setOp(String name) {
		ops.add(name);
	}

	public int nextEntityId() {
		return ++entityIds;
	}

	/** Reads plugin.yml from the classpath, constructs its main class and enables it. */
	public JavaPlugin loadPlugin() throws ReflectiveOperationException {
		JavaPlugin.loading = YamlConfiguration.loadConfiguration(new InputStreamReader(
				Server.class.getClassLoader().getResourceAsStream("plugin.yml"), StandardCharsets.UTF_8));
		JavaPlugin plugin = (JavaPlugin) Class.forName(JavaPlugin.loading.getString("main")).newInstance();
		pluginManager.addPlugin(plugin);
		plugin.onEnable();
		return plugin;
	}

	/** Runs a typed command line such as /skill level for the sender. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		for (JavaPlugin plugin : pluginManager.getPlugins()) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		sender.sendMessage("Unknown command.");
	}

	public Player join(String name) {
		Player player = new Player(name, new Location(getWorld("world"), 0, 64, 0));
		player.getWorld().addEntity(player);
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	public void quit(Player player) {
		player.closeInventory();
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName());
		player.remove();
	}

	/** Spawns an entity; a living one is announced with CreatureSpawnEvent. */
	public Entity spawn(Location loc, EntityType type, CreatureSpawnEvent.SpawnReason reason) {
		Entity e = type == EntityType.WOLF ? new Wolf(loc) : type == EntityType.OCELOT ? new Ocelot(loc)
				: type == EntityType.PRIMED_TNT ? new TNTPrimed(loc) : new LivingEntity(type, loc, UUID.randomUUID());
		loc.getWorld().addEntity(e);
		if (e instanceof LivingEntity) {
			pluginManager.callEvent(new CreatureSpawnEvent(e, reason));
		}
		return e;
	}

	/** Fires the damage event; unless it is cancelled the target loses the damage, and dies at 0 health. */
	public void damage(EntityDamageEvent event) {
		pluginManager.callEvent(event);
		if (event.isCancelled() || !(event.getEntity() instanceof LivingEntity)) {
			return;
		}
		LivingEntity target = (LivingEntity) event.getEntity();
		if (event instanceof EntityDamageByEntityEvent) {
			Entity damager = ((EntityDamageByEntityEvent) event).getDamager();
			damager = damager instanceof Arrow ? ((Arrow) damager).getShooter() : damager;
			if (damager instanceof Player) {
				target.setKiller((Player) damager);
			}
		}
		target.setHealth(target.getHealth() - event.getDamage());
		if (target.getHealth() <= 0 && target.getWorld().getEntities().contains(target)) {
			die(target);
		}
	}

	/** A mob dies and is removed; a player loses effects, the drops fall, the inventory is emptied unless kept, and the player respawns where it stands. */
	public void die(LivingEntity e) {
		out.println("[" + e + " died]");
		List<ItemStack> drops = new ArrayList<ItemStack>();
		EntityDeathEvent event;
		if (e instanceof Player) {
			Player p = (Player) e;
			p.closeInventory();
			for (ItemStack item : p.getInventory().getContents()) {
				if (item != null) {
					drops.add(item);
				}
			}
			for (PotionEffect effect : p.getActivePotionEffects()) {
				p.removePotionEffect(effect.getType());
			}
			event = new PlayerDeathEvent(p, drops);
		} else {
			event = new EntityDeathEvent(e, drops, e.getType().getExperience());
		}
		pluginManager.callEvent(event);
		for (ItemStack item : event.getDrops()) {
			e.getWorld().dropItemNaturally(e.getLocation(), item);
		}
		if (e instanceof Player) {
			if (!((PlayerDeathEvent) event).getKeepInventory()) {
				((Player) e).getInventory().clear();
			}
			// The player stays where it died; it keeps its health if a listener made it positive,
			// and otherwise gets full health. No PlayerRespawnEvent fires, unlike Bukkit, where
			// the player respawns at a spawn point once it chooses to.
			e.setHealth(e.getHealth() > 0 ? e.getHealth() : e.getMaxHealth());
			e.setKiller(null);
		} else {
			e.remove();
		}
	}

	/** Advances time: scheduled tasks run, effects and fire run down. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
			for (World world : getWorlds()) {
				for (Entity e : world.getEntities()) {
					e.tick();
				}
			}
		}
	}
}
