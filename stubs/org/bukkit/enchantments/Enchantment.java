/* Stand-in for the server API (Bukkit 1.8): the enchantment that the plugin looks for on a bow. */
package org.bukkit.enchantments;

public enum Enchantment {
	ARROW_INFINITE
}
