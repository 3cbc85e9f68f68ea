// Stand-in for Minecraft's Window (stubs/): a size in pixels and a GUI scale.
package com.mojang.blaze3d.platform;

public final class Window {
    public int width = 854;
    public int height = 480;
    public int guiScale = 2;

    public int m_85443_() {
        return width;
    }

    public int m_85444_() {
        return height;
    }

    /**
     * Integer division rounds down here; Minecraft rounds a fractional scaled size up.
     */
    public int m_85445_() {
        return width / guiScale;
    }

    public int m_85446_() {
        return height / guiScale;
    }
}
