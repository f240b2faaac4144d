/*
 * Checks one store's remaining stock and the pick-up request, reusing helpers from
 * MyOrderActivityTest and InvoiceActivityTest. firstItem builds a fresh MyInventoryActivity on
 * each call, so it reflects what the server holds at that moment. requestsPickUp opens the bottom
 * dialog and goes through its refusals: no address, zero quantity, more than the stock. It then
 * submits 2 of 8 and checks the stock fell to 6 and that a stock-out row appears in order tab 2.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static cn.garberio.nafushan.ui.InvoiceActivityTest.pickAddress;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.click;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.row;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.started;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.tab;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.text;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.waitToast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.R;

/** My stock in stores and a pick-up request, with its checks. */
@RunWith(RobolectricTestRunner.class)
public class MyInventoryActivityTest {

    @Before
    public void setUp() throws Exception {
        server();
        login();
    }

    /**
     * Waits for exactly one store row, the count the server holds for the logged-in account.
     */
    private static View firstItem() {
        MyInventoryActivity activity = Robolectric.buildActivity(MyInventoryActivity.class).setup().get();
        RecyclerView stores = activity.findViewById(R.id.recyclerView);
        waitFor(() -> stores.getAdapter().getItemCount() == 1);
        return row(stores, 0);
    }

    @Test
    public void listsStockInStores() {
        View item = firstItem();
        assertEquals("剩余8箱灵芝孢子粉，待提取", text(item, R.id.tv_shengyu));
        click(item, R.id.ll_item);
        Intent intent = started();
        assertEquals(InventoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
    }

    @Test
    public void requestsPickUp() {
        InventoryDetailActivity detail = Robolectric.buildActivity(InventoryDetailActivity.class,
                new Intent().putExtra("id", "1")).setup().get();
        View screen = detail.getWindow().getDecorView();
        // The status label is filled only after the detail loads, so the test waits for it before
        // tapping pick-up.
        waitFor(() -> "待提货".equals(text(screen, R.id.tv_status)));
        click(screen, R.id.tv_tihuo);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Gravity.BOTTOM, ShadowDialog.getLatestDialog().getWindow().getAttributes().gravity);
        click(dialog, R.id.tv_submit);
        waitToast("请选择地址");
        // The address request is started by the activity while the tap happens in the dialog, so
        // pickAddress is given both.
        pickAddress(detail, dialog);
        click(dialog, R.id.tv_submit);
        waitToast("提货数量不能为0");

        View counter = row(dialog.findViewById(R.id.recyclerView), 0);
        // Eight taps raise the count from 0 to 8, the whole stock, so a ninth tap must be refused.
        for (int i = 0; i < 8; i++) {
            click(counter, R.id.iv_add);
        }
        // Clearing toasts first means waitToast can only match a toast raised by the ninth tap.
        ShadowToast.reset();
        click(counter, R.id.iv_add);
        waitToast("库存不足");
        assertEquals("8", text(row(dialog.findViewById(R.id.recyclerView), 0), R.id.tv_sum));
        for (int i = 0; i < 6; i++) {
            // The row is looked up again on each tap, and row lays the list out anew each time.
            // Six reductions leave 8 - 6 = 2, which the summary shows.
            click(row(dialog.findViewById(R.id.recyclerView), 0), R.id.iv_reduce);
        }
        assertEquals("灵芝孢子粉2个  ", text(dialog, R.id.tv_select));
        click(dialog, R.id.tv_submit);
        waitToast("提货成功");

        // A fresh list shows 8 - 2 = 6 boxes left.
        assertEquals("剩余6箱灵芝孢子粉，待提取", text(firstItem(), R.id.tv_shengyu));
        View pickUp = row(tab(2), 0);
        assertEquals("出库", text(pickUp, R.id.tv_rk));
        assertEquals("查看物流", text(pickUp, R.id.tv_left));
    }
}
