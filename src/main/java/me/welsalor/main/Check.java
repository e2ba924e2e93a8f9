/*
 * Decides whether one countdown value is announced to the whole server, broadcasting the prefix
 * followed by the number when it matches a fixed milestone. Each instance holds one value and one
 * prefix, and the countdown task creates a fresh one per tick and calls announce once.
 */
package me.welsalor.main;

import org.bukkit.Bukkit;

public class Check {
	public Check(int time, String Prefix) {
		this.time = time;
		this.Prefix = Prefix;
	}

	public int time;
	public String Prefix;
	
	/**
	 * Nothing is sent for values above 1000, for zero or negatives, or between milestones; for
	 * example 1000 matches the first test, while 1005 passes the range checks but matches none.
	 */
	public void announce(){
		// The range splits only narrow which equality tests run, and at most one test can match,
		// so each call sends at most one message.
		if(time > 10){
			if(time > 100){
				// Above 500 the milestones step by 50, from 550 up to 1000.
				if(time > 500){
					if(time == 1000) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 950) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 900) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 850) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 800) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 750) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 700) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 650) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 600) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 550) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				}else{
					// Here time is 101 to 500, and only multiples of 50 from 150 upward are
					// announced, so 120 stays silent.
					if(time == 500) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 450) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 400) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 350) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 300) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 250) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 200) { Bukkit.getServer().broadcastMessage(Prefix + time); }
					if(time == 150) { Bukkit.getServer().broadcastMessage(Prefix + time); }	
				}
			}else if(time > 50){
				if(time == 100) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 90) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 80) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 70) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 60) { Bukkit.getServer().broadcastMessage(Prefix + time); }
			} else{
				if(time == 50) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 40) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 30) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 20) { Bukkit.getServer().broadcastMessage(Prefix + time); }
			}
		}
		// Every value from 1 to 10 is announced, and 10 itself is handled here because the first
		// block uses a strict greater-than.
		if(time <= 10){
			if(time > 5){
				if(time == 10) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 9) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 8) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 7) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 6) { Bukkit.getServer().broadcastMessage(Prefix + time); }
			}
			else
			{
				// Zero and negative values also land in this branch and match nothing.
				if(time == 5) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 4) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 3) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 2) { Bukkit.getServer().broadcastMessage(Prefix + time); }
				if(time == 1) { Bukkit.getServer().broadcastMessage(Prefix + time); }
			}
		}
	}
}
