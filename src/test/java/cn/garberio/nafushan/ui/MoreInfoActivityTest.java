/*
 * Opens the health news list without logging in and waits for three articles. It checks the title
 * and the first row, shows that load-more and refresh both leave three items, and taps the second
 * row to open ArticleDetailActivity with article id "6". The row helper is also used by
 * HighRecommendActivityTest.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Health news, paged, a row opens the article. */
@RunWith(RobolectricTestRunner.class)
public class MoreInfoActivityTest {

    /**
     * Measures and lays the list out at an exact 1080x1920 so RecyclerView creates its child
     * views, which exist only after a layout pass. i is a child index among the laid-out rows. It
     * equals the adapter position only while the list is scrolled to the top.
     */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildAt(i);
    }

    @Test
    public void listsNewsPagesAndOpensArticle() {
        server();
        MoreInfoActivity a = Robolectric.buildActivity(MoreInfoActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Rows arrive asynchronously, so the test polls for the full count of three before reading
        // any text.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("健康资讯", ((TextView) a.findViewById(R.id.tv_common_title)).getText().toString());
        assertEquals("春季养生小知识", ((TextView) row(rv, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("春季饮食宜清淡", ((TextView) row(rv, 0).findViewById(R.id.tv_desc)).getText().toString());

        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        // After load-more and after refresh the count stays at 3, so neither action duplicates or
        // drops rows.
        settle();
        assertEquals(3, rv.getAdapter().getItemCount());
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
        assertEquals(3, rv.getAdapter().getItemCount());

        row(rv, 1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("articleId"));
    }
}
