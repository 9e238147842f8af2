/* Stand-in for the server API (Bukkit 1.8): runs a command; false asks the server to send the command's usage. */
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
