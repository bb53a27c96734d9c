// Stand-in for Minecraft's LocalPlayer: the client's own player, with its view angles and hand swing.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	/** This player on the server side. */
	public ServerPlayer server;
	public float yRot;
	public float xRot;
	public boolean swinging;

	public LocalPlayer(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }

	public ClientLevel clientLevel() { return (ClientLevel) level(); }

	public void turn(double yaw, double pitch) {
		yRot += (float) yaw;
		xRot = (float) Math.max(-90, Math.min(90, xRot + pitch));
	}
}
