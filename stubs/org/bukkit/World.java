/* Stand-in for the server API (Bukkit 1.8): a named world holding entities and blocks. */
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Server server;
	private final String name;
	private final List<Entity> entities = new ArrayList<Entity>();
	private final Map<String, Block> blocks = new HashMap<String, Block>();

	World(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(this, x, y, z);
			blocks.put(key, block);
		}
		return block;
	}

	/** Spawns an entity of the type; a living one is announced with CreatureSpawnEvent, reason CUSTOM. */
	public Entity spawnEntity(Location loc, EntityType type) {
		return server.spawn(loc, type, CreatureSpawnEvent.SpawnReason.CUSTOM);
	}

	public Item dropItemNaturally(Location loc, ItemStack item) {
		Item drop = new Item(loc, item.clone());
		addEntity(drop);
		return drop;
	}

	/** Damages the living entities within twice the power, less with distance, and reports the blast. */
	public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		// The setFire and breakBlocks flags are ignored in this stub, so no block breaks and
		// nothing catches fire, unlike Bukkit, where those flags do both.
		Location centre = new Location(this, x, y, z);
		server.getOut().println("[explosion at " + centre + ", power " + power + "]");
		for (Entity e : getEntities()) {
			double distance = e.getLocation().distance(centre);
			if (e instanceof LivingEntity && distance < power * 2) {
				double damage = Math.ceil((1 - distance / (power * 2)) * power * 4);
				server.damage(new EntityDamageEvent(e, EntityDamageEvent.DamageCause.BLOCK_EXPLOSION, damage));
			}
		}
		return true;
	}
}
