// Stand-in for Mojang's PoseStack: the current transform for drawing, with the saved ones beneath it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** last */
    public Pose m_85850_() {
        return poses.peek();
    }

    /** pushPose */
    public void m_85836_() {
        poses.push(new Pose(new Matrix4f(m_85850_().pose), new Matrix3f(m_85850_().normal)));
    }

    /** popPose */
    public void m_85849_() {
        poses.pop();
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        m_85850_().pose.translate((float) x, (float) y, (float) z);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        m_85850_().pose.rotate(rotation);
        m_85850_().normal.rotate(rotation);
    }

    public static final class Pose {
        private final Matrix4f pose;
        private final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** pose */
        public Matrix4f m_252922_() {
            return pose;
        }

        /** normal */
        public Matrix3f m_252943_() {
            return normal;
        }
    }

    /** translate(float) */
    public void m_252880_(float x, float y, float z) {
        m_85850_().pose.translate(x, y, z);
    }

    /** scale */
    public void m_85841_(float x, float y, float z) {
        // Only the position matrix is scaled in this stub; Minecraft's PoseStack also adjusts the
        // normal matrix when scaling, so normals here stay as they were.
        m_85850_().pose.scale(x, y, z);
    }

    /** clear: whether every pushed pose has been popped. */
    public boolean m_85851_() {
        return poses.size() == 1;
    }
}
