package com.gallavel.dbrascension.client.render;

import com.gallavel.dbrascension.dbr.DBRCompat;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;

/**
 * Hides the vanilla player body while a great-ape form is active and shows it again after the
 * render.
 */
public final class OozaruRenderSystem {
    private OozaruRenderSystem() {
    }

    public static void initialize(EntityRendererProvider.Context context) {
    }

    public static boolean isGreatApeForm(Player player) {
        String form = DBRCompat.currentForm(player);
        return form != null && (form.equalsIgnoreCase("Oozaru") || form.equalsIgnoreCase("Golden Oozaru"));
    }

    /**
     * Every hide here must be matched by restoreAfterRender for the same player, or the shared
     * player model stays invisible for everyone drawn with it.
     */
    public static void renderIfNeeded(RenderPlayerEvent.Pre event) {
        if (!isGreatApeForm(event.getEntity())) {
            return;
        }
        PlayerRenderer renderer = event.getRenderer();
        // The renderer's model is shared between players, which is why it must be restored after
        // each render.
        PlayerModel<?> model = (PlayerModel<?>) (Object) renderer.m_7200_();
        hidePlayerModel(model);
    }

    private static void hidePlayerModel(PlayerModel<?> model) {
        model.f_102808_.f_104207_ = false;
        model.f_102809_.f_104207_ = false;
        model.f_102810_.f_104207_ = false;
        model.f_102811_.f_104207_ = false;
        model.f_102812_.f_104207_ = false;
        model.f_102813_.f_104207_ = false;
        model.f_102814_.f_104207_ = false;
    }

    private static void restorePlayerModel(PlayerModel<?> model) {
        model.f_102808_.f_104207_ = true;
        model.f_102809_.f_104207_ = true;
        model.f_102810_.f_104207_ = true;
        model.f_102811_.f_104207_ = true;
        model.f_102812_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        model.f_102814_.f_104207_ = true;
    }

    /**
     * This checks the form again, so if it changes between the Pre and Post events the parts that
     * were hidden stay hidden.
     */
    public static void restoreAfterRender(RenderPlayerEvent.Post event) {
        if (!isGreatApeForm(event.getEntity())) {
            return;
        }
        PlayerRenderer renderer = event.getRenderer();
        PlayerModel<?> model = (PlayerModel<?>) (Object) renderer.m_7200_();
        restorePlayerModel(model);
    }
}
