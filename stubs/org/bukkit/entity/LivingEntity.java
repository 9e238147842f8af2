/* Stand-in for the server API (Bukkit 1.8): an entity with health, a custom name, potion effects and a killer. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private double health;
	private double maxHealth;
	private String customName;
	private Player killer;
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<PotionEffectType, PotionEffect>(PotionEffectType.class);

	public LivingEntity(EntityType type, Location location, UUID uuid) {
		super(type, location, uuid);
		maxHealth = health = type.getMaxHealth();
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	/** The player who dealt the last hit, or null. */
	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player player) {
		killer = player;
	}

	/** Adds the effect unless one of its type is already there. */
	public boolean addPotionEffect(PotionEffect effect) {
		if (effects.containsKey(effect.getType())) {
			return false;
		}
		effects.put(effect.getType(), effect);
		return true;
	}

	/** Adds the effect; when forced, it replaces one of its type. */
	public boolean addPotionEffect(PotionEffect effect, boolean force) {
		if (force) {
			effects.remove(effect.getType());
		}
		return addPotionEffect(effect);
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public boolean hasPotionEffect(PotionEffectType type) {
		return effects.containsKey(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	/** Effects run down by a tick, and end at 0. */
	@Override
	public void tick() {
		super.tick();
		for (PotionEffect e : getActivePotionEffects()) {
			effects.remove(e.getType());
			if (e.getDuration() > 1) {
				effects.put(e.getType(), new PotionEffect(e.getType(), e.getDuration() - 1, e.getAmplifier()));
			}
		}
	}

	@Override
	public String toString() {
		return super.toString() + (customName == null ? "" : " \"" + org.bukkit.ChatColor.stripColor(customName) + "\"") + " health " + health;
	}
}
