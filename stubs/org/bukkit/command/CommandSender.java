/* Stand-in for the server API (Bukkit 1.8): whoever types a command, a player or the console. */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean hasPermission(String node);
}
