/* Stand-in for the server API (Bukkit 1.8): a configuration loaded from YAML with SnakeYAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	public static YamlConfiguration loadConfiguration(File file) {
		if (!file.isFile()) {
			return new YamlConfiguration();
		}
		try {
			Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8);
			try {
				return loadConfiguration(reader);
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			System.err.println("Cannot load " + file + ": " + e);
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		try {
			// Plain SnakeYAML is used here, so a mapping tagged with == stays a map, unlike
			// Bukkit, which rebuilds it as a serializable object.
			Object data = new Yaml(new LoaderOptions()).load(reader);
			if (data instanceof Map) {
				config.root.putAll(toSection((Map<?, ?>) data));
			} else if (data != null) {
				System.err.println("Cannot load configuration: the top level is not a mapping");
			}
		} catch (RuntimeException e) {
			System.err.println("Cannot load configuration: " + e);
		}
		return config;
	}
}
