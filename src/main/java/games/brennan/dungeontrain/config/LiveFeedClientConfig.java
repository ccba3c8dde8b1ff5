/*
 * Holds the client settings file as one shared Properties object that load fills and the other
 * config classes read. load must run before any getter. Each call clears the old values first, so
 * a missing file resets every setting to its default. Getters parse on every call, so a later load
 * takes effect at once.
 */
package games.brennan.dungeontrain.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

/** The player's live feed settings, and the file of all client settings. */
public final class LiveFeedClientConfig {

    /** What the stream's name tag shows. */
    public enum NameTag { NONE, MINECRAFT, DISCORD }

    /** The settings file's values. */
    static final Properties VALUES = new Properties();

    /** Load config/dungeontrain-client.properties from the game directory, if it is there. */
    public static void load(Path gameDir) throws IOException {
        VALUES.clear();
        Path file = gameDir.resolve("config/dungeontrain-client.properties");
        if (Files.exists(file)) {
            try (Reader in = Files.newBufferedReader(file)) {
                VALUES.load(in);
            }
        }
    }

    /** The saved name tag; MINECRAFT if missing or misspelt. */
    public static NameTag streamNameTag() {
        try {
            // valueOf is case-sensitive, so "discord" falls back to MINECRAFT just as a
            // misspelling does.
            return NameTag.valueOf(VALUES.getProperty("streamNameTag", "MINECRAFT"));
        } catch (IllegalArgumentException typo) {
            return NameTag.MINECRAFT;
        }
    }

    /** Whether the streamer's live chat is on; on by default. */
    public static boolean liveChat() {
        // Only "true", ignoring case, counts as on, so a value like "yes" turns chat off.
        return Boolean.parseBoolean(VALUES.getProperty("liveChat", "true"));
    }

    /** The community link service's address, or null. */
    public static String communityLinkUrl() {
        return VALUES.getProperty("communityLinkUrl");
    }
}
