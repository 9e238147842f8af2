/* Stand-in for the server API (Bukkit 1.8): runs tasks once the server has advanced the given number of ticks. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Map<Long, List<Runnable>> byTick = new HashMap<Long, List<Runnable>>();
	private long tick;
	private int scheduled;

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		long at = tick + Math.max(delay, 1);
		if (!byTick.containsKey(at)) {
			byTick.put(at, new ArrayList<Runnable>());
		}
		byTick.get(at).add(task);
		return ++scheduled;
	}

	/** Advances one tick and runs the tasks that are due. */
	public void tick() {
		List<Runnable> now = byTick.remove(++tick);
		if (now != null) {
			for (Runnable task : now) {
				task.run();
			}
		}
	}
}
