// Stand-in for Immersive Engineering's FurnaceHeaterBlockEntity: a powered heater that each tick heats the crucibles
// beside it through the TFC-IE addon's CrucibleHeater and pays the energy it reports.
package blusunrize.immersiveengineering.common.blocks.metal;

import com.nmagpie.tfc_ie_addon.util.CrucibleHeater;

import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.BlockEntity;

public class FurnaceHeaterBlockEntity extends BlockEntity {
	/** Stored energy (RF). */
	public int energy = 1_000_000;

	public FurnaceHeaterBlockEntity(BlockPos pos) { super(pos); }

	@Override
	public void tick() {
		for (Direction direction : Direction.values()) {
			if (getLevel().getBlockEntity(getBlockPos().relative(direction)) instanceof CrucibleBlockEntity crucible) {
				energy -= new CrucibleHeater(crucible, direction.getOpposite()).doHeatTick(energy, false);
			}
		}
	}
}
