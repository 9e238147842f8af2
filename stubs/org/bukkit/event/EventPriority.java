/* Stand-in for the server API (Bukkit 1.8): the order handlers run in, lowest first. */
package org.bukkit.event;

public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
