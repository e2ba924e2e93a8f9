package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** Stands in for the Bukkit API: a player online. */
public interface Player extends CommandSender {
}
