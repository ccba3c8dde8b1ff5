package net.neoforged.neoforge.client;

/** Stand-in for the mod loader's client hooks. */
public final class ClientHooks {
    public static float getGuiFarPlane() { return 11000.0F; }
}
