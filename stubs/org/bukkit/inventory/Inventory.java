/* Stand-in for the server API (Bukkit 1.8): a titled row of slots, used for chest menus and for a player's own items. */
package org.bukkit.inventory;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Set;

import org.bukkit.Material;

public class Inventory {
	/** Blocks that have no item form: a stack of them set in a slot leaves it empty, as on a server. */
	private static final Set<Material> NO_ITEM = EnumSet.of(Material.WATER, Material.LAVA, Material.FIRE);
	private final String name;
	private final ItemStack[] items;

	public Inventory(int size, String name) {
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	/** The stack in the slot, or null when it is empty (a stack whose amount fell to 0 counts as empty). */
	public ItemStack getItem(int slot) {
		if (items[slot] != null && items[slot].getAmount() <= 0) {
			items[slot] = null;
		}
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item == null || NO_ITEM.contains(item.getType()) ? null : item;
	}

	public ItemStack[] getContents() {
		ItemStack[] copy = new ItemStack[items.length];
		for (int i = 0; i < items.length; i++) {
			copy[i] = getItem(i);
		}
		return copy;
	}

	/** Merges into similar stacks up to 64, then fills empty slots; returns, by argument index, what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int a = 0; a < stacks.length; a++) {
			int amount = stacks[a].getAmount();
			for (int i = 0; i < items.length && amount > 0; i++) {
				ItemStack here = getItem(i);
				if (here != null && here.isSimilar(stacks[a]) && here.getAmount() < 64) {
					int moved = Math.min(amount, 64 - here.getAmount());
					here.setAmount(here.getAmount() + moved);
					amount -= moved;
				}
			}
			for (int i = 0; i < items.length && amount > 0; i++) {
				if (getItem(i) == null) {
					items[i] = stacks[a].clone();
					items[i].setAmount(Math.min(amount, 64));
					amount -= items[i].getAmount();
				}
			}
			if (amount > 0) {
				ItemStack rest = stacks[a].clone();
				rest.setAmount(amount);
				left.put(a, rest);
			}
		}
		return left;
	}

	/** Takes away as many of each stack as its amount, from similar stacks; returns what could not be found. */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int a = 0; a < stacks.length; a++) {
			int amount = stacks[a].getAmount();
			for (int i = 0; i < items.length && amount > 0; i++) {
				ItemStack here = getItem(i);
				if (here != null && here.isSimilar(stacks[a])) {
					int taken = Math.min(amount, here.getAmount());
					here.setAmount(here.getAmount() - taken);
					amount -= taken;
					getItem(i);
				}
			}
			if (amount > 0) {
				ItemStack rest = stacks[a].clone();
				rest.setAmount(amount);
				left.put(a, rest);
			}
		}
		return left;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int found = 0;
		for (int i = 0; i < items.length; i++) {
			ItemStack here = getItem(i);
			if (here != null && here.isSimilar(item)) {
				found += here.getAmount();
			}
		}
		return found >= amount;
	}

	public void clear() {
		for (int i = 0; i < items.length; i++) {
			items[i] = null;
		}
	}
}
