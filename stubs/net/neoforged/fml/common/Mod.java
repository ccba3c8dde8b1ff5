package net.neoforged.fml.common;

/** Stand-in for the mod loader's mark on an entry class. */
public @interface Mod {
    /**
     * Class retention here, while the loader's Mod is kept at runtime.
     */
    String value();
    net.neoforged.api.distmarker.Dist[] dist();
}
