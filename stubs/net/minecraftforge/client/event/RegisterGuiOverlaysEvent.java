// Stand-in for Forge's RegisterGuiOverlaysEvent (stubs/): overlays join the client's list in order.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.eventbus.api.Event;

public class RegisterGuiOverlaysEvent extends Event {
    private final String modId;
    public final List<NamedGuiOverlay> overlays;

    public RegisterGuiOverlaysEvent(String modId, List<NamedGuiOverlay> overlays) {
        this.modId = modId;
        this.overlays = overlays;
    }

    public void registerAboveAll(String id, IGuiOverlay overlay) {
        // A repeated id is added again; Forge refuses an overlay id already registered.
        overlays.add(new NamedGuiOverlay(new ResourceLocation(modId, id), overlay));
    }
}
