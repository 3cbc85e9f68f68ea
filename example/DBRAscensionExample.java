// The start: plays the host's part for one short single-player session, through the stand-ins in
// stubs/. It loads DBR and the mod as Forge would, starts the server, logs a Saiyan in and plays a few
// moves, printing what the mod did.
import com.gallavel.dbrascension.DBRAddon;
import com.gallavel.dbrascension.item.ModItems;
import com.gallavel.dbrascension.skill.AddonSkills;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import medrado.dbrebirth.DBR;
import medrado.dbrebirth.data.Vars;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

import virtuoel.pehkui.api.ScaleTypes;

public final class DBRAscensionExample {
    private static MinecraftServer server;
    private static Minecraft client;

    public static void main(String[] args) throws Exception {
        // The first argument, if given, picks the game directory; otherwise "run" under the
        // working directory is used, and the config files printed at the end come from its config
        // folder.
        FMLPaths.loadAbsolutePaths(Path.of(args.length > 0 ? args[0] : "run"));
        client = new Minecraft();
        // Both mods load on the client side before the server starts, so the addon's items, skills
        // and config exist before any player logs in or any item is looked up.
        ModLoader.load(Dist.CLIENT, DBR.class, DBRAddon.class);
        server = new MinecraftServer();
        server.start();

        UUID id = UUID.randomUUID();
        ServerPlayer goku = server.login(id);
        client.join(id);
        // Race 1 with a tail is the Saiyan setup the Oozaru rules look for; sync pushes each value
        // to the client that joined just before.
        Vars.RACE.set(goku, (byte) 1).sync(goku);
        Vars.TAIL.set(goku, true).sync(goku);
        CommandSourceStack operator = new CommandSourceStack(goku, 4);
        // Permission level 4 is the highest operator level; the command's reply is collected in
        // the source's feedback field and printed next.
        server.runCommand(operator, "dbrascension skill oozaru 1");
        System.out.println("> /dbrascension skill oozaru 1: " + operator.feedback);
        show("A Saiyan with a tail, at noon", goku);

        // 8 * 24000 + 17000 = 209000 ticks puts the world 17000 ticks into day 8, which is night
        // on a full-moon day, and a pitch of -80 has the player looking up.
        server.overworld.dayTime = 8 * 24000L + 17000L;
        goku.xRot = -80.0F;
        ticks(3);
        show("Night, full moon, looking up", goku);

        // 209000 + 12000 = 221000 is 5000 ticks into day 9: daytime, and no longer a full-moon
        // day.
        server.overworld.dayTime += 12000L;
        Vars.TAIL.set(goku, false).sync(goku);
        ticks(3);
        show("Tail lost at dawn", goku);

        goku.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.BLUTZ_WAVE_GENERATOR.get()));
        // The printed result shows whether the generator's use was accepted.
        System.out.println("> uses the Blutz Wave Generator: "
                + ModItems.BLUTZ_WAVE_GENERATOR.get().m_7203_(goku.m_9236_(), goku, InteractionHand.MAIN_HAND).result());
        ticks(3);
        show("In a Blutz wave, tail or not", goku);
        // This second use comes with no ticks after the first, so it shows how an immediate reuse
        // is answered.
        System.out.println("> uses it again at once: "
                + ModItems.BLUTZ_WAVE_GENERATOR.get().m_7203_(goku.m_9236_(), goku, InteractionHand.MAIN_HAND).result());

        // Both config files are printed as they stand on disk after the run, the addon's and
        // DBR's.
        for (String file : new String[] {"dbrascension.json", "dbrebirth.json"}) {
            Path path = FMLPaths.CONFIGDIR.get().resolve(file);
            System.out.println("== " + path + "\n" + Files.readString(path));
        }
    }

    /**
     * Each step ticks the server before the client, so the client sees in the same step what the
     * server changed.
     */
    private static void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.tick();
            client.tick();
        }
    }

    /**
     * Prints the current form, the three addon skill levels, the base Pehkui scale and both aura
     * colours as six-digit hex.
     */
    private static void show(String moment, ServerPlayer player) {
        System.out.printf("%s: form %s, skills Oozaru %d Potential %d Indomitable Will %d, scale %.2f, aura #%06X / #%06X%n",
                moment, Vars.STATE.get(player), AddonSkills.oozaruLevel(player), AddonSkills.potentialLevel(player),
                AddonSkills.indomitableWillLevel(player), ScaleTypes.BASE.getScaleData(player).getScale(),
                Vars.AURA_COLOR.get(player), Vars.AURA_COLOR_2.get(player));
    }
}
