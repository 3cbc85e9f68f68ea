// Stand-in for Minecraft's MultiBufferSource (stubs/): BufferSource keeps, per render type, the
// names of the model parts drawn into it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, List<String>> drawn = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            List<String> parts = drawn.computeIfAbsent(type, t -> new ArrayList<>());
            return (name, pose) -> parts.add(name);
        }
    }
}
