// Stand-in for the host mod DBR itself (stubs/): its part of a transformation, each server player
// tick. A pending ascension to NEXT_STATE completes only when that form is registered for the player's
// race, enabled, the current form is one of its parents and its rule passes; a pending descent
// completes to NEXT_STATE.
package medrado.dbrebirth;

import java.util.Arrays;

import medrado.dbrebirth.data.IIIIIII.Form;
import medrado.dbrebirth.data.Vars;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod("dbrebirth")
@Mod.EventBusSubscriber
public final class DBR {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Player player = event.player;
        if (event.phase != TickEvent.Phase.START || player.m_9236_().m_5776_()) {
            return;
        }
        String next = Vars.NEXT_STATE.get(player);
        if (Vars.ASCENDING.get(player) == 1) {
            Form form = Form.get(Vars.RACE.get(player), next);
            if (form != null && form.enabled && Arrays.asList(form.parents).contains(Vars.STATE.get(player))
                    && form.rule.test(player)) {
                Vars.STATE.set(player, next).sync(player);
                Vars.ASCENDING.set(player, (byte) 0).sync(player);
            }
        } else if (Vars.DESCENDING.get(player) != 0) {
            Vars.STATE.set(player, next).sync(player);
            Vars.DESCENDING.set(player, (byte) 0).sync(player);
        }
    }
}
