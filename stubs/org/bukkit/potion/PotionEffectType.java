/* Stand-in for the server API (Bukkit 1.8): the kinds of potion effect. */
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, SLOW, HARM, CONFUSION, REGENERATION, INVISIBILITY, BLINDNESS, NIGHT_VISION, HUNGER, POISON, WITHER, HEALTH_BOOST, ABSORPTION
}
