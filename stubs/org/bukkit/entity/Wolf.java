/* Stand-in for the server API (Bukkit 1.8): a wolf. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Wolf extends Tameable {
	public Wolf(Location location) {
		super(EntityType.WOLF, location);
	}

	public void setAdult() {
	}
}
