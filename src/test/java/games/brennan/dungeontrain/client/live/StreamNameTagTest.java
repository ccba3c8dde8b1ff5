/*
 * Tests the live feed snapshot and its name tag. Each case writes a settings file to a temp
 * directory, loads it, and builds a fresh Minecraft client that becomes the current instance.
 */
package games.brennan.dungeontrain.client.live;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.pipeline.RenderTarget;
import games.brennan.dungeontrain.client.credits.DiscordAccountState;
import games.brennan.dungeontrain.config.LiveFeedClientConfig;
import java.nio.file.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.client.event.RenderFrameEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StreamNameTagTest {
    @TempDir Path dir;

    Minecraft settings(String text) throws Exception {
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("dungeontrain-client.properties"), text);
        LiveFeedClientConfig.load(dir);
        return new Minecraft(dir.toFile(), "Alex", 1280, 720, 2);
    }

    @Test void eachFrameCopiesTheGameAndDrawsTheTagUnlessKidMode() throws Exception {
        // The misspelt DISCROD makes streamNameTag fall back to MINECRAFT, so the tag shows the
        // Minecraft name Alex.
        Minecraft mc = settings("streamNameTag=DISCROD\nliveChat=false");
        assertEquals("Alex", StreamNameTag.currentText());
        new DungeonTrainClient();
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Post());
        RenderTarget frame = DungeonTrainClient.frame();
        // Chat-off key, 39 characters: pill 254x14 at (193, 4), dot 5x5 at (199, 8).
        assertEquals(0xFF000000, frame.getRGB(193, 11));
        int dot = frame.getRGB(201, 10);
        // Checks that the dot is green: its green byte must beat its red byte by more than 40.
        assertTrue((dot >> 8 & 255) > (dot >> 16 & 255) + 40);
        assertSame(mc, RenderTarget.bound);
        settings("kidMode=true");
        NeoForge.EVENT_BUS.post(new RenderFrameEvent.Post());
        // The main target was never painted, so a pixel of 0 means kid mode left the tag out of
        // the copy.
        assertEquals(0, frame.getRGB(193, 11));
    }

    @Test void refreshShowsTheDiscordNameAndKeepsItThroughAFailure() throws Exception {
        // Port "0" lets the system choose a free port, which is read back from the server's
        // address.
        var service = communitylink.CommunityLinkServer.start("0", "Alex=al");
        settings("streamNameTag=DISCORD\ncommunityLinkUrl=http://127.0.0.1:" + service.getAddress().getPort());
        // The loop's update stops the service after the first pass, so the second refresh fails
        // and the Discord name must still be shown.
        for (int i = 0; i < 2; i++, service.stop(0)) {
            var done = new CompletableFuture<>();
            DiscordAccountState.refresh(() -> done.complete(null));
            // refresh doesn't block, so the test waits for onDone before checking.
            done.get();
            assertEquals("al", StreamNameTag.currentText());
        }
    }
}
