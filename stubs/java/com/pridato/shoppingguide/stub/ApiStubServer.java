// Stands in for the shop's API server: answers the app's signed /api calls from stubs/data/*.json
// and serves placeholder images, the editor page, web pages and downloads.
package com.pridato.shoppingguide.stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiStubServer {

    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    /** The fields of a goods/list item (ListBean). */
    private static final String[] LIST_KEYS = {"id", "title", "pic", "price", "original_price", "coupon", "sales", "cid"};

    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "api-stub");
        t.setDaemon(true);
        return t;
    });
    private final File dataDir = new File(System.getProperty("stub.data.dir", "stubs/data"));
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ApiStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port); data from system property stub.data.dir. */
    public static ApiStubServer start(int port) {
        try {
            return new ApiStubServer(port);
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
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getBaseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api")) {
                api(ex);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
            } else if (path.equals("/editor")) {
                send(ex, 200, HTML, read("editor.html").getBytes(UTF_8));
            } else if (path.startsWith("/page/")) {
                String name = path.substring(6);
                send(ex, 200, HTML, ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                        + "</title></head><body><h3>" + name + "</h3></body></html>").getBytes(UTF_8));
            } else if (path.equals("/download/old.apk") || path.equals("/download/pro.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", ("stub apk " + path.substring(10)).getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            sendJson(ex, 500, String.valueOf(e), null);
        } finally {
            ex.close();
        }
    }

    /** Checks the sign over the raw (still encoded) values, decodes them and answers route r. */
    private void api(HttpExchange ex) throws Exception {
        // raw query → URL-decoded pairs (values stay Base64), sorted by key
        TreeMap<String, String> raw = new TreeMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!pair.isEmpty()) {
                raw.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length < 2 ? "" : URLDecoder.decode(kv[1], "UTF-8"));
            }
        }
        String sign = raw.remove("sign");
        // lowercase hex MD5 of "k1=v1&k2=v2&..." over the pairs in key order
        String signed = raw.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        if (sign == null || !sign.equals(String.format("%032x", new BigInteger(1, md5(signed))))) {
            sendJson(ex, 400, "bad sign", null);
            return;
        }
        Map<String, String> params = new HashMap<>();
        raw.forEach((k, v) -> params.put(k, new String(Base64.getDecoder().decode(v), UTF_8)));
        JsonElement data = route(String.valueOf(params.get("r")), params);
        sendJson(ex, data == null ? 404 : 200, data == null ? "unknown route" : "ok", data);
    }

    private JsonElement route(String r, Map<String, String> p) throws Exception {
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
                JsonObject data = new JsonObject();
                for (String key : new String[]{"links", "old", "pro"}) {
                    data.add(key, config().get(key));
                }
                return data;
            case "home/banner":
                return orEmpty(config().getAsJsonObject("banners").get(p.get("kind")));
            default:
                return null;
        }
    }

    private JsonObject goodsList(Map<String, String> p) throws Exception {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : json("goods.json").getAsJsonArray()) {
            if (matches(e.getAsJsonObject(), p)) {
                found.add(e.getAsJsonObject());
            }
        }
        // sort 1 sales desc, 2 price asc, 3 price desc, 4 coupon desc; else file order (sort is stable)
        int s = Arrays.asList("1", "2", "3", "4").indexOf(isEmpty(p.get("sort")) ? "0" : p.get("sort").trim());
        if (s >= 0) {
            String key = new String[]{"sales", "price", "price", "coupon"}[s];
            Comparator<JsonObject> order = Comparator.comparingDouble(g -> g.get(key).getAsDouble());
            found.sort(s == 1 ? order : order.reversed());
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

    /** Distinct hot words and goods titles containing the keyword, at most 10. */
    private JsonArray suggest(String keyword) throws Exception {
        Set<String> words = new LinkedHashSet<>();
        if (!isEmpty(keyword)) {
            json("hot_search.json").getAsJsonArray().forEach(e -> words.add(e.getAsJsonObject().get("name").getAsString()));
            json("goods.json").getAsJsonArray().forEach(e -> words.add(e.getAsJsonObject().get("title").getAsString()));
        }
        JsonArray out = new JsonArray();
        words.stream().filter(w -> containsIgnoreCase(w, keyword)).limit(10).forEach(out::add);
        return out;
    }

    private JsonObject config() throws Exception {
        return json("config.json").getAsJsonObject();
    }

    /** A data file, with {{base}} replaced by the base URL without its trailing slash. */
    private String read(String name) throws Exception {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), UTF_8);
        return text.replace("{{base}}", baseUrl.substring(0, baseUrl.length() - 1));
    }

    private JsonElement json(String name) throws Exception {
        return gson.fromJson(read(name), JsonElement.class);
    }

    private static JsonElement orEmpty(JsonElement e) {
        return e == null ? new JsonArray() : e;
    }

    /** {"status":code,"msg":msg[,"data":data]} */
    private void sendJson(HttpExchange ex, int code, String msg, JsonElement data) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("status", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        send(ex, code, JSON, gson.toJson(o).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] md5(String s) throws Exception {
        return MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8));
    }

    /** A 60 x 60 solid-colour PNG, the colour taken from the name's MD5. */
    private static byte[] png(String name) throws Exception {
        byte[] h = md5(name);
        int rgb = 0;
        for (int i = 0; i < 3; i++) {
            rgb = rgb << 8 | 0x30 + (h[i] & 0xff) * 3 / 4;
        }
        BufferedImage img = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 60 * 60; i++) {
            img.setRGB(i % 60, i / 60, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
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
