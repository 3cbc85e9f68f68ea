// Stand-in for Minecraft's MutableComponent (stubs/): text with one style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final String text;
    public ChatFormatting style;

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent m_130940_(ChatFormatting formatting) {
        // Replaces any earlier formatting; Minecraft's combines them.
        style = formatting;
        return this;
    }

    @Override
    public String getString() {
        return text;
    }
}
