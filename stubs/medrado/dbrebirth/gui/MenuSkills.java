// Stand-in for the host mod DBR's skills screen (stubs/).
package medrado.dbrebirth.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MenuSkills extends Screen {
    public MenuSkills() {
        super(Component.m_237113_("Skills"));
    }
}
