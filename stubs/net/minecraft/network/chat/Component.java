package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

/** Stand-in for the game's text: a literal, or a key filled from the loaded strings, or shown as is. */
public record Component(String text, Object... args) {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public static Component translatable(String key, Object... args) { return new Component(key, args); }
    public static Component literal(String text) { return new Component(text, (Object[]) null); }
    /**
     * The style is ignored, while the game's component applies it.
     */
    public Component withStyle(ChatFormatting style) { return this; }
    public String getString() { return args == null ? text : String.format(LANGUAGE.getOrDefault(text, text), args); }
    public String toString() { return getString(); }
}
