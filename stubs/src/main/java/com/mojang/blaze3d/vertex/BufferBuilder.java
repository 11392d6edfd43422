// Stand-in for Mojang's BufferBuilder: builds a vertex buffer; drawing does nothing, so the vertices are dropped.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public class BufferBuilder implements VertexConsumer {
    /** begin */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
        return this;
    }

    @Override
    public void m_5752_() {
    }
}
