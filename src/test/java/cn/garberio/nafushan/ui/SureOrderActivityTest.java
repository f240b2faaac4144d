/*
 * Robolectric tests of order confirmation and payment on the local shop server. buyNow starts the
 * screen the way buy-now does, with one item of quantity 1 and no cart id, and waits for its row;
 * submitAndPay submits, waits for the pay dialog and pays by a chosen row. The tests then check
 * the screen and, through ShopFlow.api, the orders, wallet and coupons the server holds
 * afterwards.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.*;
import static cn.garberio.nafushan.ui.ShopFlow.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.bean.CreatOrderBean;
import cn.garberio.nafushan.utils.PayTypeDialogUtils;
import cn.garberio.nafushan.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;

/** Confirming an order (address, quantity, remark, coupon) and paying it by wallet, WeChat or Alipay. */
@RunWith(RobolectricTestRunner.class)
public class SureOrderActivityTest {

    /** Buy-now of one SKU, as ShopDetailActivity starts the screen. */
    static SureOrderActivity buyNow(String skuId, int index) {
        CreatOrderBean b = new CreatOrderBean();
        b.setCartId("");
        b.setQuantity("1");
        b.setSkuId(skuId);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), SureOrderActivity.class)
                .putExtra("index", index).putExtra("list", new ArrayList<>(Arrays.asList(b)));
        SureOrderActivity o = Robolectric.buildActivity(SureOrderActivity.class, it).setup().get();
        // Waits for the one goods row, which appears only after the server answers.
        waitFor(() -> o.mRv.getChildCount() == 1);
        return o;
    }

    /** Submits and pays in the pay dialog by the given row (0: the preselected wallet). */
    static void submitAndPay(SureOrderActivity o, int payRow) {
        click(o.findViewById(R.id.tv_submit));
        // The pay dialog appears only after the order is submitted to the server, so this waits
        // until the latest dialog is showing and has the pay button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        if (payRow != 0) {
            d.findViewById(payRow).performClick();
        }
        d.findViewById(R.id.tv_pay).performClick();
    }

    @Test
    public void confirmsWithPickedAddressQuantityAndRemark() throws Exception {
        server();
        login();
        SureOrderActivity o = buyNow("1001", 1);
        waitFor(() -> o.tvName.length() > 0);
        assertEquals("张三  13800000000", textOf(o.tvName));
        assertEquals("广东省深圳市南山区科技园南路1号", textOf(o.tvAddress));
        assertEquals("55.00", textOf(o.tvPrice));
        assertEquals("无可用优惠券", textOf(o.tvCoupon));
        // +/- ask the server for new totals and the coupon they allow; the quantity does not go below 1.
        click(o.mRv.getChildAt(0).findViewById(R.id.iv_add));
        waitFor(() -> textOf(o.tvPrice).equals("100.00"));
        assertEquals("满100减10 -¥10.00", textOf(o.tvCoupon));
        click(o.mRv.getChildAt(0).findViewById(R.id.iv_reduce));
        waitFor(() -> textOf(o.tvPrice).equals("55.00"));
        assertEquals("无可用优惠券", textOf(o.tvCoupon));
        // At 1, - changes nothing, so no new totals are awaited and settle is enough before
        // checking.
        click(o.mRv.getChildAt(0).findViewById(R.id.iv_reduce));
        settle();
        assertEquals("1", text(o.mRv.getChildAt(0), R.id.tv_sum));
        click(o.mRv.getChildAt(0).findViewById(R.id.iv_add));
        waitFor(() -> textOf(o.tvPrice).equals("100.00"));

        click(o.llAddress);
        Intent pick = shadowOf(o).getNextStartedActivity();
        AddressActivity a = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        waitFor(() -> a.mRv.getChildCount() == 2);
        click(a.mRv.getChildAt(1));
        // Hands the address screen's result back to the order screen, as on return from it; the
        // second address replaces the default.
        shadowOf(o).receiveResult(pick, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals("北京市北京市朝阳区建国路88号", textOf(o.tvAddress));

        o.etRemark.setText("周末送货");
        submitAndPay(o, R.id.rel_wallet);
        waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(o.isFinishing());
        // Reads the newest order of type 1 through the API to confirm that the remark, the picked
        // address and the price were saved.
        String order = api("GET", "v1/order?type=1&offset=0&limit=1", null);
        assertTrue(order, order.contains("周末送货") && order.contains("建国路88号") && order.contains("\"realPrice\":\"100.00\""));
        assertTrue(api("GET", "v1/users/1/wallet", null).contains("900.00"));
        // The coupon is used now: 我的优惠券 marks it, like the used and expired ones.
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        RecyclerView rv = coupons.findViewById(R.id.recyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Measured unspecified and laid out at 1080 by 3000 so all three coupon rows exist as
        // children; the used coupon is the third.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 3000);
        assertEquals("满100减10", text(rv.getChildAt(2), R.id.tv_title));
        assertEquals(View.VISIBLE, rv.getChildAt(2).findViewById(R.id.iv_nouse).getVisibility());
    }

    @Test
    public void paysByWechatOrAlipayUnpaidUntilTheAppAnswers() throws Exception {
        server();
        login();
        SureOrderActivity o = buyNow("2001", 1);
        waitFor(() -> o.tvName.length() > 0);
        submitAndPay(o, R.id.rel_wechat);
        // Paying by WeChat stores the id the server returned and a pay flag of 1, while the screen
        // stays open.
        waitFor(() -> "wxshopserverstub".equals(SPUtils.getParam(o, "wxId", "")));
        assertEquals(1, SPUtils.getParam(o, "pay", 0));
        // Submit again pays the same order, now by Alipay.
        submitAndPay(o, R.id.rel_alipay);
        settle();
        assertFalse(o.isFinishing());
        String orders = api("GET", "v1/order?type=0&offset=0&limit=20", null);
        // Counts unpaid orders as the number of pieces from splitting on "status":0, minus one;
        // two are expected, and some order must carry payType 3.
        assertEquals(orders, 2, orders.split("\"status\":0").length - 1);
        assertTrue(orders.contains("\"payType\":3"));
    }

    @Test
    public void noDefaultAddressAndTooLittleBalance() throws Exception {
        server();
        login("13700000000", "123456");
        SureOrderActivity o = buyNow("3001", 1);
        // This member has no default address, so the no-address view shows and submit only asks
        // for one.
        waitFor(() -> o.tvNoAddress.getVisibility() == View.VISIBLE);
        click(o.findViewById(R.id.tv_submit));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        // A partner package goes into the cloud stock: no address, created by createOrder1.
        SureOrderActivity pack = buyNow("1101", 0);
        // Buy-now of SKU 1101 with index 0 hides the address row, so payment is reached without an
        // address; the wallet is preselected and its balance is too low.
        assertEquals(View.GONE, pack.llAddress.getVisibility());
        submitAndPay(pack, 0);
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pack.isFinishing());

        // One pay sheet shown first without the wallet (as for a recharge), then for an order: it
        // pays from the wallet it shows.
        PayTypeDialogUtils sheet = new PayTypeDialogUtils();
        sheet.showPayDialog(pack, "1.00", 1, (type, name) -> { });
        // A one-element array lets the lambda store the pay type it receives; -1 means the
        // callback never ran.
        int[] paid = {-1};
        sheet.showPayDialog(pack, "1.00", 0, (type, name) -> paid[0] = type);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay).performClick();
        assertEquals(0, paid[0]);
    }
}
