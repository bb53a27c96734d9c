// Stand-in for TerraFirmaCraft's CrucibleBlockEntity: its temperature moves toward the target a heater sets, input
// items melt into the alloy at their recipe temperature, and a mold in the output slot is filled while it is molten.
package net.dries007.tfc.common.blockentities;

import net.dries007.tfc.client.screen.CrucibleScreen;
import net.dries007.tfc.common.container.CrucibleContainer;
import net.dries007.tfc.common.recipes.HeatingRecipe;
import net.dries007.tfc.util.FluidAlloy;
import net.dries007.tfc.util.data.FluidHeat;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

public class CrucibleBlockEntity extends InventoryBlockEntity<CrucibleBlockEntity.CrucibleInventory> {
	public static final int SLOT_OUTPUT = 9;
	/**
	 * Fixed here, while TerraFirmaCraft reads the crucible's capacity from its server config.
	 */
	public static final int CAPACITY = 4032;
	/** Degrees the temperature moves toward its target each tick. */
	private static final float HEATING_RATE = 20;
	private float temperature;
	private float targetTemperature;

	public CrucibleBlockEntity(BlockPos pos) {
		super(pos);
		inventory = new CrucibleInventory(this);
	}

	public FluidAlloy getAlloy() { return inventory.alloy; }

	public FluidStack getAlloyResult() { return getAlloy().getResult(getLevel()); }

	public float getTemperature() { return temperature; }

	public void setTemperature(float temperature) { this.temperature = temperature; }

	public float getTargetTemperature() { return targetTemperature; }

	public void setTargetTemperature(float targetTemperature) { this.targetTemperature = targetTemperature; }

	@Override
	public void tick() {
		boolean changed = temperature != targetTemperature;
		temperature += Math.max(-HEATING_RATE, Math.min(HEATING_RATE, targetTemperature - temperature));
		// Each input item melts here as soon as the crucible reaches the recipe temperature. In
		// TerraFirmaCraft, items first heat up over ticks toward the crucible's temperature and
		// melt only when their own temperature is high enough.
		for (int slot = 0; slot < SLOT_OUTPUT; slot++) {
			ItemStack stack = inventory.stacks[slot];
			HeatingRecipe recipe = stack.isEmpty() ? null : HeatingRecipe.getRecipe(stack);
			if (recipe != null && temperature >= recipe.getTemperature() && getAlloy().getAmount() + recipe.getOutputFluid().getAmount() <= CAPACITY) {
				getAlloy().add(recipe.getOutputFluid());
				stack.shrink(1);
				changed = true;
			}
		}
		ItemStack mold = inventory.stacks[SLOT_OUTPUT];
		int room = mold.getItem() == null ? 0 : mold.getItem().fluidCapacity - mold.fluid.getAmount();
		if (room > 0 && inventory.isMolten()) {
			FluidStack offered = inventory.drain(room, IFluidHandler.FluidAction.SIMULATE);
			if (!offered.isEmpty() && (mold.fluid.isEmpty() || mold.fluid.getFluid() == offered.getFluid())) {
				FluidStack poured = inventory.drain(room, IFluidHandler.FluidAction.EXECUTE);
				mold.fluid = new FluidStack(poured.getFluid(), mold.fluid.getAmount() + poured.getAmount());
			}
		}
		if (changed) markForSync();
	}

	/** Using the crucible opens its menu, and the crucible screen on this player's client. */
	@Override
	public boolean use(ServerPlayer player) {
		player.containerMenu = new CrucibleContainer(this);
		if (player.client != null && player.client.level().getBlockEntity(getBlockPos()) instanceof CrucibleBlockEntity copy) {
			Minecraft.getInstance().setScreen(new CrucibleScreen(new CrucibleContainer(copy)));
		}
		return true;
	}

	@Override
	public void syncTo(BlockEntity copy) {
		CrucibleBlockEntity crucible = (CrucibleBlockEntity) copy;
		crucible.temperature = temperature;
		crucible.getAlloy().copyFrom(getAlloy());
	}

	public static class CrucibleInventory implements IFluidHandler {
		public final ItemStack[] stacks = new ItemStack[SLOT_OUTPUT + 1];
		private final CrucibleBlockEntity crucible;
		private final FluidAlloy alloy = new FluidAlloy();

		CrucibleInventory(CrucibleBlockEntity crucible) {
			this.crucible = crucible;
			java.util.Arrays.fill(stacks, ItemStack.EMPTY);
		}

		/** Whether the alloy as a whole is molten at the crucible's temperature. */
		public boolean isMolten() {
			FluidHeat heat = FluidHeat.get(alloy.getResult(crucible.getLevel()).getFluid());
			return heat != null && crucible.temperature > heat.meltTemperature();
		}

		@Override
		public FluidStack getFluidInTank(int tank) { return alloy.getResult(crucible.getLevel()); }

		@Override
		public FluidStack drain(int maxDrain, FluidAction action) {
			FluidStack drained = alloy.drain(crucible.getLevel(), maxDrain, action.simulate());
			if (action.execute() && !drained.isEmpty()) crucible.markForSync();
			return drained;
		}

		@Override
		public FluidStack drain(FluidStack resource, FluidAction action) {
			return resource.getFluid() == getFluidInTank(0).getFluid() ? drain(resource.getAmount(), action) : FluidStack.EMPTY;
		}
	}
}
