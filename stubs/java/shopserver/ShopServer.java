/*
 * Stand-in for the shop's API server (UrlConfig.baseUrl), which cannot be had. It answers every
 * endpoint the app calls from state kept in memory (Store, seeded from
 * /shopserver/seed.json on the classpath), on the JDK's com.sun.net.httpserver with Gson.
 *
 * start() binds plain HTTP on 127.0.0.1 with a free port (the API, the v1/html pages and the
 * placeholder images under img/) and an HTTPS server on another free port: the "OBS" upload target
 * the temporary-signature endpoint hands out (POST /upload answers 204, GET /files/<key> serves the
 * file). Its TLS certificate is self-signed, made once per JVM at run time with the JDK's keytool
 * (-genkeypair, SAN ip:127.0.0.1) into a temporary PKCS12 keystore; start() then points the JVM's
 * trust at that keystore: System properties javax.net.ssl.trustStore, trustStorePassword and
 * trustStoreType=PKCS12. That is how the start command and the tests trust it: start the server
 * before anything in the JVM uses SSL (a default SSLContext made earlier keeps the old trust). The
 * HTTPS side makes each connection's TLS with whichever provider is first at that moment, so it
 * keeps working when Robolectric puts Conscrypt first after the server started.
 * The SMS gateway is a stand-in too: codes are printed to stdout and read with lastSmsCode(phone).
 * reset() goes back to the seed state (sessions, new users, orders, uploads...); setAppVersion lets
 * a test offer an update. The server's threads are daemons; stop() ends it.
 */
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class ShopServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Returned by a handler for "200 with an empty body" (no default address, not verified). */
    static final Object EMPTY = new Object();

    private static final String STORE_PASS = "shopserver";
    private static File keyStoreFile;

    interface Handler {
        Object handle(Req req) throws ApiError;
    }

    private static final class Route {
        String method;
        String[] segments;
        Handler handler;
    }

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService pool;
    private final Store store;
    private final String baseUrl;

    private ShopServer() throws Exception {
        File ks = keyStore();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(sslContext(ks)));
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(baseUrl, "127.0.0.1:" + https.getAddress().getPort());

        AccountApi.register(this, store);
        CatalogApi.register(this, store);
        OrderApi.register(this, store);
        WalletApi.register(this, store);
        AddressApi.register(this, store);
        StockApi.register(this, store);
        UploadApi.register(this, store);

        http.createContext("/", this::serveHttp);
        https.createContext("/", ex -> UploadApi.serveHttps(ex, store));
        http.setExecutor(pool);
        https.setExecutor(pool);
        // the dispatcher threads inherit the daemon flag of the thread that starts them, so a JVM
        // whose main ends without stop() still exits
        Thread starter = new Thread(() -> {
            http.start();
            https.start();
        }, "shopserver-start");
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    // ---------------------------------------------------------------- public API

    public static ShopServer start() {
        try {
            ShopServer s = new ShopServer();
            System.out.println("[shopserver] API at " + s.baseUrl + ", uploads at https://" + s.store.uploadHost + "/");
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("shop server stand-in did not start", e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.lastSms.get(phone);
        }
    }

    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    public void setAppVersion(int versionCode, int versionMinCode) {
        synchronized (store) {
            store.data.appVersion.versionCode = versionCode;
            store.data.appVersion.versionMinCode = versionMinCode;
            store.data.appVersion.versionName = "1." + versionCode + ".0";
        }
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
    }

    // ---------------------------------------------------------------- routing

    /** Registers METHOD path; "{name}" segments are variables, literal segments win over them. */
    void route(String method, String pattern, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.segments = pattern.split("/");
        r.handler = handler;
        routes.add(r);
    }

    private void serveHttp(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", placeholderPng());
                return;
            }
            if (path.startsWith("v1/html/")) {
                Req req = new Req(ex, store);
                String html;
                synchronized (store) {
                    html = Pages.page(Req.decode(path.substring(8)), req, store);
                }
                if (html == null) {
                    sendJson(ex, 404, Store.obj("message", "页面不存在"));
                } else {
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String[] segs = path.split("/");
            Route best = null;
            int bestLiterals = -1;
            boolean pathKnown = false;
            for (Route r : routes) {
                if (!matches(r, segs)) {
                    continue;
                }
                pathKnown = true;
                if (!r.method.equals(ex.getRequestMethod().toUpperCase())) {
                    continue;
                }
                int literals = 0;
                for (String s : r.segments) {
                    if (!s.startsWith("{")) {
                        literals++;
                    }
                }
                if (literals > bestLiterals) {
                    best = r;
                    bestLiterals = literals;
                }
            }
            if (best == null) {
                sendJson(ex, pathKnown ? 405 : 404, Store.obj("message", pathKnown ? "请求方式错误" : "接口不存在"));
                return;
            }
            Req req = new Req(ex, store);
            for (int i = 0; i < segs.length; i++) {
                if (best.segments[i].startsWith("{")) {
                    req.vars.put(best.segments[i].substring(1, best.segments[i].length() - 1), Req.decode(segs[i]));
                }
            }
            Object result;
            synchronized (store) {
                result = best.handler.handle(req);
            }
            if (result == EMPTY) {
                send(ex, 200, "application/json; charset=utf-8", new byte[0]);
            } else {
                sendJson(ex, 200, result);
            }
        } catch (ApiError e) {
            sendJson(ex, e.status, Store.obj("message", e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 400, Store.obj("message", "请求参数错误"));
        } finally {
            ex.close();
        }
    }

    private static boolean matches(Route r, String[] segs) {
        if (r.segments.length != segs.length) {
            return false;
        }
        for (int i = 0; i < segs.length; i++) {
            if (!r.segments[i].startsWith("{") && !r.segments[i].equals(segs[i])) {
                return false;
            }
        }
        return true;
    }

    static void sendJson(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (body.length == 0) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- TLS

    /** The self-signed certificate, made once per JVM; the JVM's trust store is set to it. */
    private static synchronized File keyStore() throws Exception {
        if (keyStoreFile == null) {
            File dir = Files.createTempDirectory("shopserver-tls").toFile();
            File ks = new File(dir, "shopserver.p12");
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "shopserver", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1, O=shopserver stand-in",
                    "-ext", "SAN=ip:127.0.0.1", "-keystore", ks.getAbsolutePath(), "-storetype", "PKCS12",
                    "-storepass", STORE_PASS, "-keypass", STORE_PASS, "-noprompt")
                    .redirectErrorStream(true).start();
            byte[] out = Req.readAll(p.getInputStream());
            if (p.waitFor() != 0 || !ks.isFile()) {
                throw new IllegalStateException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
            }
            ks.deleteOnExit();
            dir.deleteOnExit();
            keyStoreFile = ks;
        }
        System.setProperty("javax.net.ssl.trustStore", keyStoreFile.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return keyStoreFile;
    }

    private static SSLContext sslContext(File ksFile) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(ksFile)) {
            ks.load(in, STORE_PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASS.toCharArray());
        LateTls spi = new LateTls(kmf.getKeyManagers());
        spi.engineCreateSSLEngine();
        return new SSLContext(spi, spi.current().getProvider(), "TLS") {
        };
    }

    /**
     * TLS made, for each connection, by the provider that is first at that moment. Robolectric puts
     * Conscrypt first when a test's application is set up; the JDK's TLS engine fails its handshakes
     * once Conscrypt is ahead of it, so a server started earlier (a @BeforeClass, the start command)
     * must switch to Conscrypt then.
     */
    private static final class LateTls extends SSLContextSpi {
        private final KeyManager[] keyManagers;
        private final Map<Provider, SSLContext> contexts = new HashMap<>();

        LateTls(KeyManager[] keyManagers) {
            this.keyManagers = keyManagers;
        }

        synchronized SSLContext current() {
            try {
                SSLContext probe = SSLContext.getInstance("TLS");
                SSLContext ctx = contexts.get(probe.getProvider());
                if (ctx == null) {
                    probe.init(keyManagers, null, null);
                    contexts.put(probe.getProvider(), probe);
                    ctx = probe;
                }
                return ctx;
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom sr) {
        }

        @Override
        protected SSLSocketFactory engineGetSocketFactory() {
            return current().getSocketFactory();
        }

        @Override
        protected SSLServerSocketFactory engineGetServerSocketFactory() {
            return current().getServerSocketFactory();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine() {
            return current().createSSLEngine();
        }

        @Override
        protected SSLEngine engineCreateSSLEngine(String host, int port) {
            return current().createSSLEngine(host, port);
        }

        @Override
        protected SSLSessionContext engineGetServerSessionContext() {
            return current().getServerSessionContext();
        }

        @Override
        protected SSLSessionContext engineGetClientSessionContext() {
            return current().getClientSessionContext();
        }

        @Override
        protected SSLParameters engineGetDefaultSSLParameters() {
            return current().getDefaultSSLParameters();
        }

        @Override
        protected SSLParameters engineGetSupportedSSLParameters() {
            return current().getSupportedSSLParameters();
        }
    }

    // ---------------------------------------------------------------- placeholder image

    private static byte[] png;

    /** A 64x64 blue PNG for every catalogue picture, apart from the app's orange and white. */
    private static synchronized byte[] placeholderPng() throws IOException {
        if (png == null) {
            int w = 64;
            int h = 64;
            byte[] raw = new byte[h * (1 + w * 3)];
            for (int y = 0, i = 0; y < h; y++) {
                raw[i++] = 0;
                for (int x = 0; x < w; x++) {
                    raw[i++] = (byte) 0x4A;
                    raw[i++] = (byte) 0x7F;
                    raw[i++] = (byte) 0xB0;
                }
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw);
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            png = out.toByteArray();
        }
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
