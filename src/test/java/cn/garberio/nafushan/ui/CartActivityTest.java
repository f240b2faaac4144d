/*
 * Exercises CartActivity against the local server. fullCart logs in, adds two lines through the
 * cart API and waits for both rows; the tests then tick lines, change quantities, delete and check
 * out while waitTotal polls the price label. The total is the ticked lines' price times quantity,
 * so 2 × 55.00 rice plus 1 × 80.00 tea gives 190.00元. Check-out passes the ticked lines to
 * SureOrderActivity as a serializable list.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.*;
import static cn.garberio.nafushan.ui.ShopFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.CreatOrderBean;

import java.util.List;

/** The cart: open, tick / select all, quantity, delete, check out. */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /** Logs in and puts 2 × rice 5kg 袋装 (re-buy 55.00) and 1 × tea 100g (re-buy 80.00) in the cart. */
    static CartActivity fullCart() throws Exception {
        server();
        login();
        // Lines are added through the API for user 1 before the screen opens, so its first load
        // already holds both.
        api("POST", "v1/users/1/cart", "productId=1&skuId=1001&num=2");
        api("POST", "v1/users/1/cart", "productId=2&skuId=2001&num=1");
        CartActivity c = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor(() -> c.mRv.getChildCount() == 2);
        return c;
    }

    static View row(CartActivity c, int i, int id) {
        return c.mRv.getChildAt(i).findViewById(id);
    }

    static void waitTotal(CartActivity c, String total) {
        waitFor(() -> textOf(c.tvPrice).equals(total));
    }

    @Test
    public void opensCartLoggedOutEmptyAndFull() throws Exception {
        server();
        CartActivity out = Robolectric.buildActivity(CartActivity.class).setup().get();
        // Logged out, the cart shows its login prompt and check-out is disabled.
        assertEquals(View.VISIBLE, out.ll_login.getVisibility());
        assertFalse(out.tv_settle.isEnabled());
        click(out.findViewById(R.id.tv_login));
        assertEquals(LoginPwdActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login();
        CartActivity empty = Robolectric.buildActivity(CartActivity.class).setup().get();
        // Logged in with nothing added, the empty view shows and check-out stays disabled.
        waitFor(() -> empty.ll_empty.getVisibility() == View.VISIBLE);
        assertFalse(empty.tv_settle.isEnabled());

        CartActivity c = fullCart();
        waitTotal(c, "190.00元");
        assertEquals("有机富硒大米", textOf(row(c, 0, R.id.tv_name)));
        assertEquals("2", textOf(row(c, 0, R.id.tv_sum)));
        // The select-all box starts ticked because every line arrives ticked.
        assertTrue(c.cartCb.isChecked());
        // A line added on the server shows only after autoRefresh reloads, giving three items.
        api("POST", "v1/users/1/cart", "productId=4&skuId=4001&num=1");
        c.mRefresh.autoRefresh();
        waitFor(() -> c.mRv.getAdapter().getItemCount() == 3);
        click(c.findViewById(R.id.iv_common_back));
        assertTrue(c.isFinishing());
    }

    @Test
    public void ticksUnticksAndSelectsAll() throws Exception {
        CartActivity c = fullCart();
        // Every line came ticked: unticking the box unticks them all.
        click(c.cartCb);
        waitTotal(c, "0.00元");
        click(c.cartCb);
        waitTotal(c, "190.00元");
        click(row(c, 0, R.id.cb));
        // Unticking the rice leaves only the tea's 80.00, and select-all clears.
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
        CartActivity c = fullCart();
        click(row(c, 0, R.id.iv_add));
        assertEquals("3", textOf(row(c, 0, R.id.tv_sum)));
        // 3 × 55.00 + 80.00 = 245.00.
        waitTotal(c, "245.00元");
        // No endpoint keeps it: a reload shows the server's quantity again.
        c.mRefresh.autoRefresh();
        waitFor(() -> textOf(row(c, 0, R.id.tv_sum)).equals("2"));
        // Below 1 the line is deleted.
        click(row(c, 1, R.id.iv_reduce));
        waitFor(() -> c.mRv.getChildCount() == 1);
        // The tea at 1 went down to 0 and was removed, leaving 2 × 55.00 = 110.00.
        waitTotal(c, "110.00元");
    }

    @Test
    public void deletesOneOrTheTicked() throws Exception {
        CartActivity c = fullCart();
        click(c.tvEdit);
        // Edit mode shows the delete button and hides the bottom bar.
        assertEquals("完成", textOf(c.tvEdit));
        assertEquals(View.VISIBLE, c.tvDelete.getVisibility());
        assertEquals(View.GONE, c.llBottom.getVisibility());
        // A row's own delete removes only that line and leaves edit mode, as 编辑 shows.
        click(row(c, 0, R.id.tv_delete));
        waitFor(() -> c.mRv.getChildCount() == 1);
        assertEquals("编辑", textOf(c.tvEdit));
        assertEquals("高山有机绿茶", textOf(row(c, 0, R.id.tv_name)));
        click(c.tvEdit);
        // The remaining line is ticked, so the top delete removes it and the empty view shows.
        click(c.tvDelete);
        waitFor(() -> c.ll_empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void checksOutTheTickedLines() throws Exception {
        CartActivity c = fullCart();
        click(row(c, 1, R.id.cb));
        waitTotal(c, "110.00元");
        click(c.tv_settle);
        Intent it = shadowOf(c).getNextStartedActivity();
        List<CreatOrderBean> list = (List<CreatOrderBean>) it.getSerializableExtra("list");
        // One line is passed on: sku 1001, quantity 2.
        assertEquals("1 1001 2", list.size() + " " + list.get(0).getSkuId() + " " + list.get(0).getQuantity());

        SureOrderActivity o = Robolectric.buildActivity(SureOrderActivity.class, it).setup().get();
        // The order screen shows 100.00 for this line, against the cart's 110.00.
        waitFor(() -> textOf(o.tvPrice).equals("100.00"));
        assertEquals(1, o.mRv.getChildCount());
        waitFor(() -> o.tvName.getText().length() > 0);
        // Ordering (the pay dialog shows) takes the line out of the cart.
        click(o.findViewById(R.id.tv_submit));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        c.mRefresh.autoRefresh();
        // After ordering, one line, the tea, is left in the cart.
        waitFor(() -> c.mRv.getAdapter().getItemCount() == 1);
    }
}
