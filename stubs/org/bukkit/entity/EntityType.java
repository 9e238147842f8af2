/* Stand-in for the server API (Bukkit 1.8): the kinds of entity, with the health and the experience on death that the stand-in gives them. */
package org.bukkit.entity;

public enum EntityType {
	PLAYER(20, 0), WOLF(8, 2), OCELOT(10, 2), ZOMBIE(20, 5), SKELETON(20, 5), SPIDER(16, 5), CREEPER(20, 5), COW(10, 2), PIG(10, 2), WITHER(300, 50),
	PRIMED_TNT(0, 0), ARROW(0, 0), DROPPED_ITEM(0, 0);

	private final double maxHealth;
	private final int experience;

	EntityType(double maxHealth, int experience) {
		this.maxHealth = maxHealth;
		this.experience = experience;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public int getExperience() {
		return experience;
	}
}
