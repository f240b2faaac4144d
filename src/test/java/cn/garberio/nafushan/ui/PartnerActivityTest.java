/*
 * Checks the partner screen and the partner upgrade screen against the test server. The partner
 * screen shows the user's role and team size above three package rows, and the upgrade screen
 * lists the packages above a starting level, or all of them when no "index" extra is given.
 * Tapping a row's button opens ShopDetailActivity with the package's goods id and index 0. Row
 * views come from MoreInfoActivityTest.row.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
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

/** Team performance and the partner packages; upgrade or re-buy from a level. */
@RunWith(RobolectricTestRunner.class)
public class PartnerActivityTest {

    /**
     * Works on any view, so it serves both the decor view and individual rows.
     */
    private static String text(android.view.View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void performanceAndPackages() throws Exception {
        server();
        login();
        PartnerActivity a = Robolectric.buildActivity(PartnerActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Three package rows mark the data as loaded.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("成为合伙人", text(a.getWindow().getDecorView(), R.id.tv_common_title));
        assertEquals("纳吉合伙人", text(a.getWindow().getDecorView(), R.id.tv_role));
        assertEquals("2人", text(a.getWindow().getDecorView(), R.id.tv_team_count));
        assertEquals("升级至纳吉合伙人", text(row(rv, 0), R.id.tv_title));
        assertEquals("一件包邮", text(row(rv, 0), R.id.tv_desc));
        assertEquals("￥1999.00元", text(row(rv, 1), R.id.tv_price));
        // The third row's button opens the product page for goods id "13", and index 0 is the
        // value used for packages.
        row(rv, 2).findViewById(R.id.tv_sj).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("goodid"));
        assertEquals(0, next.getIntExtra("index", -1));
    }

    @Test
    public void upgradeFromALevel() throws Exception {
        server();
        login();
        // With index 2, only two packages are listed, and the first of them is goods id "12".
        PartnerUpgradeActivity a = Robolectric.buildActivity(PartnerUpgradeActivity.class,
                new Intent().putExtra("index", 2)).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("纳祥合伙人套餐", text(row(rv, 0), R.id.tv_name));
        assertEquals("专项低价", text(row(rv, 1), R.id.tv_desc));
        row(rv, 0).findViewById(R.id.tv_sj).performClick();
        assertEquals("12", shadowOf(a).getNextStartedActivity().getStringExtra("goodid"));

        // Without an "index" extra, all three packages are listed.
        PartnerUpgradeActivity all = Robolectric.buildActivity(PartnerUpgradeActivity.class).setup().get();
        RecyclerView rv2 = all.findViewById(R.id.recyclerView);
        waitFor(() -> rv2.getAdapter().getItemCount() == 3);
    }
}
