// Backend stand-in: one answer of the app's backend. Normally the envelope every parser in the app reads,
// {s:"ok"|"fail", msg, data, page, totalPages} plus extra top-level keys (viewPager, detail, ...); or a plain
// HTTP error with {"error": ...}; or raw bytes (served files).
package backend;

import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class Reply {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    int status = 200;
    String contentType = "application/json;charset=UTF-8";
    final JsonObject json = new JsonObject();
    byte[] raw;

    /** s=ok with the given payload (a JsonElement, a String, a number, a list/map/model, or null). */
    public static Reply ok(Object data) {
        Reply r = new Reply();
        r.json.addProperty("s", "ok");
        r.json.addProperty("msg", "");
        r.json.add("data", toJson(data));
        return r;
    }

    /** s=fail with the text the app shows (and branches on: 封禁, 未注册, 密码错误, 失效, 不存在 ...). */
    public static Reply fail(String msg) {
        Reply r = new Reply();
        r.json.addProperty("s", "fail");
        r.json.addProperty("msg", msg);
        return r;
    }

    /**
     * s=ok with one page of a list: the page asked for by the parameters "page" (from 0) and "pageSize"
     * (default 10). The answer's "page" is the number of pages delivered so far (asked page + 1, at most
     * totalPages), so page == totalPages marks the last page, as the app's lists expect.
     */
    public static Reply page(Req req, List<?> all) {
        int size = req.intParam("pageSize", 10);
        if (size <= 0) size = 10;
        int page = Math.max(0, req.intParam("page", 0));
        int total = (all.size() + size - 1) / size;
        int from = Math.min(all.size(), page * size);
        int to = Math.min(all.size(), from + size);
        Reply r = ok(all.subList(from, to));
        return r.paging(Math.min(page + 1, total), total);
    }

    /** An HTTP error status with {"error": text} (read by the app's ErrorMessages for 401/404/422/500). */
    public static Reply error(int status, String text) {
        Reply r = new Reply();
        r.status = status;
        r.json.addProperty("error", text);
        return r;
    }

    /** Raw bytes, e.g. an image. */
    public static Reply bytes(String contentType, byte[] data) {
        Reply r = new Reply();
        r.contentType = contentType;
        r.raw = data;
        return r;
    }

    public Reply msg(String msg) {
        json.addProperty("msg", msg);
        return this;
    }

    /** Sets "page" and "totalPages" (as text, as the app reads them). */
    public Reply paging(int page, int totalPages) {
        json.addProperty("page", String.valueOf(page));
        json.addProperty("totalPages", String.valueOf(totalPages));
        return this;
    }

    /** Adds another top-level key (viewPager, detail, thirdPartyData, comment, replyComment ...). */
    public Reply with(String key, Object value) {
        json.add(key, toJson(value));
        return this;
    }

    byte[] bytes() {
        return raw != null ? raw : GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
    }

    static JsonElement toJson(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement) return (JsonElement) o;
        return GSON.toJsonTree(o);
    }
}
