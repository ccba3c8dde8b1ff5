package net.minecraft;

/** Stand-in for the game's text styles. */
public enum ChatFormatting { BOLD }
