/*
 * Robolectric tests of the invitation record screen: the invitee count, profit from direct
 * invitees, profit from their invitees, and a list whose rows expand to show each invitee's own
 * invitees. The first test reads seeded data, then registers a new user over HTTP with the
 * member's invite code and pulls to refresh. The second logs in as a member with no invitees and
 * reaches the screen through the share screen's intent. Rows are measured and laid out by hand
 * before they are read, because view holders exist only for laid-out positions.
 */
package cn.garberio.nafushan.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.ShopTestSupport;
import cn.garberio.nafushan.mvp.retrofit.UrlConfig;
import shopserver.ShopServer;

/** The people I invited, my profit from them and their own invitees. */
@RunWith(RobolectricTestRunner.class)
public class ShareRecordActivityTest {

    /**
     * Kept so register can read the SMS code the server last issued for a phone.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = ShopTestSupport.server();
    }

    @Test
    public void inviteesProfitAndTheirInvitees() throws Exception {
        // Seed: 纳富山会员 invited 小李 (paid 119 + 2×88), who invited 老王 (paid 399); rates 10% / 5%.
        ShopTestSupport.login();
        ShareRecordActivity activity = open();
        assertEquals("1", text(activity, R.id.tv_num));
        // Direct profit is (119 + 2 × 88) × 10% = 295 × 0.10 = 29.50, and second-level profit is
        // 399 × 5% = 19.95; the summary shows two decimals, while the row text below drops
        // trailing zeros (+29.5).
        assertEquals("29.50", text(activity, R.id.tv_money));
        assertEquals("19.95", text(activity, R.id.tv_money1));
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        assertEquals(1, rv.getAdapter().getItemCount());
        View row = row(rv, 0);
        assertEquals("小李", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+29.5", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());

        // Expanding a row loads its inner list from the server, so this waits until the inner list
        // is visible and holds one item.
        row.findViewById(R.id.iv_more).performClick();
        ShopTestSupport.waitFor(() -> {
            RecyclerView inner = row(rv, 0).findViewById(R.id.recyclerView);
            return inner.getVisibility() == View.VISIBLE && inner.getAdapter().getItemCount() == 1;
        });
        RecyclerView inner = row(rv, 0).findViewById(R.id.recyclerView);
        View sub = row(inner, 0);
        assertEquals("老王", ((TextView) sub.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+19.95", ((TextView) sub.findViewById(R.id.tv_money)).getText().toString());
        // A second tap on the same arrow collapses the inner list to GONE.
        row(rv, 0).findViewById(R.id.iv_more).performClick();
        ShopTestSupport.settle();
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.recyclerView).getVisibility());

        // A newcomer registers with my code; pulling to refresh lists them, with no profit yet.
        register("13600000001", "NFS10001");
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // Waits for the count to reach 2; the direct profit stays 29.50 because the newcomer has
        // paid nothing, and the newcomer is listed at position 0 with +0.
        ShopTestSupport.waitFor(() -> "2".equals(text(activity, R.id.tv_num)));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("29.50", text(activity, R.id.tv_money));
        View newcomer = row(rv, 0);
        assertEquals("+0", ((TextView) newcomer.findViewById(R.id.tv_money)).getText().toString());

        // 小李 and then the newcomer are opened before either answer arrives: each row gets its own
        // invitees, and the newcomer has invited nobody.
        row(rv, 1).findViewById(R.id.iv_more).performClick();
        row(rv, 0).findViewById(R.id.iv_more).performClick();
        // Both taps came before this settle, so both requests were in flight together; each answer
        // must land in the row that asked for it.
        ShopTestSupport.settle();
        RecyclerView empty = row(rv, 0).findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, empty.getAdapter().getItemCount());
        RecyclerView li = row(rv, 1).findViewById(R.id.recyclerView);
        assertEquals(View.VISIBLE, li.getVisibility());
        assertEquals("老王", ((TextView) row(li, 0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void memberWithNoInvitees() throws Exception {
        ShopTestSupport.login("13700000000", "123456");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        ShopTestSupport.waitFor(() -> text(share, R.id.tv_num).length() > 0);
        assertEquals("0", text(share, R.id.tv_num));
        assertEquals("NFS10003", text(share, R.id.tv_code));

        // tv_right opens the record screen; the started intent is then used to build it.
        share.findViewById(R.id.tv_right).performClick();
        Intent intent = shadowOf(share).getNextStartedActivity();
        assertEquals(ShareRecordActivity.class.getName(), intent.getComponent().getClassName());
        ShareRecordActivity activity = Robolectric.buildActivity(ShareRecordActivity.class, intent).setup().get();
        ShopTestSupport.settle();
        assertEquals("邀请记录", text(activity, R.id.tv_common_title));
        assertEquals("0", text(activity, R.id.tv_num));
        // With no invitees, every amount still shows two decimals.
        assertEquals("0.00", text(activity, R.id.tv_money));
        assertEquals("0.00", text(activity, R.id.tv_money1));
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Waits until the list has at least one row, so it suits only users who have invitees.
     */
    private static ShareRecordActivity open() {
        ShareRecordActivity activity = Robolectric.buildActivity(ShareRecordActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.recyclerView);
        ShopTestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at a position, laid out. */
    private static View row(RecyclerView rv, int position) {
        // Measures at exactly 480 pixels wide and at most 2000 high, then lays out, so holders are
        // bound for every position that fits; findViewHolderForAdapterPosition finds a holder only
        // for laid-out positions.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 480, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Registers a new user with an invite code, as RegisterActivity does. */
    private void register(String phone, String inviteCode) throws Exception {
        // Sends the SMS code first, then registers with that code and the invite code; the
        // password and device are fixed test values.
        post("v1/sms/send", "phone=" + phone + "&smsType=0");
        post("v1/users/regByPwd", "phone=" + phone + "&code=" + server.lastSmsCode(phone)
                + "&device=test&password=123456&platform=0&inviteCode=" + inviteCode);
    }

    /**
     * Posts a UTF-8 form body and requires status 200; getInputStream throws for an error status,
     * which also fails the test.
     */
    private static void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(UrlConfig.baseUrl + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            assertEquals(200, c.getResponseCode());
        }
    }
}
