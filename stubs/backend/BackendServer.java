// Stands in for the app's own server (the /api/v1/ calls the screens POST to, and the images
// they show), which can't be had: a loopback HTTP server with its state in memory, seeded from
// catalog.json. Every reply is computed from the request and that state.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BackendServer {

    /** The server's current app version; a version_app below it gets the update prompt. */
    public static int currentVersion = 7;

    static final int START_COINS = 100, REWARD_COINS = 10, DASHBOARD_ROW = 4;
    /** Withdrawals cost nominal / COIN_VALUE coins; these are the smallest nominals per type. */
    static final int COIN_VALUE = 500, PULSA_MIN = 25000, BANK_MIN = 100000;
    static final List<Integer> PULSA_NOMINALS = Arrays.asList(25000, 50000, 100000, 250000, 500000, 1000000);

    static class User {
        String name;
        int coins;
        String last;
        List<String> bookmarks = new ArrayList<>();
        Set<String> rewarded = new HashSet<>();
        List<JsonObject> history = new ArrayList<>();
    }

    final HttpServer server;
    final JsonObject catalog;
    final Map<String, JsonObject> titles = new LinkedHashMap<>();
    final Map<String, JsonObject> chapters = new HashMap<>();
    final Map<String, JsonObject> chapterTitle = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, User> users = new HashMap<>();

    BackendServer(int port) throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("catalog.json");
        catalog = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : catalog.getAsJsonArray("titles")) {
            JsonObject t = e.getAsJsonObject();
            titles.put(s(t, "id"), t);
            for (JsonElement c : t.getAsJsonArray("chapters")) {
                chapters.put(s(c.getAsJsonObject(), "id"), c.getAsJsonObject());
                chapterTitle.put(s(c.getAsJsonObject(), "id"), t);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend on http://127.0.0.1:" + backend.port());
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            InputStream in = BackendServer.class.getResourceAsStream(path.substring(5));
            reply(ex, in == null ? 404 : 200, "image/png", in == null ? new byte[0] : in.readAllBytes());
            return;
        }
        Map<String, String> p = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String host = "http://" + ex.getRequestHeaders().getFirst("Host");
        JsonObject r;
        synchronized (this) {
            try {
                r = path.startsWith("/api/v1/") ? api(path.substring(8), p, host) : fail("Not found");
            } catch (RuntimeException e) {
                r = fail("Bad request: " + e.getMessage());
            }
        }
        reply(ex, 200, "application/json", r.toString().getBytes(StandardCharsets.UTF_8));
    }

    JsonObject api(String call, Map<String, String> p, String host) {
        JsonObject r = ok();
        if (call.equals("version")) {
            String fcm = p.get("fcm_token");
            if (Integer.parseInt(p.get("version_app")) < currentVersion) {
                r.addProperty("param", "update");
                r.addProperty("msg", "Version " + currentVersion + " is available");
            } else if (fcm == null || fcm.isEmpty()) {
                return fail("No fcm_token");
            } else {
                if (!tokens.containsKey(fcm)) {
                    String token = UUID.randomUUID().toString();
                    User u = new User();
                    u.name = "Member " + (users.size() + 1);
                    users.put(token, u);
                    tokens.put(fcm, token);
                    change(u, START_COINS, "income", "Welcome bonus", "SUCCESS");
                }
                r.addProperty("param", "login");
                r.addProperty("data", tokens.get(fcm));
            }
            return r;
        }
        User u = users.get(p.get("token"));
        if (u == null) return fail("Invalid token, please open the app again");
        String type = p.get("type"), id = p.get("id");
        JsonArray data = new JsonArray();
        switch (call) {
            case "dashboard":
                r.addProperty("coin", u.coins);
                for (JsonElement row : catalog.getAsJsonArray("rows")) {
                    JsonArray items = items(row.getAsJsonObject().getAsJsonArray("ids"), host);
                    while (items.size() > DASHBOARD_ROW) items.remove(DASHBOARD_ROW);
                    r.add(s(row.getAsJsonObject(), "key"), items);
                }
                return r;
            case "more":
                for (JsonElement row : catalog.getAsJsonArray("rows")) {
                    if (s(row.getAsJsonObject(), "title").equals(p.get("param"))) {
                        r.add("data", items(row.getAsJsonObject().getAsJsonArray("ids"), host));
                        return r;
                    }
                }
                return fail("Unknown list " + p.get("param"));
            case "list":
            case "search":
                String param = p.get("param");
                if (param == null || param.isEmpty()) return fail("Nothing to look for");
                for (JsonObject t : titles.values()) {
                    char c = s(t, "title").charAt(0);
                    boolean match = call.equals("search")
                            ? s(t, "title").toLowerCase().contains(param.toLowerCase())
                            : s(t, "type").equals(type) && (param.equals("#") ? !Character.isLetter(c)
                                    : Character.toUpperCase(c) == Character.toUpperCase(param.charAt(0)));
                    if (match) data.add(item(t, host));
                }
                if (data.size() == 0) return fail("No titles found for " + param);
                r.addProperty("total", data.size());
                r.add("data", data);
                return r;
            case "detail":
            case "bookmark/set":
                JsonObject t = titles.get(id);
                if (t == null || !s(t, "type").equals(type)) return fail("Title not found");
                if (call.equals("bookmark/set")) {
                    boolean added = !u.bookmarks.remove(id);
                    if (added) u.bookmarks.add(id);
                    r.addProperty("bookmark", added);
                    r.addProperty("msg", s(t, "title") + (added ? " added to bookmark" : " removed from bookmark"));
                    return r;
                }
                JsonObject d = new JsonObject();
                d.addProperty("thumbnail", host + "/img/" + s(t, "thumbnail"));
                for (String key : new String[]{"title", "publisher", "rating", "type", "status", "views", "desc"}) {
                    d.add(key, t.get(key));
                }
                d.add("publish_at", t.get("publish"));
                for (JsonElement c : t.getAsJsonArray("chapters")) {
                    JsonObject update = new JsonObject();
                    for (String key : new String[]{"id", "release_name", "created_at"}) update.add(key, c.getAsJsonObject().get(key));
                    data.add(update);
                }
                d.add("update", data);
                r.addProperty("bookmark", u.bookmarks.contains(id));
                r.add("data", d);
                return r;
            case "bookmark":
                int start = Integer.parseInt(p.get("start")), limit = Integer.parseInt(p.get("limit"));
                for (int i = start; i < u.bookmarks.size() && i < start + limit; i++) {
                    data.add(item(titles.get(u.bookmarks.get(i)), host));
                }
                if (data.size() == 0) return fail("No bookmark yet");
                r.addProperty("total", u.bookmarks.size());
                r.add("data", data);
                return r;
            case "view":
                JsonObject ch = chapters.get(id), owner = chapterTitle.get(id);
                if (ch == null || !s(owner, "type").equals(type)) return fail("Chapter not found");
                JsonArray list = owner.getAsJsonArray("chapters");
                int at = list.asList().indexOf(ch);
                JsonObject next = at + 1 < list.size() ? list.get(at + 1).getAsJsonObject() : null;
                JsonObject prev = at > 0 ? list.get(at - 1).getAsJsonObject() : null;
                owner.addProperty("views", owner.get("views").getAsInt() + 1);
                r.addProperty("token", p.get("token"));
                r.addProperty("update_id", id);
                r.add("title", owner.get("title"));
                r.add("chapter", ch.get("release_name"));
                r.addProperty("next", next != null ? s(next, "id") : "#");
                r.addProperty("prev", prev != null ? s(prev, "id") : "#");
                r.addProperty("next_txt", next != null ? s(next, "release_name") : "");
                r.addProperty("prev_txt", prev != null ? s(prev, "release_name") : "");
                for (JsonElement page : ch.getAsJsonArray("pages")) {
                    JsonObject image = new JsonObject();
                    image.addProperty("image", host + "/img/" + page.getAsString());
                    data.add(image);
                }
                r.add("data", data);
                if (ch.has("video")) r.addProperty("video", host + "/img/" + s(ch, "video"));
                return r;
            case "reward":
                String updateId = p.get("update_id");
                if (!chapters.containsKey(updateId)) return fail("Chapter not found");
                if (!u.rewarded.add(updateId)) return fail("Reward for this chapter was already taken");
                change(u, REWARD_COINS, "income", "Reward " + s(chapterTitle.get(updateId), "title") + " " + s(chapters.get(updateId), "release_name"), "SUCCESS");
                r.addProperty("msg", u.last);
                r.addProperty("coin", u.coins);
                return r;
            case "reward/list":
                r.addProperty("msg", u.last);
                r.addProperty("total", u.coins);
                for (int i = u.history.size() - 1; i >= 0; i--) data.add(u.history.get(i));
                r.add("data", data);
                return r;
            case "reward/wd":
                int nominal;
                try {
                    nominal = Integer.parseInt(p.get("nominal"));
                } catch (NumberFormatException e) {
                    return fail("Invalid nominal");
                }
                if ("PULSA".equals(type) ? !PULSA_NOMINALS.contains(nominal) : !"BANK".equals(type) || nominal < BANK_MIN) {
                    return fail("Invalid nominal for " + type);
                }
                int cost = nominal / COIN_VALUE;
                if (u.coins < cost) return fail("Not enough coins: " + cost + " needed, " + u.coins + " left");
                String to = "PULSA".equals(type) ? p.get("phone_no") : p.get("bank_name") + " " + p.get("bank_account") + " " + p.get("bank_an");
                change(u, -cost, "outcome", "Withdraw " + type + " Rp " + nominal + " to " + to, "PENDING");
                r.addProperty("msg", u.last);
                return r;
            case "account":
                r.addProperty("bank", Math.min(100, u.coins * 100 / (BANK_MIN / COIN_VALUE)));
                r.addProperty("pulsa", Math.min(100, u.coins * 100 / (PULSA_MIN / COIN_VALUE)));
                r.addProperty("member", u.name);
                return r;
            default:
                return fail("Unknown call " + call);
        }
    }

    /** Adds coins (negative to take) and records the change in the user's history. */
    static void change(User u, int coins, String status, String desc, String state) {
        u.coins += coins;
        JsonObject row = new JsonObject();
        row.addProperty("coin", Math.abs(coins));
        row.addProperty("coin_status", status);
        row.addProperty("desc", desc);
        row.addProperty("status", state);
        u.history.add(row);
        u.last = (coins < 0 ? "" : "+") + coins + " coin: " + desc;
    }

    JsonArray items(JsonArray ids, String host) {
        JsonArray items = new JsonArray();
        for (JsonElement id : ids) items.add(item(titles.get(id.getAsString()), host));
        return items;
    }

    static JsonObject item(JsonObject t, String host) {
        JsonObject o = new JsonObject();
        o.add("id", t.get("id"));
        o.addProperty("thumbnail", host + "/img/" + s(t, "thumbnail"));
        o.add("title", t.get("title"));
        o.add("rating", t.get("rating"));
        o.add("publish", t.get("publish"));
        o.addProperty("chapter", String.valueOf(t.getAsJsonArray("chapters").size()));
        o.add("type", t.get("type"));
        return o;
    }

    static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    static JsonObject ok() {
        JsonObject r = new JsonObject();
        r.addProperty("result", true);
        return r;
    }

    static JsonObject fail(String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("result", false);
        r.addProperty("msg", msg);
        r.addProperty("rcdesc", msg);
        return r;
    }

    static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
