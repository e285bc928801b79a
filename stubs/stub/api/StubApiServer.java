// Stand-in for the app's two remote servers: the browser server (ApiClients.browserApi,
// https://browser-api.example/) and the xsj video server (ApiClients.xsjApi, https://xsj-api.example/).
// It answers the paths of api.BrowserApi and api.XsjApi on this machine in their wire format
// {"code":0,"msg":"…","data":…}, from browser.json and xsj.json beside this file and from the
// request, and serves playlist.m3u. Point the app at it with -Dapi.base.url=<its base URL>.
package stub.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import network.ApiFactory;

public final class StubApiServer {

    /** Headers of the last API request, so tests can see what the app sent. */
    public static volatile Headers lastRequestHeaders;

    /** When not 0, every API path answers this HTTP status, as a failing server would. */
    public static volatile int errorStatus;

    /** When true, every API path answers success with null data, as a server with nothing to give. */
    public static volatile boolean nullData;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static String sharedBaseUrl;

    private final String base;
    private final JsonObject browser;
    private final JsonObject xsj;
    private final String playlist;

    private StubApiServer(String base, Path dir) throws IOException {
        this.base = base;
        browser = JsonParser.parseString(read(dir.resolve("browser.json"))).getAsJsonObject();
        xsj = JsonParser.parseString(read(dir.resolve("xsj.json"))).getAsJsonObject();
        playlist = read(dir.resolve("playlist.m3u"));
    }

    /**
     * Starts a server on 127.0.0.1 (port 0 = a free port) and returns its base URL,
     * "http://127.0.0.1:PORT/".
     */
    public static String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        StubApiServer stub = new StubApiServer(base, dataDir());
        server.createContext("/", stub::handle);
        server.start();
        return base;
    }

    /**
     * For tests: starts one server for the whole run, points the app's api.base.url setting at it
     * and returns its base URL. ApiClients builds its services once, so every test shares this one.
     */
    public static synchronized String startShared() throws IOException {
        if (sharedBaseUrl == null) {
            sharedBaseUrl = start(0);
            System.setProperty(ApiFactory.BASE_URL_PROPERTY, sharedBaseUrl);
        }
        return sharedBaseUrl;
    }

    /** Starts the stand-in on the given port (default 8090) and runs until killed. */
    public static void main(String[] args) throws IOException {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stand-in API server at " + base + " (start the app with -Dapi.base.url=" + base + ")");
    }

    /** The data files: stubs/stub/api from the project root, or from the app module (tests). */
    private static Path dataDir() {
        Path dir = Paths.get("stubs", "stub", "api");
        return Files.isDirectory(dir) ? dir : Paths.get("..").resolve(dir);
    }

    private String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("${base}", base);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (path.equals("/playlist.m3u")) {
            send(exchange, 200, "audio/x-mpegurl", playlist);
            return;
        }
        lastRequestHeaders = exchange.getRequestHeaders();
        if (errorStatus != 0) {
            send(exchange, errorStatus, "text/plain", "stand-in server error");
            return;
        }
        JsonElement data;
        switch (path) {
            case "/home/tabs": data = browser.get("tabs"); break;
            case "/home/xsj-enable": data = browser.get("xsjEnable"); break;
            case "/home/search-recommend": data = browser.get("searchRecommend"); break;
            case "/upgrade": data = browser.get("upgrade"); break;
            case "/home/content": data = browser.getAsJsonObject("content").get(query.getOrDefault("tabId", "")); break;
            case "/notifications": data = notificationsAfter(query.getOrDefault("latestId", "0")); break;
            case "/xsj/movies": data = xsj.get("movies"); break;
            case "/xsj/search/hot": data = xsj.get("searchHot"); break;
            case "/xsj/live": data = xsj.get("live"); break;
            case "/xsj/search": data = search(query.getOrDefault("keyword", "")); break;
            case "/xsj/video/detail": data = xsj.getAsJsonObject("videos").get(query.getOrDefault("id", "")); break;
            case "/xsj/video/recommend": data = recommend(query.getOrDefault("id", "")); break;
            default:
                send(exchange, 404, "text/plain", "no such path: " + path);
                return;
        }
        if (nullData) {
            data = JsonNull.INSTANCE;
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", data == null ? 404 : 0);
        body.addProperty("msg", data == null ? "unknown id" : "ok");
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private JsonArray notificationsAfter(String latestId) {
        JsonArray newer = new JsonArray();
        for (JsonElement item : browser.getAsJsonArray("notifications")) {
            if (item.getAsJsonObject().get("id").getAsInt() > Integer.parseInt(latestId)) {
                newer.add(item);
            }
        }
        return newer;
    }

    /** XsjSearchResultBean: the movie cards whose name or keyword holds the keyword. */
    private JsonObject search(String keyword) {
        JsonArray found = new JsonArray();
        String word = keyword.toLowerCase(Locale.ROOT);
        for (JsonElement card : movieCards()) {
            JsonObject c = card.getAsJsonObject();
            if (c.get("name").getAsString().toLowerCase(Locale.ROOT).contains(word)
                    || c.get("keyword").getAsString().toLowerCase(Locale.ROOT).contains(word)) {
                found.add(card);
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", found);
        return result;
    }

    /** VodRecommendBean: the other movie cards, for a known video id only. */
    private JsonObject recommend(String id) {
        if (!xsj.getAsJsonObject("videos").has(id)) {
            return null;
        }
        JsonArray cards = new JsonArray();
        for (JsonElement card : movieCards()) {
            if (!card.getAsJsonObject().get("id").getAsString().equals(id)) {
                cards.add(card);
            }
        }
        JsonObject result = new JsonObject();
        result.add("cards", cards);
        return result;
    }

    private JsonArray movieCards() {
        JsonArray cards = new JsonArray();
        for (JsonElement section : xsj.getAsJsonArray("movies")) {
            cards.addAll(section.getAsJsonObject().getAsJsonArray("card"));
        }
        return cards;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
