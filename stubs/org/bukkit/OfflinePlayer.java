/* Stand-in for the server API (Bukkit 1.8): a player known by name, online or not. */
package org.bukkit;

public interface OfflinePlayer {
	String getName();
}
