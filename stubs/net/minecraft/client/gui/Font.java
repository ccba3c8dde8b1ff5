package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** Stand-in for the game's font: 6 px a character, the last one a gap. */
public class Font {
    /**
     * A fixed 6 px per character, while the game adds up each glyph's width.
     */
    public int width(Component text) { return 6 * text.getString().length(); }
}
