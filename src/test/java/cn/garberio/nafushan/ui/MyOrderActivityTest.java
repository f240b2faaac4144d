/*
 * Exercises MyOrderActivity's five tabs for one logged-in account. Tab 0 lists every order and
 * tabs 1 to 4 list them by status. An action in one tab is checked by opening another. The static
 * helpers tab, layout, row, click, waitToast, started and text are also used by
 * InvoiceActivityTest and MyInventoryActivityTest. tab builds a new activity on each call, so it
 * reads the server's state as it stands after earlier actions.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.TablayoutFragmentAdapter;

/** The order list (MyOrderActivity's five MyOrderFragments): orders by status, cancel, remind, confirm receipt, track, refund, pick-up. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        server();
        login();
    }

    /** The list of the tab opened by "index", laid out tall enough to hold every row. */
    static RecyclerView tab(int index) {
        // The index extra picks the starting page. The assertion confirms the pager honoured it
        // before that page's fragment is read.
        Intent intent = new Intent().putExtra("index", index);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(index, pager.getCurrentItem());
        // The fragment is taken from the adapter at the same index. settle runs before the layout
        // pass.
        RecyclerView rv = ((TablayoutFragmentAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
        settle();
        return layout(rv);
    }

    /**
     * An exact 20000-pixel height gives every row of these lists a view holder. That lets
     * findViewHolderForAdapterPosition reach any position, not just the first screenful.
     */
    static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    static View row(RecyclerView rv, int i) {
        // Lays out again before the lookup, so the holder matches the adapter's current data after
        // an earlier action.
        return layout(rv).findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps a view and lets the main looper run (ButterKnife's debounce re-arms there). */
    static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Idling after each tap runs what the click posted before the next tap, so consecutive
        // clicks are not dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent started() {
        // Reads from the application's shadow, so callers need no activity reference to see the
        // last start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOrdersByStatus() {
        RecyclerView all = tab(0);
        // Nine orders in all. The to-receive tab has two: a stock-out row first, then an ordinary
        // order with tracking and confirm buttons.
        assertEquals(9, all.getAdapter().getItemCount());
        RecyclerView toReceive = tab(3);
        assertEquals(2, toReceive.getAdapter().getItemCount());
        View stockOut = row(toReceive, 0);
        assertEquals("待收货", text(stockOut, R.id.tv_status));
        assertEquals("出库", text(stockOut, R.id.tv_rk));
        View ordinary = row(toReceive, 1);
        assertEquals("¥299.00", text(ordinary, R.id.tv_money));
        assertEquals("查看物流", text(ordinary, R.id.tv_left));
        assertEquals("确认收货", text(ordinary, R.id.tv_right));
    }

    @Test
    public void cancelsUnpaidOrder() {
        RecyclerView unpaid = tab(1);
        assertEquals("取消订单", text(row(unpaid, 0), R.id.tv_left));
        // Cancelling empties the unpaid tab. The order then appears first in the all-orders tab as
        // cancelled, and its left button opens OrderDetailActivity.
        click(row(unpaid, 0), R.id.tv_left);
        waitToast("取消成功");
        waitFor(() -> unpaid.getAdapter().getItemCount() == 0);
        View first = row(tab(0), 0);
        assertEquals("已取消", text(first, R.id.tv_status));
        assertEquals("查看详情", text(first, R.id.tv_left));
        click(first, R.id.tv_left);
        assertEquals(OrderDetailActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void keepsEachTabsStatusWhenRecreated() {
        // recreate rebuilds the activity and its fragments. The to-receive fragment is fetched by
        // the tag format FragmentPagerAdapter uses ("android:switcher:" + pager id + ":" +
        // position), and it must still list the same two orders.
        ActivityController<MyOrderActivity> c = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent().putExtra("index", 3)).setup();
        c.recreate();
        settle();
        Fragment toReceive = c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":3");
        assertEquals(2, layout(toReceive.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void remindsToShip() {
        RecyclerView toShip = tab(2);
        assertEquals("提醒发货", text(row(toShip, 0), R.id.tv_right));
        click(row(toShip, 0), R.id.tv_right);
        waitToast("提醒成功");
    }

    @Test
    public void confirmsReceipt() {
        RecyclerView toReceive = tab(3);
        // Row 1 is the ordinary order. Confirming it drops the to-receive count from 2 to 1 and
        // puts the order first in the completed tab.
        click(row(toReceive, 1), R.id.tv_right);
        waitToast("确认成功");
        waitFor(() -> toReceive.getAdapter().getItemCount() == 1);
        assertEquals("交易完成", text(row(tab(4), 0), R.id.tv_status));
    }

    @Test
    public void tracksShipment() {
        RecyclerView toReceive = tab(3);
        // The stock-out row's left button starts an intent with id "PU7". The ordinary row's left
        // button starts ViewLogisticsActivity with name "13800000000", which then loads three
        // traces.
        click(row(toReceive, 0), R.id.tv_left);
        assertEquals("PU7", started().getStringExtra("id"));
        click(row(toReceive, 1), R.id.tv_left);
        Intent intent = started();
        assertEquals(ViewLogisticsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("13800000000", intent.getStringExtra("name"));
        ViewLogisticsActivity logistics = Robolectric.buildActivity(ViewLogisticsActivity.class, intent).setup().get();
        RecyclerView traces = logistics.findViewById(R.id.recyclerView);
        waitFor(() -> traces.getAdapter().getItemCount() == 3);
        assertTrue(text(row(traces, 2), R.id.tv_desc).contains("已支付"));
        assertTrue(text(logistics.getWindow().getDecorView(), R.id.tv_address).contains("科技园南路1号"));
    }

    @Test
    public void appliesForRefund() {
        RecyclerView toShip = tab(2);
        assertEquals("申请退款", text(row(toShip, 0), R.id.tv_left));
        // For order 2 the refund screen shows ¥88.00 and refuses a submit without a reason. The
        // reason sheet opens at the bottom, and picking rbtn2 and confirming writes that reason
        // into tv_reason.
        click(row(toShip, 0), R.id.tv_left);
        Intent intent = started();
        assertEquals("2", intent.getStringExtra("id"));
        ApplyRefundActivity refund = Robolectric.buildActivity(ApplyRefundActivity.class, intent).setup().get();
        View screen = refund.getWindow().getDecorView();
        assertEquals("¥88.00", text(screen, R.id.tv_money));
        click(screen, R.id.tv_submit);
        waitToast("请选择退款原因");
        click(screen, R.id.ll_reason);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(Gravity.BOTTOM, sheet.getWindow().getAttributes().gravity);
        click(sheet.getWindow().getDecorView(), R.id.rbtn2);
        click(sheet.getWindow().getDecorView(), R.id.tv_sure);
        assertEquals("拍错了", text(screen, R.id.tv_reason));
        click(screen, R.id.tv_submit);
        waitToast("申请成功");
        assertTrue(refund.isFinishing());
        // A fresh refund inquiry list then holds three entries.
        RefundInquiryActivity inquiry = Robolectric.buildActivity(RefundInquiryActivity.class).setup().get();
        RecyclerView refunds = inquiry.findViewById(R.id.recyclerView);
        waitFor(() -> refunds.getAdapter().getItemCount() == 3);
    }

    @Test
    public void confirmsPickUp() {
        RecyclerView toReceive = tab(3);
        // Tapping the stock-out row's body opens inventory record "1". Its right button confirms
        // pick-up and leaves only the ordinary ¥299.00 order in the tab.
        click(row(toReceive, 0), R.id.ll_item);
        Intent intent = started();
        assertEquals(InventoryDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("id"));
        click(row(toReceive, 0), R.id.tv_right);
        waitToast("确认成功");
        waitFor(() -> toReceive.getAdapter().getItemCount() == 1);
        assertEquals("¥299.00", text(row(toReceive, 0), R.id.tv_money));
    }
}
