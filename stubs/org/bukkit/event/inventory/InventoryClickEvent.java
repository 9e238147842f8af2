/* Stand-in for the server API (Bukkit 1.8): a click on a slot of an open menu or of the clicker's own items. */
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final HumanEntity who;
	private final Inventory inventory;
	private final ItemStack current;
	private final int rawSlot;

	public InventoryClickEvent(HumanEntity who, Inventory inventory, ItemStack current, int rawSlot) {
		this.who = who;
		this.inventory = inventory;
		this.current = current;
		this.rawSlot = rawSlot;
	}

	/** The slot in the whole view: the menu's slots first, then the clicker's own. */
	public int getRawSlot() {
		return rawSlot;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	/** The open menu. */
	public Inventory getInventory() {
		return inventory;
	}

	/** The item in the clicked slot, or null. */
	public ItemStack getCurrentItem() {
		return current;
	}
}
