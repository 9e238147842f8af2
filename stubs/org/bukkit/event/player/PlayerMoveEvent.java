/* Stand-in for the server API (Bukkit 1.8): a player moved; the player is already where the move led. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
	public PlayerMoveEvent(Player player) {
		super(player);
	}
}
