// Stand-in for Minecraft's MultiBufferSource: a vertex buffer for each render type; the frame's buffer source keeps the
// vertices it was given.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    /** The frame's buffers: each render type's vertices (position through the pose, colour), kept until the batch ends. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Buffer> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new Buffer());
        }

        /** endBatch: the vertices are drawn and dropped. */
        public void m_109911_() {
            buffers.clear();
        }

        /** Stand-in: the vertices each render type got ({x, y, z, red, green, blue, alpha}). */
        public Map<RenderType, List<float[]>> vertices() {
            Map<RenderType, List<float[]>> out = new LinkedHashMap<>();
            buffers.forEach((type, buffer) -> out.put(type, buffer.done));
            return out;
        }
    }

    /** One render type's vertices. */
    class Buffer implements VertexConsumer {
        private final List<float[]> done = new ArrayList<>();
        private float[] vertex = new float[7];

        @Override
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
            Vector3f at = matrix.transformPosition(new Vector3f(x, y, z));
            vertex = new float[] {at.x, at.y, at.z, 1, 1, 1, 1};
            return this;
        }

        @Override
        public VertexConsumer m_85950_(float red, float green, float blue, float alpha) {
            vertex[3] = red;
            vertex[4] = green;
            vertex[5] = blue;
            vertex[6] = alpha;
            return this;
        }

        @Override
        public void m_5752_() {
            done.add(vertex);
        }
    }
}
