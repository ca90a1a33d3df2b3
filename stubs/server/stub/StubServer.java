// Stand-in for the app's server (see README): a JDK HTTP server on 127.0.0.1 answering every ServerApi / LoginNet call from data.json.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/** Stub of the app's server: {"code","msg","data"} endpoints over data.json, media files, users and their state in memory. */
public class StubServer {
    static final int PAGE = 6;
    static final Path MEDIA = Path.of("stubs/server/media");
    static final Gson GSON = new Gson();
    final JsonObject data;
    final Map<String, JsonObject> items = new HashMap<>();
    final Map<String, User> users = new HashMap<>(), accounts = new HashMap<>();
    final List<JsonObject> operations = new ArrayList<>(), orders = new ArrayList<>();
    final Path files;
    final HttpServer http;
    int seq;

    static class User {
        String token, password;
        JsonObject info;
        LinkedHashSet<String> likes = new LinkedHashSet<>();
        List<JsonObject> lists = new ArrayList<>();
        List<String> uploads = new ArrayList<>();
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    StubServer(int port) throws IOException {
        data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        Stream.concat(of("rings"), of("wallpapers")).forEach(o -> items.put(o.get("id").getAsString(), o));
        files = Files.createTempDirectory("stub-files");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] out;
        if (path.startsWith("media/") || path.startsWith("files/")) {
            Path f = (path.startsWith("media/") ? MEDIA : files).resolve(Path.of(path).getFileName());
            out = Files.exists(f) ? Files.readAllBytes(f) : null;
            String type = URLConnection.guessContentTypeFromName(path);
            if (type != null) ex.getResponseHeaders().add("Content-Type", type);
        } else {
            JsonObject env = new JsonObject();
            try {
                env.add("data", answer(path, params(ex), users.get(ex.getRequestHeaders().getFirst("Authorization"))));
                env.addProperty("code", 0);
                env.addProperty("msg", "ok");
            } catch (RuntimeException e) {
                env.addProperty("code", e instanceof Fail ? ((Fail) e).code : 1);
                env.addProperty("msg", String.valueOf(e.getMessage()));
            }
            out = env.toString().getBytes(UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    JsonElement answer(String path, Map<String, String> p, User u) throws IOException {
        switch (path) {
            case "login": {
                User n = newUser(null, null);
                return obj("authorization", n.token, "userId", uid(n));
            }
            case "accountLogin": {
                User n = accounts.computeIfAbsent(p.get("account"), a -> newUser(a, p.get("password")));
                if (!n.password.equals(p.get("password"))) throw new Fail(1, "wrong password");
                return obj("token", n.token, "userId", uid(n));
            }
            case "unregister":
                users.remove(me(u).token);
                accounts.values().remove(u);
                return null;
            case "getUserInfo":
                return abs(users.values().stream().filter(x -> uid(x).equals(p.get("userId"))).findFirst()
                        .orElseThrow(() -> new Fail(1, "no such user")).info);
            case "addOperation": {
                String id = find(p.get("id"), n(p, "type")).get("id").getAsString();
                me(u).likes.remove(id);
                if (Boolean.parseBoolean(p.get("like"))) u.likes.add(id);
                return null;
            }
            case "postOperation":
                operations.add(obj("userId", u == null ? null : uid(u), "id", p.get("id"), "actionType", p.get("actionType"), "subType", p.get("subType")));
                return null;
            case "getCollectionList":
                return page(ids(new ArrayList<>(me(u).likes), n(p, "type")), p, u);
            case "getRecommendMusicList":
                return page(data.getAsJsonArray("recommend").asList().stream().map(e -> items.get(e.getAsString())).collect(Collectors.toList()), Map.of("type", "2", "pageNum", "1"), u);
            case "search": {
                String k = p.getOrDefault("keyword", "");
                return array(of(n(p, "type")).filter(o -> Stream.of("muTitle", "signer", "name").anyMatch(f -> o.has(f) && o.get(f).getAsString().contains(k))), u);
            }
            case "getMusicList": {
                int c = n(p, "category");
                return page((c == 0 ? of(2).sorted(byListens()) : of(2).filter(o -> o.get("category").getAsInt() == c)).collect(Collectors.toList()), Map.of("type", "2", "pageNum", p.get("pageNum")), u);
            }
            case "getDiscoverList":
                return array(of(2).sorted(byListens()).limit(10), u);
            case "getWallpaperList":
                return page(of(n(p, "type")).collect(Collectors.toList()), p, u);
            case "createRingList": {
                JsonObject l = obj("id", "l" + ++seq, "ringtoneName", p.get("name"), "photoUrl", null, "songs", new ArrayList<>());
                me(u).lists.add(l);
                return ringList(l);
            }
            case "getRingLists": {
                JsonArray a = new JsonArray();
                for (JsonObject l : me(u).lists) a.add(ringList(l));
                return a;
            }
            case "addToRingList": {
                JsonArray songs = list(u, p.get("ringListId")).getAsJsonArray("songs");
                JsonElement id = find(p.get("musicId"), 2).get("id");
                if (!songs.contains(id)) songs.add(id);
                return ringList(list(u, p.get("ringListId")));
            }
            case "saveRingList": {
                JsonObject l = list(u, p.get("ringListId"));
                l.addProperty("ringtoneName", p.get("name"));
                l.addProperty("photoUrl", p.get("photoUrl"));
                return ringList(l);
            }
            case "getRingListDetails":
                return page(ids(GSON.fromJson(list(u, p.get("ringListId")).get("songs"), List.class), 2), Map.of("type", "2", "pageNum", p.get("pageNum")), u);
            case "uploadFile":
                me(u);
                return obj("url", url() + p.get("file"));
            case "uploadResource": {
                int t = n(p, "type");
                String id = "up" + ++seq, f = p.get("file"), name = p.get("fileName");
                JsonObject o = t == 2 ? obj("id", id, "muTitle", name, "signer", uid(me(u)), "audioUrl", f, "muImg", "media/cover.jpg", "duration", "0", "listenCount", 0)
                        : obj("id", id, "name", name, "mediaType", t, "layoutType", 0, "likeCount", 0, "imgUrl", t == 1 ? f : "media/cover.jpg", "visitUrl", f);
                items.put(id, o);
                me(u).uploads.add(id);
                return out(o, u);
            }
            case "getUploadList":
                return page(ids(new ArrayList<>(me(u).uploads), n(p, "type")), p, u);
            case "getMemberList":
                return data.get("members");
            case "getPackages":
                return data.get("packages");
            case "createOrder": {
                String no = order(u, "members", "memberType", p.get("memberType"), p.get("payType"));
                // The WeChat Pay SDK only accepts a PayReq whose sign the merchant server computes
                // over these fields with its key. This stub instead returns fixed strings and an
                // unsigned placeholder, and it records the order with paid false and never changes
                // it, so nothing it returns can complete a payment.
                return obj("appId", "stub", "partnerId", "stub", "prepayId", no, "nonceStr", no, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "packageStr", "Sign=WXPay", "sign", "unsigned", "orderString", "order_no=" + no + "&paid=false");
            }
            case "wxOrder": {
                String no = order(u, null, "name", p.get("priceName"), "0");
                // The same holds for this WeChat order: appid, partnerid and sign are fixed
                // strings, not a signed request.
                return obj("order_no", no, "order_info", obj("appid", "stub", "partnerid", "stub", "prepayid", no, "noncestr", no,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "unsigned"));
            }
            case "aliOrder": {
                String no = order(u, null, "name", p.get("priceName"), "1");
                // Alipay's payV2 expects an order string signed by the merchant server, but this
                // one is a plain unsigned query string, so it cannot start a real Alipay payment.
                return obj("order_no", no, "order_info", "order_no=" + no + "&paid=false");
            }
            default:
                throw new Fail(404, "no such endpoint: " + path);
        }
    }

    Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")), query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), ISO_8859_1);
        if (type.startsWith("multipart/")) {
            Pattern head = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
            for (String part : body.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = head.matcher(part.substring(0, Math.max(h, 0)));
                if (h < 0 || !m.find()) continue;
                byte[] value = part.substring(h + 4, part.length() - 2).getBytes(ISO_8859_1);
                if (m.group(3) == null) {
                    p.put(m.group(1), new String(value, UTF_8));
                } else {
                    String name = ++seq + "-" + Path.of(m.group(3)).getFileName();
                    Files.write(files.resolve(name), value);
                    p.put(m.group(1), "files/" + name);
                    p.put("fileName", m.group(3));
                }
            }
            body = "";
        }
        for (String kv : ((query == null ? "" : query) + "&" + body).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return p;
    }

    User newUser(String account, String password) {
        User n = new User();
        n.token = UUID.randomUUID().toString();
        n.password = password;
        n.info = obj("userId", "u" + ++seq, "userUuid", UUID.randomUUID().toString(), "nikeName", account == null ? "游客" + seq : account,
                "phoneNo", account, "iconPath", "media/cover.jpg", "memberStatus", "0", "memberEnd", 0, "visitor", account == null, "testUser", false);
        users.put(n.token, n);
        return n;
    }

    String order(User u, String plans, String field, String value, String payType) {
        if (of(plans == null ? "packages" : plans).noneMatch(o -> value != null && value.equals(o.get(field).getAsString()))) throw new Fail(1, "no such plan: " + value);
        String no = "o" + ++seq;
        orders.add(obj("orderNo", no, "userId", uid(me(u)), "plan", value, "payType", payType, "paid", false));
        return no;
    }

    static User me(User u) {
        if (u == null) throw new Fail(401, "not logged in");
        return u;
    }

    static String uid(User u) {
        return u.info.get("userId").getAsString();
    }

    static int n(Map<String, String> p, String key) {
        return Integer.parseInt(p.get(key));
    }

    static int kind(JsonObject o) {
        return o.has("audioUrl") ? 2 : o.get("mediaType").getAsInt();
    }

    static Comparator<JsonObject> byListens() {
        return Comparator.comparingInt((JsonObject o) -> o.get("listenCount").getAsInt()).reversed();
    }

    Stream<JsonObject> of(String key) {
        JsonElement e = key.equals("packages") ? data.getAsJsonObject("packages").getAsJsonObject("config").get("price") : data.get(key);
        return e.getAsJsonArray().asList().stream().map(JsonElement::getAsJsonObject);
    }

    Stream<JsonObject> of(int type) {
        return of(type == 2 ? "rings" : "wallpapers").filter(o -> kind(o) == type);
    }

    JsonObject find(String id, int type) {
        JsonObject o = items.get(id);
        if (o == null || kind(o) != type) throw new Fail(1, "no such resource: " + id);
        return o;
    }

    List<JsonObject> ids(List<?> ids, int type) {
        Collections.reverse(ids);
        return ids.stream().map(items::get).filter(o -> kind(o) == type).collect(Collectors.toList());
    }

    JsonObject list(User u, String id) {
        return me(u).lists.stream().filter(l -> l.get("id").getAsString().equals(id)).findFirst().orElseThrow(() -> new Fail(1, "no such ring list: " + id));
    }

    JsonObject ringList(JsonObject l) {
        JsonObject c = abs(l);
        c.addProperty("ringtoneCount", c.remove("songs").getAsJsonArray().size());
        return c;
    }

    JsonObject page(List<JsonObject> all, Map<String, String> p, User u) {
        int type = n(p, "type"), from = (n(p, "pageNum") - 1) * PAGE;
        JsonArray a = array(all.stream().skip(Math.max(from, 0)).limit(PAGE), u);
        JsonObject r = obj("lastPage", from + PAGE >= all.size());
        r.add(type == 1 ? "photoList" : "list", a);
        return r;
    }

    JsonArray array(Stream<JsonObject> s, User u) {
        JsonArray a = new JsonArray();
        s.forEach(o -> a.add(out(o, u)));
        return a;
    }

    JsonObject out(JsonObject o, User u) {
        JsonObject c = abs(o);
        String id = o.get("id").getAsString();
        c.addProperty("like", u != null && u.likes.contains(id));
        if (kind(o) != 2) c.addProperty("likeCount", o.get("likeCount").getAsInt() + users.values().stream().filter(x -> x.likes.contains(id)).count());
        return c;
    }

    JsonObject abs(JsonObject o) {
        JsonObject c = o.deepCopy();
        for (Map.Entry<String, JsonElement> e : c.entrySet()) {
            String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
            if (v.startsWith("media/") || v.startsWith("files/")) e.setValue(GSON.toJsonTree(url() + v));
        }
        return c;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }
}
