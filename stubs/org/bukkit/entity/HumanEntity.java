/* Stand-in for the server API (Bukkit 1.8): a human, with 36 inventory slots, the slot in hand and the chest menu open. */
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class HumanEntity extends LivingEntity {
	private final String name;
	private final Inventory inventory = new Inventory(36, "container.inventory");
	private int heldSlot;
	private Inventory open;
	private boolean blocking;

	public HumanEntity(String name, Location location, UUID uuid) {
		super(EntityType.PLAYER, location, uuid);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** The stack in the held slot itself, or an air stack when the hand is empty. */
	public ItemStack getItemInHand() {
		ItemStack held = inventory.getItem(heldSlot);
		return held == null ? new ItemStack(Material.AIR, 0) : held;
	}

	public void setHeldSlot(int slot) {
		heldSlot = slot;
	}

	/** The chest menu this human has open, or null. */
	public Inventory getOpenInventory() {
		return open;
	}

	/** Closes the menu already open, then shows this one. */
	public void openInventory(Inventory menu) {
		closeInventory();
		open = menu;
	}

	public void closeInventory() {
		if (open != null) {
			Inventory closing = open;
			open = null;
			getWorld().getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, closing));
		}
	}

	public GameMode getGameMode() {
		return GameMode.SURVIVAL;
	}

	public boolean isBlocking() {
		return blocking;
	}

	public void setBlocking(boolean blocking) {
		this.blocking = blocking;
	}
}
