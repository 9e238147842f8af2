/* Stand-in for the server API (Bukkit 1.8): the sound that the plugin plays. */
package org.bukkit;

public enum Sound {
	AMBIENCE_THUNDER
}
