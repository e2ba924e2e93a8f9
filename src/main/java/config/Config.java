/*
 * Registers two language flags as config defaults, english on and german off, copies any missing
 * ones into the plugin's config and saves it.
 */
package config;

import me.welsalor.main.Countdown;

public class Config {
	Countdown plugin;
	
	public Config(Countdown plugin) {
		this.plugin = plugin;
	}
	
	public void createConfig() {
		String	english		= "CountDown" + "." + "Language"	+ "." + "english",
				german		= "CountDown" + "." + "Language"	+ "." + "german";
		
		plugin.getConfig().addDefault(english, true);
		plugin.getConfig().addDefault(german, false);
		plugin.getConfig().options().copyDefaults(true);
		plugin.saveConfig();
	}
}
