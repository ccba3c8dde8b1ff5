package games.brennan.dungeontrain.client.live;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.VertexSorting;

import games.brennan.dungeontrain.client.credits.CommunityLinkClient;
import games.brennan.dungeontrain.client.credits.DiscordAccountState;
import games.brennan.dungeontrain.config.ClientDisplayConfig;
import games.brennan.dungeontrain.config.LiveFeedClientConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.ClientHooks;

import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;
import org.joml.Matrix4fStack;

/**
 * The pulsing name tag drawn onto the snapshot frame in screen space: a live dot and a caption
 * naming the streamer, on a rounded white pill at the top of the frame.
 */
public final class StreamNameTag {

    /** Gap between the top edge and the tag, in GUI pixels. */
    static final int TOP_OFFSET = 4;

    /** Translation key for the caption wrapping the name. */
    static final String LABEL_KEY = "gui.dungeontrain.live.name_tag";
    /** Translation key for the caption used when live chat is off. */
    static final String LABEL_CHAT_OFF_KEY = "gui.dungeontrain.live.name_tag.chat_off";
    /** The black caption on the white pill. */
    static final int TEXT = 0xFF000000;
    /** The white pill the caption sits on. */
    static final int PILL = 0xFFFFFFFF;
    /** The thin black outline framing the pill. */
    static final int OUTLINE = 0xFF000000;

    /** The live dot's green, without alpha. */
    static final int DOT_RGB = 0x22C55E;

    /** Horizontal padding around the caption, in GUI pixels. */
    static final int PAD_X = 6;
    /** Vertical padding around the caption. */
    static final int PAD_Y = 3;
    /**
     * Line height the pill is sized from: at scale 1 the pill is 8 + 2 * 3 = 14 px tall.
     */
    static final int GLYPH_H = 8;
    /** The live dot's edge length. */
    static final int DOT_SIZE = 5;
    /** Gap between the live dot and the caption. */
    static final int DOT_GAP = 4;
    /** One pulse cycle, in milliseconds: opaque down to {@link #PULSE_MIN}, then back. */
    static final long PULSE_MS = 1_200L;
    /**
     * Alpha floor as a fraction of opaque; 0.35 gives round(0.35 * 255) = 89 at the quietest
     * point.
     */
    static final double PULSE_MIN = 0.35;

    private StreamNameTag() {}

    /**
     * The tag this player actually sees: the saved choice, forced off in kid mode.
     */
    public static LiveFeedClientConfig.NameTag effective(LiveFeedClientConfig.NameTag chosen, boolean kid) {
        return kid ? LiveFeedClientConfig.NameTag.NONE : chosen;
    }

    /**
     * The text to show, or {@code ""} when nothing should be drawn: no tag chosen, no name, or
     * Discord chosen while the viewer is not linked.
     *
     * @param minecraftName the viewer's own username
     * @param discordLinked whether the viewer has Discord linked
     * @param discordName   the viewer's Discord name, or {@code null} if not known
     */
    public static String text(
        LiveFeedClientConfig.NameTag tag,
        String minecraftName,
        boolean discordLinked,
        @Nullable String discordName
    ) {
        return switch (tag) {
            case NONE -> "";
            // A null or blank name comes back empty, which drawInto treats as nothing to draw.
            case MINECRAFT -> minecraftName == null ? "" : minecraftName.strip();
            case DISCORD -> discordLinked && discordName != null ? discordName.strip() : "";
        };
    }

    /** What the tag would show right now, with the kid-mode override applied. */
    static String currentText() {
        LiveFeedClientConfig.NameTag tag = effective(LiveFeedClientConfig.streamNameTag(), ClientDisplayConfig.isKidMode());
        if (tag == LiveFeedClientConfig.NameTag.NONE) {
            return "";
        }
        CommunityLinkClient.Status discord = DiscordAccountState.status();
        return text(
            tag,
            Minecraft.getInstance().getUser().getName(),
            discord != null && discord.linked(),
            discord == null ? null : discord.discordName()
        );
    }

    /**
     * Kick off a refresh of the Discord link state when the Discord tag is in effect.
     */
    static void prepare() {
        if (effective(LiveFeedClientConfig.streamNameTag(), ClientDisplayConfig.isKidMode()) == LiveFeedClientConfig.NameTag.DISCORD) {
            // The callback does nothing, so a refreshed link state only shows on a later draw
            // through status().
            DiscordAccountState.refresh(() -> {});
        }
    }

    /**
     * Draw the tag into the snapshot frame's render target: bind the frame, set scaled GUI
     * coordinates for it, draw on the shared buffer source, flush, and restore the touched
     * render state and the main target. Draws nothing when there is no text.
     */
    static void drawInto(RenderTarget target) {
        String name = currentText();
        if (name.isEmpty()) {
            return;
        }
        Minecraft mc = Minecraft.getInstance();
        RenderTarget main = mc.getMainRenderTarget();
        // Guards the division by main.width in the scale below.
        if (main == null || main.width <= 0) {
            return;
        }
        int w = target.width;
        int h = target.height;
        // Screen px -> frame px so the caption renders the same apparent size on any surface.
        float scale = (float) (mc.getWindow().getGuiScale() * w / main.width);
        if (scale <= 0f) {
            return;
        }
        // Copied so the value restored in finally cannot follow later changes to the live
        // projection.
        Matrix4f savedProjection = new Matrix4f(RenderSystem.getProjectionMatrix());
        VertexSorting savedSorting = RenderSystem.getVertexSorting();
        Matrix4fStack modelView = RenderSystem.getModelViewStack();
        modelView.pushMatrix();
        try {
            // Top edge at 0 so y grows downward, matching the GUI coordinates draw() uses.
            RenderSystem.setProjectionMatrix(
                new Matrix4f().setOrtho(0, w, h, 0, 1000.0F, ClientHooks.getGuiFarPlane()),
                VertexSorting.ORTHOGRAPHIC_Z
            );
            // translation() replaces the stack top rather than multiplying it, which is why the
            // push and pop surround it.
            modelView.translation(0, 0, 10000.0F - ClientHooks.getGuiFarPlane());
            RenderSystem.applyModelViewMatrix();
            target.bindWrite(true);

            GuiGraphics graphics = new GuiGraphics(mc, mc.renderBuffers().bufferSource());
            draw(
                graphics,
                mc.font,
                label(name, chatOff(LiveFeedClientConfig.liveChat(), ClientDisplayConfig.isKidMode())),
                w,
                scale
            );
            // Must run before finally rebinds the main target, or the batched vertices would land
            // there instead of the frame.
            graphics.flush();
        } finally {
            modelView.popMatrix();
            RenderSystem.applyModelViewMatrix();
            RenderSystem.setProjectionMatrix(savedProjection, savedSorting);
            // The main target is bound afterwards whatever was bound before this call.
            main.bindWrite(true);
        }
    }

    /**
     * Paint the pill, the dot and the caption. All rects go through GuiGraphics' flat fill.
     */
    private static void draw(GuiGraphics graphics, Font font, Component label, int targetW, float scale) {
        // The advance width includes one trailing pixel, so the pill trims that pixel;
        // otherwise PAD_X reads double on the right edge.
        int textW = font.width(label) - 1;
        float groupW = (DOT_SIZE + DOT_GAP + textW) * scale;
        // Example: caption 41 wide at scale 1 gives textW 40, groupW 49, pillW 61 and pillH 14.
        int pillW = Math.round(groupW + 2f * PAD_X * scale);
        int pillH = Math.round((GLYPH_H + 2f * PAD_Y) * scale);
        int pillX = (targetW - pillW) / 2;
        int pillY = Math.round(TOP_OFFSET * scale);

        // A black stroke, at least 1 px wide, ringing a white fill.
        int line = Math.max(1, Math.round(scale));
        pill(graphics, pillX, pillY, pillW, pillH, OUTLINE);
        // Inset by the stroke width on every side; the smaller height gets its own rounded insets,
        // so the ring stays even.
        pill(graphics, pillX + line, pillY + line, pillW - 2 * line, pillH - 2 * line, PILL);

        // Live dot + caption, centred as a group.
        float groupX = (targetW - groupW) / 2f;
        int dot = Math.round(DOT_SIZE * scale);
        // Integer halving leaves an odd remainder above the dot, so it can sit one pixel high.
        int dotY = pillY + (pillH - dot) / 2;
        // Drawn through pill(), so the dot's corners are rounded too.
        pill(graphics, Math.round(groupX), dotY, dot, dot, dotColor(System.currentTimeMillis()));

        graphics.pose().pushPose();
        // The offset is in frame pixels; the scale applied after it sizes the glyphs only.
        graphics.pose().translate(groupX + (DOT_SIZE + DOT_GAP) * scale, pillY + PAD_Y * scale, 0f);
        graphics.pose().scale(scale, scale, 1f);
        graphics.drawString(font, label, 0, 0, TEXT, false);
        graphics.pose().popPose();
    }

    /**
     * The caption wrapping the name in bold, using the chat-off caption when live chat is off.
     *
     * @param chatOff whether the chat-off caption should be used
     */
    static Component label(String name, boolean chatOff) {
        return Component.translatable(chatOff ? LABEL_CHAT_OFF_KEY : LABEL_KEY, Component.literal(name).withStyle(ChatFormatting.BOLD));
    }

    /** No chat to open means the chat-off caption, whether the streamer or kid mode closed it. */
    static boolean chatOff(boolean liveChat, boolean kid) {
        return !liveChat || kid;
    }

    /** Draw a soft-cornered integer pill one fill per row, stair-stepped to the height's half. */
    private static void pill(GuiGraphics graphics, int x, int y, int w, int h, int color) {
        for (int row = 0; row < h; row++) {
            int inset = pillInset(row, h);
            graphics.fill(x + inset, y + row, x + w - inset, y + row + 1, color);
        }
    }

    /**
     * The live dot's colour this instant: {@link #DOT_RGB} with an alpha that breathes over the
     * {@link #PULSE_MS} cycle between {@link #PULSE_MIN} and opaque.
     */
    static int dotColor(long nowMs) {
        int alpha = (int) Math.round(dotAlpha(nowMs) * 255.0);
        return (alpha << 24) | DOT_RGB;
    }

    /**
     * The dot's alpha at a moment, swinging smoothly between {@link #PULSE_MIN} and full over
     * each cycle. {@code floorMod} keeps it continuous across the epoch's sign, and full
     * opacity lands on the cycle boundary.
     */
    static double dotAlpha(long nowMs) {
        // [0, 1) across the cycle; full brightness at the boundary, quietest at the midpoint.
        double phase = Math.floorMod(nowMs, PULSE_MS) / (double) PULSE_MS;
        // 1 at phase 0, 0 at phase 0.5; at 300 ms the phase is 0.25, the wave 0.5 and the alpha
        // 0.675.
        double wave = (Math.cos(phase * 2.0 * Math.PI) + 1.0) / 2.0;
        return PULSE_MIN + (1.0 - PULSE_MIN) * wave;
    }

    /** How far in from each side a pill row of this height is inset: a half-disc both ends. */
    static int pillInset(int row, int height) {
        double r = height / 2.0;
        double dy = row + 0.5 - r;
        // Clamped at zero so the square root can never be NaN.
        double half = Math.sqrt(Math.max(0.0, r * r - dy * dy));
        // Example, height 14: r = 7, so row 0 insets round(7 - sqrt(6.75)) = 4 and row 6 insets 0.
        return (int) Math.round(r - half);
    }
}
