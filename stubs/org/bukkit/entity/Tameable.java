/* Stand-in for the server API (Bukkit 1.8): an animal that a player can tame and make sit. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class Tameable extends LivingEntity {
	private boolean tamed;
	private boolean sitting;
	private Player owner;

	public Tameable(EntityType type, Location location) {
		super(type, location, UUID.randomUUID());
	}

	public boolean isTamed() {
		return tamed;
	}

	public void setTamed(boolean tamed) {
		this.tamed = tamed;
	}

	public void setOwner(Player owner) {
		this.owner = owner;
	}

	public void setSitting(boolean sitting) {
		this.sitting = sitting;
	}

	@Override
	public String toString() {
		return super.toString() + (tamed ? " tamed by " + (owner == null ? "nobody" : owner.getName()) : "") + (sitting ? " sitting" : "");
	}
}
