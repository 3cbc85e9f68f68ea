/*
 * Draws a player's armor and head skulls on the Great Ape bones by reusing Minecraft armor model
 * parts and the skull renderer. For each bone GeckoLib passes in, renderForBone maps the bone name
 * to an equipment slot and a model part, reads that slot's stack from the player held by
 * GreatApeEquipmentRig, then either draws a skull on the head bone or, for ArmorItem stacks,
 * aligns to the bone and renders the matching part with its armor texture. Texture locations are
 * built from the item's string and the slot, and are memoized in a static map that every instance
 * of the layer shares.
 */
package com.gallavel.dbrascension.client.render;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.SkullModelBase;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.SkullBlockRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeableArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AbstractSkullBlock;
import net.minecraft.world.level.block.SkullBlock;
import net.minecraft.world.level.block.entity.SkullBlockEntity;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

/**
 * Renders the player's equipped armor and head skulls onto the matching Great Ape bones, using
 * Minecraft's own armor model parts and skull renderer.
 */
public final class GreatApeArmorGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    /**
     * The key is the final path string returned by the Forge hook, so each distinct path creates
     * one ResourceLocation; the map only grows.
     */
    private static final Map<String, ResourceLocation> ARMOR_PATH_CACHE = new Object2ObjectOpenHashMap<>();
    /**
     * Built once at class initialization from ModelLayers.f_171164_ and f_171165_; getModelForItem
     * uses this one for the LEGS slot and OUTER_ARMOR_MODEL for every other slot.
     */
    private static final HumanoidModel<LivingEntity> INNER_ARMOR_MODEL =
            new HumanoidModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171164_));
    private static final HumanoidModel<LivingEntity> OUTER_ARMOR_MODEL =
            new HumanoidModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171165_));

    public GreatApeArmorGeoLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    public void renderForBone(PoseStack poseStack, GeoAnimatable animatable, GeoBone bone,
                              RenderType renderType, MultiBufferSource bufferSource,
                              VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        Player player = GreatApeEquipmentRig.currentPlayer();
        if (player == null) return;

        // Bones outside the eight armor names, such as LeftHandItem, stop here.
        EquipmentSlot slot = slotForBone(bone.getName());
        if (slot == null) return;

        ItemStack stack = player.m_6844_(slot);
        if (stack.m_41619_()) return;

        // Any skull block item is handled here and never reaches the ArmorItem check, whatever
        // slot it sits in.
        if (stack.m_41720_() instanceof BlockItem blockItem
                && blockItem.m_40614_() instanceof AbstractSkullBlock skullBlock) {
            // Skulls are only meaningful on the face. Ignore anything equipped to feet/hands/legs.
            if (slot == EquipmentSlot.HEAD) renderSkull(poseStack, bone, stack, skullBlock, bufferSource, packedLight);
            return;
        }
        // Stacks that are neither skulls nor ArmorItem draw nothing, and getVanillaArmorResource
        // relies on this check for its cast.
        if (!(stack.m_41720_() instanceof ArmorItem)) return;

        // The item's IClientItemExtensions may return a model other than the default, so the part
        // is taken from whichever model comes back.
        HumanoidModel<?> model = getModelForItem(player, slot, stack);
        // Both switches accept the same eight bone names, so any bone that produced a slot also
        // has a case here.
        ModelPart modelPart = modelPartForBone(model, bone.getName());
        if (modelPart == null) return;

        // This call and the m_85849_ at the end bracket the flip and the bone transform, so the
        // next bone starts from the stack as it was before.
        poseStack.m_85836_();

        // Flip into the vanilla model-part orientation before aligning to the bone.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        // The flip is applied first, so the bone's own translation and rotation are flipped along
        // with the part.
        prepModelPartForRender(poseStack, bone, modelPart);
        renderVanillaArmorPiece(poseStack, player, slot, stack, modelPart, bufferSource, packedLight, packedOverlay);
        poseStack.m_85849_();
    }

    @Nullable
    private static EquipmentSlot slotForBone(String boneName) {
        // Both arm bones map to CHEST, so chestplate arms follow the ape's arms, and feet and legs
        // read different slots.
        return switch (boneName) {
            case "head" -> EquipmentSlot.HEAD;
            case "chest", "arm_left", "arm_right" -> EquipmentSlot.CHEST;
            case "leg_left", "leg_right" -> EquipmentSlot.LEGS;
            case "foot_left", "foot_right" -> EquipmentSlot.FEET;
            default -> null;
        };
    }

    @Nullable
    private static ModelPart modelPartForBone(HumanoidModel<?> model, String boneName) {
        return switch (boneName) {
            case "head" -> model.f_102808_;
            case "chest" -> model.f_102810_;
            case "arm_left" -> model.f_102812_;
            case "arm_right" -> model.f_102811_;

            // Vanilla humanoids do not have separate foot models, so feet reuse the leg parts.
            case "leg_left", "foot_left" -> model.f_102814_;
            case "leg_right", "foot_right" -> model.f_102813_;
            default -> null;
        };
    }

    @Nonnull
    private static HumanoidModel<?> getModelForItem(Player player, EquipmentSlot slot, ItemStack stack) {
        // LEGS gets the inner model and every other slot the outer one, matching the layer 2
        // versus layer 1 choice in getVanillaArmorResource.
        HumanoidModel<?> defaultModel = slot == EquipmentSlot.LEGS ? INNER_ARMOR_MODEL : OUTER_ARMOR_MODEL;
        return IClientItemExtensions.of(stack).getHumanoidArmorModel(player, stack, slot, defaultModel);
    }

    /**
     * Draws the equipped piece with its vanilla armor texture, foil and dye color, plus the dye overlay
     * for dyeable armor.
     */
    private static void renderVanillaArmorPiece(PoseStack poseStack, Player player, EquipmentSlot slot,
                                                ItemStack armorStack, ModelPart modelPart,
                                                MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // The empty type adds no suffix, which selects the base texture.
        ResourceLocation texture = getVanillaArmorResource(player, armorStack, slot, "");
        // The foil flag comes from m_41790_ on the stack; the overlay buffer below passes false,
        // so any glint is drawn on the first pass only.
        VertexConsumer buffer = ItemRenderer.m_115184_(bufferSource, RenderType.m_110431_(texture),
                false, armorStack.m_41790_());

        // Dyeable pieces take two passes: the base texture tinted by the dye color here, then the
        // overlay texture drawn untinted by the shared call at the end.
        if (armorStack.m_41720_() instanceof DyeableArmorItem dyeableArmorItem) {
            int color = dyeableArmorItem.m_41121_(armorStack);
            // For color 0xA06540, red is 160/255 ≈ 0.63, green is 101/255 ≈ 0.40 and blue is
            // 64/255 ≈ 0.25, and alpha stays 1.
            float red = (color >> 16 & 0xFF) / 255.0F;
            float green = (color >> 8 & 0xFF) / 255.0F;
            float blue = (color & 0xFF) / 255.0F;
            modelPart.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, 1.0F);

            texture = getVanillaArmorResource(player, armorStack, slot, "overlay");
            buffer = ItemRenderer.m_115184_(bufferSource, RenderType.m_110431_(texture), false, false);
        }

        // For non-dyeable armor this is the only pass, using the base texture; for dyeable armor
        // it draws the overlay.
        modelPart.m_104306_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static ResourceLocation getVanillaArmorResource(Player player, ItemStack stack,
                                                            EquipmentSlot slot, String type) {
        String namespace = "minecraft";
        String itemPath = ((ArmorItem) stack.m_41720_()).m_40401_().m_6082_();
        // The string is split at the first colon only: a value such as mymod:steel gives namespace
        // mymod and path steel, and a value without a colon stays in the minecraft namespace.
        String[] split = itemPath.split(":", 2);
        if (split.length > 1) {
            namespace = split[0];
            itemPath = split[1];
        }

        // A non-blank type gains a leading underscore, so overlay becomes _overlay in the path.
        if (!type.isBlank()) type = "_" + type;

        // For steel with no namespace, slot CHEST and type overlay, this yields
        // minecraft:textures/models/armor/steel_layer_1_overlay.png, and LEGS would use layer_2.
        String resource = String.format("%s:textures/models/armor/%s_layer_%d%s.png", namespace,
                itemPath, slot == EquipmentSlot.LEGS ? 2 : 1, type);
        // The Forge hook receives the built path and may return a different one, and that returned
        // string is what gets cached.
        resource = ForgeHooksClient.getArmorTexture(player, stack, resource, slot, type);
        // ResourceLocation::new runs only the first time a path is seen; later frames reuse the
        // stored instance.
        return ARMOR_PATH_CACHE.computeIfAbsent(resource, ResourceLocation::new);
    }

    private static void renderSkull(PoseStack poseStack, GeoBone bone, ItemStack skullStack,
                                    AbstractSkullBlock skullBlock, MultiBufferSource bufferSource, int packedLight) {
        // profile stays null when the stack has no tag or no usable SkullOwner entry, and that
        // null is passed on to the skull render type.
        GameProfile profile = null;
        CompoundTag compoundTag = skullStack.m_41783_();
        if (compoundTag != null) {
            Tag skullOwnerTag = compoundTag.m_128423_("SkullOwner");
            // A compound owner is read directly; a non-blank string owner goes through
            // SkullBlockEntity, whose callback writes the result into updatedTag and back into the
            // stack's SkullOwner tag.
            if (skullOwnerTag instanceof CompoundTag ownerTag) {
                profile = NbtUtils.m_129228_(ownerTag);
            } else if (skullOwnerTag instanceof StringTag ownerName && !ownerName.m_7916_().isBlank()) {
                CompoundTag updatedTag = new CompoundTag();
                SkullBlockEntity.m_155738_(new GameProfile(null, ownerName.m_7916_()),
                        profileWithTextures -> compoundTag.m_128365_("SkullOwner",
                                NbtUtils.m_129230_(updatedTag, profileWithTextures)));
                profile = NbtUtils.m_129228_(updatedTag);
            }
        }

        SkullBlock.Type skullType = skullBlock.m_48754_();
        // The skull model map is rebuilt from the entity model set on every call, then looked up
        // by this block's skull type.
        Map<SkullBlock.Type, SkullModelBase> skullModels = SkullBlockRenderer
                .m_173661_(Minecraft.m_91087_().m_167973_());
        SkullModelBase skullModel = skullModels.get(skullType);
        RenderType renderType = SkullBlockRenderer.m_112523_(skullType, profile);

        poseStack.m_85836_();
        // Align to the head bone, then scale and center the skull block on it.
        RenderUtils.translateAndRotateMatrixForBone(poseStack, bone);
        // 1.1875 is 19/16, so the one-unit skull block is drawn 19/16 units wide on the head bone.
        poseStack.m_85841_(1.1875F, 1.1875F, 1.1875F);
        // The shift comes after the scale, so it moves half a scaled unit on X and Z and centers
        // the block's 0 to 1 footprint on the bone.
        poseStack.m_252880_(-0.5F, 0.0F, -0.5F);
        SkullBlockRenderer.m_173663_(null, 0.0F, 0.0F, poseStack, bufferSource, packedLight,
                skullModel, renderType);
        poseStack.m_85849_();
    }

    private static void prepModelPartForRender(PoseStack poseStack, GeoBone bone, ModelPart modelPart) {
        // Only the bone's transform is applied; the model part's own pose is left untouched.
        RenderUtils.translateAndRotateMatrixForBone(poseStack, bone);
    }
}
