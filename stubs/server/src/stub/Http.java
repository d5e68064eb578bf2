// School server stand-in (not app code): shared plumbing for every module file of the stand-in:
// the in-memory data, the router, request parsing, replies and the common checks.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {
    private Http() {}

    /** The API key the app sends (Constant.key). */
    static final String KEY = "ecare-stub-key";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE_SIZE = 10;

    // ---------------------------------------------------------------- data (seeded from data/*.json)

    private static final Map<String, JsonObject> DATA = new HashMap<>();

    /** The live contents of data/NAME.json (an object; written to only in memory). */
    static JsonObject data(String name) {
        return DATA.computeIfAbsent(name.toLowerCase(), k -> new JsonObject());
    }

    /** The array FIELD of data/FILE.json, made empty if the file lacks it. */
    static JsonArray table(String file, String field) {
        JsonObject o = data(file);
        if (!o.has(field) || !o.get(field).isJsonArray()) o.add(field, new JsonArray());
        return o.getAsJsonArray(field);
    }

    static void load(String name, String json) {
        DATA.put(name.toLowerCase(), JsonParser.parseString(dates(json)).getAsJsonObject());
    }

    private static final Pattern TODAY = Pattern.compile("\\{today([+-]\\d+)?\\}");

    /** Seed files may write {today}, {today+3}, {today-1} (yyyy-MM-dd) and {now} (date-time). */
    static String dates(String json) {
        Matcher m = TODAY.matcher(json.replace("{now}", now()));
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            long d = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
            m.appendReplacement(sb, LocalDate.now().plusDays(d).toString());
        }
        return m.appendTail(sb).toString();
    }

    static String now() {
        return LocalDateTime.now().withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
    }

    static String today() {
        return LocalDate.now().toString();
    }

    // ---------------------------------------------------------------- routing

    interface Handler { Object handle(Req r) throws Exception; }

    private static final Map<String, Handler> ROUTES = new HashMap<>();

    static void get(String path, Handler h) { ROUTES.put("GET " + norm(path), h); }
    static void post(String path, Handler h) { ROUTES.put("POST " + norm(path), h); }
    static void any(String path, Handler h) { ROUTES.put("ANY " + norm(path), h); }

    /** Paths match case-insensitively, with repeated and trailing slashes ignored. */
    static String norm(String path) {
        String p = path.toLowerCase().replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    /** Entry point for both ports; one request at a time, so handlers need no locking. */
    static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        Req r = null;
        synchronized (Http.class) {
            try {
                r = new Req(ex);
                Handler h = ROUTES.get(r.method + " " + norm(r.path));
                if (h == null) h = ROUTES.get("ANY " + norm(r.path));
                if (h != null) {
                    reply = toReply(h.handle(r));
                } else if (r.method.equals("GET") && r.path.toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)$")) {
                    reply = new Reply(200, "image/png", PNG);   // any picture path: a 1x1 picture
                } else {
                    reply = toReply(err(404, "The school server stand-in has no route for " + r.method + " " + r.path));
                    line = "NO ROUTE " + line;
                }
            } catch (Fail f) {
                reply = toReply(f.body);
            } catch (Exception e) {
                e.printStackTrace(System.out);
                reply = toReply(err(500, "Stand-in error: " + e));
            }
        }
        System.out.println(line + (r != null && !r.raw.isEmpty() ? "  body=" + cut(r.raw) : "")
                + "  -> " + reply.code + " " + cut(new String(reply.body, StandardCharsets.UTF_8)));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(reply.body); }
    }

    private static String cut(String s) {
        s = s.replaceAll("\\s+", " ");
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    // ---------------------------------------------------------------- requests

    /** One request: query, form fields and JSON body, looked up by name case-insensitively. */
    static final class Req {
        final String method, path, raw;
        final byte[] bytes;   // the body as sent (raw is its UTF-8 reading; multipart files need the bytes)
        final Map<String, String> query = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Map<String, String> form = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final JsonElement body;
        final Map<String, List<String>> headers;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            java.net.URI uri = ex.getRequestURI();   // "//api/x" (a base URL ending in "/" + "/api/x") parses as authority "api"
            path = uri.getScheme() == null && uri.getRawAuthority() != null ? "//" + uri.getRawAuthority() + uri.getPath() : uri.getPath();
            headers = ex.getRequestHeaders();
            bytes = ex.getRequestBody().readAllBytes();
            raw = new String(bytes, StandardCharsets.UTF_8);
            parse(ex.getRequestURI().getRawQuery(), query);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            JsonElement b = JsonNull.INSTANCE;
            if (type.contains("x-www-form-urlencoded")) parse(raw, form);
            else if (type.contains("json") || raw.trim().startsWith("{") || raw.trim().startsWith("[")) {
                try { b = JsonParser.parseString(raw); } catch (RuntimeException ignored) { /* not JSON */ }
            }
            body = b;
        }

        /** The first of NAMES found in the query, the form or the JSON body's top level; else null. */
        String p(String... names) {
            for (String n : names) {
                if (query.containsKey(n)) return query.get(n);
                if (form.containsKey(n)) return form.get(n);
                if (body.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                        if (e.getKey().equalsIgnoreCase(n) && !e.getValue().isJsonNull()) {
                            return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                        }
                    }
                }
            }
            return null;
        }

        /** Like p, but a missing or empty value is "". */
        String s(String... names) {
            String v = p(names);
            return v == null ? "" : v.trim();
        }

        /** A number parameter (DEF when missing or not a number). */
        int i(String name, int def) {
            try { return Integer.parseInt(s(name)); } catch (NumberFormatException e) { return def; }
        }

        /** The JSON body as an object (empty when there is none). */
        JsonObject json() {
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(dec(k), dec(v));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    // ---------------------------------------------------------------- replies

    static final class Reply {
        final int code; final String type; final byte[] body;
        Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    /** A reply as given: e.g. raw(200, "text/html", page). */
    static Reply raw(int code, String type, String body) {
        return new Reply(code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply toReply(Object o) {
        if (o instanceof Reply) return (Reply) o;
        if (o instanceof ErrBody) return raw(((ErrBody) o).code, "application/json", GSON.toJson(((ErrBody) o).json));
        return raw(200, "application/json", GSON.toJson(o));
    }

    /** {"ErrorCode":0,"Status":"Ok","Message":msg}, to add fields to. */
    static JsonObject ok(String msg) {
        return obj("ErrorCode", 0, "Status", "Ok", "Message", msg);
    }

    /** {"ErrorCode":code,"Status":"Error","Message":msg} (HTTP 200: the app reads the fields). */
    static JsonObject error(int code, String msg) {
        return obj("ErrorCode", code, "Status", "Error", "Message", msg);
    }

    /** Stops a handler with the given reply: throw fail(error(1, "..."))  or  throw fail(anyJson). */
    static Fail fail(JsonObject reply) { return new Fail(reply); }

    static final class Fail extends RuntimeException {
        final Object body;
        Fail(Object body) { super(null, null, false, false); this.body = body; }
    }

    private static final class ErrBody {
        final int code; final JsonObject json;
        ErrBody(int code, JsonObject json) { this.code = code; this.json = json; }
    }

    /** An HTTP-level error (404, 500...) with a JSON error body. */
    static Object err(int httpCode, String msg) { return new ErrBody(httpCode, error(httpCode, msg)); }

    // ---------------------------------------------------------------- common checks

    /** Wrong or missing key: ErrorCode 2. */
    static void checkKey(Req r) {
        if (!KEY.equals(r.s("key"))) throw fail(error(2, "Invalid key"));
    }

    /** Checks the key and the school code (SchCode or SchoolCode); returns the school's record. */
    static JsonObject school(Req r) {
        checkKey(r);
        JsonObject s = find(table("school", "Schools"), "SchoolCode", r.s("SchCode", "SchoolCode"));
        if (s == null) throw fail(error(1, "Invalid school code"));
        return s;
    }

    /** The user UserID (of school S; and of UserType when the request names one), or ErrorCode 3. */
    static JsonObject user(Req r, JsonObject s) {
        String type = r.s("UserType");
        JsonObject u = first(table("users", "Users"), x -> same(x, "SchoolCode", str(s, "SchoolCode"))
                && same(x, "UserID", r.s("UserID")) && (type.isEmpty() || same(x, "UserType", type)));
        if (u == null) throw fail(error(3, "Invalid user"));
        return u;
    }

    /** Page PG (1-based) of ALL, SIZE rows a page. */
    static JsonArray page(JsonArray all, int pg, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (pg - 1) * size); i < all.size() && i < Math.max(1, pg) * size; i++) out.add(all.get(i));
        return out;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** obj("A", 1, "B", "x", "C", someJsonElement) -> {"A":1,"B":"x","C":...}; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) put(o, (String) kv[i], kv[i + 1]);
        return o;
    }

    static void put(JsonObject o, String k, Object v) {
        if (v == null) return;
        if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else if (v instanceof String) o.addProperty(k, (String) v);
        else o.add(k, GSON.toJsonTree(v));
    }

    /** A copy of the named fields of SRC (those it has). */
    static JsonObject pick(JsonObject src, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) if (src != null && src.has(f)) o.add(f, src.get(f).deepCopy());
        return o;
    }

    static String str(JsonObject o, String f) {
        return o == null || !o.has(f) || o.get(f).isJsonNull() ? "" : o.get(f).getAsString();
    }

    static int num(JsonObject o, String f) {
        try { return o.get(f).getAsInt(); } catch (RuntimeException e) { return 0; }
    }

    static boolean bool(JsonObject o, String f) {
        try { return o.get(f).getAsBoolean(); } catch (RuntimeException e) { return false; }
    }

    /** Field F of O equals V as text, ignoring case. */
    static boolean same(JsonObject o, String f, String v) {
        return v != null && str(o, f).equalsIgnoreCase(v.trim());
    }

    /** Array field F of O holds V (as text); an absent or empty array holds everything. */
    static boolean holds(JsonObject o, String f, String v) {
        if (!o.has(f) || !o.get(f).isJsonArray() || o.getAsJsonArray(f).size() == 0) return true;
        for (JsonElement e : o.getAsJsonArray(f)) if (e.getAsString().equalsIgnoreCase(v)) return true;
        return false;
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray where(JsonArray a, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonObject o : rows(a)) if (p.test(o)) out.add(o);
        return out;
    }

    static JsonObject first(JsonArray a, Predicate<JsonObject> p) {
        for (JsonObject o : rows(a)) if (p.test(o)) return o;
        return null;
    }

    static JsonObject find(JsonArray a, String field, String value) {
        return first(a, o -> same(o, field, value));
    }

    /** One more than the largest FIELD in A (1 when empty). */
    static int nextId(JsonArray a, String field) {
        int max = 0;
        for (JsonObject o : rows(a)) max = Math.max(max, num(o, field));
        return max + 1;
    }

    /** arr(2, 3) -> [2,3]; arr("a") -> ["a"]. */
    static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object x : items) a.add(x instanceof JsonElement ? (JsonElement) x
                : x instanceof Number ? new JsonPrimitive((Number) x) : new JsonPrimitive(String.valueOf(x)));
        return a;
    }
}
