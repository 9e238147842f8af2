/* Stand-in for the server API (Bukkit 1.8): the arrow entity that bows and the console shoot. */
package org.bukkit.entity;

import java.util.UUID;

public class FlyingArrow extends Entity implements Arrow {
	private final LivingEntity shooter;

	public FlyingArrow(LivingEntity shooter) {
		super(EntityType.ARROW, shooter.getLocation(), UUID.randomUUID());
		this.shooter = shooter;
	}

	public LivingEntity getShooter() {
		return shooter;
	}

	@Override
	public String toString() {
		return super.toString() + " velocity " + getVelocity();
	}
}
