// Stand-in for the host mod DBR's own skills (stubs/): a skill is shown once the player has a level in it.
package medrado.dbrebirth.data;

import net.minecraft.world.entity.player.Player;

public enum IIIlIlI {
    FLIGHT, KI_CONTROL;

    public final Vars<Byte> level = new Vars<>("SKILL_" + name(), (byte) 0);

    public boolean IlIIIII(Player player) {
        return level.get(player) > 0;
    }
}
