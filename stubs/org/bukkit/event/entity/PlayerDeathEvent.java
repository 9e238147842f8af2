/* Stand-in for the server API (Bukkit 1.8): a player died; the drops are what the player carried, and the inventory is emptied afterwards unless kept. */
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent extends EntityDeathEvent {
	private boolean keepInventory;

	public PlayerDeathEvent(Player player, List<ItemStack> drops) {
		super(player, drops, 0);
	}

	@Override
	public Player getEntity() {
		return (Player) entity;
	}

	public boolean getKeepInventory() {
		return keepInventory;
	}

	public void setKeepInventory(boolean keepInventory) {
		this.keepInventory = keepInventory;
	}
}
