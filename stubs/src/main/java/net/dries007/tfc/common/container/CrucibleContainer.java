// Stand-in for TerraFirmaCraft's CrucibleContainer: the crucible's menu.
package net.dries007.tfc.common.container;

import net.dries007.tfc.common.blockentities.CrucibleBlockEntity;

public class CrucibleContainer extends BlockEntityContainer<CrucibleBlockEntity> {
	public CrucibleContainer(CrucibleBlockEntity crucible) { super(crucible); }
}
