// Stand-in for Mojang's DefaultVertexFormat: the vertex layouts the parts name.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    /** POSITION_COLOR */
    public static final VertexFormat f_85815_ = new VertexFormat();
    /** NEW_ENTITY */
    public static final VertexFormat f_85812_ = new VertexFormat();
}
