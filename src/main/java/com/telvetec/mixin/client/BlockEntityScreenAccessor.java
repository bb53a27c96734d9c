package com.telvetec.mixin.client;

import net.dries007.tfc.client.screen.BlockEntityScreen;
import net.dries007.tfc.common.blockentities.InventoryBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the block entity of a {@link BlockEntityScreen}. Callers cast it to the
 * concrete block entity type themselves.
 */
@Mixin(value = BlockEntityScreen.class, remap = false)
public interface BlockEntityScreenAccessor {

    /**
     * The name must match the target class's field exactly; with remap off it is looked up as
     * written.
     */
    @Accessor("blockEntity")
    InventoryBlockEntity<?> tfc_better_crucible$getBlockEntity();
}
