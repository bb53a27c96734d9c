// Stand-in for NeoForge's InputEvent: an interaction key was pressed; cancelling it stops the vanilla action.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.*;

public abstract class InputEvent extends Event {
	public static class InteractionKeyMappingTriggered extends InputEvent implements ICancellableEvent {
		private final boolean useItem;
		private boolean swingHand = true;

		public InteractionKeyMappingTriggered(boolean useItem) { this.useItem = useItem; }

		public boolean isUseItem() { return useItem; }

		public void setSwingHand(boolean value) { swingHand = value; }

		public boolean shouldSwingHand() { return swingHand; }
	}
}
