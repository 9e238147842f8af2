/* Stand-in for the server API (Bukkit 1.8): a command declared in plugin.yml, with its usage line: plugin.yml's, else /<name>. */
package org.bukkit.command;

public class Command {
	private final String name;
	private final String usage;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}
}
