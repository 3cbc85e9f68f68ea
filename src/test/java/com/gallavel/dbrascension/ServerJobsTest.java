package com.gallavel.dbrascension;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallavel.dbrascension.activation.BlutzWaveSource;
import com.gallavel.dbrascension.config.AddonConfig;
import com.gallavel.dbrascension.item.BlutzWaveGeneratorItem;
import com.gallavel.dbrascension.item.ModItems;
import com.gallavel.dbrascension.network.AddonNetwork;
import com.gallavel.dbrascension.network.SkillUpgradeC2S;
import com.gallavel.dbrascension.skill.AddonSkillType;
import com.gallavel.dbrascension.skill.AddonSkills;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Files;
import java.util.Map;

import medrado.dbrebirth.config.DBRConfig;
import medrado.dbrebirth.data.IIIIIII.Form;
import medrado.dbrebirth.data.Vars;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import virtuoel.pehkui.api.ScaleTypes;

class ServerJobsTest extends HostTest {
    @Test
    void modLoadWritesConfigRegistersSkillsItemChannelAndForms() throws Exception {
        // Reads the addon config straight from disk, so this also checks that loading creates the
        // file with the 45 degree default.
        JsonObject config = JsonParser.parseString(Files.readString(CONFIG.resolve("dbrascension.json"))).getAsJsonObject();
        assertEquals(45.0, config.getAsJsonObject("oozaru").get("moonLookAngleDegrees").getAsDouble());
        // Each addon skill must be registered in the Vars key table under its DBRADDON key, as the
        // very object AddonSkills exposes.
        assertSame(AddonSkills.OOZARU, Vars.byKey("DBRADDON_OOZARU_SKILL"));
        assertSame(AddonSkills.POTENTIAL, Vars.byKey("DBRADDON_POTENTIAL_SKILL"));
        assertSame(AddonSkills.INDOMITABLE_WILL, Vars.byKey("DBRADDON_INDOMITABLE_WILL_SKILL"));
        assertInstanceOf(BlutzWaveGeneratorItem.class,
                ForgeRegistries.ITEMS.getValue(new ResourceLocation("dbrascension", "blutz_wave_generator")));
        assertSame(AddonNetwork.CHANNEL, NetworkRegistry.CHANNELS.get(new ResourceLocation("dbrascension", "main")));

        // Race 1 is the race the Saiyan form builder registers for; Golden Oozaru needs Oozaru as
        // its parent, which DBR's tick checks before it completes an ascension.
        Form golden = Form.get((byte) 1, "Golden Oozaru");
        assertEquals(50.0, golden.multiplier);
        assertEquals(5.0, golden.drain);
        assertArrayEquals(new String[] {"Oozaru"}, golden.parents);
        assertArrayEquals(new String[] {"Buff"}, Form.get((byte) 0, "Master").parents);
        for (String form : new String[] {"Oozaru", "Ikari", "Mystic", "Beast"}) {
            assertTrue(Form.get((byte) 1, form).enabled, form);
        }
        for (String form : new String[] {"Mystic", "Beast", "Buff"}) {
            assertTrue(Form.get((byte) 0, form).enabled, form);
        }
        // Race 0, the Human builder's race, must get no Oozaru form, so Form.get gives null.
        assertNull(Form.get((byte) 0, "Oozaru"));

        // Besides registering forms, loading must also write Saiyan multipliers and drains into
        // DBR's own config, read here through its serialized JSON.
        JsonObject saiyan = JsonParser.parseString(DBRConfig.serialize()).getAsJsonObject()
                .getAsJsonObject("RACES").getAsJsonObject("SAIYAN");
        assertEquals(99.0, saiyan.getAsJsonObject("MULTIPLIERS").get("Oozaru").getAsDouble());
        assertEquals(20.0, saiyan.getAsJsonObject("MULTIPLIERS").get("Ikari").getAsDouble());
        assertEquals(2.0, saiyan.getAsJsonObject("DRAINS").get("Ikari").getAsDouble());
        assertTrue(Files.readString(CONFIG.resolve("dbrebirth.json")).contains("Master"));
    }

    @Test
    void configEditsTakeEffectBrokenFileGivesDefaultsWrongCostArrayIsReset() throws Exception {
        // A duration of 0 must come back as 1. The two-entry Oozaru cost array is too short for
        // levels 1 to 3, so it must be replaced by the defaults, which put level 3 at 150,000 and
        // are written back to the file.
        writeConfig("{\"oozaru\":{\"moonLookAngleDegrees\":30.0,\"blutzGeneratorDurationTicks\":0},"
                + "\"visuals\":{\"oozaruScale\":3.0},\"skills\":{\"oozaru\":[1,2]}}");
        assertEquals(30.0, AddonConfig.moonLookAngleDegrees());
        assertEquals(3.0, AddonConfig.formScale("Oozaru"));
        assertEquals(1, AddonConfig.blutzGeneratorDurationTicks());
        assertEquals(150_000L, AddonConfig.skillCost(AddonSkillType.OOZARU, 3));
        assertTrue(Files.readString(CONFIG.resolve("dbrascension.json")).contains("150000"));

        // Unparsable JSON falls back to the defaults (45 degrees, scale 2.5), but the file keeps
        // the broken text as written.
        writeConfig("{ not json");
        assertEquals(45.0, AddonConfig.moonLookAngleDegrees());
        assertEquals(2.5, AddonConfig.formScale("Oozaru"));
        assertEquals("{ not json", Files.readString(CONFIG.resolve("dbrascension.json")));
    }

    @Test
    void serverStartReloadsDbrConfig() throws Exception {
        // Keeps DBR's file so the finally block can restore it and reload, leaving the original
        // races for later tests.
        String saved = Files.readString(CONFIG.resolve("dbrebirth.json"));
        try {
            Files.writeString(CONFIG.resolve("dbrebirth.json"), "{\"RACES\":{},\"EDITED\":true}");
            SERVER.start();
            assertTrue(DBRConfig.serialize().contains("EDITED"));
        } finally {
            Files.writeString(CONFIG.resolve("dbrebirth.json"), saved);
            DBRConfig.reload(SERVER);
        }
    }

    @Test
    void skillCommandIsForOperatorsWithinRangeAndForPlayers() throws Exception {
        ServerPlayer player = player(1, true, 0);
        // Permission level 2 is enough for these calls; below, a level-0 source is refused, and so
        // is a source with no player even at level 4.
        CommandSourceStack operator = new CommandSourceStack(player, 2);
        SERVER.runCommand(operator, "dbrascension skill oozaru 2");
        assertEquals("Oozaru skill set to 2", operator.feedback.get(0));
        assertEquals(2, AddonSkills.oozaruLevel(player));
        SERVER.runCommand(operator, "dbrascension skill indomitable_will 1");
        assertEquals(1, AddonSkills.indomitableWillLevel(player));

        // Potential only has levels up to 2 and negative levels are refused; with the stub
        // dispatcher a failed requirement or a missing word also ends in CommandSyntaxException.
        assertThrows(CommandSyntaxException.class, () -> SERVER.runCommand(operator, "dbrascension skill potential 3"));
        assertThrows(CommandSyntaxException.class, () -> SERVER.runCommand(operator, "dbrascension skill oozaru -1"));
        assertThrows(CommandSyntaxException.class, () -> SERVER.runCommand(operator, "dbrascension skill oozaru"));
        assertThrows(CommandSyntaxException.class,
                () -> SERVER.runCommand(new CommandSourceStack(player, 0), "dbrascension skill oozaru 3"));
        assertThrows(CommandSyntaxException.class,
                () -> SERVER.runCommand(new CommandSourceStack(null, 4), "dbrascension skill oozaru 3"));
        // None of the failed commands may change the levels set earlier.
        assertEquals(2, AddonSkills.oozaruLevel(player));
        assertEquals(0, AddonSkills.potentialLevel(player));
    }

    @Test
    void skillUpgradeMessageBuysNextLevelWhenRaceCapAndPointsAllow() {
        ServerPlayer saiyan = player(1, true, 1);
        // Starting from 70,000 points, one Oozaru upgrade to level 2 leaves 10,000, so that level
        // costs 60,000. The second attempt would need the 150,000 level-3 price and changes
        // nothing.
        Vars.TRAINING_POINTS.set(saiyan, 70_000L);
        local(saiyan);
        AddonNetwork.CHANNEL.sendToServer(new SkillUpgradeC2S(AddonSkillType.OOZARU));
        assertEquals(2, AddonSkills.oozaruLevel(saiyan));
        assertEquals(10_000L, Vars.TRAINING_POINTS.get(saiyan));
        AddonNetwork.CHANNEL.sendToServer(new SkillUpgradeC2S(AddonSkillType.OOZARU));
        assertEquals(2, AddonSkills.oozaruLevel(saiyan));
        assertEquals(10_000L, Vars.TRAINING_POINTS.get(saiyan));

        ServerPlayer human = player(0, false, 0);
        Vars.TRAINING_POINTS.set(human, 1_000_000L);
        local(human);
        // Race 0 gets no Oozaru level even with 1,000,000 points.
        AddonNetwork.CHANNEL.sendToServer(new SkillUpgradeC2S(AddonSkillType.OOZARU));
        assertEquals(0, AddonSkills.oozaruLevel(human));
        // Indomitable Will level 1 costs 50,000 here, taking 1,000,000 down to 950,000.
        AddonNetwork.CHANNEL.sendToServer(new SkillUpgradeC2S(AddonSkillType.INDOMITABLE_WILL));
        assertEquals(1, AddonSkills.indomitableWillLevel(human));
        assertEquals(950_000L, Vars.TRAINING_POINTS.get(human));
    }

    @Test
    void skillCostsAndCapsAtTheEdges() {
        // Any level outside a skill's range costs -1: Oozaru takes levels 1 to 3, and Potential
        // stops before 3.
        assertEquals(-1L, AddonConfig.skillCost(AddonSkillType.OOZARU, 0));
        assertEquals(25_000L, AddonConfig.skillCost(AddonSkillType.OOZARU, 1));
        assertEquals(-1L, AddonConfig.skillCost(AddonSkillType.OOZARU, 4));
        assertEquals(-1L, AddonConfig.skillCost(AddonSkillType.POTENTIAL, 3));

        ServerPlayer saiyan = player(1, true, 3);
        Vars.TRAINING_POINTS.set(saiyan, 10_000_000L);
        assertFalse(AddonSkills.canUpgrade(saiyan, AddonSkillType.OOZARU));
        assertFalse(AddonSkills.canUpgrade(saiyan, AddonSkillType.INDOMITABLE_WILL));
        // Potential goes from 0 to 2 and the third try fails; both levels together cost 200,000 of
        // the 10,000,000 points.
        assertTrue(AddonSkills.tryUpgrade(saiyan, AddonSkillType.POTENTIAL));
        assertTrue(AddonSkills.tryUpgrade(saiyan, AddonSkillType.POTENTIAL));
        assertFalse(AddonSkills.tryUpgrade(saiyan, AddonSkillType.POTENTIAL));
        assertEquals(10_000_000L - 200_000L, Vars.TRAINING_POINTS.get(saiyan));
        // With 49,999 points, Potential level 1 is out of reach, so its price is above that
        // amount.
        Vars.TRAINING_POINTS.set(saiyan, 49_999L);
        AddonSkills.setPotential(saiyan, 0);
        assertFalse(AddonSkills.canUpgrade(saiyan, AddonSkillType.POTENTIAL));
        // Setting a level past the cap stores the cap, which is 3 for Oozaru.
        AddonSkills.setOozaru(saiyan, 9);
        assertEquals(3, AddonSkills.oozaruLevel(saiyan));
    }

    @Test
    void generatorStartsAWaveWithEffectsAndCooldown() throws Exception {
        ServerPlayer player = player(1, false, 0);
        Item generator = ModItems.BLUTZ_WAVE_GENERATOR.get();
        player.setItemSlot(net.minecraft.world.entity.EquipmentSlot.MAINHAND, new ItemStack(generator));
        // The first use starts a wave, with one particle type and one sound reaching the
        // overworld; an immediate second use fails.
        assertEquals(InteractionResult.CONSUME, generator.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).result());
        assertTrue(BlutzWaveSource.isActive(player));
        assertTrue(SERVER.overworld.particles.contains(ParticleTypes.f_123810_));
        assertTrue(SERVER.overworld.sounds.contains(SoundEvents.f_11736_));
        assertEquals(InteractionResult.FAIL, generator.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).result());
        // After 20 ticks the wave is still running and the generator can be used again; 100 more
        // ticks end the wave.
        ticks(20);
        assertTrue(BlutzWaveSource.isActive(player));
        assertEquals(InteractionResult.CONSUME, generator.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).result());
        ticks(100);
        assertFalse(BlutzWaveSource.isActive(player));

        // With waves disabled in the config, the item gives PASS instead of failing or consuming.
        writeConfig("{\"oozaru\":{\"blutzWavesEnabled\":false}}");
        ticks(20);
        assertEquals(InteractionResult.PASS, generator.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).result());
    }

    @Test
    void masteryEntriesAddedForEveryAddonFormKeepingValues() {
        ServerPlayer player = player(1, true, 0);
        // Map.of is immutable, so the missing forms must be added without writing into this map,
        // and the values 40 and 7 must survive the tick.
        Vars.FORMS_MASTERY.set(player, Map.of("Oozaru", 40.0, "Kaioken", 7.0));
        ticks(1);
        Map<String, Double> mastery = Vars.FORMS_MASTERY.get(player);
        assertEquals(40.0, mastery.get("Oozaru"));
        assertEquals(7.0, mastery.get("Kaioken"));
        // Forms of both races, including Buff and Master, must appear at 0.0 for this race-1
        // player.
        for (String form : new String[] {"Ikari", "Golden Oozaru", "Mystic", "Beast", "Buff", "Master"}) {
            assertEquals(0.0, mastery.get(form), form);
        }
    }

    @Test
    void greatApeScaleFollowsConfigInOozaruFormsOnly() throws Exception {
        ServerPlayer player = player(1, true, 3);
        Vars.STATE.set(player, "Golden Oozaru");
        ticks(1);
        assertEquals(2.5F, ScaleTypes.BASE.getScaleData(player).getScale());
        writeConfig("{\"visuals\":{\"goldenOozaruScale\":4.0,\"ikariScale\":3.0}}");
        ticks(1);
        assertEquals(4.0F, ScaleTypes.BASE.getScaleData(player).getScale());
        Vars.STATE.set(player, "Ikari");
        ticks(1);
        // Ikari stays at 1.0 even though the config sets ikariScale to 3.0; only Oozaru forms
        // follow the config.
        assertEquals(1.0F, ScaleTypes.BASE.getScaleData(player).getScale());
    }

    @Test
    void respawnKeepsAddonSkillLevels() {
        ServerPlayer player = player(1, true, 2);
        AddonSkills.setPotential(player, 1);
        AddonSkills.setIndomitableWill(player, 2);
        // Vars keeps values per player object, so the new object from respawn would hold defaults
        // unless the levels are carried over.
        ServerPlayer respawned = SERVER.respawn(player);
        assertEquals(2, AddonSkills.oozaruLevel(respawned));
        assertEquals(1, AddonSkills.potentialLevel(respawned));
        assertEquals(2, AddonSkills.indomitableWillLevel(respawned));
    }

    @Test
    void loginAppliesTickStepsLogoutDropsStateDimensionChangeRefreshesSize() {
        java.util.UUID id = java.util.UUID.randomUUID();
        // The client joins first because Vars.sync on the server side hands values to the client's
        // player, which the second Master check reads.
        var local = CLIENT.join(id);
        ServerPlayer player = SERVER.login(id);
        // Login must refresh the player's size once; the dimension change below brings the count
        // to two.
        assertEquals(1, player.dimensionRefreshes);
        assertEquals(0.0, Vars.FORMS_MASTERY.get(player).get("Master"));
        assertEquals(0.0, Vars.FORMS_MASTERY.get(local).get("Master"));

        // Gives the player an active wave and the generator-transformation mark, so logout has
        // both to clear.
        BlutzWaveSource.grant(player, 100);
        BlutzWaveSource.markGeneratorTransformation(player);
        SERVER.logout(player);
        assertFalse(BlutzWaveSource.isGeneratorTransformation(player));
        assertFalse(BlutzWaveSource.isActive(player));

        SERVER.changeDimension(player, SERVER.nether);
        assertEquals(2, player.dimensionRefreshes);
    }
}
