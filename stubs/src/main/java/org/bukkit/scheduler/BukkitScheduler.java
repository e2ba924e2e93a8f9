package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import org.bukkit.plugin.java.JavaPlugin;

/** Stands in for the Bukkit API: runs tasks on the main thread, which calls tick 20 times a second. */
public class BukkitScheduler {
	private static class Task {
		Runnable runnable;
		long next, period;
	}

	private final Map<Integer, Task> tasks = new TreeMap<>();
	private int lastId;
	private long now;

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task();
		task.runnable = runnable;
		task.next = now + delay;
		task.period = period;
		tasks.put(++lastId, task);
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	/** Runs the tasks that are due, then moves on one tick. */
	public void tick() {
		for (int id : new ArrayList<>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task != null && task.next <= now) {
				task.next = now + task.period;
				task.runnable.run();
			}
		}
		now++;
	}
}
