package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.TablayoutFragmentAdapter;

/** Jobs 47, 49-52, 54 and 59 from the order list (MyOrderActivity's five MyOrderFragments). */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Before
    public void setUp() throws Exception {
        server();
        login();
    }

    /** The list of the tab opened by "index", laid out tall enough to hold every row. */
    static RecyclerView tab(int index) {
        Intent intent = new Intent().putExtra("index", index);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(index, pager.getCurrentItem());
        RecyclerView rv = ((TablayoutFragmentAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
        settle();
        return layout(rv);
    }

    static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    static View row(RecyclerView rv, int i) {
        return layout(rv).findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void job47_ordersByStatus() {
        RecyclerView all = tab(0);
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
}
