// Stand-in for Minecraft's KeyMapping (stubs/): a key the host presses and releases.
package net.minecraft.client;

public class KeyMapping {
    private boolean down;

    public boolean m_90857_() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}
