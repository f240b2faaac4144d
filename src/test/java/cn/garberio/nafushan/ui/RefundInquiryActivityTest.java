/*
 * Opens the refund list, checks the status of its two entries, then follows the first entry's
 * detail button into the refund detail screen, built from the started intent. The detail shows the
 * same status, the refund reason and one item row with its quantity. Row and text helpers come
 * from MyOrderActivityTest.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.click;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.row;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.started;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garberio.nafushan.R;

/** My refunds and one refund's detail. */
@RunWith(RobolectricTestRunner.class)
public class RefundInquiryActivityTest {

    @Test
    public void followsRefunds() throws Exception {
        server();
        login();
        RefundInquiryActivity inquiry = Robolectric.buildActivity(RefundInquiryActivity.class).setup().get();
        RecyclerView refunds = inquiry.findViewById(R.id.recyclerView);
        // Two refunds are expected: one still under merchant review and one already refunded.
        waitFor(() -> refunds.getAdapter().getItemCount() == 2);
        assertEquals("待商家审核", text(row(refunds, 0), R.id.tv_status));
        assertEquals("退款成功", text(row(refunds, 1), R.id.tv_status));
        // Only the first row's detail button is followed, so the detail must show the pending
        // status.
        click(row(refunds, 0), R.id.tv_detail);
        Intent intent = started();
        assertEquals(RefundDetailsActivity.class.getName(), intent.getComponent().getClassName());

        RefundDetailsActivity detail = Robolectric.buildActivity(RefundDetailsActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        // Waiting on the status text marks the detail as loaded before the other checks run.
        waitFor(() -> "待商家审核".equals(text(screen, R.id.tv_status)));
        assertEquals("退款原因：拍错了/多拍了", text(screen, R.id.tv_reason));
        RecyclerView items = screen.findViewById(R.id.recyclerView);
        assertEquals(1, items.getAdapter().getItemCount());
        // The one refunded item shows its quantity as "X1".
        assertEquals("X1", text(row(items, 0), R.id.tv_num));
    }
}
