/*
 * Stand-in for the shop API server (UrlConfig.baseUrl) and for the Huawei OBS bucket it signs
 * uploads for. v1/huawei/obs/temporary-signature hands out, per blob, a key, a policy and its
 * signature and the upload address "127.0.0.1:<httpsPort>/upload" (the app prefixes https://); the
 * HTTPS server checks the signed form, keeps the file in memory under its key, answers 204, and
 * serves it back at /files/<key>.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class UploadApi {

    private static final String ACCESS_KEY = "SHOPSERVERSTANDIN";
    private static final byte[] SECRET = "shopserver-obs-secret".getBytes(StandardCharsets.UTF_8);
    private static final String ACL = "public-read";

    private UploadApi() {
    }

    static void register(ShopServer server, Store s) {
        server.route("POST", "v1/huawei/obs/temporary-signature", r -> signature(r, s));
    }

    private static Object signature(Req r, Store s) throws ApiError {
        Store.User u = r.user();
        JsonElement blobs = r.body().get("blobs");
        if (blobs == null || !blobs.isJsonArray() || blobs.getAsJsonArray().size() == 0) {
            throw new ApiError(400, "请选择文件");
        }
        List<Object> l = new ArrayList<>();
        for (JsonElement e : blobs.getAsJsonArray()) {
            JsonObject b = e.getAsJsonObject();
            String name = b.has("name") && !b.get("name").isJsonNull() ? b.get("name").getAsString() : "";
            String clean = name.replaceAll("[^A-Za-z0-9._-]", "_");
            if (clean.isEmpty()) {
                clean = "file";
            }
            String key = "u" + u.id + "/" + s.nextId() + "_" + clean;
            String expiration = java.time.Instant.ofEpochMilli(System.currentTimeMillis() + Store.HOUR).toString();
            String policyJson = ShopServer.GSON.toJson(Store.obj(
                    "expiration", expiration,
                    "conditions", new Object[]{Store.obj("bucket", "shopserver"), Store.obj("key", key),
                            Store.obj("x-obs-acl", ACL)}));
            String policy = Base64.getEncoder().encodeToString(policyJson.getBytes(StandardCharsets.UTF_8));
            // the bean's field names are xObsAcl and accessKeyId; the OBS form names are sent as well
            l.add(Store.obj(
                    "name", name,
                    "key", key,
                    "xObsAcl", ACL,
                    "x-obs-acl", ACL,
                    "policy", policy,
                    "accessKeyId", ACCESS_KEY,
                    "AccessKeyId", ACCESS_KEY,
                    "signature", sign(policy),
                    "url", s.uploadHost + "/upload",
                    "blobUrl", s.uploadHost + "/files/" + key));
        }
        return l;
    }

    private static String sign(String policy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The HTTPS side: POST /upload (204 when stored) and GET /files/<key>. */
    static void serveHttps(HttpExchange ex, Store s) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod().toUpperCase();
            if ("POST".equals(method) && path.equals("/upload")) {
                String error = upload(ex, s);
                if (error == null) {
                    ShopServer.send(ex, 204, "text/plain", new byte[0]);
                } else {
                    // A rejected form gets a 403 whose body is the bare reason as plain text,
                    // whereas OBS answers a failed POST upload with an XML error document.
                    ShopServer.send(ex, 403, "text/plain; charset=utf-8", error.getBytes(StandardCharsets.UTF_8));
                }
            } else if ("GET".equals(method) && path.startsWith("/files/")) {
                Store.Upload f;
                synchronized (s) {
                    f = s.uploads.get(path.substring(7));
                }
                if (f == null) {
                    ShopServer.send(ex, 404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
                } else {
                    ShopServer.send(ex, 200, f.contentType, f.bytes);
                }
            } else {
                ShopServer.send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ShopServer.send(ex, 400, "text/plain", "Bad Request".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Checks the signed form like OBS does; null when the file was stored, else the reason. */
    private static String upload(HttpExchange ex, Store s) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data")) {
            return "multipart/form-data expected";
        }
        Map<String, Req.Part> parts = new java.util.LinkedHashMap<>();
        Req.parseMultipart(Req.readAll(ex.getRequestBody()), type, parts);
        for (String name : new String[]{"key", "x-obs-acl", "policy", "AccessKeyId", "signature", "file"}) {
            if (!parts.containsKey(name)) {
                return "missing form field " + name;
            }
        }
        String key = parts.get("key").text();
        String policy = parts.get("policy").text();
        if (!ACCESS_KEY.equals(parts.get("AccessKeyId").text())) {
            return "InvalidAccessKeyId";
        }
        if (!sign(policy).equals(parts.get("signature").text())) {
            return "SignatureDoesNotMatch";
        }
        JsonObject p = JsonParser.parseString(new String(Base64.getDecoder().decode(policy), StandardCharsets.UTF_8))
                .getAsJsonObject();
        if (java.time.Instant.parse(p.get("expiration").getAsString()).toEpochMilli() < System.currentTimeMillis()) {
            return "policy expired";
        }
        boolean keyOk = false;
        // Only the key and x-obs-acl conditions of the policy are enforced here; the bucket
        // condition is ignored, while OBS rejects a form that fails any condition of its policy.
        for (JsonElement c : p.getAsJsonArray("conditions")) {
            JsonObject o = c.getAsJsonObject();
            if (o.has("key") && o.get("key").getAsString().equals(key)) {
                keyOk = true;
            }
            if (o.has("x-obs-acl") && !o.get("x-obs-acl").getAsString().equals(parts.get("x-obs-acl").text())) {
                return "x-obs-acl does not match the policy";
            }
        }
        if (!keyOk) {
            return "key does not match the policy";
        }
        Req.Part file = parts.get("file");
        Store.Upload up = new Store.Upload();
        up.bytes = file.data;
        String fn = file.filename == null ? key : file.filename.toLowerCase();
        up.contentType = fn.endsWith(".png") ? "image/png"
                : fn.endsWith(".jpg") || fn.endsWith(".jpeg") ? "image/jpeg"
                : fn.endsWith(".webp") ? "image/webp"
                : fn.endsWith(".gif") ? "image/gif" : "application/octet-stream";
        synchronized (s) {
            s.uploads.put(key, up);
        }
        return null;
    }
}
