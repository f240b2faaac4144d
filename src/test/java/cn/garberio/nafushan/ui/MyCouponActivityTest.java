/*
 * Checks the coupon list for the default test account: three rows, with only the usable one
 * lacking the unusable marker and the empty view hidden. It then logs in as a second account with
 * no coupons. There the empty view is shown and the refresh layout is hidden.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.ShopTestSupport;
import cn.garberio.nafushan.utils.TimeUtils;

/** My coupons, usable and used/expired ones; an account without coupons sees the empty view. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void listsCouponsAndEmptyState() throws Exception {
        ShopTestSupport.server();
        ShopTestSupport.login();
        MyCouponActivity a = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // measure(0, 0) passes UNSPECIFIED specs. The 3000-pixel-tall layout leaves room for all
        // three rows to get child views.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 3000);

        // newest first: 满300减30 (expired), 新人专享券 (used), 满100减10 (usable for 30 days)
        View usable = rv.getChildAt(2);
        assertEquals("¥10.00", text(usable, R.id.tv_money));
        assertEquals("满100减10", text(usable, R.id.tv_title));
        assertEquals(View.VISIBLE, usable.findViewById(R.id.tv_use).getVisibility());
        assertEquals(View.GONE, usable.findViewById(R.id.iv_nouse).getVisibility());
        // The expected date is computed the same way the row shows it: now plus 30 × 86,400,000
        // ms. The check holds as long as both moments fall on the same calendar day.
        assertEquals("有效期至" + TimeUtils.getDateToString1(System.currentTimeMillis() + 30L * 86400000L),
                text(usable, R.id.tv_time));
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.iv_nouse).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.iv_nouse).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());

        // The second activity is built after logging in as another account whose list is empty.
        ShopTestSupport.login("13700000000", "123456");
        MyCouponActivity empty = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.refreshLayout).getVisibility());
    }
}
