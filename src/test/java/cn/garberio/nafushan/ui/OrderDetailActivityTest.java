/*
 * Opens the order detail screen for given order ids and checks its contents and actions: copying
 * the order number, cancelling, reminding to ship, confirming receipt and following the shipment.
 * Each open replaces the shared activity and decor-view fields, and every later lookup, click and
 * dialog check goes through them. Dialog confirmations go through confirmDialog, which checks the
 * question text before pressing confirm.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.click;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.started;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.text;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.garberio.nafushan.R;

/** The order detail screen: its details, cancel, remind to ship, confirm receipt, track the shipment. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * Reassigned by each open, so a second open in the same test switches all later lookups to the
     * new order.
     */
    private OrderDetailActivity activity;
    private View screen;

    @Before
    public void setUp() throws Exception {
        // Every test here runs as the default logged-in user.
        server();
        login();
    }

    /**
     * The order number turning non-empty is taken as the sign that the detail has loaded.
     */
    private void open(String id) {
        activity = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        screen = activity.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_no).length() > 0);
    }

    /**
     * Fails if the latest dialog is not asking the expected question, so the wrong confirmation is
     * never accepted.
     */
    private void confirmDialog(String question) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(question, text(dialog, R.id.text));
        click(dialog, R.id.sure);
    }

    @Test
    public void showsOrderDetails() {
        open("3");
        assertEquals("卖家已发货", text(screen, R.id.tv_status));
        assertEquals("收货人：张三", text(screen, R.id.tv_name));
        assertEquals("¥299.00", text(screen, R.id.tv_real));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // The shipment status loads separately from the order, so it gets its own wait.
        waitFor(() -> text(screen, R.id.tv_wl_title).contains("运输中"));
        click(screen, R.id.iv_no);
        waitToast("复制成功");
        // The clipboard's first item must match the order number shown on screen.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(screen, R.id.tv_no), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A completed order hides the whole bottom button bar.
        open("5");
        assertEquals(View.GONE, screen.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("交易成功", text(screen, R.id.tv_status));
    }

    @Test
    public void cancelsFromDetail() {
        open("1");
        click(screen, R.id.tv_left);
        confirmDialog("是否取消订单");
        // A confirmed cancel closes the detail screen instead of refreshing it.
        waitFor(() -> activity.isFinishing());
    }

    @Test
    public void remindsFromDetail() {
        open("2");
        click(screen, R.id.tv_right);
        waitToast("提醒成功");
    }

    @Test
    public void confirmsReceiptFromDetail() {
        open("3");
        click(screen, R.id.tv_right);
        confirmDialog("是否确认收货");
        // After confirming receipt the same screen updates in place, and its left button turns
        // into the invoice action.
        waitFor(() -> "交易成功".equals(text(screen, R.id.tv_status)));
        assertEquals("开发票", text(screen, R.id.tv_left));
    }

    @Test
    public void tracksFromDetail() {
        open("3");
        // The shipment row passes the receiver's name as "username", while the left button opens
        // tracking without it.
        click(screen, R.id.ll_wl);
        assertEquals("张三", started().getStringExtra("username"));
        click(screen, R.id.tv_left);
        Intent intent = started();
        assertNull(intent.getStringExtra("username"));
        // Built from the left button's intent, so with no "username" the address block is hidden
        // and three trace rows are expected.
        ViewLogisticsActivity logistics = Robolectric.buildActivity(ViewLogisticsActivity.class, intent).setup().get();
        RecyclerView traces = logistics.findViewById(R.id.recyclerView);
        waitFor(() -> traces.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, logistics.findViewById(R.id.ll_address).getVisibility());
        assertTrue(text(logistics.getWindow().getDecorView(), R.id.tv_express_code).contains("SF"));
    }
}
