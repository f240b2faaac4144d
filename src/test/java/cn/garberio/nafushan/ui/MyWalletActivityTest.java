/*
 * Drives the wallet screen under Robolectric against the test server: its balance and commission
 * figures, the transaction list with its refresh and load-more, the bonus tab, and withdrawals.
 * Each test builds real activities, follows their started intents by building the next activity
 * from the same intent, and polls with waitFor until network results reach the views. The static
 * helpers text, row and rows are also imported by RechargeActivityTest. A withdrawal test checks
 * the balance on a fresh wallet and the entry in both the wallet list and the withdrawal record
 * list.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** The wallet, its transactions and bonus figures, withdrawals and their history. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletActivityTest {

    /** Runs ButterKnife's debounce reset, which would otherwise stay queued for the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the server is started here; each test calls login itself because one test signs in with
     * a different, unverified account.
     */
    @Before
    public void setUp() {
        server();
    }

    /**
     * The view must be a TextView, or the cast throws ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of view {@code id} in row {@code pos} of the activity's recyclerView. */
    static String row(Activity a, int pos, int id) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The recycler is measured and laid out at a fixed 1080x1920 by hand because
        // findViewHolderForAdapterPosition returns null for any position that has not been laid
        // out, and the chained call would then throw NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out rows, so it needs no layout pass and can be polled while
     * data is still loading.
     */
    static int rows(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private MyWalletActivity wallet() {
        MyWalletActivity a = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // The available balance leaving "0.00" is the sign that the wallet data has arrived; an
        // account whose real balance is zero would make this wait time out.
        waitFor(() -> !text(a, R.id.tv_ktxje).equals("0.00"));
        return a;
    }

    @Test
    public void showsWalletFigures() throws Exception {
        login();
        MyWalletActivity a = wallet();
        assertEquals("钱包", text(a, R.id.tv_common_title));
        assertEquals("1000.00", text(a, R.id.tv_ktxje));
        // Each figure must have exactly two decimals, for example "12.50"; "12.5" or "12" would
        // fail.
        assertTrue(text(a, R.id.tv_dqrje).matches("\\d+\\.\\d\\d"));
        assertTrue(text(a, R.id.tv_yjje).matches("\\d+\\.\\d\\d") && !text(a, R.id.tv_yjje).equals("0.00"));
        assertTrue(text(a, R.id.tv_ejje).matches("\\d+\\.\\d\\d"));
    }

    @Test
    public void listsTransactionsWithRefreshAndLoadMore() throws Exception {
        login();
        MyWalletActivity a = wallet();
        waitFor(() -> rows(a) == 2);
        assertEquals("邀请收益", row(a, 0, R.id.tv_title));
        assertEquals("+11.90", row(a, 0, R.id.tv_price));
        assertEquals("余额充值", row(a, 1, R.id.tv_title));
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // The first page holds both rows, so load-more adds nothing and the count stays 2.
        refresh.autoLoadMore();
        settle();
        assertEquals(2, rows(a));
        // Refresh replaces the list rather than appending to it; an append would give 4 rows.
        refresh.autoRefresh();
        settle();
        assertEquals(2, rows(a));
    }

    @Test
    public void showsBonusTab() throws Exception {
        login();
        MyWalletActivity a = wallet();
        a.findViewById(R.id.rbtn_yjjj).performClick();
        // The tab's first figure leaving "0" marks the bonus data as loaded.
        waitFor(() -> !text(a, R.id.tv_one).equals("0"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_item).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.recyclerView).getVisibility());
        assertTrue(Double.parseDouble(text(a, R.id.tv_one)) > 0);
        assertEquals("0.00", text(a, R.id.tv_two));
        // With tv_two at "0.00", tv_three is expected to equal tv_one.
        assertEquals(text(a, R.id.tv_one), text(a, R.id.tv_three));
        // Switching back to the transactions tab shows the list again without waiting, so the
        // visibility change happens on the click itself.
        a.findViewById(R.id.rbtn_jymx).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.recyclerView).getVisibility());
    }

    /**
     * The WithdrawalActivity is built from the intent the wallet started, so any extras the wallet
     * put in it reach the new screen.
     */
    private WithdrawalActivity openWithdrawal(MyWalletActivity a) {
        a.findViewById(R.id.tv_withdrawal).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(WithdrawalActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(WithdrawalActivity.class, i).setup().get();
    }

    private static void fill(WithdrawalActivity w, String amount, String name, String card) {
        ((EditText) w.findViewById(R.id.et_money)).setText(amount);
        ((EditText) w.findViewById(R.id.et_name)).setText(name);
        ((EditText) w.findViewById(R.id.et_bank_num)).setText(card);
        // Submitting runs straight after the three fields are set, so a test sees validation
        // toasts synchronously.
        w.findViewById(R.id.tv_submit).performClick();
    }

    @Test
    public void withdrawLowersBalanceAndShowsInBothHistories() throws Exception {
        login();
        WithdrawalActivity w = openWithdrawal(wallet());
        assertEquals("1000.00", text(w, R.id.tv_money));
        // A withdrawal of 100 from 1000.00 should leave 900.00.
        fill(w, "100", "张三", "6222020000005678");
        waitFor(w::isFinishing);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        // A new wallet instance fetches its data again, which is how the lowered balance is seen.
        MyWalletActivity a = wallet();
        waitFor(() -> rows(a) == 3);
        assertEquals("900.00", text(a, R.id.tv_ktxje));
        // The card's last four digits, 5678 from 6222020000005678, appear in the title of the new
        // top row.
        assertEquals("提现到银行卡（尾号5678）", row(a, 0, R.id.tv_title));
        assertEquals("-100.00", row(a, 0, R.id.tv_price));

        WithdrawalRecordActivity r = Robolectric.buildActivity(WithdrawalRecordActivity.class).setup().get();
        waitFor(() -> rows(r) == 3);
        assertEquals("提现到银行卡（尾号5678）", row(r, 0, R.id.tv_title));
        // The record list shows the amount without the "-" sign that the wallet list uses, and the
        // new request is still under review.
        assertEquals("100.00", row(r, 0, R.id.tv_price));
        assertEquals("审核中", row(r, 0, R.id.tv_status));
    }

    @Test
    public void withdrawalAboveBalanceIsRefused() throws Exception {
        login();
        WithdrawalActivity w = openWithdrawal(wallet());
        // 1000.01 is one cent over the 1000.00 balance; the refusal toast is checked with no wait,
        // so it is raised before any request.
        fill(w, "1000.01", "张三", "6222020000005678");
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());
        // Settling runs the queued work, to show the screen stays open afterwards.
        settle();
        assertFalse(w.isFinishing());
        assertEquals("1000.00", text(wallet(), R.id.tv_ktxje));
    }

    @Test
    public void unverifiedUserIsSentToRealNameVerification() throws Exception {
        login("13900000000", "123456");
        WithdrawalActivity w = openWithdrawal(wallet());
        // The second account starts with 20.00 available.
        assertEquals("20.00", text(w, R.id.tv_money));
        fill(w, "10", "李四", "6222020000009999");
        // Polls until the latest dialog has its confirm button, since the dialog appears only
        // after the server answers.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sure) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("请先实名认证再提现", ((TextView) d.findViewById(R.id.text)).getText().toString());
        d.findViewById(R.id.sure).performClick();
        // Confirming opens real-name verification, and the withdrawal screen stays open behind it
        // with the balance unchanged.
        assertEquals(AuthActivity.class.getName(), shadowOf(w).getNextStartedActivity().getComponent().getClassName());
        assertFalse(w.isFinishing());
        assertEquals("20.00", text(wallet(), R.id.tv_ktxje));
    }

    @Test
    public void listsWithdrawalHistory() throws Exception {
        login();
        WithdrawalActivity w = openWithdrawal(wallet());
        assertEquals("提现记录", text(w, R.id.tv_common_right));
        w.findViewById(R.id.tv_common_right).performClick();
        Intent i = shadowOf(w).getNextStartedActivity();
        assertEquals(WithdrawalRecordActivity.class.getName(), i.getComponent().getClassName());
        WithdrawalRecordActivity r = Robolectric.buildActivity(WithdrawalRecordActivity.class, i).setup().get();
        // The seeded history has two entries: a failed 50.00 first and an approved one second.
        waitFor(() -> rows(r) == 2);
        assertEquals("提现记录", text(r, R.id.tv_common_title));
        assertEquals("失败", row(r, 0, R.id.tv_status));
        assertEquals("50.00", row(r, 0, R.id.tv_price));
        assertEquals("审核通过", row(r, 1, R.id.tv_status));
        // Opening the record list starts no further activity.
        assertNull(shadowOf(r).getNextStartedActivity());
    }
}
