/*
 * Recharges the wallet by entering an amount, opening the pay dialog and paying by WeChat or
 * Alipay, then checks the pending entry in the recharge history. For WeChat, the test waits for
 * the "pay" flag and a "wxId" to be saved in preferences, then builds WXPayEntryActivity and calls
 * onResp directly, acting as the WeChat SDK's reply. Each test reaches the recharge screen from
 * the wallet's recharge button, and the list helpers come from MyWalletActivityTest.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.settle;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static cn.garberio.nafushan.ui.MyWalletActivityTest.row;
import static cn.garberio.nafushan.ui.MyWalletActivityTest.rows;
import static cn.garberio.nafushan.ui.MyWalletActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.wxapi.WXPayEntryActivity;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

/** Recharging the wallet through the pay dialog and WeChat's answer, and the recharge history. */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    /** Runs ButterKnife's debounce reset, which would otherwise stay queued for the next test. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        // Every test runs as the default logged-in user.
        server();
        login();
    }

    /**
     * The wallet figures are not awaited here; only the recharge button's intent is needed.
     */
    private RechargeActivity openRecharge() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        wallet.findViewById(R.id.tv_recharge).performClick();
        Intent i = shadowOf(wallet).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(RechargeActivity.class, i).setup().get();
    }

    @Test
    public void rechargeByWeChatHandsThePayTokenToTheSdkAndShowsItsResult() {
        RechargeActivity a = openRecharge();
        ((EditText) a.findViewById(R.id.tv_money)).setText("50");
        a.findViewById(R.id.tv_recharge).performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        // Paying from the wallet is hidden when recharging, and Alipay is selected by default,
        // which the button label shows.
        assertEquals(View.GONE, pay.findViewById(R.id.rel_wallet).getVisibility());
        assertEquals("支付宝支付 ¥50", ((TextView) pay.findViewById(R.id.tv_pay)).getText().toString());
        pay.findViewById(R.id.rel_wechat).performClick();
        assertEquals("微信支付 ¥50", ((TextView) pay.findViewById(R.id.tv_pay)).getText().toString());
        pay.findViewById(R.id.tv_pay).performClick();
        // The "pay" flag turning 1 and a non-empty "wxId" show that the payment order was created
        // and handed to the WeChat SDK.
        waitFor(() -> Integer.valueOf(1).equals(SPUtils.getParam(a, "pay", 0)));
        assertNotEquals("", SPUtils.getParam(a, "wxId", ""));

        // WeChat starts its entry activity and, once the SDK has accepted the intent, hands it the result.
        WXPayEntryActivity paid = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        PayResp resp = new PayResp();
        // A new PayResp has errCode 0, which is read as success; the flag is then reset to 0 and
        // the entry screen closes.
        paid.onResp(resp);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SPUtils.getParam(a, "pay", 1));
        assertTrue(paid.isFinishing());
        // The flag is set back to 1 so the cancel case can show that it also resets it.
        SPUtils.setParam(a, "pay", 1);
        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()).setup().get();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.onResp(resp);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SPUtils.getParam(a, "pay", 1));

        // onResp here did not touch the server, so the new WeChat recharge of 50.00 stays pending
        // at the top of two rows.
        RechargeRecordActivity r = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
        waitFor(() -> rows(r) == 2);
        assertEquals("微信充值", row(r, 0, R.id.tv_title));
        assertEquals("50.00", row(r, 0, R.id.tv_price));
        assertEquals("待支付", row(r, 0, R.id.tv_status));
    }

    @Test
    public void rechargeByAlipayCreatesAnAlipayPayment() {
        RechargeActivity a = openRecharge();
        ((EditText) a.findViewById(R.id.tv_money)).setText("80");
        a.findViewById(R.id.tv_recharge).performClick();
        // No method is chosen, so the default Alipay is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        RechargeRecordActivity[] r = new RechargeRecordActivity[1];
        // Each poll builds and settles a new record screen, and the wait passes only once the
        // newest row is the Alipay recharge; the array carries the last screen out of the lambda.
        waitFor(() -> {
            r[0] = Robolectric.buildActivity(RechargeRecordActivity.class).setup().get();
            settle();
            return rows(r[0]) == 2 && row(r[0], 0, R.id.tv_title).equals("支付宝充值");
        });
        assertEquals("80.00", row(r[0], 0, R.id.tv_price));
        assertEquals("待支付", row(r[0], 0, R.id.tv_status));
    }

    @Test
    public void emptyRechargeAmountIsRefused() {
        RechargeActivity a = openRecharge();
        // With no amount entered, only the toast appears and no pay dialog is shown.
        a.findViewById(R.id.tv_recharge).performClick();
        assertEquals("充值金额不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void listsRechargeHistory() {
        RechargeActivity a = openRecharge();
        assertEquals("充值记录", text(a, R.id.tv_common_right));
        a.findViewById(R.id.tv_common_right).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(RechargeRecordActivity.class.getName(), i.getComponent().getClassName());
        RechargeRecordActivity r = Robolectric.buildActivity(RechargeRecordActivity.class, i).setup().get();
        // The seeded history has one entry: a successful Alipay recharge of 1000.00.
        waitFor(() -> rows(r) == 1);
        assertEquals("充值记录", text(r, R.id.tv_common_title));
        assertEquals("支付宝充值", row(r, 0, R.id.tv_title));
        assertEquals("1000.00", row(r, 0, R.id.tv_price));
        assertEquals("充值成功", row(r, 0, R.id.tv_status));
    }
}
