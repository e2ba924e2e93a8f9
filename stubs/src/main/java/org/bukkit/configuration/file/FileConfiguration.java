/*
 * Holds one YAML file as nested maps, reads booleans along dotted paths with added defaults as
 * fallback, and writes the file back.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** Stands in for the Bukkit API: a YAML file whose dotted paths are nested sections. */
public class FileConfiguration {
	private final File file;
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private Map<String, Object> root;
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		try {
			if (file.exists())
				root = new Yaml().load(Files.readString(file.toPath()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		if (root == null)
			root = new LinkedHashMap<>();
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	/**
	 * Returns this configuration itself, where Bukkit returns a separate options object.
	 */
	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public boolean getBoolean(String path) {
		Object node = root;
		for (String key : path.split("\\."))
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return Boolean.TRUE.equals(node != null ? node : defaults.get(path));
	}

	/** Writes the file; with copyDefaults, the defaults fill in only the keys that it lacks. */
	@SuppressWarnings("unchecked")
	public void save() throws IOException {
		if (copyDefaults)
			defaults.forEach((path, value) -> {
				Map<String, Object> node = root;
				String[] keys = path.split("\\.");
				for (int i = 0; i < keys.length - 1; i++)
					node = (Map<String, Object>) node.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
				node.putIfAbsent(keys[keys.length - 1], value);
			});
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml(options).dump(root));
	}
}
