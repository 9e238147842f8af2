/* Stand-in for the server API (Bukkit 1.8): an entity is about to regain health, and why. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityRegainHealthEvent extends EntityEvent {
	public enum RegainReason {
		REGEN, SATIATED, EATING, MAGIC
	}

	private final RegainReason reason;
	private double amount;

	public EntityRegainHealthEvent(Entity entity, double amount, RegainReason reason) {
		super(entity);
		this.amount = amount;
		this.reason = reason;
	}

	public RegainReason getRegainReason() {
		return reason;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
