package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static cn.garberio.nafushan.ui.ShopFlow.api;
import static cn.garberio.nafushan.ui.ShopFlow.tap;
import static cn.garberio.nafushan.ui.ShopFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.CreatOrderBean;

import java.util.List;

/** Jobs 40-44: the cart (open, tick / select all, quantity, delete, check out). */
@RunWith(RobolectricTestRunner.class)
public class CartActivityTest {

    /** Logs in and puts 2 × rice 5kg 袋装 (re-buy 55.00) and 1 × tea 100g (re-buy 80.00) in the cart. */
    static CartActivity fullCart() throws Exception {
        server();
        login();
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
        waitFor(() -> c.tvPrice.getText().toString().equals(total));
    }

    @Test
    public void opensCartLoggedOutEmptyAndFull() throws Exception {
        server();
        CartActivity out = Robolectric.buildActivity(CartActivity.class).setup().get();
        assertEquals(View.VISIBLE, out.ll_login.getVisibility());
        assertFalse(out.tv_settle.isEnabled());
        tap(out.findViewById(R.id.tv_login));
        assertEquals(LoginPwdActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        login();
        CartActivity empty = Robolectric.buildActivity(CartActivity.class).setup().get();
        waitFor(() -> empty.ll_empty.getVisibility() == View.VISIBLE);
        assertFalse(empty.tv_settle.isEnabled());

        CartActivity c = fullCart();
        waitTotal(c, "190.00元");
        assertEquals("有机富硒大米", text(c.mRv.getChildAt(0), R.id.tv_name));
        assertEquals("2", text(c.mRv.getChildAt(0), R.id.tv_sum));
        assertTrue(c.cartCb.isChecked());
        api("POST", "v1/users/1/cart", "productId=4&skuId=4001&num=1");
        c.mRefresh.autoRefresh();
        waitFor(() -> c.mRv.getAdapter().getItemCount() == 3);
        tap(c.findViewById(R.id.iv_common_back));
        assertTrue(c.isFinishing());
    }

    @Test
    public void ticksUnticksAndSelectsAll() throws Exception {
        CartActivity c = fullCart();
        tap(row(c, 0, R.id.cb));
        waitTotal(c, "80.00元");
        assertFalse(c.cartCb.isChecked());
        tap(c.cartCb);
        waitTotal(c, "190.00元");
        assertTrue(c.cartCb.isChecked());
        tap(c.cartCb);
        waitTotal(c, "0.00元");
        assertFalse(((android.widget.CheckBox) row(c, 1, R.id.cb)).isChecked());
    }

    @Test
    public void changesQuantityLocally() throws Exception {
        CartActivity c = fullCart();
        tap(row(c, 0, R.id.iv_add));
        assertEquals("3", text(c.mRv.getChildAt(0), R.id.tv_sum));
        waitTotal(c, "245.00元");
        // No endpoint keeps it: a reload shows the server's quantity again.
        c.mRefresh.autoRefresh();
        waitFor(() -> text(c.mRv.getChildAt(0), R.id.tv_sum).equals("2"));
        // Below 1 the line is deleted.
        tap(row(c, 1, R.id.iv_reduce));
        waitFor(() -> c.mRv.getChildCount() == 1);
        waitTotal(c, "110.00元");
    }

    @Test
    public void deletesOneOrTheTicked() throws Exception {
        CartActivity c = fullCart();
        tap(c.tvEdit);
        assertEquals("完成", c.tvEdit.getText().toString());
        assertEquals(View.VISIBLE, c.tvDelete.getVisibility());
        assertEquals(View.GONE, c.llBottom.getVisibility());
        tap(row(c, 0, R.id.tv_delete));
        waitFor(() -> c.mRv.getChildCount() == 1);
        assertEquals("编辑", c.tvEdit.getText().toString());
        assertEquals("高山有机绿茶", text(c.mRv.getChildAt(0), R.id.tv_name));
        tap(c.tvEdit);
        tap(c.tvDelete);
        waitFor(() -> c.ll_empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void checksOutTheTickedLines() throws Exception {
        CartActivity c = fullCart();
        tap(row(c, 1, R.id.cb));
        waitTotal(c, "110.00元");
        tap(c.tv_settle);
        Intent it = shadowOf(c).getNextStartedActivity();
        assertEquals(SureOrderActivity.class.getName(), it.getComponent().getClassName());
        List<CreatOrderBean> list = (List<CreatOrderBean>) it.getSerializableExtra("list");
        assertEquals(1, list.size());
        assertEquals("1001", list.get(0).getSkuId());
        assertEquals("2", list.get(0).getQuantity());
        assertFalse(list.get(0).getCartId().isEmpty());

        SureOrderActivity s = Robolectric.buildActivity(SureOrderActivity.class, it).setup().get();
        waitFor(() -> s.tvPrice.getText().toString().equals("110.00"));
        assertEquals(1, s.mRv.getChildCount());
        waitFor(() -> s.tvName.getText().length() > 0);
        // Ordering takes the line out of the cart.
        tap(s.findViewById(R.id.tv_submit));
        waitFor(() -> cartSize() == 1);
    }

    static int cartSize() {
        try {
            return api("GET", "v1/users/1/cart", null).split("\"cartId\"").length - 1;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
