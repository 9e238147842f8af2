/* Stand-in for the server API (Bukkit 1.8): an ocelot, which becomes a cat when tamed. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Ocelot extends Tameable {
	public enum Type {
		WILD_OCELOT, BLACK_CAT
	}

	private Type catType = Type.WILD_OCELOT;

	public Ocelot(Location location) {
		super(EntityType.OCELOT, location);
	}

	public void setCatType(Type type) {
		catType = type;
	}

	@Override
	public String toString() {
		return super.toString() + " " + catType;
	}
}
