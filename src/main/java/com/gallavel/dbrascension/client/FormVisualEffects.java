/*
 * Before each player is rendered, non-base forms other than the two ape forms are resized by the
 * per-form scale from AddonConfig, applied uniformly to the event's pose stack.
 */
package com.gallavel.dbrascension.client;

import com.gallavel.dbrascension.DBRAddon;
import com.gallavel.dbrascension.config.AddonConfig;
import com.gallavel.dbrascension.dbr.DBRCompat;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = DBRAddon.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class FormVisualEffects {
    private FormVisualEffects() {
    }

    @SubscribeEvent
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        Player player = event.getEntity();
        String form = DBRCompat.currentForm(player);
        if (form == null || form.equalsIgnoreCase("Base")) {
            return;
        }
        // Ape forms keep their normal size here.
        if (form.equalsIgnoreCase("Oozaru") || form.equalsIgnoreCase("Golden Oozaru")) {
            return;
        }

        double scale = AddonConfig.formScale(form);
        // A scale of zero or below, or one within 0.0001 of 1.0, leaves the pose stack untouched,
        // which avoids a collapsed model and needless scaling.
        if (scale <= 0.0 || Math.abs(scale - 1.0) < 0.0001) {
            return;
        }
        event.getPoseStack().m_85841_((float) scale, (float) scale, (float) scale);
    }
}
