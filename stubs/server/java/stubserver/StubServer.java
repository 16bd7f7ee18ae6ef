// Stand-in for the company backend and for the Facebook Graph, Twitter, YouTube and RSS servers,
// which cannot be reached here. One HTTP server on localhost, at the port of the app's own
// settings, started in-process by the tests and the start. It works from its data files
// (stubs/server/data, "${base}" in them standing for its own address): it looks up what is
// asked for, checks the tokens it issues and the keys it holds, and stores device registrations
// and contest entries. It never vouches for a company's package: every login answer says isValid
// false.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    private static StubServer running;
    private final HttpServer server;
    private final String base;
    private final JsonObject data;
    /** Device registrations and contest entries, in the order they arrived. */
    public final List<JsonObject> devices = new ArrayList<>();
    public final List<JsonObject> contestEntries = new ArrayList<>();
    private final List<String> twitterTokens = new ArrayList<>();

    private StubServer(int port) throws IOException {
        base = "http://localhost:" + port;
        data = JsonParser.parseString(read("data.json")).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the port of the app's host URL, once per process. */
    public static synchronized StubServer start(String hostUrl) throws IOException {
        if (running == null) {
            running = new StubServer(java.net.URI.create(hostUrl).getPort());
        }
        return running;
    }

    private String read(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubdata/" + name)) {
            if (in == null) {
                return null;
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${base}", base);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (path.startsWith("/json/") || path.equals("/api/RegisterDevice")) {
                backend(exchange, path.substring(path.lastIndexOf('/') + 1), JsonParser.parseString(body).getAsJsonObject());
            } else if (path.startsWith("/graph/")) {
                graph(exchange, path.substring("/graph/".length()), query);
            } else if (path.startsWith("/twitter/")) {
                twitter(exchange, path, exchange.getRequestHeaders().getFirst("Authorization"), body, query);
            } else if (path.startsWith("/youtube/")) {
                youtube(exchange, path, query);
            } else if (path.startsWith("/img/")) {
                file(exchange, "image/png", StubServer.class.getResourceAsStream("/stubdata" + path));
            } else {
                String text = path.contains("..") ? null : read(path.substring(1));
                reply(exchange, text == null ? 404 : 200, path.endsWith(".xml") ? "application/rss+xml" : "text/html", text == null ? "" : text);
            }
        } catch (RuntimeException e) {
            reply(exchange, 400, "application/json", error(String.valueOf(e.getMessage())).toString());
        }
    }

    private void backend(HttpExchange exchange, String endpoint, JsonObject request) throws IOException {
        JsonObject answer = new JsonObject();
        switch (endpoint) {
            case "JSONBeasmartLoginReturn": {
                JsonElement company = section("companies").get(string(request, "companyId"));
                JsonObject model = company == null ? new JsonObject() : company.getAsJsonObject().deepCopy();
                model.addProperty("isValid", false);
                answer.add("JSONBeasmartLoginReturnPOSTResult", model);
                break;
            }
            case "JSONBeaconGetActionReturn":
                answer.add("JSONBeaconGetActionReturnPOSTResult", orEmpty(section("actions").get(string(request, "companyId"))));
                break;
            case "RegisterDevice": {
                boolean known = section("companies").has(string(request, "companyCode")) && !string(request, "deviceid").isEmpty();
                if (known) {
                    devices.add(request);
                }
                answer.addProperty("Success", known);
                break;
            }
            case "JSONBeaconGetPhotoAlbums":
                answer.add("JSONBeaconGetPhotoAlbumsPOSTResult", wrap("PhotoAlbumsResponce", orEmpty(section("albums").get(string(request, "ViewScreenId")))));
                break;
            case "JSONBeaconGetPhoto":
                answer.add("JSONBeaconGetPhotoPOSTResult", wrap("PhotosResponce", orEmpty(section("photos").get(string(request, "PhotoAlbumId")))));
                break;
            case "JSONBeasmartGetContest":
                answer.add("JSONBeasmartGetContestPOSTResult", wrap("content", orNull(section("contests").get(string(request, "contestId")))));
                break;
            case "JSONBeasmartContestParticipant":
                answer.add("JSONBeasmartContestParticipantPOSTResult", enter(request));
                break;
            case "JSONBeaconGetPlaces":
                answer.add("JSONBeaconGetPlacesResult", wrap("CategoryPlaces", orEmpty(section("places").get(string(request, "ViewScrenId")))));
                break;
            default:
                reply(exchange, 404, "application/json", error("no such endpoint").toString());
                return;
        }
        reply(exchange, 200, "application/json", answer.toString());
    }

    /** An entry is stored when the contest exists and every field that it asks for is filled. */
    private JsonObject enter(JsonObject request) {
        JsonObject result = new JsonObject();
        JsonElement found = section("contests").get(string(request, "contestId"));
        if (found == null) {
            result.addProperty("Success", false);
            result.addProperty("Message", "Unknown contest.");
            return result;
        }
        JsonObject contest = found.getAsJsonObject();
        boolean complete = true;
        for (String field : new String[]{"FirstName", "LastName", "Email", "Telephone", "Birthday"}) {
            String flag = Character.toLowerCase(field.charAt(0)) + field.substring(1) + "Flag";
            if (contest.get(flag).getAsBoolean() && string(request, field).trim().isEmpty()) {
                complete = false;
            }
        }
        if (complete) {
            contestEntries.add(request);
        }
        result.addProperty("Success", complete);
        result.addProperty("Message", contest.get(complete ? "messageOnSuccess" : "messageOnFailure").getAsString());
        return result;
    }

    /** /graph/{page}/feed, /graph/{page}?fields=albums..., /graph/{album}?fields=... */
    private void graph(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        JsonObject facebook = section("facebook");
        if (!facebook.get("token").getAsString().equals(query.get("access_token"))) {
            reply(exchange, 400, "application/json", error("Invalid OAuth access token.").toString());
            return;
        }
        String[] parts = path.split("/");
        JsonElement page = facebook.getAsJsonObject("pages").get(parts[0]);
        JsonElement album = facebook.getAsJsonObject("albums").get(parts[0]);
        JsonObject answer;
        if (page != null && parts.length == 2 && parts[1].equals("feed")) {
            answer = wrap("data", page.getAsJsonObject().get("feed"));
        } else if (page != null && parts.length == 1) {
            JsonArray albums = new JsonArray();
            for (JsonElement id : page.getAsJsonObject().getAsJsonArray("albums")) {
                albums.add(album(id.getAsString()));
            }
            answer = new JsonObject();
            answer.add("albums", wrap("data", albums));
        } else if (album != null && parts.length == 1) {
            answer = album(parts[0]);
        } else {
            reply(exchange, 404, "application/json", error("Unknown object " + path).toString());
            return;
        }
        reply(exchange, 200, "application/json", answer.toString());
    }

    private JsonObject album(String id) {
        JsonObject source = section("facebook").getAsJsonObject("albums").getAsJsonObject(id);
        JsonObject album = new JsonObject();
        album.addProperty("id", id);
        for (String field : new String[]{"name", "link", "description"}) {
            album.add(field, source.get(field));
        }
        JsonArray photos = new JsonArray();
        for (JsonElement element : source.getAsJsonArray("photos")) {
            JsonObject photo = element.getAsJsonObject();
            JsonObject image = new JsonObject();
            image.add("source", photo.get("source"));
            JsonArray images = new JsonArray();
            images.add(image);
            JsonObject out = new JsonObject();
            out.add("created_time", photo.get("created_time"));
            out.add("link", photo.get("link"));
            out.add("images", images);
            out.add("likes", wrap("data", photo.get("likes")));
            photos.add(out);
        }
        album.addProperty("count", photos.size());
        album.add("photos", wrap("data", photos));
        return album;
    }

    private void twitter(HttpExchange exchange, String path, String authorization, String body, Map<String, String> query) throws IOException {
        JsonObject twitter = section("twitter");
        // No route checks the HTTP method; Twitter's token endpoint accepts only POST.
        if (path.equals("/twitter/oauth2/token")) {
            String credentials = twitter.get("consumerKey").getAsString() + ":" + twitter.get("consumerSecret").getAsString();
            String expected = "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8));
            if (!expected.equals(authorization) || !body.trim().equals("grant_type=client_credentials")) {
                reply(exchange, 400, "application/json", error("Unable to verify your credentials").toString());
                return;
            }
            // A new random token is issued on every request; Twitter hands back the same bearer
            // token for an app until it is invalidated.
            String token = UUID.randomUUID().toString();
            twitterTokens.add(token);
            JsonObject answer = new JsonObject();
            answer.addProperty("token_type", "bearer");
            answer.addProperty("access_token", token);
            reply(exchange, 200, "application/json", answer.toString());
        } else if (path.equals("/twitter/1.1/statuses/user_timeline.json")) {
            if (authorization == null || !twitterTokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
                reply(exchange, 400, "application/json", error("Invalid or expired token.").toString());
                return;
            }
            JsonElement timeline = twitter.getAsJsonObject("timelines").get(query.get("screen_name"));
            reply(exchange, timeline == null ? 404 : 200, "application/json", orEmpty(timeline).toString());
        } else {
            reply(exchange, 404, "application/json", error("no such endpoint").toString());
        }
    }

    private void youtube(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        JsonObject youtube = section("youtube");
        if (!youtube.get("key").getAsString().equals(query.get("key"))) {
            reply(exchange, 400, "application/json", error("API key not valid.").toString());
            return;
        }
        JsonArray items = new JsonArray();
        // The part parameter is never checked; the YouTube Data API rejects a request without it.
        if (path.equals("/youtube/v3/playlistItems")) {
            // An unknown playlistId gives 200 with empty items here, where the YouTube Data API
            // answers 404.
            for (JsonElement id : orEmpty(youtube.getAsJsonObject("playlists").get(query.get("playlistId"))).getAsJsonArray()) {
                JsonObject item = new JsonObject();
                item.add("contentDetails", wrap("videoId", id));
                items.add(item);
            }
        } else if (path.equals("/youtube/v3/videos")) {
            for (String id : query.getOrDefault("id", "").split(",")) {
                JsonElement video = youtube.getAsJsonObject("videos").get(id);
                if (video != null) {
                    JsonObject item = video.getAsJsonObject().deepCopy();
                    item.addProperty("id", id);
                    items.add(item);
                }
            }
        } else {
            reply(exchange, 404, "application/json", error("no such endpoint").toString());
            return;
        }
        reply(exchange, 200, "application/json", wrap("items", items).toString());
    }

    private JsonObject section(String name) {
        return data.getAsJsonObject(name);
    }

    private static String string(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonElement orEmpty(JsonElement element) {
        return element == null ? new JsonArray() : element;
    }

    private static JsonElement orNull(JsonElement element) {
        return element == null ? JsonNull.INSTANCE : element;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    /**
     * Every route answers errors as {"error":{"message":…}}; Twitter's API reports errors in an
     * "errors" array instead.
     */
    private static JsonObject error(String message) {
        return wrap("error", wrap("message", new com.google.gson.JsonPrimitive(message)));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void file(HttpExchange exchange, String type, InputStream in) throws IOException {
        if (in == null) {
            reply(exchange, 404, type, "");
            return;
        }
        try (in) {
            send(exchange, 200, type, in.readAllBytes());
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
