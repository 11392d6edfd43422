// Stand-in for Mojang's VertexFormat: a vertex layout and the ways vertices form shapes.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    VertexFormat() {
    }

    public enum Mode {
        DEBUG_LINE_STRIP, TRIANGLE_STRIP, TRIANGLE_FAN, QUADS
    }
}
