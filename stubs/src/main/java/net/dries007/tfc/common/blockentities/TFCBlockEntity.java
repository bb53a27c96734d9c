// Stand-in for TerraFirmaCraft's TFCBlockEntity: a block entity whose state is sent to the clients on demand.
package net.dries007.tfc.common.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class TFCBlockEntity extends BlockEntity {
	protected TFCBlockEntity(BlockPos pos) { super(pos); }

	public void markForSync() { if (getLevel() instanceof ServerLevel level) level.sendBlockUpdated(this); }
}
