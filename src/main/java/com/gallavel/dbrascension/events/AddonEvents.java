/*
 * Hooks Forge server and player events: it reloads DBR's config at server start, runs a per-tick
 * chain of form bookkeeping for each server player, and copies or resyncs the three addon skill
 * levels on clone and login. Each player tick first runs the mastery, Oozaru-effect, aura,
 * lifecycle and scale tickers in a fixed order. It then either sends a tailless Oozaru back to
 * Base, or requests Oozaru for a Saiyan in Base with the Oozaru skill once activation allows.
 * Logout calls forget on OozaruStateEffects and FormAuraState; for FormAuraState that restores the
 * saved aura colours and drops its per-player entries.
 */
package com.gallavel.dbrascension.events;

import com.gallavel.dbrascension.activation.BlutzWaveSource;
import com.gallavel.dbrascension.activation.OozaruActivation;
import com.gallavel.dbrascension.activation.OozaruStateEffects;
import com.gallavel.dbrascension.dbr.DBRCompat;
import com.gallavel.dbrascension.dbr.DBRMasteryCompat;
import com.gallavel.dbrascension.dbr.FormLifecycle;
import com.gallavel.dbrascension.pehkui.PehkuiScaleCompat;
import com.gallavel.dbrascension.skill.AddonSkills;

import medrado.dbrebirth.config.DBRConfig;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Reload DBR's config on startup and do server-side player bookkeeping on login/tick. */
@Mod.EventBusSubscriber
public final class AddonEvents {
    private AddonEvents() {}

    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        DBRConfig.reload(event.getServer());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, and only when the m_5776_ check on the player's level is
        // false; the ServerPlayer cast on the next line depends on this check passing.
        if (event.phase != TickEvent.Phase.END || event.player.m_9236_().m_5776_()) return;
        ServerPlayer player = (ServerPlayer) event.player;
        // These five updates run before the transformation checks below, so a form change
        // requested later in this tick reaches them only on the next tick.
        DBRMasteryCompat.ensureEntries(player);
        OozaruStateEffects.tick(player);
        FormAuraState.tick(player);
        FormLifecycle.tick(player);
        PehkuiScaleCompat.tick(player);
        // An Oozaru without a tail that was not started by the generator goes back to base.
        if ((DBRCompat.isForm(player, "Oozaru") || DBRCompat.isForm(player, "Golden Oozaru")) && !DBRCompat.hasTail(player) && !BlutzWaveSource.isGeneratorTransformation(player)) {
            // Returning here keeps the auto-transform checks below from running in the same tick
            // as the revert.
            DBRCompat.requestBase(player);
            return;
        }
        // A Saiyan in base with the Oozaru skill and nothing else queued transforms once activation allows it.
        if (!DBRCompat.isSaiyan(player)) return;
        if (AddonSkills.oozaruLevel(player) < 1) return;
        if (!DBRCompat.isForm(player, "Base")) return;
        var nextForm = DBRCompat.nextForm(player);
        // A queued form other than Base blocks the auto-transform, so a transformation chosen
        // elsewhere is not overridden; null, blank or "Base" counts as nothing queued.
        if (nextForm != null && !nextForm.isBlank() && !nextForm.equalsIgnoreCase("Base")) return;
        if (OozaruActivation.canActivate(player)) {
            // A generator activation works without a tail and is marked so the tailless check
            // above does not revert it on a later tick; any other activation still needs a tail.
            boolean generatorActivation = OozaruActivation.blutzWaveActivation(player);
            if (!generatorActivation && !DBRCompat.hasTail(player)) return;
            if (generatorActivation) {
                BlutzWaveSource.markGeneratorTransformation(player);
            }
            DBRCompat.requestTransformation(player, "Oozaru");
        }
    }

    /** Preserve addon skill levels across player clones. */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Each skill is read from the original player, written to the clone and synced for the
            // new player; skills not listed here are not carried over.
            AddonSkills.OOZARU.set(player, AddonSkills.OOZARU.get(event.getOriginal())).sync(player);
            AddonSkills.POTENTIAL.set(player, AddonSkills.POTENTIAL.get(event.getOriginal())).sync(player);
            AddonSkills.INDOMITABLE_WILL.set(player, AddonSkills.INDOMITABLE_WILL.get(event.getOriginal())).sync(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerDimensionChange(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            player.m_6210_();
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            OozaruStateEffects.forget(player);
            FormAuraState.forget(player);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // At login the same tickers run once, before the skill syncs, so form state is settled
            // without waiting for the first tick; the auto-transform checks are not run here.
            DBRMasteryCompat.ensureEntries(player);
            OozaruStateEffects.tick(player);
            FormAuraState.tick(player);
            FormLifecycle.tick(player);
            PehkuiScaleCompat.tick(player);
            player.m_6210_();
            AddonSkills.OOZARU.sync(player);
            AddonSkills.POTENTIAL.sync(player);
            AddonSkills.INDOMITABLE_WILL.sync(player);
        }
    }
}
