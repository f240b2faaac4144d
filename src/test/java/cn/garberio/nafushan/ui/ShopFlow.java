/*
 * Static helpers shared by the shop tests: reading a TextView's text by id, searching a view tree
 * for the first view of a type, and calling the server directly with the session the app stored at
 * login.
 */
package cn.garberio.nafushan.ui;

import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.robolectric.RuntimeEnvironment;

import cn.garberio.nafushan.mvp.retrofit.UrlConfig;
import cn.garberio.nafushan.utils.SPUtils;

/** Test helper (not a test): view look-ups and server calls with the stored session. */
final class ShopFlow {

    private ShopFlow() {
    }

    static String text(View root, int id) {
        return textOf(root.findViewById(id));
    }

    static String textOf(View textView) {
        return ((TextView) textView).getText().toString();
    }

    /**
     * Depth-first search that checks root before its children, in child order; returns the first
     * match, or null if there is none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** A call to the server as the logged-in user, with a form body or none. */
    static String api(String method, String path, String body) throws Exception {
        // The session comes from the app's preferences, defaulting to uid "0" and an empty token
        // when no one is logged in.
        String uid = (String) SPUtils.getParam(RuntimeEnvironment.getApplication(), "uid", "0");
        String token = (String) SPUtils.getParam(RuntimeEnvironment.getApplication(), "token", "");
        HttpURLConnection c = (HttpURLConnection) new URL(UrlConfig.baseUrl + path).openConnection();
        c.setRequestMethod(method);
        // The header is nfs followed by the Base64 of uid:token; NO_WRAP keeps any line break out
        // of the header value.
        c.setRequestProperty("Authorization", "nfs " + Base64.encodeToString((uid + ":" + token).getBytes(), Base64.NO_WRAP));
        // A null body sends the request with no body or content type, as for GET.
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The \A delimiter makes the whole response one token; an empty response gives "".
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
