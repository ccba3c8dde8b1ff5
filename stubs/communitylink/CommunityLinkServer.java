package communitylink;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Arrays;

/** Stand-in for the mod maker's link service on 127.0.0.1. Arguments: port, PLAYER=DISCORDNAME links. */
public final class CommunityLinkServer {
    record Answer(boolean linked, String discordName) {}

    public static void main(String[] args) throws Exception { start(args); }

    public static HttpServer start(String... args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/status/", exchange -> {
            String link = exchange.getRequestURI().getPath().substring(8) + "=";
            String name = Arrays.stream(args).filter(a -> a.startsWith(link)).map(a -> a.substring(link.length())).findAny().orElse(null);
            byte[] body = new Gson().toJson(new Answer(name != null, name)).getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
