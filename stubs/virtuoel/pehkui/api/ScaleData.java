// Stand-in for Pehkui's ScaleData (stubs/): one entity's scale.
package virtuoel.pehkui.api;

public final class ScaleData {
    private float scale = 1.0F;

    public float getScale() {
        return scale;
    }

    /**
     * partialTick is ignored; Pehkui interpolates from the last tick's scale.
     */
    public float getScale(float partialTick) {
        return scale;
    }

    public float getTargetScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
