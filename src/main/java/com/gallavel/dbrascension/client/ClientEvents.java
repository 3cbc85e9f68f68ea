/*
 * Client handlers for form changes, player rendering and DBR's skills screen. Each ticked player's
 * form is compared with the last one stored per UUID; a change calls m_6210_, runs
 * FormPresentation for the local player, and starts a GreatApeAnimationState transition when
 * either ape form is involved. Render events go to OozaruRenderSystem, and MenuSkills gets one
 * AddonSkillButton per addon skill the player has.
 */
package com.gallavel.dbrascension.client;

import com.gallavel.dbrascension.DBRAddon;
import com.gallavel.dbrascension.client.gui.AddonSkillButton;
import com.gallavel.dbrascension.client.model.GreatApeAnimationState;
import com.gallavel.dbrascension.client.render.OozaruRenderSystem;
import com.gallavel.dbrascension.dbr.DBRCompat;
import com.gallavel.dbrascension.skill.AddonSkillType;
import com.gallavel.dbrascension.skill.AddonSkills;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import medrado.dbrebirth.data.IIIlIlI;
import medrado.dbrebirth.gui.MenuSkills;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
    modid = DBRAddon.MOD_ID,
    bus = Mod.EventBusSubscriber.Bus.FORGE,
    value = Dist.CLIENT)
public final class ClientEvents {
  private static final Map<UUID, String> LAST_FORM = new HashMap<>();

  private ClientEvents() {
  }

  @SubscribeEvent public static void onClientPlayerTick(TickEvent.PlayerTickEvent event) {
    if (event.phase != TickEvent.Phase.END || !event.player.m_9236_().m_5776_()) {
      return;
    }

    String form = DBRCompat.currentForm(event.player);
    if (form == null) {
      form = "Base";
    }

    // Counted on the local player's tick alone, so other players in view don't shorten transitions.
    if (event.player instanceof LocalPlayer) {
      GreatApeAnimationState.tick();
    }
    // An unseen player counts as coming from Base, so one first seen in Oozaru still triggers the
    // change handling.
    String previous = LAST_FORM.put(event.player.m_20148_(), form);
    if (previous == null) {
      previous = "Base";
    }
    if (!previous.equalsIgnoreCase(form)) {
      event.player.m_6210_();
      if (event.player instanceof LocalPlayer local) {
        FormPresentation.onFormChanged(local, previous, form);
      }
      if (form.equalsIgnoreCase("Oozaru") || form.equalsIgnoreCase("Golden Oozaru")
          || previous.equalsIgnoreCase("Oozaru") || previous.equalsIgnoreCase("Golden Oozaru")) {
        // && binds tighter than ||, so this is true for Base to Oozaru, Oozaru to Golden Oozaru or
        // to any non-Base form, and false for Oozaru to Base, Golden Oozaru to Oozaru and Golden
        // Oozaru to Base.
        GreatApeAnimationState.begin(!form.equalsIgnoreCase("Base")
            && !previous.equalsIgnoreCase("Golden Oozaru") || form.equalsIgnoreCase("Golden Oozaru"));
      }
    }
    // Other players seen by this client tick here too; only the local player gets the presentation.
    if (event.player instanceof LocalPlayer local) {
      FormPresentation.tick(local);
    }
  }

  @SubscribeEvent public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
    OozaruRenderSystem.renderIfNeeded(event);
  }

  @SubscribeEvent public static void onRenderPlayerPost(RenderPlayerEvent.Post event) {
    OozaruRenderSystem.restoreAfterRender(event);
  }

  @SubscribeEvent public static void onScreenInit(ScreenEvent.Init.Post event) {
    Screen screen = event.getScreen();
    if (!(screen instanceof MenuSkills)) {
      return;
    }
    LocalPlayer player = Minecraft.m_91087_().f_91074_;
    if (player == null) {
      return;
    }

    // DBR’s layout for internal buttons:
    int cx = screen.f_96543_ / 2;
    int cy = screen.f_96544_ / 2;
    // Starts at cx - 141, cy - 40; each IIIlIlI value whose IlIIIII check passes for the player
    // pushes it down 16, placing addon buttons after DBR's.
    int x = cx - 141;
    int y = (cy - 65) + 25;

    // shift down by # visible DBR buttons
    for (IIIlIlI s : IIIlIlI.values()) {
      if (s.IlIIIII(player))
        y += 16;
    }

    int i = 0;
    int col = 0;
    int row = 0;
    for (AddonSkillType t : AddonSkillType.values()) {
      // Skills at level 0 or below don't advance i, so shown buttons pack without gaps.
      if (AddonSkills.level(player, t) <= 0)
        continue;
      // Columns of six fill top to bottom: the seventh shown skill (i = 6) lands at column 1, row
      // 0, that is x + 130 and the starting y.
      col = i / 6;
      row = i % 6;
      i++;

      int bx = x + col * 130;
      int by = y + row * 16;

      event.addListener(new AddonSkillButton(t, bx, by));
    }
  }
}
