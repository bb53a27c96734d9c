// Stand-in for TerraFirmaCraft's BlockEntityContainer: a menu on a block entity, usable while the player is near it.
package net.dries007.tfc.common.container;

import net.dries007.tfc.common.blockentities.InventoryBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class BlockEntityContainer<T extends InventoryBlockEntity<?>> extends AbstractContainerMenu {
	protected final T blockEntity;

	protected BlockEntityContainer(T blockEntity) { this.blockEntity = blockEntity; }

	public T getBlockEntity() { return blockEntity; }

	@Override
	public boolean stillValid(Player player) {
		return player.level().getBlockEntity(blockEntity.getBlockPos()) == blockEntity && player.distanceTo(blockEntity.getBlockPos()) <= 8;
	}
}
