package com.mojang.blaze3d.pipeline;

import java.awt.*;
import java.awt.image.BufferedImage;

/** Stand-in for the game's render target: ARGB pixels, and the one bound. */
public class RenderTarget extends BufferedImage {
    public static RenderTarget bound;
    public final int width = getWidth(), height = getHeight();

    public RenderTarget(int width, int height) { super(width, height, TYPE_INT_ARGB); }
    /**
     * This only records the target; the game binds a GL framebuffer.
     */
    public void bindWrite(boolean setViewport) { bound = this; }

    public void blitToScreen(int width, int height) {
        Graphics2D g = bound.createGraphics();
        g.setComposite(AlphaComposite.Src);
        g.drawImage(this, 0, 0, width, height, null);
    }
}
