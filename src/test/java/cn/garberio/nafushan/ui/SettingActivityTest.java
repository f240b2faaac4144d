/*
 * Robolectric tests of the settings screen, run against the local shop server with a logged-in
 * member. setUp starts the server, logs in and builds the screen through create, start and resume;
 * each test then clicks rows and reads the views, dialogs and started intents. Clicks post work to
 * the main looper, so the looper is drained between clicks and after every test, or a later tap
 * would be dropped.
 */
package cn.garberio.nafushan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.ShopTestSupport;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;
import cn.garberio.nafushan.utils.SPUtils;

/** The settings menu, the account summary, logout, privacy policy, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Rebuilt for every test in setUp, so no test sees another test's clicks or started intents.
     */
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        ShopTestSupport.server();
        ShopTestSupport.login();
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Clicks a menu row and returns the class name of the screen it started.
     * getNextStartedActivity removes the intent it returns, so calling this once per row checks
     * each row against its own target only.
     */
    private String opens(int row) {
        activity.findViewById(row).performClick();
        // Lets the posted re-enable of clicks run, so the next row's click is not ignored.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Runs what the clicks posted: ButterKnife re-enables clicks through the main looper, which is cleared between tests. */
    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountSummary() {
        assertEquals("纳富山会员", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(ShopTestSupport.PHONE, ((TextView) activity.findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void menuOpensEachPage() {
        assertEquals(PeopleDataActivity.class.getName(), opens(R.id.ll_data));
        assertEquals(AccountSecurityActivity.class.getName(), opens(R.id.ll_aq));
        assertEquals(PrivacyPolicyActivity.class.getName(), opens(R.id.ll_zc));
        assertEquals(AboutUsActivity.class.getName(), opens(R.id.ll_about));
    }

    @Test
    public void logoutAfterConfirmOnlyThenGatedActionAsksToLogIn() {
        // First round: the confirm dialog is dismissed with close, so the session stays (uid still
        // "1") and the screen stays open.
        activity.findViewById(R.id.tv_loginout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录吗？", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
        dialog.findViewById(R.id.close).performClick();
        assertFalse(activity.isFinishing());
        assertEquals("1", SPUtils.getParam(activity, "uid", ""));

        // Drains the looper so the second tap on the logout button is not swallowed by the first
        // tap's click guard.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.tv_loginout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        // Confirming clears the session: uid becomes "0" and the token is replaced by a fixed
        // value, then the login screen opens and this one finishes.
        assertEquals("0", SPUtils.getParam(activity, "uid", ""));
        assertEquals("NxqY4Synxvyd9zS76A5Z", SPUtils.getParam(activity, "token", ""));
        assertEquals(LoginPwdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the coupon list needs a session: the server refuses it and the screen sends the user to log in
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        // The coupon request answers asynchronously, so this waits until the screen has started
        // something before reading it.
        ShopTestSupport.waitFor(() -> shadowOf(coupons).peekNextStartedActivity() != null);
        assertEquals(LoginPwdActivity.class.getName(),
                shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyPolicyLoadsServerPage() throws Exception {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The web view is reached as the first child of ll_item.
        WebView web = (WebView) ((LinearLayout) policy.findViewById(R.id.ll_item)).getChildAt(0);
        String url = UrlConfig.baseUrl + "v1/html/privacy-policy";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Fetches the same URL straight from the server to check that the page it serves carries
        // the privacy policy title.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
    }

    @Test
    public void aboutShowsNameAndVersion() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("纳富山", ((TextView) about.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals("版本号：V1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
