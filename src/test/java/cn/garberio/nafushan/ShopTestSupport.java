package cn.garberio.nafushan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;
import cn.garberio.nafushan.utils.SPUtils;
import shopserver.ShopServer;

/**
 * Test helper (not a test): the shop server stand-in, started once and reset before each test, a
 * stored session as the login screens store it, and waiting for answers from the io thread.
 */
public final class ShopTestSupport {

    /**
     * The seed user's login on the server.
     */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    /**
     * One server for the whole JVM; reset() gives each test the seed data again.
     */
    private static ShopServer server;

    private ShopTestSupport() {
    }

    /** The server, reset to its seed, with the app pointed at it. */
    public static ShopServer server() {
        if (server == null) {
            server = ShopServer.start();
        }
        server.reset();
        // Set on every call, so a test that pointed the app elsewhere does not affect the next.
        UrlConfig.baseUrl = server.baseUrl();
        return server;
    }

    /** A base URL on this machine where nothing listens: requests to it fail as with no network. */
    public static String deadUrl() throws java.io.IOException {
        // Port 0 lets the system pick a free port; the socket closes on return, leaving nothing
        // listening there.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
    }

    /** Logs in through the server and stores the session as LoginPwdActivity.loginSucc does. */
    public static LoginBean login(String phone, String password) throws Exception {
        // baseUrl must end with "/" for this path.
        HttpURLConnection c = (HttpURLConnection) new URL(UrlConfig.baseUrl + "v1/users/loginByPwd").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        String form = "phone=" + URLEncoder.encode(phone, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
                + "&device=test&platform=0";
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // "\\A" makes next() read the whole body. A non-2xx answer throws from getInputStream, an
        // empty body from next().
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            LoginBean bean = MGson.newGson().fromJson(s.next(), LoginBean.class);
            Context context = RuntimeEnvironment.getApplication();
            // Same keys as the app's own login: "uid", "token" and "userinfo".
            SPUtils.setParam(context, "uid", bean.getSession().getUserId());
            SPUtils.setParam(context, "token", bean.getSession().getToken());
            SPUtils.setLoginParam(context, "userinfo", bean);
            return bean;
        }
    }

    /** Logs the seed user in. */
    public static LoginBean login() throws Exception {
        return login(PHONE, PASSWORD);
    }

    /**
     * Clicks as a user would: ButterKnife's click listeners ignore a second click until the main
     * looper has run, so the looper is run after each click.
     */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive from the io thread). */
    public static void waitFor(BooleanSupplier condition) {
        // 30 seconds in all; the condition is tested after every idle.
        long until = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so one that holds at the deadline still passes.
            assertTrue("timed out waiting", System.currentTimeMillis() < until);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending requests finish and runs what they posted to the main looper. */
    public static void settle() {
        // 30 rounds of an idle and a 20 ms pause, about 0.6 s, then a last idle for what the final
        // pause let through.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
