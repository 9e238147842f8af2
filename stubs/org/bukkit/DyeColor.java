/* Stand-in for the server API (Bukkit 1.8): the dye colour whose data value the plugin puts on a glass pane. */
package org.bukkit;

public enum DyeColor {
	RED((byte) 14);

	private final byte data;

	DyeColor(byte data) {
		this.data = data;
	}

	public byte getData() {
		return data;
	}
}
