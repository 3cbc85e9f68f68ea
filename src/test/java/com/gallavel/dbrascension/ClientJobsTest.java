/*
 * Exercises the addon's client side in the game HostTest shares: the quick menu's pages and
 * clicks, the ascend and descend keys, form-change sounds and particles, how ape and other forms
 * are drawn and animated, the skills screen, the creative tab and the aura scaling hooks. Each
 * test makes server players with player, mirrors one onto the client with local, then drives keys,
 * mouse, ticks or render calls. Results are read from what the client recorded: texts, fills, draw
 * lists, sounds, particles and synced Vars. HostTest.leave releases keys, resets the scroll page,
 * drops the local player and empties the config after every test.
 */
package com.gallavel.dbrascension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gallavel.dbrascension.client.model.GreatApeAnimationState;
import com.gallavel.dbrascension.client.render.OozaruRenderSystem;
import com.gallavel.dbrascension.item.ModItems;
import com.gallavel.dbrascension.mixin.DBRAuraRendererMixin;
import com.gallavel.dbrascension.skill.AddonSkills;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import medrado.dbrebirth.data.IIIlIlI;
import medrado.dbrebirth.data.Vars;
import medrado.dbrebirth.gui.MenuSkills;
import medrado.dbrebirth.keys.Keys;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.SkullBlock;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.renderer.GeoReplacedEntityRenderer;

import virtuoel.pehkui.api.ScaleTypes;

class ClientJobsTest extends HostTest {
    private static List<String> texts(GuiGraphics graphics) {
        return graphics.texts.stream().map(GuiGraphics.Text::text).toList();
    }

    /** Clicks at a GUI-scaled position, as the window reports it in pixels. */
    private static boolean click(int x, int y, int button, int action) {
        // The window reports twice the GUI-scaled position, so GUI point (278, 140) is sent as
        // pixel (556, 280).
        CLIENT.f_91067_.xpos = x * 2;
        CLIENT.f_91067_.ypos = y * 2;
        // The result tells whether the client consumed the click.
        return CLIENT.click(button, action);
    }

    @Test
    void quickMenuScrollsToAscensionPageAndRequestsTheClickedForm() {
        // Race 0 without a tail and with Oozaru 0; Indomitable Will 1 is enough for Buff but not
        // for Master.
        ServerPlayer human = player(0, false, 0);
        AddonSkills.setIndomitableWill(human, 1);
        local(human);
        Keys.QUICK_MENU.getKeyBinding().setDown(true);
        assertTrue(texts(CLIENT.renderGui()).contains("Quick Menu"));
        // A downward scroll while the menu is open moves to the Ascension page and is reported as
        // consumed.
        assertTrue(CLIENT.scroll(-1.0));
        GuiGraphics page = CLIENT.renderGui();
        assertFalse(texts(page).contains("Quick Menu"));
        assertTrue(texts(page).containsAll(List.of("Ascension", "Oozaru", "Ikari", "Golden Oozaru", "Mystic", "Beast", "Buff", "Master")));
        // The Buff button covers 248..308 by 120..160 and the Master button 118..178 by 165..205;
        // they are filled in different shades, and only Buff is within this player's Indomitable
        // Will level.
        assertTrue(page.fills.contains(new GuiGraphics.Fill(248, 120, 308, 160, 0xFF191919)));
        assertTrue(page.fills.contains(new GuiGraphics.Fill(118, 165, 178, 205, 0xFF080808)));
        GuiGraphics.Text hint = page.texts.stream().filter(t -> t.text().startsWith("Scroll up")).findFirst().orElseThrow();
        // The hint must start at or below 205, the Master button's bottom edge.
        assertTrue(hint.y() >= 205, "hint at " + hint.y() + " overlaps the Master button");

        // GUI point (278, 140) lies inside the Buff button; two ticks let the request reach the
        // server and the form take hold.
        assertTrue(click(278, 140, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS));
        ticks(2);
        assertEquals("Buff", Vars.STATE.get(human));

        // Scrolling up goes back to the first page.
        assertTrue(CLIENT.scroll(1.0));
        assertTrue(texts(CLIENT.renderGui()).contains("Quick Menu"));
        CLIENT.scroll(-1.0);
        // With the key released the menu is closed, so a scroll is no longer consumed, and opening
        // it again starts on the first page, not on the page left before.
        Keys.QUICK_MENU.getKeyBinding().setDown(false);
        assertFalse(CLIENT.scroll(-1.0));
        Keys.QUICK_MENU.getKeyBinding().setDown(true);
        assertTrue(texts(CLIENT.renderGui()).contains("Quick Menu"));
    }

    @Test
    void quickMenuHitTestingAndPaging() {
        LocalPlayer local = local(player(1, true, 3));
        Keys.QUICK_MENU.getKeyBinding().setDown(true);
        // On the first page nothing at (148, 140) takes a left click.
        assertFalse(click(148, 140, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS));
        // A zero scroll never turns the page.
        assertFalse(CLIENT.scroll(0.0));
        CLIENT.scroll(-1.0);
        CLIENT.scroll(-1.0);
        assertFalse(texts(CLIENT.renderGui()).contains("Quick Menu"));
        // Here a left press at (180, 140) and a right press at (148, 140) are consumed, a left
        // release is not, and none of them starts an ascension.
        assertTrue(click(180, 140, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS));
        assertTrue(click(148, 140, GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_PRESS));
        assertFalse(click(148, 140, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE));
        assertEquals((byte) 0, Vars.ASCENDING.get(local));
        // The button's top-left corner (118, 120) counts as inside, and the click only queues
        // Mystic as the client's next state.
        assertTrue(click(118, 120, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS));
        assertEquals("Mystic", Vars.NEXT_STATE.get(local));
        // x = 308, the right edge of that column, also counts as inside.
        click(308, 75, GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
        assertEquals("Golden Oozaru", Vars.NEXT_STATE.get(local));
    }

    @Test
    void ascendAndDescendKeysStepAlongTheChainsOncePerPress() {
        LocalPlayer local = local(player(1, true, 3));
        // Each row is key, current form and the form that one press should queue; an empty third
        // entry means the press must queue nothing.
        String[][] steps = {
                {"ASCEND", "Oozaru", "Golden Oozaru"}, {"ASCEND", "Mystic", "Beast"}, {"ASCEND", "Buff", "Master"},
                {"DESCEND", "Golden Oozaru", "Oozaru"}, {"DESCEND", "Oozaru", "Base"}, {"DESCEND", "Ikari", "Base"},
                {"DESCEND", "Beast", "Mystic"}, {"DESCEND", "Mystic", "Base"}, {"DESCEND", "Master", "Buff"},
                {"DESCEND", "Buff", "Base"}, {"ASCEND", "Base", ""}, {"ASCEND", "Ikari", ""}, {"DESCEND", "Base", ""}};
        for (String[] step : steps) {
            Keys key = Keys.valueOf(step[0]);
            Vars.STATE.set(local, step[1]);
            Vars.NEXT_STATE.set(local, "");
            key.getKeyBinding().setDown(true);
            CLIENT.tick();
            assertEquals(step[2], Vars.NEXT_STATE.get(local), String.join(" ", step));
            if (!step[2].isEmpty()) {
                // Ascending sets ASCENDING 1 and DESCENDING 0, descending sets ASCENDING 0 and
                // DESCENDING 2.
                assertEquals((byte) (key == Keys.ASCEND ? 1 : 0), Vars.ASCENDING.get(local));
                assertEquals((byte) (key == Keys.ASCEND ? 0 : 2), Vars.DESCENDING.get(local));
            }
            // With the queue cleared and the key still held, a further tick must queue nothing, so
            // a held key steps once, not once per tick.
            Vars.NEXT_STATE.set(local, "");
            CLIENT.tick();
            assertEquals("", Vars.NEXT_STATE.get(local), "held " + String.join(" ", step));
            // Releasing and ticking makes the next row's press a fresh one.
            key.getKeyBinding().setDown(false);
            CLIENT.tick();
        }
    }

    @Test
    void formChangePresentationSoundsRingOrbitAndApeTimer() {
        LocalPlayer local = local(player(1, true, 0));
        Vars.FORMS_MASTERY.set(local, Map.of("Mystic", 150.0));
        // One tick in Base first, so the switch to Mystic is seen as a change on the next tick.
        CLIENT.tick();
        Vars.STATE.set(local, "Mystic");
        CLIENT.tick();
        assertTrue(CLIENT.level.sounds.contains(SoundEvents.f_12275_));
        CLIENT.tick();
        // The tick after entering Mystic spawns at least 20 dust particles of scale 1.0 and at
        // least 3 of scale 1.2.
        assertTrue(dust(1.0F) >= 20);
        assertTrue(dust(1.2F) >= 3);
        Vars.STATE.set(local, "Base");
        CLIENT.tick();
        assertTrue(CLIENT.level.sounds.contains(SoundEvents.f_11738_));
        // Clears the sounds and particles recorded so far, so only what follows is checked.
        noon();
        RemotePlayer other = new RemotePlayer(CLIENT.level, UUID.randomUUID());
        CLIENT.others.add(other);
        Vars.STATE.set(other, "Mystic");
        Vars.STATE.set(local, "Oozaru");
        for (int i = 0; i < 10; i++) {
            CLIENT.tick();
        }
        // Ten ticks after entering Oozaru the ape's transition is still running, and no dust of
        // scale 0.85 was spawned for either player.
        assertTrue(GreatApeAnimationState.isTransitioning());
        assertEquals(0, dust(0.85F));
    }

    /**
     * Float scales are compared within 1e-4 rather than exactly.
     */
    private static long dust(float scale) {
        return CLIENT.level.particles.stream()
                .filter(p -> p instanceof DustParticleOptions d && Math.abs(d.scale() - scale) < 1.0E-4).count();
    }

    @Test
    void nonApeFormsDrawnAtTheirConfiguredScale() {
        LocalPlayer local = local(player(1, true, 0));
        Vars.STATE.set(local, "Beast");
        PoseStack pose = new PoseStack();
        CLIENT.renderPlayer(local, pose);
        // m00 holds the pose's x scale: Beast is drawn at 1.10, Base at 1.0.
        assertEquals(1.10F, pose.pose().m00(), 1.0E-5);
        Vars.STATE.set(local, "Base");
        pose = new PoseStack();
        CLIENT.renderPlayer(local, pose);
        assertEquals(1.0F, pose.pose().m00(), 1.0E-5);
    }

    @Test
    void greatApeLookHidesBodyDrawsApeLayersArmourItemsAndAnimations() throws Exception {
        LocalPlayer local = local(player(1, true, 3));
        // One tick in Base first, so entering Golden Oozaru counts as a change.
        CLIENT.tick();
        Vars.STATE.set(local, "Golden Oozaru");
        local.setItemSlot(EquipmentSlot.HEAD, new ItemStack(new ArmorItem(() -> "iron", new Item.Properties())));
        ItemStack held = new ItemStack(new Item(new Item.Properties()));
        local.setItemSlot(EquipmentSlot.MAINHAND, held);
        CLIENT.tick();
        MultiBufferSource.BufferSource buffers = CLIENT.renderPlayer(local, new PoseStack());
        // In an ape form nothing is drawn with the player skin; the ape texture draws head, body
        // and tail instead.
        assertEquals(List.of(), buffers.drawn.get(RenderType.m_110473_(LivingEntityRenderer.SKIN)));
        assertTrue(CLIENT.skins.get("default").m_7200_().f_102808_.f_104207_);
        assertTrue(buffers.drawn.get(RenderType.m_110473_(new ResourceLocation("dbrascension", "textures/entity/golden_oozaru.png")))
                .containsAll(List.of("head", "body", "tail")));
        // The helmet's first armour layer is drawn on the ape head only.
        assertEquals(List.of("head"), buffers.drawn.get(RenderType.m_110431_(
                new ResourceLocation("minecraft", "textures/models/armor/iron_layer_1.png"))));
        // The last item drawn is the held stack in the third-person right-hand context, shifted
        // -11/16 = -0.6875 along x.
        ItemRenderer.Drawn item = CLIENT.m_91291_().drawn.get(CLIENT.m_91291_().drawn.size() - 1);
        assertEquals(held, item.stack());
        assertEquals(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, item.context());
        assertEquals(-11.0F / 16.0F, item.pose().m30(), 1.0E-5);
        // Right after the change the controller plays "transform"; 18 ticks later it has settled
        // on "idle".
        assertEquals("transform", animation("goldenOozaruRenderer", local));
        ticks(18);
        assertEquals("idle", animation("goldenOozaruRenderer", local));
        local.f_20911_ = true;
        assertEquals("attack", animation("goldenOozaruRenderer", local));
        local.f_20916_ = 5;
        // A positive value here wins over the flag set before, giving "hurt" rather than "attack".
        assertEquals("hurt", animation("goldenOozaruRenderer", local));
        local.f_20916_ = 0;
        local.f_20911_ = false;
        // With both cleared, moving one block along x gives "walk".
        local.x += 1.0;
        assertEquals("walk", animation("goldenOozaruRenderer", local));

        Vars.STATE.set(local, "Oozaru");
        local.slimSkin = true;
        ItemStack skull = new ItemStack(new BlockItem(new SkullBlock(SkullBlock.Type.PLAYER), new Item.Properties()));
        skull.tag = new CompoundTag();
        skull.tag.m_128365_("SkullOwner", new StringTag("Steve"));
        local.setItemSlot(EquipmentSlot.HEAD, skull);
        buffers = CLIENT.renderPlayer(local, new PoseStack());
        assertTrue(buffers.drawn.get(RenderType.m_110473_(new ResourceLocation("dbrascension", "textures/entity/charoozaru.png")))
                .contains("tail"));
        // A player skull on the head is drawn with the skin named in its SkullOwner tag.
        assertEquals(List.of("skull"), buffers.drawn.get(new RenderType("skull", new ResourceLocation("skins/Steve"))));
        assertEquals("walk", animation("oozaruRenderer", local));

        Vars.STATE.set(local, "Base");
        buffers = CLIENT.renderPlayer(local, new PoseStack());
        // Back in Base the player skin is drawn again, as 12 parts.
        assertEquals(12, buffers.drawn.get(RenderType.m_110473_(LivingEntityRenderer.SKIN)).size());
    }

    /** Draws the player and reads which animation the ape renderer's controller chose. */
    private static String animation(String renderer, LocalPlayer player) throws Exception {
        // Renders first so the controller picks its animation, then reads the private static
        // renderer by reflection and takes its first controller's current animation. Only the text
        // after the last dot is kept, so a name like "animation.oozaru.walk" gives "walk".
        CLIENT.renderPlayer(player, new PoseStack());
        Field field = OozaruRenderSystem.class.getDeclaredField(renderer);
        field.setAccessible(true);
        AnimationController<?> controller = ((GeoReplacedEntityRenderer<?, ?>) field.get(null)).getAnimatable()
                .getAnimatableInstanceCache().getManager().getAnimationControllers().values().iterator().next();
        String name = controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Test
    void skillsScreenListsOwnedAddonSkillsWithCostAndBuysOnPress() {
        // Oozaru 1 and Potential 2 with 70000 training points; Indomitable Will stays 0.
        ServerPlayer saiyan = player(1, true, 1);
        AddonSkills.setPotential(saiyan, 2);
        Vars.TRAINING_POINTS.set(saiyan, 70_000L);
        LocalPlayer local = local(saiyan);
        IIIlIlI.FLIGHT.level.set(local, (byte) 1);
        MenuSkills screen = new MenuSkills();
        CLIENT.setScreen(screen);
        // Only the two owned addon skills get buttons: the first at (72, 96), the next 16 lower at
        // 112.
        assertEquals(2, screen.children.size());
        assertEquals(72, screen.children.get(0).m_252754_());
        assertEquals(96, screen.children.get(0).m_252907_());
        assertEquals(112, screen.children.get(1).m_252907_());

        GuiGraphics graphics = new GuiGraphics();
        // The mouse at (75, 99) is over the first button, so its tooltip is drawn too.
        screen.render(graphics, 75, 99, 0.0F);
        // The next Oozaru level costs 60000; Potential 2 is its maximum level, so it shows
        // "Maxed".
        assertTrue(texts(graphics).containsAll(List.of("Oozaru 1", "60000", "Potential 2", "Maxed")));
        assertEquals("Saiyan transformation path", graphics.tooltips.get(0).get(1).getString());
        assertEquals(1, graphics.blits.stream().filter(b -> b.u() == 16.0F).count());

        // Pressing the first button buys Oozaru 2: 70000 - 60000 leaves 10000 points, and the new
        // level shows on both server and client.
        assertTrue(screen.mouseClicked(75, 99, 0));
        assertEquals(2, AddonSkills.oozaruLevel(saiyan));
        assertEquals(2, AddonSkills.oozaruLevel(local));
        assertEquals(10_000L, Vars.TRAINING_POINTS.get(saiyan));
    }

    @Test
    void generatorListedInToolsAndUtilitiesTabOnly() {
        // The generator is the one item in the tools tab and is missing from the combat tab.
        assertEquals(List.of(ModItems.BLUTZ_WAVE_GENERATOR.get()), CLIENT.tabs.get(CreativeModeTabs.f_256869_));
        assertEquals(List.of(), CLIENT.tabs.get(CreativeModeTabs.COMBAT));
    }

    @Test
    void dbrAuraDrawnAtPehkuiScaleInApeFormsOnly() throws Exception {
        LocalPlayer local = local(player(1, true, 1));
        ScaleTypes.BASE.getScaleData(local).setScale(2.5F);
        // Both mixin handlers are called directly, with a Pehkui scale of 2.5, before the base
        // aura renderer; only Golden Oozaru leaves the pose at 2.5, while Mystic and Base stay at
        // 1.0.
        for (String method : new String[] {"dbrascension$scaleAura", "dbrascension$scaleAuraAlt"}) {
            Method handler = DBRAuraRendererMixin.class.getDeclaredMethod(method, Entity.class, float.class,
                    PoseStack.class, MultiBufferSource.BufferSource.class, Matrix4f.class, CallbackInfo.class);
            handler.setAccessible(true);
            for (String form : new String[] {"Golden Oozaru", "Mystic", "Base"}) {
                Vars.STATE.set(local, form);
                PoseStack pose = new PoseStack();
                MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
                handler.invoke(null, local, 0.0F, pose, buffers, new Matrix4f(), new CallbackInfo(method, false));
                medrado.dbrebirth.IIIlIIl.IIIIIII.IIIIIII(local, 0.0F, pose, buffers, new Matrix4f());
                assertEquals(form.equals("Golden Oozaru") ? 2.5F : 1.0F, pose.pose().m00(), 1.0E-5, form);
            }
        }
    }
}
