/* Stand-in for the server API (Bukkit 1.8): a player; what the player is told is printed on the console after the name. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
	private boolean sprinting;
	private boolean sneaking;

	public Player(String name, Location location) {
		super(name, location, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
	}

	private Server server() {
		return getWorld().getServer();
	}

	public void sendMessage(String message) {
		server().getOut().println(getName() + ": " + ChatColor.stripColor(message));
	}

	public boolean isOp() {
		return server().isOp(getName());
	}

	/** An op has every permission; anyone else the plugin.yml default of a declared node. */
	public boolean hasPermission(String node) {
		return isOp() || server().getPluginManager().permissionDefault(node, false);
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	/** The stand-in keeps no hunger. */
	public void setFoodLevel(int level) {
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		server().getOut().println(getName() + " hears " + sound);
	}

	/** Launches an arrow from where the player stands. */
	public Arrow shootArrow() {
		FlyingArrow arrow = new FlyingArrow(this);
		getWorld().addEntity(arrow);
		return arrow;
	}

	public void updateInventory() {
	}
}
