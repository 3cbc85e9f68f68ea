// Stand-in for the host mod DBR's key bindings (stubs/).
package medrado.dbrebirth.keys;

import net.minecraft.client.KeyMapping;

public enum Keys {
    ASCEND, DESCEND, QUICK_MENU;

    private final KeyMapping keyBinding = new KeyMapping();

    public KeyMapping getKeyBinding() {
        return keyBinding;
    }

    public boolean isDown() {
        return keyBinding.m_90857_();
    }
}
