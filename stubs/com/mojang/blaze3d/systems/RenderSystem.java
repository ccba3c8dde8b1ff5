package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.vertex.VertexSorting;
import org.joml.*;

/** Stand-in for the game's render state, which nothing here reads. */
public final class RenderSystem {
    public static Matrix4f getProjectionMatrix() { return new Matrix4f(); }
    public static VertexSorting getVertexSorting() { return VertexSorting.ORTHOGRAPHIC_Z; }
    public static Matrix4fStack getModelViewStack() { return new Matrix4fStack(2); }
    public static void applyModelViewMatrix() {}
    /**
     * This discards the matrix, while the game keeps it for later draws.
     */
    public static void setProjectionMatrix(Matrix4f matrix, VertexSorting order) {}
}
