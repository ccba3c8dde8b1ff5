package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.awt.*;
import java.awt.geom.AffineTransform;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's GUI drawing: Java2D paints onto the bound target. */
public class GuiGraphics {
    private final Graphics2D g = RenderTarget.bound.createGraphics();
    private AffineTransform pushed;

    public GuiGraphics(Minecraft minecraft, Minecraft bufferSource) {}
    public GuiGraphics pose() { return this; }
    public void pushPose() { pushed = g.getTransform(); }
    public void translate(float x, float y, float z) { g.translate(x, y); }
    public void scale(float x, float y, float z) { g.scale(x, y); }
    public void popPose() { g.setTransform(pushed); }
    /**
     * Does nothing, because fills paint at once here; the game's flush draws its buffered shapes.
     */
    public void flush() {}
    public void fill(int x1, int y1, int x2, int y2, int color) { g.setColor(new Color(color, true)); g.fillRect(x1, y1, x2 - x1, y2 - y1); }

    public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        g.setColor(new Color(color, true));
        g.setFont(java.awt.Font.decode("Monospaced-10")); // 6 px a character, as Font measures
        g.drawString(text.getString(), x, y + 8);
    }
}
