/* Stand-in for the server API (Bukkit 1.8): an effect of one type, lasting a number of ticks at an amplifier (0 is level I). */
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return type;
	}

	public int getDuration() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PotionEffect)) {
			return false;
		}
		PotionEffect e = (PotionEffect) o;
		return type == e.type && duration == e.duration && amplifier == e.amplifier;
	}

	@Override
	public int hashCode() {
		return type.hashCode() * 31 * 31 + duration * 31 + amplifier;
	}

	@Override
	public String toString() {
		return type + ":" + amplifier + " (" + duration + " ticks)";
	}
}
