// Stand-in for Pehkui's ScaleTypes (stubs/).
package virtuoel.pehkui.api;

public final class ScaleTypes {
    public static final ScaleType BASE = new ScaleType();

    private ScaleTypes() {
    }
}
