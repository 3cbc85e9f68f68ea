// Stand-in for Minecraft's NarrationElementOutput (stubs/).
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    void m_169146_(NarratedElementType type, Component component);
}
