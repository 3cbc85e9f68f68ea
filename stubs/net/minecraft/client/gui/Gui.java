// Stand-in for Minecraft's Gui (stubs/).
package net.minecraft.client.gui;

public class Gui {
    private final Font font = new Font();

    public Font m_93082_() {
        return font;
    }
}
