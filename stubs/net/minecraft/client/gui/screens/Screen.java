// Stand-in for Minecraft's Screen (stubs/): its widgets, laid out when it is opened at a size.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Screen {
    public int f_96543_;
    public int f_96544_;
    public final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) {
    }

    /**
     * Unlike Minecraft, no subclass init hook or Pre event runs; widgets come only from
     * ScreenEvent.Init.Post listeners.
     */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        children.forEach(widget -> widget.render(graphics, mouseX, mouseY, partialTick));
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return children.stream().anyMatch(widget -> widget.mouseClicked(mouseX, mouseY, button));
    }
}
