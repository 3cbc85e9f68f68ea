// Stand-in for Minecraft's integrated server (stubs/): an overworld and a nether whose clocks run with
// each tick, the players in them, and the command dispatcher. Logging in or out, respawning and
// changing dimension fire the Forge events the game fires; each tick fires each player's tick event.
// A player's data is kept after the logout event until the same player logs in again, as the game's
// player files keep it.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    public static MinecraftServer current;

    public final ServerLevel overworld = new ServerLevel(Level.f_46428_);
    public final ServerLevel nether = new ServerLevel(Level.NETHER);
    public final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, ServerPlayer> saved = new HashMap<>();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public void start() {
        current = this;
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public void tick() {
        overworld.tick();
        nether.tick();
        for (ServerPlayer player : List.copyOf(players)) {
            // The player ticks before both phase events here; in the game START comes before the
            // tick and END after it.
            player.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    public ServerPlayer login(UUID id) {
        ServerPlayer player = saved.containsKey(id) ? saved.remove(id) : new ServerPlayer(overworld, id);
        players.add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void logout(ServerPlayer player) {
        players.remove(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        saved.put(player.m_20148_(), player);
    }

    /** The new player object is a clone of the old one's identity, with none of its data. */
    public ServerPlayer respawn(ServerPlayer old) {
        ServerPlayer player = new ServerPlayer(overworld, old.m_20148_());
        players.set(players.indexOf(old), player);
        // No respawn event follows the clone here, unlike the game.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old));
        return player;
    }

    public void changeDimension(ServerPlayer player, ServerLevel to) {
        player.level = to;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(player, to.m_46472_()));
    }

    public int runCommand(CommandSourceStack source, String command) throws CommandSyntaxException {
        return dispatcher.execute(command, source);
    }

    public ServerPlayer player(UUID id) {
        return players.stream().filter(p -> p.m_20148_().equals(id)).findFirst().orElse(null);
    }
}
