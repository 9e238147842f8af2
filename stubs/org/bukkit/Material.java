/* Stand-in for the server API (Bukkit 1.8): the item and block types that the plugin and its console name. */
package org.bukkit;

public enum Material {
	AIR, ANVIL, ARROW, BEACON, BLAZE_POWDER, BONE, BOW, CACTUS, CARROT, COBBLESTONE, CROPS, DIAMOND, DIAMOND_AXE, DIAMOND_HOE, DIAMOND_SWORD, DIRT,
	DOUBLE_PLANT, EMERALD, ENCHANTED_BOOK, ENCHANTMENT_TABLE, EYE_OF_ENDER, FERMENTED_SPIDER_EYE, FIRE, FIREBALL, FIREWORK_CHARGE, FLINT,
	FLINT_AND_STEEL, GOLDEN_APPLE, GOLD_AXE, GOLD_HOE, GOLD_INGOT, GOLD_SWORD, INK_SACK, IRON_AXE, IRON_CHESTPLATE, IRON_HOE,
	IRON_INGOT, IRON_SWORD, LAVA, LAVA_BUCKET, LEASH, LOG, MAGMA_CREAM, MINECART, NETHERRACK, NETHER_STALK, NETHER_STAR,
	NETHER_WARTS, PORK, POTATO, POTION, QUARTZ, RAW_FISH, RED_ROSE, SAPLING, SKULL_ITEM, SPECKLED_MELON, SPIDER_EYE,
	STAINED_GLASS_PANE, STONE_AXE, STONE_HOE, STONE_SWORD, THIN_GLASS, TORCH, WATER, WATER_BUCKET, WEB, WHEAT, WOOD_AXE, WOOD_HOE, WOOD_SWORD;

	/** The material of that name, ignoring case, or null. */
	public static Material getMaterial(String name) {
		if (name == null) {
			return null;
		}
		for (Material m : values()) {
			if (m.name().equalsIgnoreCase(name)) {
				return m;
			}
		}
		return null;
	}
}
