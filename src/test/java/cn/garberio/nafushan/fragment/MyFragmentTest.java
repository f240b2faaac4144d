/*
 * Tests the 我的 tab of MainActivity for two different members and for a logged-out user. openTab
 * builds the activity past the guide, taps rb_my and keeps the MyFragment's view; text reads a
 * TextView from that view, and open taps an entry and returns the next started Intent, or null
 * when nothing started. ENTRIES and SCREENS are parallel arrays, so entry i must open SCREENS[i],
 * while each of the ORDERS shortcuts opens MyOrderActivity with its array position as the index
 * extra. After switching accounts, the tests pause and resume the activity before reading the new
 * profile.
 */
package cn.garberio.nafushan.fragment;

import static cn.garberio.nafushan.ShopTestSupport.click;
import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.garberio.nafushan.MainActivity;
import cn.garberio.nafushan.R;
import cn.garberio.nafushan.ui.AddressActivity;
import cn.garberio.nafushan.ui.ApplyReturnActivity;
import cn.garberio.nafushan.ui.AuthActivity;
import cn.garberio.nafushan.ui.FeedBackActivity;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.MyCouponActivity;
import cn.garberio.nafushan.ui.MyInventoryActivity;
import cn.garberio.nafushan.ui.MyOrderActivity;
import cn.garberio.nafushan.ui.MyWalletActivity;
import cn.garberio.nafushan.ui.RefundInquiryActivity;
import cn.garberio.nafushan.ui.ReturnDetailsActivity;
import cn.garberio.nafushan.ui.ReturnInquiryActivity;
import cn.garberio.nafushan.ui.SettingActivity;
import cn.garberio.nafushan.ui.ShareActivity;
import cn.garberio.nafushan.utils.SPUtils;

/** The 我的 tab, logged in and logged out. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /**
     * Parallel to SCREENS, so both arrays must keep the same order and length; the user header and
     * ll_setting both open SettingActivity.
     */
    private static final int[] ENTRIES = {R.id.ll_user, R.id.ll_setting, R.id.ll_wallet, R.id.ll_share,
            R.id.ll_refund, R.id.ll_apply_return, R.id.ll_return_inquiry, R.id.ll_return_details, R.id.ll_inventory,
            R.id.ll_coupon, R.id.ll_address, R.id.ll_feedback};
    private static final Class<?>[] SCREENS = {SettingActivity.class, SettingActivity.class, MyWalletActivity.class,
            ShareActivity.class, RefundInquiryActivity.class, ApplyReturnActivity.class, ReturnInquiryActivity.class,
            ReturnDetailsActivity.class, MyInventoryActivity.class, MyCouponActivity.class, AddressActivity.class,
            FeedBackActivity.class};
    /**
     * Position in this array is the index extra MyOrderActivity receives: ll_order gives 0, tv_dfk
     * 1, and so on through tv_ywc at 4.
     */
    private static final int[] ORDERS = {R.id.ll_order, R.id.tv_dfk, R.id.tv_dfh, R.id.tv_dsh, R.id.tv_ywc};

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View tab;

    private void openTab() {
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "guide", "1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(main.findViewById(R.id.rb_my));
        // The loop keeps the last MyFragment found; if there is none, tab stays null and text then
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                tab = f.getView();
            }
        }
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    /** Taps the entry and returns the screen it opened. */
    private Intent open(int id) {
        // The result is null when the tap starts nothing, which the ll_auth checks rely on.
        click(tab.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    @After
    public void idle() {
        // Runs after each test so work the test left pending does not carry into the next.
        settle();
    }

    @Test
    public void showsTheUserAndOpensEveryEntry() throws Exception {
        server();
        login();
        openTab();
        // Profile fields arrive from the server, so each one is waited for; tv_phone and tv_count
        // are read directly once the name is shown.
        waitFor(() -> text(R.id.tv_name).equals("纳富山会员"));
        assertEquals("13800000000", text(R.id.tv_phone));
        waitFor(() -> text(R.id.tv_auth).equals("已认证"));
        waitFor(() -> text(R.id.tv_balance).equals("1000.00"));
        waitFor(() -> text(R.id.tv_invite_code).equals("NFS10001"));
        assertEquals("1", text(R.id.tv_count));

        // SCREENS[i] is compared by class name against the component of the Intent that entry i
        // started.
        for (int i = 0; i < ENTRIES.length; i++) {
            assertEquals(SCREENS[i].getName(), open(ENTRIES[i]).getComponent().getClassName());
        }
        for (int i = 0; i < ORDERS.length; i++) {
            Intent it = open(ORDERS[i]);
            assertEquals(MyOrderActivity.class.getName(), it.getComponent().getClassName());
            assertEquals(i, it.getIntExtra("index", -1));
        }
        // Verified: the verification row opens nothing.
        assertNull(open(R.id.ll_auth));

        // Another, unverified member: shown after the tab resumes; the row opens the verification.
        login("13900000000", "123456");
        // The pause and resume make the tab load the newly logged-in member, 小李, who is
        // unverified.
        controller.pause().resume();
        waitFor(() -> text(R.id.tv_name).equals("小李"));
        waitFor(() -> text(R.id.tv_auth).equals("未认证"));
        waitFor(() -> text(R.id.tv_balance).equals("20.00"));
        waitFor(() -> text(R.id.tv_invite_code).equals("NFS10002"));
        // For this member the ll_auth row opens AuthActivity.
        assertEquals(AuthActivity.class.getName(), open(R.id.ll_auth).getComponent().getClassName());
    }

    @Test
    public void loggedOutShowsNoDataAndEveryEntryAsksToLogIn() throws Exception {
        // server() without login(), so the tab shows its defaults.
        server();
        openTab();
        settle();
        // The logged-out defaults are the name 未登录, balance 0.00, count 0 and an empty invite
        // code.
        assertEquals("未登录", text(R.id.tv_name));
        assertEquals("0.00", text(R.id.tv_balance));
        assertEquals("0", text(R.id.tv_count));
        assertEquals("", text(R.id.tv_invite_code));
        // The tab itself does not send the user away.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Every entry, every order shortcut and the auth row open LoginPwdActivity instead of
        // their own screens.
        for (int id : ENTRIES) {
            assertEquals(LoginPwdActivity.class.getName(), open(id).getComponent().getClassName());
        }
        for (int id : ORDERS) {
            assertEquals(LoginPwdActivity.class.getName(), open(id).getComponent().getClassName());
        }
        assertEquals(LoginPwdActivity.class.getName(), open(R.id.ll_auth).getComponent().getClassName());

        // Logged out again (the guest token that logging out stores): no data again.
        login();
        // Logging in and resuming first means member data is on screen, which the later logout
        // must clear.
        controller.pause().resume();
        waitFor(() -> text(R.id.tv_name).equals("纳富山会员"));
        settle();
        // Together with this token, uid 0 is what the tab treats as logged out; the asserts run
        // straight after the resume without waiting.
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "uid", "0");
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "token", "NxqY4Synxvyd9zS76A5Z");
        controller.pause().resume();
        assertEquals("未登录", text(R.id.tv_name));
        assertEquals("0.00", text(R.id.tv_balance));
    }
}
