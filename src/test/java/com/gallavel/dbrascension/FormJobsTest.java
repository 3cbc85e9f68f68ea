/*
 * Checks the server-side form logic: full-moon Oozaru activation and each condition that blocks
 * it, Blutz wave activation, the rules registered for DBR's forms, upkeep that reverts or cancels
 * forms, transformation sounds and particles, and aura colours. Tests make players with
 * HostTest.player, set time of day, pitch, blocks or config, run ticks, then read back Vars and
 * the sounds and particles the overworld recorded.
 */
package com.gallavel.dbrascension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallavel.dbrascension.activation.BlutzWaveSource;
import com.gallavel.dbrascension.dbr.DBRCompat;
import com.gallavel.dbrascension.skill.AddonSkills;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import medrado.dbrebirth.data.IIIIIII.Form;
import medrado.dbrebirth.data.Vars;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;

import org.junit.jupiter.api.Test;

class FormJobsTest extends HostTest {
    /**
     * A tailed race-1 player with Oozaru 1 at full-moon night, looking straight up.
     */
    private static ServerPlayer moonReadySaiyan() {
        ServerPlayer player = player(1, true, 1);
        fullMoonNight(player);
        return player;
    }

    @Test
    void fullMoonTurnsATailedSaiyanLookingUpIntoOozaru() {
        ServerPlayer player = moonReadySaiyan();
        // At default settings -50 is enough to count as looking at the moon; -40 is not, as the
        // next test shows.
        player.xRot = -50.0F;
        ticks(2);
        assertEquals("Oozaru", Vars.STATE.get(player));
        // A moon transformation is not marked as a generator one.
        assertFalse(BlutzWaveSource.isGeneratorTransformation(player));
    }

    @Test
    void anyMissingActivationConditionLeavesTheSaiyanInBase() throws Exception {
        // Each entry breaks exactly one activation condition; the linked map keeps them in the
        // order written so failures read in that order.
        Map<String, Consumer<ServerPlayer>> missing = new LinkedHashMap<>();
        missing.put("tail", p -> Vars.TAIL.set(p, false));
        missing.put("skill", p -> AddonSkills.setOozaru(p, 0));
        missing.put("race", p -> Vars.RACE.set(p, (byte) 0));
        missing.put("base form", p -> Vars.STATE.set(p, "Kaioken"));
        missing.put("overworld", p -> {
            // The nether gets the same time so that only the dimension differs.
            SERVER.nether.dayTime = SERVER.overworld.dayTime;
            p.level = SERVER.nether;
        });
        // Adding 24000 moves to day 9: still night, but no full moon.
        missing.put("full moon", p -> SERVER.overworld.dayTime += 24000L);
        // Going back 6000 ticks leaves 12000 ticks into day 8, before night begins.
        missing.put("night", p -> SERVER.overworld.dayTime -= 6000L);
        missing.put("open sky", p -> SERVER.overworld.blocks.add(new BlockPos(0, 10, 0)));
        missing.put("looking up", p -> p.xRot = -40.0F);
        missing.put("nothing queued", p -> Vars.NEXT_STATE.set(p, "Kaioken"));
        for (Map.Entry<String, Consumer<ServerPlayer>> condition : missing.entrySet()) {
            // noon clears the blocks and time from the previous case before the next player is set
            // up.
            noon();
            ServerPlayer player = moonReadySaiyan();
            condition.getValue().accept(player);
            ticks(2);
            assertFalse(Vars.STATE.get(player).equals("Oozaru"), "without " + condition.getKey());
            assertEquals((byte) 0, Vars.ASCENDING.get(player), "without " + condition.getKey());
        }
        // With full-moon transformation switched off, the same ready player stays in Base.
        writeConfig("{\"oozaru\":{\"fullMoonEnabled\":false}}");
        ServerPlayer player = moonReadySaiyan();
        ticks(2);
        assertEquals("Base", Vars.STATE.get(player));
        // Without the sky check and with a 60-degree angle, a roofed player pitched at -40
        // transforms.
        writeConfig("{\"oozaru\":{\"requireSkyVisibility\":false,\"moonLookAngleDegrees\":60.0}}");
        SERVER.overworld.blocks.add(new BlockPos(0, 10, 0));
        player.xRot = -40.0F;
        ticks(2);
        assertEquals("Oozaru", Vars.STATE.get(player));
    }

    @Test
    void blutzWaveTransformsWithOrWithoutTailAndKeepsATaillessOozaruUp() {
        ServerPlayer tailless = player(1, false, 1);
        ServerPlayer tailed = player(1, true, 1);
        // After 12 ticks a grant of 5 is over, yet the tailless Oozaru stays, unlike the tailless
        // Oozaru in the upkeep test, which falls back to Base.
        BlutzWaveSource.grant(tailless, 5);
        BlutzWaveSource.grant(tailed, 5);
        ticks(2);
        assertEquals("Oozaru", Vars.STATE.get(tailless));
        assertEquals("Oozaru", Vars.STATE.get(tailed));
        assertTrue(BlutzWaveSource.isGeneratorTransformation(tailless));
        ticks(10);
        assertFalse(BlutzWaveSource.isActive(tailless));
        assertEquals("Oozaru", Vars.STATE.get(tailless));
    }

    @Test
    void registeredFormRulesThatDbrAsks() {
        ServerPlayer saiyan = player(1, true, 1);
        ServerPlayer human = player(0, false, 0);
        // Oozaru needs the moon conditions, Ikari Oozaru 2, and Golden Oozaru Oozaru 3 while
        // already in Oozaru and either a tail or the generator mark.
        Predicate<Player> oozaru = Form.get((byte) 1, "Oozaru").rule;
        Predicate<Player> ikari = Form.get((byte) 1, "Ikari").rule;
        Predicate<Player> golden = Form.get((byte) 1, "Golden Oozaru").rule;
        assertFalse(oozaru.test(saiyan));
        fullMoonNight(saiyan);
        assertTrue(oozaru.test(saiyan));
        assertFalse(ikari.test(saiyan));
        AddonSkills.setOozaru(saiyan, 2);
        assertTrue(ikari.test(saiyan));
        AddonSkills.setOozaru(saiyan, 3);
        assertFalse(golden.test(saiyan));
        Vars.STATE.set(saiyan, "Oozaru");
        assertTrue(golden.test(saiyan));
        Vars.TAIL.set(saiyan, false);
        assertFalse(golden.test(saiyan));
        BlutzWaveSource.markGeneratorTransformation(saiyan);
        assertTrue(golden.test(saiyan));

        // Mystic needs Potential 1 and Beast Potential 2, for race 0 and race 1 alike.
        for (byte race : new byte[] {0, 1}) {
            AddonSkills.setPotential(human, 1);
            assertTrue(Form.get(race, "Mystic").rule.test(human));
            assertFalse(Form.get(race, "Beast").rule.test(human));
            AddonSkills.setPotential(human, 2);
            assertTrue(Form.get(race, "Beast").rule.test(human));
        }
        AddonSkills.setIndomitableWill(human, 1);
        AddonSkills.setIndomitableWill(saiyan, 2);
        assertTrue(Form.get((byte) 0, "Buff").rule.test(human));
        assertFalse(Form.get((byte) 0, "Master").rule.test(human));
        // Master fails for the race-1 player under race 0's rule even with Indomitable Will 2.
        assertFalse(Form.get((byte) 0, "Master").rule.test(saiyan));
        AddonSkills.setIndomitableWill(human, 2);
        assertTrue(Form.get((byte) 0, "Master").rule.test(human));

        DBRCompat.requestTransformation(human, "Buff");
        ticks(1);
        assertEquals("Buff", Vars.STATE.get(human));
        // A request for Beast while in Buff leaves Buff, although Beast's rule alone passes for
        // this player.
        DBRCompat.requestTransformation(human, "Beast");
        ticks(1);
        assertEquals("Buff", Vars.STATE.get(human));
    }

    @Test
    void formUpkeepDescendsCancelsAndRevertsTaillessOozaru() {
        ServerPlayer mystic = player(1, true, 0);
        AddonSkills.setPotential(mystic, 1);
        Vars.STATE.set(mystic, "Mystic");
        ServerPlayer golden = player(1, true, 3);
        Vars.STATE.set(golden, "Golden Oozaru");
        ServerPlayer ikari = player(1, true, 3);
        Vars.STATE.set(ikari, "Ikari");
        ServerPlayer tailless = player(1, false, 1);
        Vars.STATE.set(tailless, "Oozaru");
        ServerPlayer raceChanged = player(0, false, 2);
        Vars.STATE.set(raceChanged, "Ikari");
        // Mystic holds with Potential 1, a tailless Oozaru reverts to Base, and a race-0 player in
        // Ikari is dropped to Base.
        ticks(2);
        assertEquals("Mystic", Vars.STATE.get(mystic));
        assertEquals("Base", Vars.STATE.get(tailless));
        assertEquals("Base", Vars.STATE.get(raceChanged));

        // Losing Potential drops Mystic to Base; the switches between Golden Oozaru and Ikari are
        // cancelled by setting the next state back to the current one and clearing ascending.
        AddonSkills.setPotential(mystic, 0);
        DBRCompat.requestTransformation(golden, "Ikari");
        DBRCompat.requestTransformation(ikari, "Golden Oozaru");
        ticks(2);
        assertEquals("Base", Vars.STATE.get(mystic));
        for (ServerPlayer player : new ServerPlayer[] {golden, ikari}) {
            assertEquals(Vars.STATE.get(player), Vars.NEXT_STATE.get(player));
            assertEquals((byte) 0, Vars.ASCENDING.get(player));
        }
        assertEquals("Golden Oozaru", Vars.STATE.get(golden));
        assertEquals("Ikari", Vars.STATE.get(ikari));
    }

    @Test
    void transformationEffectsOnEnteringAndLeavingApeFormsUnlessSwitchedOff() throws Exception {
        ServerPlayer player = player(1, true, 3);
        ticks(1);
        Vars.STATE.set(player, "Oozaru");
        ticks(1);
        // Entering Oozaru and entering Golden Oozaru each play their own sound and particle.
        assertTrue(SERVER.overworld.sounds.contains(SoundEvents.f_12363_));
        assertTrue(SERVER.overworld.particles.contains(ParticleTypes.f_123796_));
        Vars.STATE.set(player, "Golden Oozaru");
        ticks(1);
        assertTrue(SERVER.overworld.sounds.contains(SoundEvents.f_12090_));
        assertTrue(SERVER.overworld.particles.contains(ParticleTypes.f_175830_));
        // After the records are cleared, leaving for Base adds exactly one particle and no sound.
        noon();
        Vars.STATE.set(player, "Base");
        ticks(1);
        assertEquals(1, SERVER.overworld.particles.size());
        assertTrue(SERVER.overworld.sounds.isEmpty());

        // With both effect switches off, going into Oozaru and back records nothing.
        writeConfig("{\"oozaru\":{\"transformEffects\":false,\"deTransformEffects\":false}}");
        noon();
        Vars.STATE.set(player, "Oozaru");
        ticks(1);
        Vars.STATE.set(player, "Base");
        ticks(1);
        assertTrue(SERVER.overworld.particles.isEmpty());
        assertTrue(SERVER.overworld.sounds.isEmpty());
    }

    @Test
    void auraColoursFollowAddonFormsAndReturnOnBase() {
        ServerPlayer player = player(1, true, 0);
        AddonSkills.setPotential(player, 2);
        // These colours are kept while an addon form sets its own and are put back on Base.
        Vars.AURA_COLOR.set(player, 0x123456);
        Vars.AURA_COLOR_2.set(player, 0x654321);
        Vars.STATE.set(player, "Mystic");
        ticks(1);
        assertEquals(0xDDE7FF, Vars.AURA_COLOR.get(player));
        assertEquals(0xDDE7FF, Vars.AURA_COLOR_2.get(player));
        Vars.STATE.set(player, "Beast");
        ticks(1);
        assertEquals(0xC7B7FF, Vars.AURA_COLOR_2.get(player));
        Vars.STATE.set(player, "Base");
        ticks(1);
        assertEquals(0x123456, Vars.AURA_COLOR.get(player));
        assertEquals(0x654321, Vars.AURA_COLOR_2.get(player));
        Vars.STATE.set(player, "Mystic");
        ticks(1);
        // Logging out and in while in Mystic keeps Mystic's colour, and Base afterwards still
        // restores the colours set before.
        SERVER.logout(player);
        player = SERVER.login(player.m_20148_());
        assertEquals(0xDDE7FF, Vars.AURA_COLOR.get(player));
        Vars.STATE.set(player, "Base");
        ticks(1);
        assertEquals(0x123456, Vars.AURA_COLOR.get(player));
        assertEquals(0x654321, Vars.AURA_COLOR_2.get(player));
    }
}
