// Stand-in for Minecraft's BlockEntity, with NeoForge's data attachments.
package net.minecraft.world.level.block.entity;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class BlockEntity {
	private final BlockPos pos;
	private Level level;
	private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
	/** Set by {@link #setChanged()}: the block entity has to be saved. */
	public boolean unsaved;

	protected BlockEntity(BlockPos pos) { this.pos = pos; }

	public BlockPos getBlockPos() { return pos; }

	public Level getLevel() { return level; }

	public void setLevel(Level level) { this.level = level; }

	public void setChanged() { unsaved = true; }

	/** One game tick on the server. */
	public void tick() {
	}

	/** Using the block with an empty hand; false when nothing happens. */
	public boolean use(ServerPlayer player) { return false; }

	/** Copies what a client sees of this block entity into its client copy. */
	public void syncTo(BlockEntity copy) {
	}

	public <T> boolean hasData(Supplier<AttachmentType<T>> type) { return attachments.containsKey(type.get()); }

	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return (T) attachments.computeIfAbsent(type.get(), t -> t.createDefault());
	}

	@SuppressWarnings("unchecked")
	public <T> T setData(Supplier<AttachmentType<T>> type, T value) { return (T) attachments.put(type.get(), value); }
}
