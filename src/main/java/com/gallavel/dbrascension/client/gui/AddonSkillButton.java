/*
 * A 12-pixel square button for one addon skill that shows the skill's level and next cost, tints
 * itself by whether the local player can afford an upgrade, and sends an upgrade request to the
 * server when pressed. Level, cost and affordability are read from AddonSkills again on every
 * frame, so the button keeps no state besides its skill type.
 */
package com.gallavel.dbrascension.client.gui;

import com.gallavel.dbrascension.network.AddonNetwork;
import com.gallavel.dbrascension.network.SkillUpgradeC2S;
import com.gallavel.dbrascension.skill.AddonSkillType;
import com.gallavel.dbrascension.skill.AddonSkills;

import java.util.List;

import medrado.dbrebirth.gui.Menu;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class AddonSkillButton extends AbstractButton {
    /**
     * Both the button frame and the upgrade overlay are cut from this 196×64 texture sheet.
     */
    private static final ResourceLocation BUTTONS = new ResourceLocation("dbrebirth", "textures/gui/buttons.png");
    private final AddonSkillType type;

    public AddonSkillButton(AddonSkillType type, int x, int y) {
        // The message is empty because render draws the label itself.
        super(x, y, 12, 12, Component.m_237119_());
        this.type = type;
    }

    /**
     * Asks the server to buy the next level; the server checks race, cap and points again.
     */
    @Override
    public void m_5691_() {
        AddonNetwork.CHANNEL.sendToServer(new SkillUpgradeC2S(this.type));
    }

    @Override
    public void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            return;
        }

        // Without an affordable next level the button is dimmed and the upgrade overlay is not
        // drawn.
        boolean canUpgrade = AddonSkills.canUpgrade(mc.f_91074_, this.type);

        float alpha = this.f_93625_;
        graphics.m_280246_(1.0F, 1.0F, 1.0F, alpha);
        // An unaffordable skill is drawn dark grey, a hovered affordable one white, and an
        // affordable one that is not hovered a pale red tint (1.0, 0.8, 0.8).
        if (!canUpgrade) {
            graphics.m_280246_(0.3F, 0.3F, 0.3F, alpha);
        } else if (this.m_274382_()) {
            graphics.m_280246_(1.0F, 1.0F, 1.0F, alpha);
        } else {
            graphics.m_280246_(1.0F, 0.8F, 0.8F, alpha);
        }
        // The frame is 13×13, taken from the sheet's origin, which is one pixel larger than the
        // 12×12 hit area.
        graphics.m_280163_(BUTTONS, this.m_252754_(), this.m_252907_(), 0.0F, 0.0F, 13, 13, 196, 64);

        if (canUpgrade) {
            // The overlay at u = 16 uses the same tint, white on hover and pale red otherwise.
            graphics.m_280246_(1.0F, this.m_274382_() ? 1.0F : 0.8F, this.m_274382_() ? 1.0F : 0.8F, alpha);
            graphics.m_280163_(BUTTONS, this.m_252754_(), this.m_252907_(), 16.0F, 0.0F, 12, 12, 196, 64);
        }
        // The tint is reset to opaque white so the text and tooltip drawn later are not tinted.
        graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);

        int level = AddonSkills.level(mc.f_91074_, this.type);
        String label = this.type.displayName() + " " + level;
        // The label sits 18 px right of the button and is centred for 8-pixel-high text: (12 − 8)
        // / 2 = 2.
        Menu.drawText(mc.f_91062_, graphics, label, this.m_252754_() + 18, this.m_252907_() + (this.f_93619_ - 8) / 2.0F, new float[]{1.0F, 0.9F, 0.54F}, new float[]{0.0F, 0.0F, 0.0F}, true, false);
        // At max level "Maxed" replaces the cost, so nextCost is not queried for a level that
        // cannot be bought.
        String costText = level >= this.type.maxLevel() ? "Maxed" : String.valueOf(AddonSkills.nextCost(mc.f_91074_, this.type));
        int costWidth = mc.f_91062_.m_92895_(costText);
        // The cost is right-aligned so its right edge falls 274 px from the button's left edge
        // whatever the width of the text; for example, text 20 px wide starts at x + 254.
        int costX = this.m_252754_() + 274 - costWidth;
        int costY = this.m_252907_() + (this.f_93619_ - 8) / 2;
        Menu.drawText(mc.f_91062_, graphics, costText, costX, costY, new float[]{1.0F, 0.9F, 0.54F}, new float[]{0.0F, 0.0F, 0.0F}, true, false);

        if (this.m_274382_()) {
            // On hover a tooltip shows the uppercased skill name above a fixed grey description.
            Component title = Component.m_237113_(this.type.displayName().toUpperCase()).m_130940_(ChatFormatting.WHITE);
            Component description = Component.m_237113_(this.description()).m_130940_(ChatFormatting.GRAY);
            graphics.m_280666_(mc.f_91062_, List.of(title, description), mouseX, mouseY);
        }
    }

    private String description() {
        // This exhaustive switch has no default, so every AddonSkillType constant needs a case
        // here, and a new type will not compile until one is added.
        return switch (this.type) {
            case OOZARU -> "Saiyan transformation path";
            case POTENTIAL -> "Unlocks potential forms";
            case INDOMITABLE_WILL -> "Human transformation path";
        };
    }

    @Override
    public void m_168797_(NarrationElementOutput output) {
        // Narration reads only the skill name, not its level or cost.
        output.m_169146_(NarratedElementType.TITLE, Component.m_237113_(this.type.displayName()));
    }
}
