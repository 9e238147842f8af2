/* Stand-in for the server API (Bukkit 1.8): lit TNT; the stand-in leaves exploding to whoever lit it. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public class TNTPrimed extends Entity {
	public TNTPrimed(Location location) {
		super(EntityType.PRIMED_TNT, location, UUID.randomUUID());
	}

	/** The stand-in counts no fuse down. */
	public void setFuseTicks(int ticks) {
	}
}
