package net.neoforged.api.distmarker;

/** Stand-in for the mod loader's sides. */
public enum Dist { CLIENT }
