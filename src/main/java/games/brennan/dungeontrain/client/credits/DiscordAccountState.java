/*
 * Caches the last link status the service gave for the signed-in player. refresh reads the address
 * from LiveFeedClientConfig, so settings must be loaded first, and it runs onDone on every path,
 * possibly on an HTTP client thread.
 */
package games.brennan.dungeontrain.client.credits;

import games.brennan.dungeontrain.config.LiveFeedClientConfig;

import net.minecraft.client.Minecraft;

/** The signed-in player's Discord link, as last heard. */
public final class DiscordAccountState {

    /** The last answer, or null before any. */
    private static volatile CommunityLinkClient.Status status;

    /** The last answer, or null before any. */
    public static CommunityLinkClient.Status status() {
        return status;
    }

    /** Ask about the player without blocking, keep any answer, then run onDone. */
    public static void refresh(Runnable onDone) {
        String url = LiveFeedClientConfig.communityLinkUrl();
        if (url == null) {
            onDone.run();
            return;
        }
        CommunityLinkClient.status(url, Minecraft.getInstance().getUser().getName()).whenComplete((answer, failure) -> {
            // Failures and null answers leave the older status in place, so a service that drops
            // out doesn't blank a known name.
            if (answer != null) {
                status = answer;
            }
            onDone.run();
        });
    }
}
