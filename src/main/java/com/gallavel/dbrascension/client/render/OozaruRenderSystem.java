/*
 * Holds one plain and one golden ape renderer, both built by initialize, and swaps them in for the
 * player draw through the Pre and Post render events. renderIfNeeded hides twelve parts of the
 * event renderer's model and draws the chosen ape between GreatApeEquipmentRig.begin and end.
 * restoreAfterRender then makes those parts visible again. initialize must run before the first
 * great-ape Pre event, since both renderers start null.
 */
package com.gallavel.dbrascension.client.render;

import com.gallavel.dbrascension.dbr.DBRCompat;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderPlayerEvent;

/**
 * Hides the vanilla player body while a great-ape form is active, draws the GeckoLib ape in its
 * place, and shows the body again after the render.
 */
public final class OozaruRenderSystem {
    /**
     * Both renderers are set only by initialize and are shared by every player drawn.
     */
    private static OozaruPlayerRenderer oozaruRenderer;
    private static GoldenOozaruPlayerRenderer goldenOozaruRenderer;

    private OozaruRenderSystem() {
    }

    public static void initialize(EntityRendererProvider.Context context) {
        oozaruRenderer = new OozaruPlayerRenderer(context);
        goldenOozaruRenderer = new GoldenOozaruPlayerRenderer(context);
    }

    /**
     * The comparison ignores case; a null form counts as no great ape.
     */
    public static boolean isGreatApeForm(Player player) {
        String form = DBRCompat.currentForm(player);
        return form != null && (form.equalsIgnoreCase("Oozaru") || form.equalsIgnoreCase("Golden Oozaru"));
    }

    public static void renderIfNeeded(RenderPlayerEvent.Pre event) {
        if (!isGreatApeForm(event.getEntity())) {
            return;
        }
        // The parts are hidden before the ape draws, and the Post handler turns them back on. The
        // event is not cancelled here, so the player model still renders with these parts
        // invisible.
        hidePlayerModel(event.getRenderer().m_7200_());
        Player player = event.getEntity();
        // The rig hands the player to the ape's layers and animation controller for this draw only.
        GreatApeEquipmentRig.begin(player);
        (DBRCompat.isForm(player, "Golden Oozaru") ? goldenOozaruRenderer : oozaruRenderer).m_7392_(player, 0.0F,
                event.getPartialTick(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
        // Closes the rig opened above once the draw has returned.
        GreatApeEquipmentRig.end();
    }

    /**
     * Twelve parts are hidden: the seven that GreatApePlayerLayer toggles plus five more fields.
     * restorePlayerModel resets exactly these.
     */
    private static void hidePlayerModel(PlayerModel<?> model) {
        model.f_102808_.f_104207_ = false;
        model.f_102809_.f_104207_ = false;
        model.f_102810_.f_104207_ = false;
        model.f_102811_.f_104207_ = false;
        model.f_102812_.f_104207_ = false;
        model.f_102813_.f_104207_ = false;
        model.f_102814_.f_104207_ = false;
        model.f_103374_.f_104207_ = false;
        model.f_103375_.f_104207_ = false;
        model.f_103376_.f_104207_ = false;
        model.f_103377_.f_104207_ = false;
        model.f_103378_.f_104207_ = false;
    }

    /**
     * Every part is set to visible rather than to its earlier state, so a part that was already
     * hidden before Pre also ends up shown.
     */
    private static void restorePlayerModel(PlayerModel<?> model) {
        model.f_102808_.f_104207_ = true;
        model.f_102809_.f_104207_ = true;
        model.f_102810_.f_104207_ = true;
        model.f_102811_.f_104207_ = true;
        model.f_102812_.f_104207_ = true;
        model.f_102813_.f_104207_ = true;
        model.f_102814_.f_104207_ = true;
        model.f_103374_.f_104207_ = true;
        model.f_103375_.f_104207_ = true;
        model.f_103376_.f_104207_ = true;
        model.f_103377_.f_104207_ = true;
        model.f_103378_.f_104207_ = true;
    }

    /**
     * The form is checked again, so only players whose parts were hidden in Pre are restored here.
     */
    public static void restoreAfterRender(RenderPlayerEvent.Post event) {
        if (!isGreatApeForm(event.getEntity())) {
            return;
        }
        restorePlayerModel(event.getRenderer().m_7200_());
    }
}
