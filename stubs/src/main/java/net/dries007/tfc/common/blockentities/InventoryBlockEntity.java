// Stand-in for TerraFirmaCraft's InventoryBlockEntity: a block entity with an inventory.
package net.dries007.tfc.common.blockentities;

import net.minecraft.core.BlockPos;

public abstract class InventoryBlockEntity<C> extends TFCBlockEntity {
	protected C inventory;

	protected InventoryBlockEntity(BlockPos pos) { super(pos); }

	public C getInventory() { return inventory; }
}
