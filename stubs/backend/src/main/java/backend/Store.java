// Backend stand-in: the backend's data, kept in memory. Seeded from the one data file seed.json (tables of
// JSON rows whose keys are the field names of the app's models); everything the app posts is added here and
// shown by later answers. Stored and seeded files (images, logs) are served back under /files/.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Store {

    /** Where stored files are served; every host of the app reaches this server. */
    public static final String FILES_URL = "http://media.example/files/";

    /** A stored file. */
    public static class StoredFile {
        public final String contentType;
        public final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private long idSeq = 1000;

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the classpath");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) rows.add(row.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- tables ----

    /** The rows of a table (created empty on first use). The list is the store itself: add/remove change it. */
    public List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row whose field equals value (compared as text), or null. */
    public JsonObject find(String table, String field, String value) {
        for (JsonObject row : table(table)) {
            if (str(row, field).equals(value)) return row;
        }
        return null;
    }

    /** All rows whose field equals value (compared as text), in table order. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (str(row, field).equals(value)) out.add(row);
        }
        return out;
    }

    /** Adds a row; gives it an "id" when it has none. Returns the row. */
    public JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", newId());
        table(table).add(row);
        return row;
    }

    /** A new id, unique in this store (decimal digits, so it also fits fields the app parses as numbers). */
    public String newId() {
        return String.valueOf(++idSeq);
    }

    // ---- users ----

    /** The user with this uid, or null. */
    public JsonObject user(String uid) {
        return uid == null || uid.isEmpty() ? null : find("users", "uid", uid);
    }

    /** The user registered under this phone number or user name, or null. */
    public JsonObject userByTelOrName(String telOrName) {
        if (telOrName == null || telOrName.isEmpty()) return null;
        JsonObject u = find("users", "tel", telOrName);
        return u != null ? u : find("users", "userName", telOrName);
    }

    /** The user a request is made for: the header "userId", else the parameter "uid". */
    public JsonObject caller(Req req) {
        JsonObject u = user(req.header("userId"));
        return u != null ? u : user(req.param("uid"));
    }

    /** Starts a session for the user: a new token and cookie, kept on the user row. */
    public JsonObject newSession(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("cookie", "sid=" + UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("loginTime", now());
        return user;
    }

    /** The user as the app sees it (UserInfo fields): the row without password and session keys. */
    public JsonObject userView(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("password");
        v.remove("token");
        v.remove("cookie");
        v.remove("regId");
        return v;
    }

    // ---- files ----

    /** Keeps a file and returns the URL it is served at. */
    public String saveFile(String name, String contentType, byte[] data) {
        String safe = newId() + "_" + (name == null ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(safe, new StoredFile(contentType == null ? "application/octet-stream" : contentType, data));
        return FILES_URL + safe;
    }

    /** A stored file, or a seeded one from the classpath folder files/, or null. */
    public StoredFile file(String name) {
        StoredFile f = files.get(name);
        if (f != null) return f;
        if (name.contains("/") || name.contains("..")) return null;
        try (InputStream in = Store.class.getResourceAsStream("/files/" + name)) {
            if (in == null) return null;
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                    : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            return new StoredFile(type, Req.readAll(in));
        } catch (IOException e) {
            return null;
        }
    }

    // ---- helpers ----

    /** A field as text ("" when absent or null). */
    public static String str(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a number (0 when absent or not a number). */
    public static int num(JsonObject row, String field) {
        try {
            return Integer.parseInt(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Adds delta to a numeric field and returns the new value. */
    public static int add(JsonObject row, String field, int delta) {
        int v = Math.max(0, num(row, field) + delta);
        row.addProperty(field, v);
        return v;
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Lower-case hex MD5 of the UTF-8 bytes: the app's LoginUtils.encrypt. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** True when the text contains the keyword, ignoring case; an empty keyword matches everything. */
    public static boolean matches(String text, String keyword) {
        return keyword == null || keyword.isEmpty() || text.toLowerCase().contains(keyword.toLowerCase());
    }
}
