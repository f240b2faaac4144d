/*
 * Stand-in for the shop API server (UrlConfig.baseUrl): one request as the app sends it. Parameters
 * come as form fields (@Field), query strings (@Query), a JSON body (@Body Map) or multipart parts
 * (@PartMap), all UTF-8; the session comes in "Authorization: nfs base64(uid:token)".
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {

    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final String method;
    final Map<String, String> vars = new HashMap<>();
    final Map<String, String> query;
    final Map<String, String> form = new LinkedHashMap<>();
    final Map<String, Part> parts = new LinkedHashMap<>();
    final JsonElement json;
    private final String authorization;
    private final Store store;

    Req(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        this.method = ex.getRequestMethod().toUpperCase();
        this.query = parseUrlEncoded(ex.getRequestURI().getRawQuery());
        this.authorization = ex.getRequestHeaders().getFirst("Authorization");
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        JsonElement parsed = JsonNull.INSTANCE;
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseUrlEncoded(new String(body, StandardCharsets.UTF_8)));
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, ex.getRequestHeaders().getFirst("Content-Type"), parts);
        } else if (body.length > 0 && type.contains("json")) {
            parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
        this.json = parsed;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parseUrlEncoded(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(decode(k), decode(v));
        }
        return m;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** multipart/form-data: every part's name, filename, type and raw bytes. */
    static void parseMultipart(byte[] body, String contentType, Map<String, Part> out) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headerEnd + 4);
            if (next < 0) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String h : headers.split("\r\n")) {
                String lower = h.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerParam(h, "name");
                    part.filename = headerParam(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = h.substring(13).trim();
                }
            }
            int dataEnd = next - 2; // CRLF before the next delimiter
            part.data = new byte[Math.max(0, dataEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, part.data, 0, part.data.length);
            if (part.name != null) {
                out.put(part.name, part);
            }
            pos = next;
        }
    }

    private static String headerParam(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) {
                return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- parameters

    /** A form field, multipart text part, query parameter or top-level JSON value (null if absent). */
    String param(String name) {
        if (form.containsKey(name)) {
            return form.get(name);
        }
        if (parts.containsKey(name)) {
            return parts.get(name).text();
        }
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (json.isJsonObject()) {
            JsonElement e = ((JsonObject) json).get(name);
            if (e != null && e.isJsonPrimitive()) {
                return e.getAsString();
            }
        }
        return null;
    }

    String need(String name, String message) throws ApiError {
        String v = param(name);
        if (Store.empty(v)) {
            throw new ApiError(400, message);
        }
        return v.trim();
    }

    int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** One page of a list, by the offset and limit parameters (0 and 10 when absent). */
    <T> java.util.List<T> page(java.util.List<T> all) {
        int offset = Math.max(0, intParam("offset", 0));
        int limit = intParam("limit", 10);
        if (limit < 0) {
            limit = 10;
        }
        int from = Math.min(offset, all.size());
        int to = (int) Math.min((long) from + limit, all.size());
        return new java.util.ArrayList<>(all.subList(from, to));
    }

    String var(String name) {
        return vars.get(name);
    }

    JsonObject body() throws ApiError {
        if (!json.isJsonObject()) {
            throw new ApiError(400, "请求参数错误");
        }
        return json.getAsJsonObject();
    }

    // ---------------------------------------------------------------- session

    /** The user the session header names, if its token is one the server handed to that user. */
    Store.User optionalUser() {
        String token = token();
        return token == null ? null : store.user(store.sessions.get(token));
    }

    /** The session token of the header, if the server handed it out to the uid the header names. */
    String token() {
        if (authorization == null || !authorization.startsWith("nfs ")) {
            return null;
        }
        try {
            String plain = new String(Base64.getDecoder().decode(authorization.substring(4).trim()),
                    StandardCharsets.UTF_8);
            int colon = plain.indexOf(':');
            String uid = plain.substring(0, colon);
            String token = plain.substring(colon + 1);
            return uid.equals(store.sessions.get(token)) ? token : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    Store.User user() throws ApiError {
        Store.User u = optionalUser();
        if (u == null) {
            throw new ApiError(401, "token 无效");
        }
        return u;
    }

    /** A v1/users/{uid}/... endpoint: the session must be valid and belong to {uid}. */
    Store.User pathUser() throws ApiError {
        Store.User u = user();
        if (!u.id.equals(var("uid"))) {
            throw new ApiError(401, "token 无效");
        }
        return u;
    }
}
