/* Stand-in for the server API (Bukkit 1.8): a creature appeared, and why. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class CreatureSpawnEvent extends EntityEvent {
	public enum SpawnReason {
		NATURAL, SPAWNER, CUSTOM
	}

	private final SpawnReason reason;

	public CreatureSpawnEvent(Entity entity, SpawnReason reason) {
		super(entity);
		this.reason = reason;
	}

	public SpawnReason getSpawnReason() {
		return reason;
	}
}
