package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.io.File;
import net.minecraft.client.gui.Font;

/** Stand-in for the game client: its own user, window, buffers and main target. */
public class Minecraft extends RenderTarget {
    private static Minecraft instance;
    public final File gameDirectory;
    public final Font font = new Font();
    private final String user;
    private final double guiScale;

    public Minecraft(File gameDirectory, String user, int width, int height, double guiScale) {
        super(width, height);
        this.gameDirectory = gameDirectory;
        this.user = user;
        this.guiScale = guiScale;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }
    public Minecraft getUser() { return this; }
    public String getName() { return user; }
    /**
     * The client is itself the main target, while the game's Minecraft keeps a separate
     * RenderTarget.
     */
    public RenderTarget getMainRenderTarget() { return this; }
    public Minecraft getWindow() { return this; }
    public double getGuiScale() { return guiScale; }
    public Minecraft renderBuffers() { return this; }
    public Minecraft bufferSource() { return this; }
}
