/*
 * Draws a great-ape body over a player whenever DBRCompat reports the form "Oozaru" or "Golden
 * Oozaru", ignoring case, using a separate PlayerModel and an optional tail part given at
 * construction. On each call it reads the form and returns early for a null or any other form. It
 * copies state from the player into the ape model, runs that model's two setup calls, and picks
 * the golden texture only for "Golden Oozaru". Seven model parts are made visible just for the
 * body draw and hidden again afterwards. When a tail root exists, its "tail" child is then drawn
 * with the same texture inside a pushed pose.
 */
package com.gallavel.dbrascension.client.render;

import com.gallavel.dbrascension.DBRAddon;
import com.gallavel.dbrascension.dbr.DBRCompat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public final class GreatApePlayerLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * Both textures live under DBRAddon.MOD_ID; exactly one is chosen per draw from the current
     * form.
     */
    private static final ResourceLocation OOZARU_SKIN = new ResourceLocation(DBRAddon.MOD_ID, "textures/entity/charoozaru.png");
    private static final ResourceLocation GOLDEN_OOZARU_SKIN = new ResourceLocation(DBRAddon.MOD_ID, "textures/entity/golden_oozaru.png");

    /**
     * The same model object serves every player this layer draws, so each draw overwrites its
     * fields before use.
     */
    private final PlayerModel<AbstractClientPlayer> apeModel;
    /**
     * May be null, in which case no tail is drawn.
     */
    private final ModelPart tailRoot;

    public GreatApePlayerLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
                               PlayerModel<AbstractClientPlayer> apeModel, ModelPart tailRoot) {
        super(parent);
        this.apeModel = apeModel;
        this.tailRoot = tailRoot;
    }

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
                        float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        String form = DBRCompat.currentForm(player);
        if (!isGreatApe(form)) {
            return;
        }
        // These fields are set on every call because the model is reused; values from the previous
        // player would otherwise carry over.
        PlayerModel<AbstractClientPlayer> model = this.apeModel;
        model.f_102610_ = false;
        model.f_102817_ = player.m_6047_(); // mirror crouching
        // Both conditions must hold, so a null m_20202_ result keeps this false.
        model.f_102609_ = player.m_20159_() && player.m_20202_() != null;
        // Both arm poses are forced to EMPTY, so nothing the player holds changes the ape's arms.
        model.f_102815_ = HumanoidModel.ArmPose.EMPTY;
        model.f_102816_ = HumanoidModel.ArmPose.EMPTY;
        // The first setup call gets partialTick and the second gets ageInTicks, head yaw and
        // pitch; both receive the same limb values this method was given.
        model.m_6839_(player, limbSwing, limbSwingAmount, partialTick);
        model.m_6973_(player, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // The match ignores case, so "golden oozaru" also selects the golden texture; plain
        // "Oozaru" in any case falls to the other one.
        ResourceLocation apeSkin = form.equalsIgnoreCase("Golden Oozaru") ? GOLDEN_OOZARU_SKIN : OOZARU_SKIN;
        // The tail below reuses this consumer, so it is drawn with the same texture as the body.
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110473_(apeSkin));
        // Show the ape body parts only while it is drawn, then hide them again.
        setBodyVisible(model, true);
        model.m_7695_(pose, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        setBodyVisible(model, false);
        if (this.tailRoot != null) {
            // Push and pop bracket the body-part transform, so later layers see the pose stack
            // unchanged.
            pose.m_85836_();
            // Make the tail child submit relative to the rendered body transform
            // instead of the ModelPart's stored build-space position.
            model.f_102810_.m_104299_(pose);
            // The child is looked up by the exact name "tail" under tailRoot.
            this.tailRoot.m_171324_("tail").m_104301_(pose, vertexConsumer, packedLight, OverlayTexture.f_118083_);
            pose.m_85849_();
        }
    }

    /**
     * Checks the same two names, ignoring case, as OozaruRenderSystem.isGreatApeForm; a null form
     * is never a great ape.
     */
    private static boolean isGreatApe(String form) {
        return form != null && (form.equalsIgnoreCase("Oozaru") || form.equalsIgnoreCase("Golden Oozaru"));
    }

    /**
     * Toggles seven parts; OozaruRenderSystem.hidePlayerModel touches these same seven fields plus
     * five more.
     */
    private static void setBodyVisible(PlayerModel<AbstractClientPlayer> model, boolean visible) {
        model.f_102808_.f_104207_ = visible;
        model.f_102809_.f_104207_ = visible;
        model.f_102810_.f_104207_ = visible;
        model.f_102811_.f_104207_ = visible;
        model.f_102812_.f_104207_ = visible;
        model.f_102813_.f_104207_ = visible;
        model.f_102814_.f_104207_ = visible;
    }
}
