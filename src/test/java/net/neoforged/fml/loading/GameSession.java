package net.neoforged.fml.loading;

import org.junit.platform.launcher.*;

/** Boots the stand-in loader before any test class is loaded, so the tests run with the mixins applied. */
public class GameSession implements LauncherSessionListener {
	@Override
	public void launcherSessionOpened(LauncherSession session) {
		try {
			Thread.currentThread().setContextClassLoader(Launcher.boot(true));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
