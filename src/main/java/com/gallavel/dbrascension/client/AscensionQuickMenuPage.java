/*
 * Adds a client-only second page to DBR's quick menu and binds DESCEND and ASCEND to form chains.
 * While QUICK_MENU is held, scrolling moves the shared static page between 0 and 1; on page 1
 * DBR's overlay is cancelled, OVERLAY draws the FORMS grid, and left clicks request that form
 * through DBRCompat. Releasing the key does not reset page by itself: the next scroll or button
 * event sees it up and sets 0.
 */
package com.gallavel.dbrascension.client;

import com.gallavel.dbrascension.DBRAddon;
import com.gallavel.dbrascension.activation.BlutzWaveSource;
import com.gallavel.dbrascension.activation.OozaruActivation;
import com.gallavel.dbrascension.dbr.DBRCompat;
import com.gallavel.dbrascension.skill.AddonSkills;

import medrado.dbrebirth.keys.Keys;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(
    modid = DBRAddon.MOD_ID,
    bus = Mod.EventBusSubscriber.Bus.FORGE,
    value = Dist.CLIENT)
public final class AscensionQuickMenuPage {

  // laid out three per row
  private static final String[] FORMS = new String[] {
      "Oozaru",
      "Ikari",
      "Golden Oozaru",
      "Mystic",
      "Beast",
      "Buff",
      "Master"
  };

  /**
   * onMouse and renderPage repeat the same layout formula from these values, so an edit to one
   * must be mirrored in the other; three columns of 60 with two gaps of 5 span 190 pixels.
   */
  private static final int BUTTON_W = 60;
  private static final int BUTTON_H = 40;
  private static final int GAP_X = 5; // gap between columns
  private static final int GAP_Y = 5; // gap between rows

  private static int page = 0; // 0 = DBR default, 1 = Ascension page
  private static boolean descendWasDown = false; // local-player j edge detection
  private static boolean ascendWasDown = false; // local-player k edge detection

  private AscensionQuickMenuPage() {
  }

  // ===== helpers for J / K edge detection (client) =====
  @SubscribeEvent(priority = EventPriority.LOWEST) public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
    // Only END-phase ticks of the exact local player object get through, so the WasDown flags
    // follow one player.
    if (event.phase != TickEvent.Phase.END) {
      return;
    }
    if (!event.player.m_9236_().m_5776_()) {
      return;
    }

    LocalPlayer lp = Minecraft.m_91087_().f_91074_;
    if (lp == null) {
      return;
    }
    // only drive transitions for the local client-side player
    if (lp != event.player) {
      return;
    }

    boolean descendDown = Keys.DESCEND.getKeyBinding().m_90857_();
    boolean ascendDown = Keys.ASCEND.getKeyBinding().m_90857_();

    // A request fires only on the up-to-down tick; holding the key sends nothing more, and a null
    // target sends nothing.
    if (descendDown && !descendWasDown) {
      String target = descendTarget(DBRCompat.currentForm(lp));
      if (target != null) {
        DBRCompat.requestDescend(lp, target);
      }
    }

    if (ascendDown && !ascendWasDown) {
      String target = ascendTarget(DBRCompat.currentForm(lp));
      if (target != null) {
        DBRCompat.requestTransformation(lp, target);
      }
    }

    // Updated even when nothing was sent, otherwise a held key would fire again next tick.
    descendWasDown = descendDown;
    ascendWasDown = ascendDown;
  }

  /**
   * Case-insensitive one step down: Golden Oozaru to Oozaru to Base, Ikari to Base, Beast to
   * Mystic to Base, Master to Buff to Base; Base or unknown gives null.
   */
  private static String descendTarget(String current) {
    if (current == null) {
      return null;
    }
    // Specials
    if (current.equalsIgnoreCase("Golden Oozaru")) {
      return "Oozaru";
    }
    if (current.equalsIgnoreCase("Oozaru")) {
      return "Base";
    }
    if (current.equalsIgnoreCase("Ikari")) {
      return "Base";
    }
    // Potential chain
    if (current.equalsIgnoreCase("Beast")) {
      return "Mystic";
    }
    if (current.equalsIgnoreCase("Mystic")) {
      return "Base";
    }
    // Buff chain
    if (current.equalsIgnoreCase("Master")) {
      return "Buff";
    }
    if (current.equalsIgnoreCase("Buff")) {
      return "Base";
    }
    return null;
  }

  /**
   * Only Oozaru, Mystic and Buff step up; every other name gives null.
   */
  private static String ascendTarget(String current) {
    if (current == null) {
      return null;
    }
    // Specials (Oozaru -> Golden)
    if (current.equalsIgnoreCase("Oozaru")) {
      return "Golden Oozaru";
    }
    // Potential chain
    if (current.equalsIgnoreCase("Mystic")) {
      return "Beast";
    }
    // Buff chain
    if (current.equalsIgnoreCase("Buff")) {
      return "Master";
    }
    return null;
  }

  // ===== input handling (shared with page overlay) =====
  @SubscribeEvent public static void onScroll(InputEvent.MouseScrollingEvent event) {
    // Any scroll with QUICK_MENU up returns to DBR's page and leaves the event uncancelled.
    if (!Keys.QUICK_MENU.isDown()) {
      page = 0;
      return;
    }
    double delta = event.getScrollDelta();
    if (delta == 0.0) {
      return;
    }
    // scroll down -> next page; scroll up -> prev page
    page = (delta < 0) ? Math.min(1, page + 1) : Math.max(0, page - 1);
    // Cancelled so DBR does not also react; delta -1 from page 0 gives 1, and another -1 stays at
    // 1.
    event.setCanceled(true);
  }

  @SubscribeEvent public static void onMouse(InputEvent.MouseButton.Pre event) {
    if (!Keys.QUICK_MENU.isDown()) {
      page = 0;
      return;
    }
    if (page != 1 || event.getAction() != GLFW.GLFW_PRESS) {
      return;
    }

    // We are on page 2: intercept to prevent DBR’s default handling.
    event.setCanceled(true);

    // Every page-1 press was already cancelled above, so right and middle presses are swallowed
    // without action.
    if (event.getButton() != GLFW.GLFW_MOUSE_BUTTON_LEFT) {
      return;
    }

    Minecraft mc = Minecraft.m_91087_();
    LocalPlayer lp = mc.f_91074_;
    if (lp == null) {
      return;
    }

    // Cursor values from f_91067_ are scaled by m_85445_ over m_85443_ and m_85446_ over m_85444_,
    // and the centre uses half of m_85445_ and m_85446_, so hit testing runs in those scaled
    // units.
    double scaleX = (double) mc.m_91268_().m_85445_() / (double) mc.m_91268_().m_85443_();
    double scaleY = (double) mc.m_91268_().m_85446_() / (double) mc.m_91268_().m_85444_();
    int mouseX = (int) (mc.f_91067_.m_91589_() * scaleX);
    int mouseY = (int) (mc.f_91067_.m_91594_() * scaleY);

    int cx = mc.m_91268_().m_85445_() / 2;
    int cy = mc.m_91268_().m_85446_() / 2;

    // left is cx - 95 and top is cy - 45, so the grid spans cx-95 to cx+95 and the seventh entry,
    // Master, sits alone at column 0 of row 2.
    int left = cx - (BUTTON_W + GAP_X + BUTTON_W / 2);
    int top = cy - (BUTTON_H + GAP_Y);

    for (int i = 0; i < FORMS.length; i++) {
      int col = i % 3;
      int row = i / 3;
      int x = left + col * (BUTTON_W + GAP_X);
      int y = top + row * (BUTTON_H + GAP_Y);

      // Edges are inclusive but the 5-pixel gaps keep cells apart; the first hit wins, and the
      // request is sent whether or not isEligible passes.
      if (mouseX >= x && mouseX <= x + BUTTON_W && mouseY >= y && mouseY <= y + BUTTON_H) {
        DBRCompat.requestTransformation(lp, FORMS[i]);
        return;
      }
    }
  }

  // ===== rendering: replace via Pre-cancel + our own overlay =====

  @SubscribeEvent public static void onPreOverlay(RenderGuiOverlayEvent.Pre event) {
    // Only dbrebirth:quick_menu is cancelled, and only on page 1 with the key held.
    if (page != 1 || !Keys.QUICK_MENU.isDown()) {
      return;
    }

    // Prevent the default DBR quick menu overlay from drawing
    if (isDBRQuickMenuOverlay(event)) {
      event.setCanceled(true);
    }
  }

  private static boolean isDBRQuickMenuOverlay(RenderGuiOverlayEvent.Pre event) {
    return event.getOverlay().id().equals(new ResourceLocation("dbrebirth", "quick_menu"));
  }

  // Overlay that draws the Ascension page while it is selected.
  static final IGuiOverlay OVERLAY = (gui, graphics, partialTick, width, height) -> {
    // Same gate as onPreOverlay, so the page draws under the conditions that suppress DBR's menu.
    if (page != 1 || !Keys.QUICK_MENU.isDown()) {
      return;
    }
    renderPage(graphics, gui.m_93082_(), width, height);
  };

  /**
   * Draws the title 18 pixels above the grid, each button as a fill with four 1-pixel border
   * strips over its edges, then the footer hint.
   */
  private static void renderPage(GuiGraphics graphics, Font font, int width, int height) {
    int cx = width / 2;
    int cy = height / 2;

    int left = cx - (BUTTON_W + GAP_X + BUTTON_W / 2);
    int top = cy - (BUTTON_H + GAP_Y);

    graphics.m_280137_(font, "Ascension", cx, top - 18, 0xFFFFFF);

    for (int i = 0; i < FORMS.length; i++) {
      int col = i % 3;
      int row = i / 3;
      int x = left + col * (BUTTON_W + GAP_X);
      int y = top + row * (BUTTON_H + GAP_Y);

      boolean eligible = isEligible(FORMS[i]);
      int fill = eligible ? 0xFF191919 : 0xFF080808;
      int border = eligible ? 0xFF787878 : 0xFF383838;

      graphics.m_280509_(x, y, x + BUTTON_W, y + BUTTON_H, fill);
      graphics.m_280509_(x, y, x + BUTTON_W, y + 1, border);
      graphics.m_280509_(x, y + BUTTON_H - 1, x + BUTTON_W, y + BUTTON_H, border);
      graphics.m_280509_(x, y, x + 1, y + BUTTON_H, border);
      graphics.m_280509_(x + BUTTON_W - 1, y, x + BUTTON_W, y + BUTTON_H, border);

      int label = eligible ? 0xFFE0E0E0 : 0xFF606060;
      graphics.m_280137_(font, FORMS[i], x + BUTTON_W / 2, y + 15, label);
    }

    // Drawn just under the third row, the one with "Master" (3 * (40 + 5) below top).
    graphics.m_280137_(font, "Scroll up: DBR   •   Scroll down: Ascension", cx, top + 3 * (BUTTON_H + GAP_Y), 0xFFAAAAAA);
  }

  /**
   * Exact, case-sensitive switch; an unlisted name or no local player gives false, which only
   * darkens the button.
   */
  private static boolean isEligible(String form) {
    LocalPlayer p = Minecraft.m_91087_().f_91074_;
    if (p == null) {
      return false;
    }
    return switch (form) {
      case "Oozaru" -> DBRFormRegistryAllowed.oozaru(p);
      case "Ikari" -> DBRFormRegistryAllowed.ikari(p);
      case "Golden Oozaru" -> DBRFormRegistryAllowed.golden(p);
      case "Mystic" -> DBRFormRegistryAllowed.mystic(p);
      case "Beast" -> DBRFormRegistryAllowed.beast(p);
      case "Buff" -> DBRFormRegistryAllowed.buff(p);
      case "Master" -> DBRFormRegistryAllowed.master(p);
      default -> false;
    };
  }

  /**
   * Oozaru needs level 1, a Saiyan, a tail or Blutz window, and canActivate; Ikari level 2 and a
   * Saiyan; Golden level 3, a Saiyan and current form Oozaru. Mystic and Beast need potential 1
   * and 2, Buff and Master indomitable will 1 and 2 and a human.
   */
  private static final class DBRFormRegistryAllowed {

    static boolean oozaru(LocalPlayer p) {
      // BlutzWaveSource.isActive gives false for any non-ServerPlayer, so for this LocalPlayer
      // only the tail test and canActivate's full-moon branch can pass.
      return AddonSkills.oozaruLevel(p) >= 1 && DBRCompat.isSaiyan(p) && (DBRCompat.hasTail(p)
          || BlutzWaveSource.isActive(p)) &&
          OozaruActivation.canActivate(p);
    }

    static boolean ikari(LocalPlayer p) {
      return AddonSkills.oozaruLevel(p) >= 2 && DBRCompat.isSaiyan(p);
    }

    static boolean golden(LocalPlayer p) {
      return AddonSkills.oozaruLevel(p) >= 3 && DBRCompat.isSaiyan(p) && DBRCompat.isForm(p, "Oozaru");
    }

    static boolean mystic(LocalPlayer p) {
      return AddonSkills.potentialLevel(p) >= 1;
    }

    static boolean beast(LocalPlayer p) {
      return AddonSkills.potentialLevel(p) >= 2;
    }

    static boolean buff(LocalPlayer p) {
      return AddonSkills.indomitableWillLevel(p) >= 1 && DBRCompat.isHuman(p);
    }

    static boolean master(LocalPlayer p) {
      return AddonSkills.indomitableWillLevel(p) >= 2 && DBRCompat.isHuman(p);
    }
  }
}
