/* Stand-in for the server API (Bukkit 1.8): a living entity died; the drops that are left fall to the ground. */
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent {
	private final List<ItemStack> drops;
	private final int droppedExp;

	public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops, int droppedExp) {
		super(entity);
		this.drops = drops;
		this.droppedExp = droppedExp;
	}

	@Override
	public LivingEntity getEntity() {
		return (LivingEntity) entity;
	}

	public List<ItemStack> getDrops() {
		return drops;
	}

	public int getDroppedExp() {
		return droppedExp;
	}
}
