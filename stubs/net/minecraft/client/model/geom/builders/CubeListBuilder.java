// Stand-in for Minecraft's CubeListBuilder (stubs/): counts the boxes added.
package net.minecraft.client.model.geom.builders;

public final class CubeListBuilder {
    int cubes;

    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    public CubeListBuilder m_171514_(int u, int v) {
        return this;
    }

    /**
     * Only counts the box; dimensions are dropped.
     */
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        cubes++;
        return this;
    }
}
