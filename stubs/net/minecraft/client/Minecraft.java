// Stand-in for Minecraft's client (stubs/): one local player and the other players it sees in a
// client level, a window, a mouse, a font, an item renderer and the player renderers. Its methods are
// what the game does each frame or input: tick, scroll, click, draw the HUD overlays, draw a player,
// open a screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public final List<RemotePlayer> others = new ArrayList<>();
    public final Font f_91062_ = new Font();
    public final MouseHandler f_91067_ = new MouseHandler();
    public final ClientLevel level = new ClientLevel();
    private final Window window = new Window();
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final EntityModelSet models = new EntityModelSet();
    private final ForgeGui gui = new ForgeGui();
    public final List<NamedGuiOverlay> overlays = new ArrayList<>();
    public final Map<String, PlayerRenderer> skins = new HashMap<>();
    public final Map<ResourceKey<CreativeModeTab>, List<Item>> tabs = new HashMap<>();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public Window m_91268_() {
        return window;
    }

    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    public EntityModelSet m_167973_() {
        return models;
    }

    /** The client part of loading a mod: the mod-bus events of client start-up. */
    public void setUp(IEventBus modBus, String modId) {
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(models));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(models, itemRenderer);
        skins.computeIfAbsent("default", skin -> new PlayerRenderer(context, false));
        skins.computeIfAbsent("slim", skin -> new PlayerRenderer(context, true));
        modBus.post(new EntityRenderersEvent.AddLayers(context, skins));
        modBus.post(new RegisterGuiOverlaysEvent(modId, overlays));
        modBus.post(new FMLClientSetupEvent());
        for (ResourceKey<CreativeModeTab> tab : List.of(CreativeModeTabs.f_256869_, CreativeModeTabs.COMBAT)) {
            BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(tab);
            modBus.post(event);
            tabs.computeIfAbsent(tab, key -> new ArrayList<>()).addAll(event.entries);
        }
    }

    public LocalPlayer join(UUID id) {
        f_91074_ = new LocalPlayer(level, id);
        return f_91074_;
    }

    /** The level follows the server's clock, as the server's time updates make it do. */
    public void tick() {
        MinecraftServer server = MinecraftServer.current;
        if (server != null) {
            level.dayTime = server.overworld.dayTime;
            level.gameTime = server.overworld.gameTime;
        } else {
            level.tick();
        }
        if (f_91074_ != null) {
            tick(f_91074_);
        }
        for (RemotePlayer other : List.copyOf(others)) {
            tick(other);
        }
    }

    private static void tick(AbstractClientPlayer player) {
        player.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
    }

    public boolean scroll(double delta) {
        return MinecraftForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(delta));
    }

    public boolean click(int button, int action) {
        return MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action));
    }

    public GuiGraphics renderGui() {
        GuiGraphics graphics = new GuiGraphics();
        for (NamedGuiOverlay overlay : overlays) {
            if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(overlay))) {
                // Overlays always get a partial tick of 0 here, whereas the game passes the
                // current frame's partial tick.
                overlay.overlay().render(gui, graphics, 0.0F, window.m_85445_(), window.m_85446_());
            }
        }
        return graphics;
    }

    public MultiBufferSource.BufferSource renderPlayer(AbstractClientPlayer player, PoseStack pose) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // Always renders with yaw and partial tick 0 and full-bright light 0xF000F0, unlike the
        // game, which uses the entity's yaw, the frame's partial tick and the light at its
        // position.
        skins.get(player.slimSkin ? "slim" : "default").m_7392_(player, 0.0F, 0.0F, pose, buffers, 0xF000F0);
        return buffers;
    }

    public void setScreen(Screen screen) {
        // Only lays the screen out at the window size; unlike Minecraft's setScreen, it neither
        // keeps it as the current screen nor closes the previous one.
        screen.init(window.m_85445_(), window.m_85446_());
    }
}
