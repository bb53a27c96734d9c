// Stand-in for TerraFirmaCraft's BlockEntityScreen: a container screen on a block entity's menu.
package net.dries007.tfc.client.screen;

import net.dries007.tfc.common.blockentities.InventoryBlockEntity;
import net.dries007.tfc.common.container.BlockEntityContainer;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;

public abstract class BlockEntityScreen<T extends InventoryBlockEntity<?>, C extends BlockEntityContainer<T>> extends AbstractContainerScreen<C> {
	protected final T blockEntity;

	protected BlockEntityScreen(C menu, Component title) {
		// Minecraft's container screen constructor also takes the player's inventory, and this
		// stub omits it.
		super(menu, title);
		blockEntity = menu.getBlockEntity();
	}
}
