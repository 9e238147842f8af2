/* Stand-in for the server API (Bukkit 1.8): an arrow; an interface, as the plugin tests a Player against it. FlyingArrow is the stand-in's one kind. */
package org.bukkit.entity;

import org.bukkit.util.Vector;

public interface Arrow {
	LivingEntity getShooter();

	Vector getVelocity();

	void setVelocity(Vector velocity);
}
