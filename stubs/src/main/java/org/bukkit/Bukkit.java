package org.bukkit;

/** Stands in for the Bukkit API: the server that was started last. */
public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}
}
