package cn.garberio.nafushan.fragment;

import static cn.garberio.nafushan.ShopTestSupport.click;
import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.garberio.nafushan.MainActivity;
import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.CreatOrderBean;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.SureOrderActivity;
import cn.garberio.nafushan.utils.SPUtils;

/** The cart through the main screen's 购物车 tab: open, tick / select all, quantity, delete, check out. */
@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** The main screen past the guide, on the cart tab. */
    private CartFragment openTab() {
        // Storing "guide" as "1" makes MainActivity skip the first-run guide, so the tab buttons
        // are on screen right after setup.
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "guide", "1");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(main.findViewById(R.id.rb_cart));
        // Only a visible CartFragment counts. If none is shown after the click, the helper fails
        // with an AssertionError instead of returning null.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment && ((CartFragment) f).isVisible()) {
                return (CartFragment) f;
            }
        }
        throw new AssertionError("no cart tab");
    }

    /** Logged in with 2 × rice 5kg (re-buy 55.00) and 1 × tea 100g (re-buy 80.00) in the cart. */
    private CartFragment fullCart() throws Exception {
        server();
        login();
        addToCart("productId=1&skuId=1001&num=2");
        addToCart("productId=2&skuId=2001&num=1");
        CartFragment c = openTab();
        // Both lines must be laid out and the total settled before a test taps rows or compares
        // totals.
        waitFor(() -> c.mRv.getChildCount() == 2);
        waitTotal(c, "190.00元");
        return c;
    }

    private static void addToCart(String form) throws Exception {
        // The header carries "nfs " plus Base64 of uid:token, as stored by login(). Without a
        // stored session it falls back to uid 0 and an empty token.
        String auth = SPUtils.getParam(RuntimeEnvironment.getApplication(), "uid", "0") + ":"
                + SPUtils.getParam(RuntimeEnvironment.getApplication(), "token", "");
        HttpURLConnection c = (HttpURLConnection) new URL(UrlConfig.baseUrl + "v1/users/1/cart").openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Authorization", "nfs " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any response other than 200 fails the test here, so a rejected add never shows up later
        // as a puzzling row count.
        assertEquals(200, c.getResponseCode());
    }

    private static View row(CartFragment c, int i, int id) {
        // Looks inside the i-th laid-out child of the list, so i counts rows as they sit on
        // screen.
        return c.mRv.getChildAt(i).findViewById(id);
    }

    private static String textOf(View v) {
        return ((TextView) v).getText().toString();
    }

    private static void waitTotal(CartFragment c, String total) {
        waitFor(() -> textOf(c.tvPrice).equals(total));
    }

    @After
    public void idle() {
        settle();
    }

    @Test
    public void opensLoggedOutThenEmptyThenFull() throws Exception {
        server();
        CartFragment c = openTab();
        // On the tab the cart has no back arrow. With no session it shows the login panel and a
        // disabled check-out button.
        assertNull(c.getView().findViewById(R.id.iv_common_back));
        assertEquals(View.VISIBLE, c.ll_login.getVisibility());
        assertFalse(c.tv_settle.isEnabled());
        click(c.getView().findViewById(R.id.tv_login));
        assertEquals(LoginPwdActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Back from logging in, the tab loads the (empty) cart.
        login();
        // Pausing and resuming makes the tab reload now that a session is stored. The cart is
        // still empty at this point.
        controller.pause().resume();
        waitFor(() -> c.ll_empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, c.ll_login.getVisibility());
        assertFalse(c.tv_settle.isEnabled());

        addToCart("productId=1&skuId=1001&num=2");
        addToCart("productId=2&skuId=2001&num=1");
        // Items added behind the tab's back appear only after a refresh.
        c.mRefresh.autoRefresh();
        waitFor(() -> c.mRv.getChildCount() == 2);
        waitTotal(c, "190.00元");
        assertEquals("有机富硒大米", textOf(row(c, 0, R.id.tv_name)));
        assertEquals("2", textOf(row(c, 0, R.id.tv_sum)));
        assertTrue(c.cartCb.isChecked());
        assertTrue(c.tv_settle.isEnabled());
    }

    @Test
    public void ticksUnticksAndSelectsAll() throws Exception {
        CartFragment c = fullCart();
        // Every line came ticked: unticking the box unticks them all.
        click(c.cartCb);
        waitTotal(c, "0.00元");
        click(c.cartCb);
        waitTotal(c, "190.00元");
        // Unticking the rice leaves only the tea: 190 - 2×55 = 80.00. The select-all box clears
        // because not every line is ticked.
        click(row(c, 0, R.id.cb));
        waitTotal(c, "80.00元");
        assertFalse(c.cartCb.isChecked());
        click(c.cartCb);
        waitTotal(c, "190.00元");
        assertTrue(c.cartCb.isChecked());
        click(c.cartCb);
        waitTotal(c, "0.00元");
        assertFalse(((CheckBox) row(c, 1, R.id.cb)).isChecked());
    }

    @Test
    public void changesQuantityLocally() throws Exception {
        CartFragment c = fullCart();
        click(row(c, 0, R.id.iv_add));
        assertEquals("3", textOf(row(c, 0, R.id.tv_sum)));
        // One more rice gives 3×55 + 80 = 245.00.
        waitTotal(c, "245.00元");
        // Not kept by the server: a reload shows its quantity again.
        c.mRefresh.autoRefresh();
        waitFor(() -> textOf(row(c, 0, R.id.tv_sum)).equals("2"));
        // Below 1 the line is deleted.
        click(row(c, 1, R.id.iv_reduce));
        waitFor(() -> c.mRv.getChildCount() == 1);
        waitTotal(c, "110.00元");
    }

    @Test
    public void deletesOneOrTheTicked() throws Exception {
        CartFragment c = fullCart();
        click(c.tvEdit);
        assertEquals("完成", textOf(c.tvEdit));
        assertEquals(View.VISIBLE, c.tvDelete.getVisibility());
        assertEquals(View.GONE, c.llBottom.getVisibility());
        // Deleting one line also ends edit mode, and the tea moves up to row 0.
        click(row(c, 0, R.id.tv_delete));
        waitFor(() -> c.mRv.getChildCount() == 1);
        assertEquals("编辑", textOf(c.tvEdit));
        assertEquals("高山有机绿茶", textOf(row(c, 0, R.id.tv_name)));
        click(c.tvEdit);
        // Every remaining line is still ticked, so deleting the ticked lines empties the cart.
        click(c.tvDelete);
        waitFor(() -> c.ll_empty.getVisibility() == View.VISIBLE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checksOutTheTickedLines() throws Exception {
        CartFragment c = fullCart();
        // Unticking the tea leaves only the rice at 110.00. The order list passed to
        // SureOrderActivity under "list" therefore holds one entry: sku 1001 with quantity 2.
        click(row(c, 1, R.id.cb));
        waitTotal(c, "110.00元");
        click(c.tv_settle);
        Intent it = shadowOf(main).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), it.getComponent().getClassName());
        List<CreatOrderBean> list = (List<CreatOrderBean>) it.getSerializableExtra("list");
        assertEquals(1, list.size());
        assertEquals("1001 2", list.get(0).getSkuId() + " " + list.get(0).getQuantity());
    }
}
