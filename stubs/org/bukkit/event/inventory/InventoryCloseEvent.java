/* Stand-in for the server API (Bukkit 1.8): a menu was closed. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

/**
 * Records who closed which menu, taking both directly, unlike Bukkit, which builds this event from
 * an InventoryView.
 */
public class InventoryCloseEvent extends Event {
	private final HumanEntity player;
	private final Inventory inventory;

	public InventoryCloseEvent(HumanEntity player, Inventory inventory) {
		this.player = player;
		this.inventory = inventory;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public Inventory getInventory() {
		return inventory;
	}
}
