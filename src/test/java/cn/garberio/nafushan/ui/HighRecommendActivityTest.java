/*
 * Loads the boutique grid with a logged-in user. It checks the screen title and the second row's
 * name and price. It then shows that load-more and refresh both leave the count at 3. Finally it
 * checks that tapping a row starts ShopDetailActivity with that product's goods id and position
 * index.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static cn.garberio.nafushan.ui.MoreInfoActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The boutique recommendations grid. */
@RunWith(RobolectricTestRunner.class)
public class HighRecommendActivityTest {

    @Test
    public void gridPagesAndOpensProduct() throws Exception {
        server();
        login();
        HighRecommendActivity a = Robolectric.buildActivity(HighRecommendActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The list fills asynchronously, so the test polls until exactly three items are present
        // before reading any row.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("精品推荐", ((TextView) a.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals("高山有机绿茶", ((TextView) row(rv, 1).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("¥88.00", ((TextView) row(rv, 1).findViewById(R.id.tv_price)).getText().toString());

        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // After load-more the count must still be 3, so a further page adds no rows. settle runs
        // before the check so the request has a chance to finish.
        refresh.autoLoadMore();
        settle();
        assertEquals(3, rv.getAdapter().getItemCount());
        refresh.autoRefresh();
        settle();
        assertEquals(3, rv.getAdapter().getItemCount());

        row(rv, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 1 maps to goods id "2" sent as a string extra, and its adapter position 1 is sent as
        // the int extra "index".
        assertEquals("2", next.getStringExtra("goodid"));
        assertEquals(1, next.getIntExtra("index", -1));
    }
}
