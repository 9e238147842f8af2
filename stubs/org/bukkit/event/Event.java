/* Stand-in for the server API (Bukkit 1.8): something the server tells the listeners of; any event can be cancelled here. */
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
