package com.gallavel.dbrascension;

import com.gallavel.dbrascension.config.AddonConfig;
import com.gallavel.dbrascension.skill.AddonSkills;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import medrado.dbrebirth.DBR;
import medrado.dbrebirth.data.Vars;
import medrado.dbrebirth.keys.Keys;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Loads DBR's stand-in and the mod once, as Forge would on a single-player client, and starts the
 * server; each test logs its own players in and plays the host's part.
 */
abstract class HostTest {
    static final Path CONFIG = Path.of("target/test-game/config");
    static final Minecraft CLIENT;
    static final MinecraftServer SERVER;

    static {
        try {
            // The config directory is removed deepest-first, files before their folders, so each
            // run starts from an empty directory.
            if (Files.exists(CONFIG)) {
                try (Stream<Path> files = Files.walk(CONFIG)) {
                    for (Path file : files.sorted(Comparator.reverseOrder()).toList()) {
                        Files.delete(file);
                    }
                }
            }
            Files.createDirectories(CONFIG);
            // A value the user already set in DBR's config, which the mod's defaults must keep.
            Files.writeString(CONFIG.resolve("dbrebirth.json"), "{\"RACES\":{\"SAIYAN\":{\"MULTIPLIERS\":{\"Oozaru\":99.0}}}}");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The game directory is the parent, so configs land in target/test-game/config.
        FMLPaths.loadAbsolutePaths(CONFIG.getParent());
        CLIENT = new Minecraft();
        ModLoader.load(Dist.CLIENT, DBR.class, DBRAddon.class);
        SERVER = new MinecraftServer();
        SERVER.start();
    }

    @BeforeEach
    void noon() {
        // 6000 is noon, with no blocks over the player and empty sound and particle logs.
        SERVER.overworld.dayTime = 6000L;
        SERVER.overworld.blocks.clear();
        SERVER.overworld.sounds.clear();
        SERVER.overworld.particles.clear();
        CLIENT.level.sounds.clear();
        CLIENT.level.particles.clear();
    }

    @AfterEach
    void leave() throws IOException {
        // Logout changes the player list, so a copy is iterated.
        for (ServerPlayer player : List.copyOf(SERVER.players)) {
            SERVER.logout(player);
        }
        for (Keys key : Keys.values()) {
            key.getKeyBinding().setDown(false);
        }
        // One tick lets the client see the keys released before its player is cleared.
        if (CLIENT.f_91074_ != null) {
            CLIENT.tick();
        }
        CLIENT.scroll(0.0);
        CLIENT.f_91074_ = null;
        CLIENT.others.clear();
        // An empty object restores every addon default for the next test.
        writeConfig("{}");
    }

    /** A player logged in with DBR's race and tail and the given Oozaru level. */
    static ServerPlayer player(int race, boolean tail, int oozaru) {
        ServerPlayer player = SERVER.login(UUID.randomUUID());
        Vars.RACE.set(player, (byte) race);
        Vars.TAIL.set(player, tail);
        AddonSkills.setOozaru(player, oozaru);
        return player;
    }

    /** The same player on the client, with what the server has synced to it from here on. */
    static LocalPlayer local(ServerPlayer player) {
        LocalPlayer local = CLIENT.join(player.m_20148_());
        // Only these values are synced at join. Later changes reach the client only where a test
        // syncs them.
        for (Vars<?> var : List.of(Vars.RACE, Vars.TAIL, Vars.STATE, AddonSkills.OOZARU, AddonSkills.POTENTIAL,
                AddonSkills.INDOMITABLE_WILL, Vars.TRAINING_POINTS)) {
            var.sync(player);
        }
        return local;
    }

    static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            SERVER.tick();
            CLIENT.tick();
        }
    }

    static void fullMoonNight(ServerPlayer player) {
        // Day 8 gives moon phase 0, a full moon, and 18000 is midnight. A pitch of -90 looks
        // straight up.
        SERVER.overworld.dayTime = 8 * 24000L + 18000L;
        player.xRot = -90.0F;
    }

    static void writeConfig(String json) throws IOException {
        Files.writeString(CONFIG.resolve("dbrascension.json"), json);
        // The file is reloaded at once, so the next tick already uses it.
        AddonConfig.load();
    }
}
