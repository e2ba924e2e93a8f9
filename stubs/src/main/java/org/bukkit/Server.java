package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stands in for the Bukkit API's Server, and does a server's part for one plug-in: loads it
 * through plugin.yml, dispatches its commands and disables it. What a sender is told is printed,
 * marked with the player's name; a broadcast is printed once, marked [all].
 */
public class Server {
	/** The console holds every permission, and is no player. */
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final File folder;
	private JavaPlugin plugin;
	private Map<String, Map<String, String>> commands;

	/** folder holds plugins/ */
	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	public void broadcastMessage(String message) {
		System.out.println("[all] " + message);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** An op holds every permission, others none. */
	public Player player(String name, boolean op) {
		return new Player() {
			public void sendMessage(String message) {
				System.out.println("[" + name + "] " + message);
			}

			public boolean hasPermission(String permission) {
				return op;
			}
		};
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load(ClassLoader loader) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		commands = (Map<String, Map<String, String>>) description.get("commands");
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.dataFolder = new File(folder, "plugins/" + description.get("name"));
		plugin.onEnable();
		return plugin;
	}

	/** Runs a command line that the sender typed, without its slash. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		String name = words[0].toLowerCase();
		if (!commands.containsKey(name))
			sender.sendMessage("Unknown command.");
		else if (!plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(commands.get(name).get("usage").replace("<command>", words[0]));
	}

	public void disable() {
		plugin.onDisable();
	}
}
