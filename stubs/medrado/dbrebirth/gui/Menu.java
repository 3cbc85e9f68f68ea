// Stand-in for the host mod DBR's menu drawing (stubs/), and its quick menu overlay, drawn while the
// quick menu key is held.
package medrado.dbrebirth.gui;

import medrado.dbrebirth.keys.Keys;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class Menu {
    private Menu() {
    }

    public static void drawText(Font font, GuiGraphics graphics, String text, float x, float y, float[] color,
                                float[] shadowColor, boolean shadow, boolean centered) {
        int rgb = (int) (color[0] * 255) << 16 | (int) (color[1] * 255) << 8 | (int) (color[2] * 255);
        graphics.drawString(text, centered ? x - font.m_92895_(text) / 2.0F : x, y, rgb);
    }

    @SubscribeEvent
    public static void onRegisterOverlays(RegisterGuiOverlaysEvent event) {
        event.overlays.add(new NamedGuiOverlay(new ResourceLocation("dbrebirth", "quick_menu"),
                (gui, graphics, partialTick, width, height) -> {
                    if (Keys.QUICK_MENU.isDown()) {
                        graphics.m_280137_(gui.m_93082_(), "Quick Menu", width / 2, height / 2, 0xFFFFFF);
                    }
                }));
    }
}
