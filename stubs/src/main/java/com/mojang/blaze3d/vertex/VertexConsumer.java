// Stand-in for Mojang's VertexConsumer: takes vertices for drawing.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex: a position through the matrix. */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    /** color */
    VertexConsumer m_85950_(float red, float green, float blue, float alpha);

    /** endVertex */
    void m_5752_();

    /** color(int, int, int, int): the stand-in draws no colours. */
    default VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        return this;
    }

    /** uv: the stand-in draws no textures. */
    default VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    /** overlayCoords */
    default VertexConsumer m_86008_(int overlay) {
        return this;
    }

    /** uv2: the light level. */
    default VertexConsumer m_85969_(int light) {
        return this;
    }

    /** normal */
    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) {
        return this;
    }
}
