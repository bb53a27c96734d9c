// Stand-in for Minecraft's MouseHandler: accumulates mouse movement and turns the player with it each frame.
package net.minecraft.client;

public class MouseHandler {
	private final Minecraft minecraft;
	private double accumulatedDX;
	private double accumulatedDY;

	public MouseHandler(Minecraft minecraft) { this.minecraft = minecraft; }

	/** The cursor moved by this many pixels; positive y is down. */
	public void onMove(double dx, double dy) {
		accumulatedDX += dx;
		accumulatedDY += dy;
	}

	public void handleAccumulatedMovement() { turnPlayer(1.0); }

	private void turnPlayer(double movementTime) {
		if (minecraft.player != null) minecraft.player.turn(accumulatedDX * 0.15, accumulatedDY * 0.15);
		accumulatedDX = 0;
		accumulatedDY = 0;
	}
}
