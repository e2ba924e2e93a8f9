/*
 * Runs a server countdown started by a permitted sender's command: onCommand parses the seconds
 * and an optional message, start schedules a repeating task, and stop cancels it. Shared fields
 * carry state between these calls: run marks a countdown in progress, start makes the first tick
 * send an opening notice, and pcmd tells stop whether to reply to the sender or print to the
 * console. Language comes from two config flags; english wins when both are set, and with neither
 * set no text replies are sent.
 */
package me.welsalor.main;

import config.Config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Countdown extends JavaPlugin{

	/**
	 * Id of the repeating scheduler task, kept so stop can cancel it.
	 */
	public int PID = 0;
	public String timestring = "0";
	public int time = 0;
	public Integer timeint = 0;
	public String prefix = ChatColor.RED + "" + ChatColor.BOLD + "[CountDown] " + ChatColor.AQUA + " ", line;
	public boolean start = true, run, pcmd, english, german;
	Countdown plugin = this;

	@Override
	public void onEnable() {
		System.out.println(prefix + "started");
		Config config = new Config(this);
		config.createConfig();
		loadConfig();
	}
	
	@Override
	public void onDisable() {
		// pcmd is false here, so stop never touches the null sender and writes only to the
		// console.
		stop(null);
	}
	
	/**
	 * Called after createConfig on enable, and again after reloadConfig so edited files take
	 * effect.
	 */
	public void loadConfig() {
		english = getConfig().getBoolean("CountDown.Language.english");
		german = getConfig().getBoolean("CountDown.Language.german");
	}

	/**
	 * Always returns true, and leaves run, start and pcmd unchanged, so callers reset them after
	 * the call.
	 */
	public boolean stop(CommandSender p) {
		if(run){
			Bukkit.getServer().getScheduler().cancelTask(PID);
			if(pcmd){
				if(english)
					p.sendMessage(prefix + "stopped.");
				else if(german)
					p.sendMessage(prefix + "gestoppt.");
			}
			else if(english)
				System.out.println(prefix + "stopped.");
			else if(german)
				System.out.println(prefix + "gestoppt.");
		}else				
			if(pcmd)
				if(english)
					p.sendMessage(prefix + "no CountDown in progress");
				else if(german)
					p.sendMessage(prefix + "es läuft kein CountDown.");
		return true;
	}

	public boolean start(final CommandSender p, final String[] args) {
		run = true;
		// Delay 0 and period 20 ticks run the first tick at once and then about once a second,
		// reading and decrementing the shared time field.
		PID = Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				if(start){
					if(args.length == 1){
						if(english)
							p.sendMessage(prefix + "finish in " + time + " seconds.");
						else if(german)
							p.sendMessage(prefix + "endet in " + time + " Sekunden.");
					} else{
						if(english)
							p.sendMessage(prefix + "finish in " + time + " seconds with the Message: " + line);
						else if(german)
							p.sendMessage(prefix + "endet in " + time + " Sekunden mit der Nachricht: " + line);
					}
					start = false;
				}
				new Check(time, prefix).announce();
				// Trace for /countdown 3: ticks announce 3, 2 and 1, and the fourth tick sees 0,
				// cancels its own task through stop, which replies to the sender, then broadcasts
				// the finish text or the message.
				if(time <= 0){
					pcmd = true;
					if(args.length == 1){
						stop(p);
						if(english)
							Bukkit.getServer().broadcastMessage(prefix + "finish!");
						else if(german)
							Bukkit.getServer().broadcastMessage(prefix + "fertig!");
					}else{
						stop(p);
						Bukkit.getServer().broadcastMessage(ChatColor.AQUA + line);
					}
					pcmd = false;
					start = true;
					run = false;
				}
				// This still runs after the finish, leaving time at -1 until the next start
				// overwrites it.
				time--;
			}
		}, 0L, 20L);
		return true;
	}

	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("countdown")
				&& p.hasPermission("countdown.controle")) {
			if (args.length == 0) {
				if(english){
					p.sendMessage(prefix + "Usage: /countdown <seconds> <message>");
					p.sendMessage(prefix + "Stop with /countdown stop");
				}else if(german){
					p.sendMessage(prefix + "Verwendung: /countdown <Sekunden> <Nachricht>");
					p.sendMessage(prefix + "Stopp mit /countdown stop");
				}
				return true;
			} else if (args[0].equalsIgnoreCase("stop")
					|| args[0].equalsIgnoreCase("reload")) {
				if (args[0].equalsIgnoreCase("stop")) {
					pcmd = true;
					stop(p);
					run = false;
					start = true;
					pcmd = false;
					return true;
				}
				reloadConfig();
				loadConfig();
				if(english)
					p.sendMessage(prefix + "reloaded.");
				else if(german)
					p.sendMessage(prefix + "neu geladen.");
				return true;
			} else if (run) {
				// run stays true until the count reaches zero or is stopped, and refuses a new
				// start before its time and message are touched.
				if(english)
					p.sendMessage(prefix + "already in progress!");
				else if(german)
					p.sendMessage(prefix + "läuft bereits!");
				return true;
			} else {
				// Arguments after the seconds are joined with single spaces, and & codes become
				// chat colours.
				if (args.length > 1) {
					for (int i = 1; i < args.length; i++) {
						if (i == 1) {
							line = args[i];
						} else {
							line = line + " " + args[i];
						}
					}
					line = ChatColor.translateAlternateColorCodes('&', line);
				}
				// A zero or negative count parses and finishes on the first tick; a parse failure
				// replies with usage and schedules nothing.
				try {
					timestring = args[0];
					time = Integer.parseInt(timestring);
					timeint = new Integer(timestring);
				} catch (NumberFormatException f) {
					if(english){
						p.sendMessage(prefix + "Usage: /countdown <seconds> <message>");
						p.sendMessage(prefix + "Stop with /countdown stop");
					}else if(german){
						p.sendMessage(prefix + "Verwendung: /countdown <Sekunden> <Nachricht>");
						p.sendMessage(prefix + "Stopp mit /countdown stop");
					}
					return true;
				}
				start(p, args);
				return true;
			}
		}
		// Returning false, as for a sender without permission, lets the server show the command's
		// usage.
		return false;
	}
}
