/* Stand-in for the server API (Bukkit 1.8): the base of a plugin's main class, which knows its plugin.yml, its commands and its config.yml. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin implements CommandExecutor {
	/** The plugin.yml of the plugin being constructed; the server sets it first, so field initialisers can use getConfig. */
	public static FileConfiguration loading;

	private final FileConfiguration description = loading;
	private final File dataFolder = new File("plugins", getName());
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;

	protected JavaPlugin() {
		Object declared = description.get("commands");
		if (declared instanceof Map) {
			for (Map.Entry<?, ?> c : ((Map<?, ?>) declared).entrySet()) {
				Object usage = c.getValue() instanceof Map ? ((Map<?, ?>) c.getValue()).get("usage") : null;
				commands.put(c.getKey().toString(), new PluginCommand(c.getKey().toString(), usage == null ? "/" + c.getKey() : usage.toString(), this));
			}
		}
	}

	public String getName() {
		return description.getString("name");
	}

	public FileConfiguration getDescription() {
		return description;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** plugins/<name>/config.yml, with the bundled config.yml as its defaults. */
	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml");
		if (bundled != null) {
			config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(bundled, StandardCharsets.UTF_8)));
		}
	}

	/** Writes the bundled config.yml when there is no config.yml yet. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml");
		if (!file.exists() && bundled != null) {
			try {
				dataFolder.mkdirs();
				Files.copy(bundled, file.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
