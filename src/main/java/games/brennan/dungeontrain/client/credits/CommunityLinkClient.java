/*
 * Fetches a player's Discord link from the community link service as a future. The name is
 * URL-encoded into a GET on baseUrl plus /status/, a reply other than 200 fails the future with
 * IllegalStateException, and a 200 body is read as JSON into Status by field name.
 */
package games.brennan.dungeontrain.client.credits;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse.BodyHandlers;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import com.google.gson.Gson;

/** The mod's client of its community link service, which knows Discord links. */
public final class CommunityLinkClient {

    /** A player's link: whether Discord is linked, and the name. */
    public record Status(boolean linked, String discordName) {}

    /** Ask for the player's status; an answer but 200, or none, fails. */
    public static CompletableFuture<Status> status(String baseUrl, String player) {
        // The encoding keeps a name with spaces or slashes inside one path segment; a baseUrl
        // ending in a slash gives a double slash.
        URI uri = URI.create(baseUrl + "/status/" + URLEncoder.encode(player, StandardCharsets.UTF_8));
        return HttpClient.newHttpClient().sendAsync(HttpRequest.newBuilder(uri).build(), BodyHandlers.ofString())
            .thenApply(answer -> {
                if (answer.statusCode() != 200) {
                    throw new IllegalStateException("HTTP " + answer.statusCode());
                }
                // An empty body makes Gson return null, so the future can complete with null
                // instead of failing.
                return new Gson().fromJson(answer.body(), Status.class);
            });
    }
}
