// Backend stand-in: the backend's data, kept in memory. Seeded from the one data file seed.json (tables of
// JSON rows whose keys are the field names of the app's models); everything the app posts is added here and
// shown by later answers. Stored and seeded files (images, logs) are served back under /files/.
// SMS verification codes: the stand-in "sends" a random 6-digit code by keeping it in the table smsCodes
// ({tel, code, time}) and printing it to stderr; a code is accepted while it is the last one sent to that phone.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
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
    /** Ids handed out by newId(); above every numeric id the seed uses. */
    private long idSeq = 100000;
    /** The uid of the most recent login (a request without any user information acts for it). */
    private String lastSessionUid = "";

    Store() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the classpath");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                    for (Map.Entry<String, JsonElement> f : row.getAsJsonObject().entrySet()) {
                        if (f.getKey().equals("id") || f.getKey().equals("uid")) {
                            try {
                                idSeq = Math.max(idSeq, Long.parseLong(f.getValue().getAsString()));
                            } catch (RuntimeException ignored) {
                                // not a decimal id
                            }
                        }
                    }
                }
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

    /** Starts a session for the user: a new token and cookie, kept on the user row. Returns LoginToken. */
    public JsonObject newSession(JsonObject user) {
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("cookie", "sid=" + UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("loginTime", now());
        lastSessionUid = str(user, "uid");
        JsonObject t = new JsonObject();
        t.addProperty("userId", str(user, "uid"));
        t.addProperty("token", str(user, "token"));
        t.addProperty("cookie", str(user, "cookie"));
        return t;
    }

    /** The user of the most recent login, or null. */
    public JsonObject lastSessionUser() {
        return user(lastSessionUid);
    }

    /**
     * False when the request names a known user (header userId) and carries a token that is not that
     * user's current one: the session has ended (logged out, or logged in again elsewhere).
     */
    public boolean sessionValid(Req req) {
        JsonObject u = user(req.header("userId"));
        String token = req.header("token");
        return u == null || token.isEmpty() || token.equals(str(u, "token"));
    }

    // ---- SMS codes ----

    /** "Sends" a new code to the phone: keeps it as the one valid code for that phone. */
    public String newSmsCode(String tel) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        JsonObject row = find("smsCodes", "tel", tel);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("tel", tel);
            table("smsCodes").add(row);
        }
        row.addProperty("code", code);
        row.addProperty("time", millis());
        System.err.println("[backend] SMS code for " + tel + ": " + code);
        return code;
    }

    /** True when code is the last code sent to the phone. */
    public boolean smsCodeValid(String tel, String code) {
        JsonObject row = find("smsCodes", "tel", tel);
        return row != null && !code.isEmpty() && str(row, "code").equals(code);
    }

    // ---- records other tables refer to ----

    /**
     * Records that the user opened an article (type "0", watchId = tid) or a video (type "1", watchId = vid):
     * one history row per user and item, moved to now on each visit. url is the picture the history list shows.
     */
    public void addHistory(String uid, String type, String watchId, String title, String url) {
        if (user(uid) == null) return;
        for (JsonObject h : where("history", "uid", uid)) {
            if (str(h, "type").equals(type) && str(h, "watchId").equals(watchId)) {
                table("history").remove(h);
                break;
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("uid", uid);
        h.addProperty("type", type);
        h.addProperty("watchId", watchId);
        h.addProperty("title", title);
        h.addProperty("url", url);
        h.addProperty("watchTime", millis());
        insert("history", h);
    }

    /**
     * Adds a message for targetUid caused by fromUid (type: the app's hex type text, e.g. "1101" followed,
     * "1011" video collected); shown by the message list of targetUid.
     */
    public void addMessage(String fromUid, String targetUid, String type, String messageId, String title, String content) {
        JsonObject from = user(fromUid);
        if (user(targetUid) == null || fromUid.equals(targetUid)) return;
        JsonObject m = new JsonObject();
        m.addProperty("uid", fromUid);
        m.addProperty("targetUid", targetUid);
        m.addProperty("type", type);
        m.addProperty("nickName", from == null ? "" : str(from, "nickName"));
        m.addProperty("avatar", from == null ? "" : str(from, "avatar"));
        m.addProperty("messageId", messageId);
        m.addProperty("title", title);
        m.addProperty("messageContent", content);
        m.addProperty("targetMessageContent", "");
        m.addProperty("flag", Views.follows(this, targetUid, fromUid) ? "1" : "0");
        m.addProperty("messageTime", millis());
        insert("messages", m);
    }

    /** The user as the app sees it (UserInfo fields): the row without password and session keys. */
    public JsonObject userView(JsonObject user) {
        JsonObject v = user.deepCopy();
        v.remove("password");
        v.remove("token");
        v.remove("cookie");
        v.remove("regId");
        v.remove("loginSalt");
        v.remove("banned");
        v.remove("qqOpenid");
        v.remove("wxOpenid");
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
        row.addProperty(field, String.valueOf(v));
        return v;
    }

    /** The current time in epoch milliseconds, as text (the stored publishTime, uploadTime, watchTime ...). */
    public static String millis() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** A field holding epoch milliseconds as a number (0 when absent), for sorting. */
    public static long time(JsonObject row, String field) {
        try {
            return Long.parseLong(str(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An epoch-milliseconds field as the date text the app shows ("yyyy-MM-dd HH:mm"; "" when absent). */
    public static String date(JsonObject row, String field) {
        long t = time(row, field);
        return t == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    /** A copy of the rows sorted by an epoch-milliseconds field, newest first. */
    public static List<JsonObject> newestFirst(List<JsonObject> rows, final String field) {
        List<JsonObject> out = new ArrayList<>(rows);
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(time(b, field), time(a, field));
            }
        });
        return out;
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
