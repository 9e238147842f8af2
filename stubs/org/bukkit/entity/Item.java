/* Stand-in for the server API (Bukkit 1.8): an item stack lying on the ground. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private final ItemStack stack;

	public Item(Location location, ItemStack stack) {
		super(EntityType.DROPPED_ITEM, location, UUID.randomUUID());
		this.stack = stack;
	}

	@Override
	public String toString() {
		return super.toString() + " " + stack;
	}
}
