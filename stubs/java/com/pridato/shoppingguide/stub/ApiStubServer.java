// Stands in for the shop's API server: answers the app's signed /api calls from stubs/data/*.json
// (contract: notes/API.md) and serves placeholder images, the editor page, web pages and downloads.
package com.pridato.shoppingguide.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiStubServer {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static final String APK = "application/vnd.android.package-archive";
    /** The fields of a goods/list item (ListBean). */
    private static final String[] LIST_KEYS = {"id", "title", "pic", "price", "original_price", "coupon", "sales", "cid"};

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ApiStubServer(HttpServer server, ExecutorService executor, File dataDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
        this.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", this::handle);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port); data from system property stub.data.dir. */
    public static ApiStubServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "api-stub");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            ApiStubServer stub = new ApiStubServer(server, executor,
                    new File(System.getProperty("stub.data.dir", "stubs/data")));
            server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        ApiStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(stub.getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api")) {
                api(ex);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4), 60));
            } else if (path.equals("/editor")) {
                send(ex, 200, HTML, read("editor.html").getBytes(UTF_8));
            } else if (path.startsWith("/page/")) {
                String name = path.substring(6);
                send(ex, 200, HTML, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h3>" + name + "</h3></body></html>").getBytes(UTF_8));
            } else if (path.equals("/download/old.apk") || path.equals("/download/pro.apk")) {
                send(ex, 200, APK, ("stub apk " + path.substring(10)).getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            sendJson(ex, 500, result(500, String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    /** Checks the sign over the raw (still encoded) pairs, decodes the values and answers the route {@code r}. */
    private void api(HttpExchange ex) throws IOException {
        Map<String, String> raw = query(ex.getRequestURI().getRawQuery());
        String sign = raw.remove("sign");
        if (sign == null || !sign.equals(sign(raw))) {
            sendJson(ex, 400, result(400, "bad sign", null));
            return;
        }
        Map<String, String> params = new HashMap<>();
        for (Map.Entry<String, String> e : raw.entrySet()) {
            params.put(e.getKey(), new String(Base64.getDecoder().decode(e.getValue()), UTF_8));
        }
        JsonElement data = route(String.valueOf(params.get("r")), params);
        if (data == null) {
            sendJson(ex, 404, result(404, "unknown route", null));
        } else {
            sendJson(ex, 200, result(200, "ok", data));
        }
    }

    private JsonElement route(String r, Map<String, String> p) throws IOException {
        switch (r) {
            case "home/agg-class":
                return json("category.json");
            case "home/hot-search":
                return json("hot_search.json");
            case "home/classify":
                return json("classify.json");
            case "home/float-ad":
                return config().get("float_ad");
            case "goods/list":
                return goodsList(p);
            case "goods/rounds":
                return orEmpty(json("rounds.json").getAsJsonObject().get(p.get("kind")));
            case "search/suggest":
                return suggest(p.get("keyword"));
            case "app/config":
                JsonObject config = config();
                JsonObject data = new JsonObject();
                for (String key : new String[]{"links", "old", "pro"}) {
                    data.add(key, config.get(key));
                }
                return data;
            case "home/banner":
                return orEmpty(config().getAsJsonObject("banners").get(p.get("kind")));
            default:
                return null;
        }
    }

    private JsonObject goodsList(Map<String, String> p) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : json("goods.json").getAsJsonArray()) {
            if (matches(e.getAsJsonObject(), p)) {
                found.add(e.getAsJsonObject());
            }
        }
        Comparator<JsonObject> order = order(p.get("sort"));
        if (order != null) {
            found.sort(order); // stable: ties keep the file order
        }
        int page = intParam(p, "page", 1);
        int size = intParam(p, "size", 10);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(found.size(), page * size); i++) {
            JsonObject item = new JsonObject();
            for (String key : LIST_KEYS) {
                item.add(key, found.get(i).get(key));
            }
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("type", 1);
        data.addProperty("total", found.size());
        data.addProperty("page", page);
        data.addProperty("has_more", page * size < found.size());
        data.add("list", list);
        return data;
    }

    /** All given filters must hold. */
    private static boolean matches(JsonObject g, Map<String, String> p) {
        String cid = p.get("cid");
        String tag = p.get("tag");
        String keyword = p.get("keyword");
        String round = p.get("round");
        return (isEmpty(cid) || g.get("cid").getAsInt() == Integer.parseInt(cid.trim()))
                && (isEmpty(tag) || g.getAsJsonArray("tags").contains(new JsonPrimitive(tag)))
                && (isEmpty(keyword) || containsIgnoreCase(g.get("title").getAsString(), keyword))
                && (isEmpty(round) || round.equals(g.get("round").getAsString()))
                && (!"1".equals(p.get("coupon")) || g.get("coupon").getAsInt() > 0);
    }

    /** 0 / missing: file order, 1 sales desc, 2 price asc, 3 price desc, 4 coupon desc. */
    private static Comparator<JsonObject> order(String sort) {
        switch (isEmpty(sort) ? "0" : sort.trim()) {
            case "1":
                return Comparator.comparingDouble((JsonObject g) -> g.get("sales").getAsDouble()).reversed();
            case "2":
                return Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble());
            case "3":
                return Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()).reversed();
            case "4":
                return Comparator.comparingDouble((JsonObject g) -> g.get("coupon").getAsDouble()).reversed();
            default:
                return null;
        }
    }

    /** Distinct hot words and goods titles containing the keyword, at most 10. */
    private JsonArray suggest(String keyword) throws IOException {
        Set<String> words = new LinkedHashSet<>();
        if (!isEmpty(keyword)) {
            for (JsonElement e : json("hot_search.json").getAsJsonArray()) {
                words.add(e.getAsJsonObject().get("name").getAsString());
            }
            for (JsonElement e : json("goods.json").getAsJsonArray()) {
                words.add(e.getAsJsonObject().get("title").getAsString());
            }
            words.removeIf(w -> !containsIgnoreCase(w, keyword));
        }
        JsonArray out = new JsonArray();
        for (String word : words) {
            if (out.size() < 10) {
                out.add(word);
            }
        }
        return out;
    }

    private JsonObject config() throws IOException {
        return json("config.json").getAsJsonObject();
    }

    /** A data file, with {{base}} replaced by the base URL without its trailing slash. */
    private String read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), UTF_8);
        return text.replace("{{base}}", baseUrl.substring(0, baseUrl.length() - 1));
    }

    private JsonElement json(String name) throws IOException {
        return gson.fromJson(read(name), JsonElement.class);
    }

    private static JsonElement orEmpty(JsonElement e) {
        return e == null ? new JsonArray() : e;
    }

    private static JsonObject result(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        send(ex, code, JSON, gson.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Raw query → URL-decoded pairs (values stay Base64), sorted by key. */
    private static TreeMap<String, String> query(String rawQuery) throws IOException {
        TreeMap<String, String> pairs = new TreeMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int i = pair.indexOf('=');
                String key = i < 0 ? pair : pair.substring(0, i);
                pairs.put(URLDecoder.decode(key, "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return pairs;
    }

    /** Lowercase hex MD5 of "k1=v1&k2=v2&..." over the pairs in key order. */
    private static String sign(Map<String, String> sorted) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return String.format("%032x", new BigInteger(1, md5(sb.toString())));
    }

    private static byte[] md5(String s) {
        try {
            return MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A size x size solid-colour PNG (8-bit RGB), the colour taken from the name's MD5. */
    private static byte[] png(String name, int size) throws IOException {
        byte[] h = md5(name);
        byte[] rgb = {(byte) (0x30 + (h[0] & 0xff) * 3 / 4), (byte) (0x30 + (h[1] & 0xff) * 3 / 4),
                (byte) (0x30 + (h[2] & 0xff) * 3 / 4)};
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < size; y++) {
                z.write(0); // filter type: none
                for (int x = 0; x < size; x++) {
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // width, height, bit depth 8, colour type 2 (RGB), default compression / filter / no interlace
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", pixels.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(UTF_8);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        return isEmpty(p.get(key)) ? def : Integer.parseInt(p.get(key).trim());
    }

    private static boolean containsIgnoreCase(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
