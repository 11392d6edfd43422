// Stand-in for Mojang's VertexConsumer: takes vertices for drawing.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {
    /** vertex: a position through the matrix. */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    /** color */
    VertexConsumer m_85950_(float red, float green, float blue, float alpha);

    /** endVertex */
    void m_5752_();
}
