/*
 * Client entry point: building it loads the client settings from the game directory and registers
 * a listener for the end of every rendered frame. On each such event the main render target is
 * scaled into a 640x360 off-screen frame and the stream name tag is drawn over the copy. The frame
 * is made lazily on the first event, which is also the only time StreamNameTag.prepare runs.
 */
package games.brennan.dungeontrain.client.live;

import java.io.IOException;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;

import games.brennan.dungeontrain.config.LiveFeedClientConfig;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.common.NeoForge;

/** The mod's entry class on the client; keeps the live feed's snapshot frame. */
@Mod(value = "dungeontrain", dist = Dist.CLIENT)
public final class DungeonTrainClient {

    /** The feed's frame size, in pixels. */
    static final int WIDTH = 640, HEIGHT = 360;

    /** The snapshot frame, or null before the first. */
    private static TextureTarget frame;

    /** Load the player's settings and take a snapshot after each frame. */
    public DungeonTrainClient() throws IOException {
        LiveFeedClientConfig.load(Minecraft.getInstance().gameDirectory.toPath());
        NeoForge.EVENT_BUS.addListener(DungeonTrainClient::snapshot);
    }

    /** The snapshot frame, or null before the first. */
    public static TextureTarget frame() {
        return frame;
    }

    /** Copy the main target over the frame, made the first time, and draw the tag on it. */
    static void snapshot(RenderFrameEvent.Post event) {
        // Lazy creation means frame() stays null until the first frame event has been handled.
        if (frame == null) {
            frame = new TextureTarget(WIDTH, HEIGHT, false, false);
            StreamNameTag.prepare();
        }
        RenderTarget main = Minecraft.getInstance().getMainRenderTarget();
        // The frame must be bound first because blitToScreen draws into whatever is bound, and
        // main is rebound afterwards so the game keeps drawing to it.
        frame.bindWrite(true);
        // Scales the whole main picture to the frame size, so a 1280x720 window is halved to
        // 640x360.
        main.blitToScreen(WIDTH, HEIGHT);
        main.bindWrite(true);
        StreamNameTag.drawInto(frame);
    }
}
