/*
 * Reads kidMode from the shared client settings; only "true", in any case, turns it on.
 */
package games.brennan.dungeontrain.config;

/** The player's display settings. */
public final class ClientDisplayConfig {

    /** Whether kid mode is on; off by default. */
    public static boolean isKidMode() {
        return Boolean.parseBoolean(LiveFeedClientConfig.VALUES.getProperty("kidMode"));
    }
}
