// Backend stand-in: one request to the app's backend, with every parameter style the app uses
// (path "/key/value" pairs, query string, form POST, multipart upload) and the request headers.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.sun.net.httpserver.Headers;

public class Req {

    /** Path prefixes the app puts in front of "Module/action"; each serves the same actions. */
    static final List<String> PREFIXES = Arrays.asList("vodapi", "videoapp", "video", "appvideo", "api", "service", "app");

    /** One part of a multipart body. */
    public static class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }

        /** The part as text, without the line break some clients leave before the next boundary. */
        public String text() {
            String t = new String(data, StandardCharsets.UTF_8);
            while (t.endsWith("\r\n")) t = t.substring(0, t.length() - 2);
            return t;
        }
    }

    public final String method;
    public final String scheme;
    public final String host;
    /** The raw path, e.g. "/videoapp/Video/findVideosListIndex/page/0/pageSize/10/title/1". */
    public final String path;
    /** The prefix in front of the action ("videoapp"), or "" when there is none. */
    public final String prefix;
    /** "Module/action", e.g. "Video/findVideosListIndex"; the key handlers switch on. */
    public final String action;
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    public final Map<String, Part> parts = new LinkedHashMap<>();
    public final Headers headers;
    public final byte[] body;

    Req(String method, String scheme, String host, String rawPath, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.scheme = scheme;
        this.host = host;
        this.path = rawPath;
        this.headers = headers;
        this.body = body;

        // Empty segments stay: ".../uid//regId/7" is uid "" and regId "7".
        List<String> segs = new ArrayList<>();
        for (String s : (rawPath.startsWith("/") ? rawPath.substring(1) : rawPath).split("/")) {
            segs.add(decode(s));
        }
        int i = 0;
        if (!segs.isEmpty() && PREFIXES.contains(segs.get(0)) && segs.size() >= 3) {
            prefix = segs.get(0);
            i = 1;
        } else {
            prefix = "";
        }
        if (segs.size() >= i + 2) {
            action = segs.get(i) + "/" + segs.get(i + 1);
            for (int k = i + 2; k < segs.size(); k += 2) {
                pathParams.put(segs.get(k), k + 1 < segs.size() ? segs.get(k + 1) : "");
            }
        } else {
            action = String.join("/", segs);
        }
        parsePairs(rawQuery, query);

        String type = headers.getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(new String(body, StandardCharsets.UTF_8), form);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(headers.getFirst("Content-Type"), body);
        }
    }

    /** A parameter by name from the path pairs, the query, the form body or a multipart text part. */
    public String param(String name) {
        if (pathParams.containsKey(name)) return pathParams.get(name);
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        Part p = parts.get(name);
        if (p != null && p.filename == null) return p.text();
        return null;
    }

    /** Like {@link #param(String)}, but "" instead of null. */
    public String str(String name) {
        String v = param(name);
        return v == null ? "" : v;
    }

    public int intParam(String name, int def) {
        String v = param(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The first non-empty of the given parameters, else "". */
    public String first(String... names) {
        for (String n : names) {
            String v = param(n);
            if (v != null && !v.isEmpty()) return v;
        }
        return "";
    }

    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** An uploaded file part by name, or null. */
    public Part file(String name) {
        Part p = parts.get(name);
        return p != null && p.filename != null ? p : null;
    }

    @Override
    public String toString() {
        return method + " " + scheme + "://" + host + path;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // Values the app does not encode may hold a lone '%'; keep them as they came.
            return s;
        }
    }

    static void parsePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) into.put(decode(pair), "");
            else into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(String contentType, byte[] data) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring(9);
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
            }
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            // "--" after the delimiter closes the body
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(data, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String head = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the delimiter
            byte[] content = Arrays.copyOfRange(data, contentStart, Math.max(contentStart, contentEnd));
            String name = null, filename = null, type = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            if (name != null) parts.put(name, new Part(name, filename, type, content));
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        for (String p : line.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
