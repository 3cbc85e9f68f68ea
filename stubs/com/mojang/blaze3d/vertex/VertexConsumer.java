// Stand-in for Minecraft's VertexConsumer (stubs/): takes whole model parts, named, with their pose.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    void part(String name, Matrix4f pose);
}
