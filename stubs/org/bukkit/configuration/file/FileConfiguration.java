/* Stand-in for the server API (Bukkit 1.8): a configuration of nested sections, read and written as YAML. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	/** The options of a configuration: only whether defaults are copied in. */
	public static class Options {
		private boolean copyDefaults;

		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}

		public boolean copyDefaults() {
			return copyDefaults;
		}
	}

	final Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Options options = new Options();
	private FileConfiguration defaults;

	public Options options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public void set(String path, Object value) {
		String[] parts = path.split("\\.", -1);
		Map<String, Object> section = root;
		for (int i = 0; i < parts.length - 1; i++) {
			Object next = section.get(parts[i]);
			if (!(next instanceof Map)) {
				if (value == null) {
					return;
				}
				next = new LinkedHashMap<String, Object>();
				section.put(parts[i], next);
			}
			section = asSection(next);
		}
		String last = parts[parts.length - 1];
		if (value == null) {
			section.remove(last);
		} else {
			section.put(last, value instanceof Map ? toSection((Map<?, ?>) value) : value);
		}
	}

	public Object get(String path) {
		// A nested section comes back here as a plain Map, unlike Bukkit, which returns a
		// ConfigurationSection.
		Object value = find(root, path);
		if (value == null && defaults != null) {
			value = defaults.get(path);
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : String.valueOf(value);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0.0;
	}

	public boolean getBoolean(String path) {
		Object value = get(path);
		return value instanceof Boolean ? ((Boolean) value).booleanValue() : false;
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	public List<String> getStringList(String path) {
		List<String> result = new ArrayList<String>();
		List<?> list = getList(path);
		if (list != null) {
			for (Object item : list) {
				// Booleans and characters in the list are dropped here, unlike Bukkit, which turns
				// every primitive wrapper into a string.
				if (item instanceof String || item instanceof Number) {
					result.add(String.valueOf(item));
				}
			}
		}
		return result;
	}

	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		collectKeys(root, "", deep, keys);
		if (options.copyDefaults() && defaults != null) {
			keys.addAll(defaults.getKeys(deep));
		}
		return keys;
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults() && defaults != null) {
			merge(root, defaults.root);
		}
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists()) {
			Files.createDirectories(parent.toPath());
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Writer out = new OutputStreamWriter(Files.newOutputStream(file.toPath()), StandardCharsets.UTF_8);
		try {
			new Yaml(dumper).dump(root, out);
		} finally {
			out.close();
		}
	}

	/** The value at a dotted path under a section, or null. */
	private static Object find(Map<String, Object> section, String path) {
		String[] parts = path.split("\\.", -1);
		Object current = section;
		for (String part : parts) {
			if (!(current instanceof Map)) {
				return null;
			}
			current = ((Map<?, ?>) current).get(part);
		}
		return current;
	}

	private static void collectKeys(Map<String, Object> section, String prefix, boolean deep, Set<String> keys) {
		for (Map.Entry<String, Object> entry : section.entrySet()) {
			String key = prefix + entry.getKey();
			keys.add(key);
			if (deep && entry.getValue() instanceof Map) {
				collectKeys(asSection(entry.getValue()), key + ".", deep, keys);
			}
		}
	}

	/** Copies into target every value of source it lacks, going into sections present in both. */
	private static void merge(Map<String, Object> target, Map<String, Object> source) {
		for (Map.Entry<String, Object> entry : source.entrySet()) {
			Object have = target.get(entry.getKey());
			Object given = entry.getValue();
			if (have == null) {
				target.put(entry.getKey(), copy(given));
			} else if (have instanceof Map && given instanceof Map) {
				merge(asSection(have), asSection(given));
			}
		}
	}

	private static Object copy(Object value) {
		if (value instanceof Map) {
			return toSection((Map<?, ?>) value);
		}
		if (value instanceof List) {
			return new ArrayList<Object>((List<?>) value);
		}
		return value;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> asSection(Object value) {
		return (Map<String, Object>) value;
	}

	/** A fresh section with String keys, nested maps converted the same way. */
	static Map<String, Object> toSection(Map<?, ?> map) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			Object value = entry.getValue();
			section.put(String.valueOf(entry.getKey()), value instanceof Map ? toSection((Map<?, ?>) value) : value);
		}
		return section;
	}
}
