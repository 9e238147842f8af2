/* Stand-in for the server API (Bukkit 1.8): anything in a world, with a number that the console names it by. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final int id;
	private final UUID uuid;
	private final EntityType type;
	private Location location;
	private int fireTicks;
	private Vector velocity = new Vector(0, 0, 0);

	public Entity(EntityType type, Location location, UUID uuid) {
		this.type = type;
		this.location = location;
		this.uuid = uuid;
		this.id = location.getWorld().getServer().nextEntityId();
	}

	public int getEntityId() {
		return id;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public EntityType getType() {
		return type;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	/** Moves the entity, into another world too. */
	public boolean teleport(Location to) {
		if (to.getWorld() != getWorld() && getWorld().getEntities().contains(this)) {
			getWorld().removeEntity(this);
			to.getWorld().addEntity(this);
		}
		location = to.clone();
		return true;
	}

	public boolean teleport(Entity to) {
		return teleport(to.getLocation());
	}

	/** The other entities of this world inside the box that reaches x, y and z blocks out from this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : getWorld().getEntities()) {
			Location l = e.getLocation();
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
					&& Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public Vector getVelocity() {
		return velocity;
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public void remove() {
		getWorld().removeEntity(this);
	}

	/** Called once a tick by the server. */
	public void tick() {
		if (fireTicks > 0) {
			fireTicks--;
		}
	}

	@Override
	public String toString() {
		return "#" + id + " " + type;
	}
}
