package me.calravel.random;

import java.util.HashMap;
import java.util.UUID;

/**
 * A named wait for one player, measured on the clock. Each UUID and name has at most one running
 * cooldown; starting a new one replaces it.
 */
public class Cooldown {
	private static HashMap<String, Long> ends = new HashMap<String, Long>();
	private UUID id;
	private String name;
	private int seconds;

	public Cooldown(UUID id, String name, int seconds) {
		this.id = id;
		this.name = name;
		this.seconds = seconds;
	}

	public void start() {
		ends.put(id + ":" + name, System.currentTimeMillis() + seconds * 1000L);
	}

	public static boolean isInCooldown(UUID id, String name) {
		return getTimeLeft(id, name) > 0;
	}

	/** The whole seconds left, rounded up; 0 when none is running. */
	public static int getTimeLeft(UUID id, String name) {
		Long end = ends.get(id + ":" + name);
		if (end == null) {
			return 0;
		}
		return (int) Math.max(0, (end - System.currentTimeMillis() + 999) / 1000);
	}
}
