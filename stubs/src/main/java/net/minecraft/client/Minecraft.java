// Stand-in for Minecraft's client: the local player and level, the crosshair target, screens, HUD layers, mouse,
// sounds, the Use key and the client tick. Frames are drawn into a recording GuiGraphics.
package net.minecraft.client;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public static final int WIDTH = 320;
	public static final int HEIGHT = 240;
	public LocalPlayer player;
	public ClientLevel level;
	public HitResult hitResult;
	public Screen screen;
	public MinecraftServer singleplayerServer;
	public final Options options = new Options();
	public final Font font = new Font();
	public final MouseHandler mouseHandler = new MouseHandler(this);
	public final LayeredDraw gui = new LayeredDraw();
	private final SoundManager soundManager = new SoundManager();

	private Minecraft() {
		gui.add(VanillaGuiLayers.CROSSHAIR, (graphics, delta) -> graphics.drawString(font, "+", WIDTH / 2 - 3, HEIGHT / 2 - 4, 0xFFFFFF, false));
	}

	public static Minecraft getInstance() { return INSTANCE; }

	public void setScreen(Screen screen) {
		if (this.screen != null) this.screen.removed();
		this.screen = screen;
		if (screen != null) screen.init(this, WIDTH, HEIGHT);
	}

	public SoundManager getSoundManager() { return soundManager; }

	/** Use pressed: NeoForge's event first, then, unless it was cancelled, the use of the targeted block. */
	public void pressUse() {
		options.keyUse.setDown(true);
		InputEvent.InteractionKeyMappingTriggered event = NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true));
		if (!event.isCanceled() && hitResult instanceof BlockHitResult hit) {
			BlockEntity target = player.server.serverLevel().getBlockEntity(hit.getBlockPos());
			if (target != null) target.use(player.server);
		}
		if (event.shouldSwingHand()) player.swinging = true;
	}

	public void releaseUse() { options.keyUse.setDown(false); }

	/** One game tick: the integrated server, then the client. */
	public void tick() {
		if (singleplayerServer != null) singleplayerServer.tick();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	/** One frame: mouse movement, the HUD layers, then the open screen. */
	public GuiGraphics render() {
		mouseHandler.handleAccumulatedMovement();
		GuiGraphics graphics = new GuiGraphics(WIDTH, HEIGHT);
		gui.render(graphics, DeltaTracker.ONE);
		if (screen != null) screen.render(graphics, 0, 0, 0);
		return graphics;
	}

	public void disconnect() {
		NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
		setScreen(null);
	}
}
