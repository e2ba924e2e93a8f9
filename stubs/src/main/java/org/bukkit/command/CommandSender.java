package org.bukkit.command;

/** Stands in for the Bukkit API: whoever typed a command. */
public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
