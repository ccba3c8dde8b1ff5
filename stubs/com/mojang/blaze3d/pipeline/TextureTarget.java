package com.mojang.blaze3d.pipeline;

/** Stand-in for the game's off-screen render target. */
public class TextureTarget extends RenderTarget {
    /**
     * useDepth is ignored, while the game adds a depth buffer.
     */
    public TextureTarget(int width, int height, boolean useDepth, boolean clearError) { super(width, height); }
}
