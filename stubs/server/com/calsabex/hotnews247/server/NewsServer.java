/*
 * Serves a JSON news API with the JDK's HttpServer on a loopback port, from news.json read once at
 * start and never changed. Every request goes through handle, which routes by path prefix: to the
 * API endpoints, to one-colour PNGs whose colour comes from the name's hash, or to a bare HTML
 * page titled after the matching news or billboard item. Lists are filtered from the news sorted
 * newest first and paged 20 at a time. URLs in answers are built from the request's Host header,
 * and any runtime error becomes a 400 carrying the exception text.
 */
package com.calsabex.hotnews247.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Replacement for the app's news REST API (channel, node, billboard, postlist, search, postview
 * under /mobileapp/), answering from news.json beside this class. It also serves the addresses its
 * answers name: /img/NAME.png as a solid placeholder and /page/ID as a page with a title.
 */
public class NewsServer {

    private static final int PAGE_SIZE = 20;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final JsonObject data;
    /** All news, newest first. */
    private final List<JsonObject> news = new ArrayList<>();

    private NewsServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("news")) {
            news.add(e.getAsJsonObject());
        }
        news.sort(Comparator.comparing((JsonObject n) -> str(n, "dt")).reversed());
    }

    /** Starts a server on 127.0.0.1 on a free port. */
    public static NewsServer start() {
        try (Reader in = new InputStreamReader(NewsServer.class.getResourceAsStream("news.json"),
                StandardCharsets.UTF_8)) {
            JsonObject data = JsonParser.parseReader(in).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            NewsServer s = new NewsServer(http, data);
            http.createContext("/", s::handle);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The API base address, for the hotnews.api.base property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/mobileapp/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String root = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort()) + "/";
            Map<String, String> q = params(ex);
            if (path.startsWith("/img/") && path.endsWith(".png")) {
                String name = path.substring(5, path.length() - 4);
                send(ex, 200, "image/png", png(0x404040 | (name.hashCode() & 0xbfbfbf)));
            } else if (path.startsWith("/page/")) {
                String title = pageTitle(path.substring(6));
                if (title == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                            + "</title></head><body><h1>" + title + "</h1></body></html>";
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/mobileapp/")) {
                JsonElement answer = api(path.substring(11), q, root);
                if (answer == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, "application/json; charset=utf-8",
                            GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
                }
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement api(String endpoint, Map<String, String> q, String root) {
        switch (endpoint) {
            case "channel": {
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("channels")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("cover", img(root, "cover_" + str(c, "pa")));
                    out.add(c);
                }
                return out;
            }
            case "node": {
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("sites")) {
                    JsonObject s = e.getAsJsonObject().deepCopy();
                    JsonArray logos = new JsonArray();
                    for (JsonElement l : s.getAsJsonArray("logo")) {
                        logos.add(img(root, l.getAsString()));
                    }
                    s.add("logo", logos);
                    out.add(s);
                }
                return out;
            }
            case "billboard": {
                JsonArray out = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("billboards")) {
                    JsonObject b = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("ti", str(b, "ti"));
                    JsonArray images = new JsonArray();
                    images.add(img(root, str(b, "id")));
                    o.add("images", images);
                    o.addProperty("url", root + "page/" + str(b, "id"));
                    out.add(o);
                }
                return out;
            }
            case "postlist": {
                String node = q.get("node");
                String pa = q.get("pa");
                // With a site, pa names one of its categories; otherwise a channel.
                String paField = isSet(node) ? "cs" : "pa";
                return page(filter(n -> (!isSet(node) || node.equals(str(n, "node")))
                        && (!isSet(pa) || pa.equals(str(n, paField)))
                        && (!isSet(q.get("src")) || q.get("src").equals(str(n, "src")))
                        && (!isSet(q.get("tg")) || tags(n).contains(q.get("tg")))), q, root);
            }
            case "search": {
                String wd = q.get("wd");
                return page(filter(n -> !isSet(wd) || str(n, "ti").contains(wd) || str(n, "bd").contains(wd)), q, root);
            }
            case "postview": {
                JsonObject n = find(q.get("id"));
                return n == null ? null : full(n, q.get("pa"), root);
            }
            default:
                return null;
        }
    }

    /** One page of 20: by page (default 1), or the 20 after the first skip. */
    private JsonObject page(List<JsonObject> list, Map<String, String> q, String root) {
        int skip;
        int page;
        if (isSet(q.get("skip"))) {
            skip = Integer.parseInt(q.get("skip"));
            page = skip / PAGE_SIZE + 1;
        } else {
            page = isSet(q.get("page")) ? Integer.parseInt(q.get("page")) : 1;
            skip = (page - 1) * PAGE_SIZE;
        }
        JsonArray docs = new JsonArray();
        for (int i = Math.max(skip, 0); i < list.size() && i < skip + PAGE_SIZE; i++) {
            docs.add(summary(list.get(i), root));
        }
        JsonObject out = new JsonObject();
        out.add("docs", docs);
        out.addProperty("page", page);
        // An empty list still has one (empty) page, so page 1 is the last.
        out.addProperty("totalpages", Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        return out;
    }

    private List<JsonObject> filter(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : news) {
            if (p.test(n)) {
                out.add(n);
            }
        }
        return out;
    }

    /** A news item as lists show it: everything but spec, related and channelposts. */
    private JsonObject summary(JsonObject n, String root) {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"_id", "pa", "ti", "src", "dt", "ep"}) {
            o.addProperty(key, str(n, key));
        }
        for (String key : new String[]{"tc", "pv", "style"}) {
            o.addProperty(key, n.get(key).getAsInt());
        }
        o.add("images", images(n, root));
        o.add("tg", n.getAsJsonArray("tg").deepCopy());
        o.addProperty("ch", channelTitle(str(n, "pa")));
        o.addProperty("url", root + "page/" + str(n, "_id"));
        JsonObject site = site(str(n, "node"));
        String logo = "";
        if (site != null) {
            JsonArray logos = site.getAsJsonArray("logo");
            logo = logos.size() > 0 ? img(root, logos.get(0).getAsString()) : "";
            JsonObject node = site.deepCopy();
            node.addProperty("logo", logo);
            o.add("node", node);
        }
        o.addProperty("color", site != null ? str(site, "bg") : "");
        o.addProperty("logo", logo);
        return o;
    }

    /**
     * The whole item: its summary with the body, related news and the first 10 news of the
     * channel asked for (pa).
     */
    private JsonObject full(JsonObject n, String channel, String root) {
        JsonObject o = summary(n, root);
        StringBuilder spec = new StringBuilder("<p>").append(str(n, "bd")).append("</p>");
        for (JsonElement image : o.getAsJsonArray("images")) {
            spec.append("<p><img src=\"").append(image.getAsString()).append("\"/></p>");
        }
        o.addProperty("spec", spec.toString());
        List<String> tags = tags(n);
        JsonArray related = new JsonArray();
        for (JsonObject other : news) {
            if (other != n && related.size() < 5 && tags.stream().anyMatch(tags(other)::contains)) {
                related.add(summary(other, root));
            }
        }
        o.add("related", related);
        JsonArray channelPosts = new JsonArray();
        for (JsonObject other : filter(x -> str(x, "pa").equals(channel))) {
            if (channelPosts.size() < 10) {
                channelPosts.add(summary(other, root));
            }
        }
        o.add("channelposts", channelPosts);
        return o;
    }

    /** Styles 1 and 3 show one image, styles 2, 4 and 5 three, style 0 none. */
    private static JsonArray images(JsonObject n, String root) {
        int style = n.get("style").getAsInt();
        int count = style == 0 ? 0 : (style == 1 || style == 3) ? 1 : 3;
        JsonArray out = new JsonArray();
        for (int i = 1; i <= count; i++) {
            out.add(img(root, str(n, "_id") + "_" + i));
        }
        return out;
    }

    private String pageTitle(String id) {
        JsonObject n = find(id);
        if (n != null) {
            return str(n, "ti");
        }
        for (JsonElement e : data.getAsJsonArray("billboards")) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return str(e.getAsJsonObject(), "ti");
            }
        }
        return null;
    }

    private JsonObject find(String id) {
        for (JsonObject n : news) {
            if (str(n, "_id").equals(id)) {
                return n;
            }
        }
        return null;
    }

    private JsonObject site(String node) {
        for (JsonElement e : data.getAsJsonArray("sites")) {
            if (str(e.getAsJsonObject(), "node").equals(node)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private String channelTitle(String pa) {
        for (JsonElement e : data.getAsJsonArray("channels")) {
            if (str(e.getAsJsonObject(), "pa").equals(pa)) {
                return str(e.getAsJsonObject(), "ti");
            }
        }
        return "";
    }

    private static List<String> tags(JsonObject n) {
        List<String> out = new ArrayList<>();
        for (JsonElement t : n.getAsJsonArray("tg")) {
            out.add(t.getAsString());
        }
        return out;
    }

    private static String img(String root, String name) {
        return root + "img/" + name + ".png";
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean isSet(String s) {
        return s != null && !s.isEmpty() && !"null".equals(s);
    }

    /** Query parameters, and form fields of a POST body. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(part.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 160x120 PNG of one colour. */
    private static byte[] png(int rgb) throws IOException {
        int w = 160;
        int h = 120;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int i = 0; i < raw.length; i++) {
            int x = i % (1 + w * 3);
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
            z.write(raw);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(body.length);
        d.write(t);
        d.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        d.writeInt((int) crc.getValue());
    }
}
