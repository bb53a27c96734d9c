package com.telvetec;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

/** The example world of the start, opened once for all tests in target/test-run. */
public final class Game {
    public static final Path DIR = Path.of("target/test-run");
    private static MinecraftServer server;

    public static synchronized MinecraftServer server() throws Exception {
        if (server == null) {
            if (Files.exists(DIR)) {
                try (var files = Files.walk(DIR)) {
                    for (Path file : files.sorted(java.util.Comparator.reverseOrder()).toList()) Files.delete(file);
                }
            }
            Files.createDirectories(DIR.resolve("config"));
            Files.writeString(DIR.resolve("config/tfc_better_crucible-client.toml"), "dragPixelsPerStep = 0\n");
            server = Main.openWorld(DIR);
        }
        return server;
    }

    public static Minecraft mc() throws Exception {
        server();
        return Minecraft.getInstance();
    }

    public static void ticks(int count) throws Exception {
        for (int i = 0; i < count; i++) mc().tick();
    }

    private Game() {
    }
}
