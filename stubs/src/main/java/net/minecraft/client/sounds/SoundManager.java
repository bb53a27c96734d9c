// Stand-in for Minecraft's SoundManager: records the sounds it is given.
package net.minecraft.client.sounds;

import java.util.*;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
	public final List<SoundInstance> played = new ArrayList<>();

	public void play(SoundInstance sound) { played.add(sound); }
}
