/* Stand-in for the server API (Bukkit 1.8): a plugin's command; its executor, once set, runs it instead of the plugin. */
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {
	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage, JavaPlugin plugin) {
		super(name, usage);
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the command; a false result sends the usage line. */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean done = (executor != null ? executor : plugin).onCommand(sender, this, label, args);
		if (!done) {
			sender.sendMessage(getUsage().replace("<command>", label));
		}
		return done;
	}
}
