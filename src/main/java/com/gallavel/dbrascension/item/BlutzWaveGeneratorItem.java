/*
 * Single-stack item whose use, on the server only, grants the player a BlutzWaveSource window of
 * the configured length, spawns particles, plays a sound and starts the configured item cooldown.
 */
package com.gallavel.dbrascension.item;

import com.gallavel.dbrascension.activation.BlutzWaveSource;
import com.gallavel.dbrascension.config.AddonConfig;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public final class BlutzWaveGeneratorItem extends Item {
    public BlutzWaveGeneratorItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The enabled check comes before the cooldown check, so a disabled item returns without
        // reading or setting any cooldown.
        if (!AddonConfig.blutzWavesEnabled()) {
            return InteractionResultHolder.m_19098_(stack);
        }
        // While the item is on cooldown the use ends here, and nothing is granted.
        if (player.m_36335_().m_41519_(this)) {
            return InteractionResultHolder.m_19100_(stack);
        }

        // The client skips this whole block and only returns the result below, so the grant, the
        // effects and the cooldown start happen once, on the server side.
        if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
            BlutzWaveSource.grant(player, AddonConfig.blutzGeneratorDurationTicks());
            serverLevel.m_8767_(ParticleTypes.f_123810_,
                    player.m_20185_(), player.m_20186_() + player.m_20206_() * 0.55, player.m_20189_(),
                    10, 0.25, 0.45, 0.25, 0.01);
            level.m_5594_(null, player.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 0.45F, 1.8F);
            player.m_36335_().m_41524_(this, AddonConfig.blutzGeneratorCooldownTicks());
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
