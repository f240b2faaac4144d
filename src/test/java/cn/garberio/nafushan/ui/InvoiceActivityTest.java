/*
 * Reaches InvoiceActivity the way a user does. setUp opens order 4's detail, waits for the invoice
 * button, taps it and builds InvoiceActivity from the intent that was started. One test walks the
 * personal form's checks, one missing field at a time. The other fills the company fields and
 * issues an invoice, then shows a fresh activity for the same order is refused. pickAddress is
 * shared with MyInventoryActivityTest and feeds a fixed address back through receiveResult.
 */
package cn.garberio.nafushan.ui;

import static cn.garberio.nafushan.ShopTestSupport.login;
import static cn.garberio.nafushan.ShopTestSupport.server;
import static cn.garberio.nafushan.ShopTestSupport.waitFor;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.click;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.started;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.text;
import static cn.garberio.nafushan.ui.MyOrderActivityTest.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.garberio.nafushan.R;

/** An invoice for a completed order, with the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    private InvoiceActivity invoice;
    private View screen;

    @Before
    public void setUp() throws Exception {
        server();
        login();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("id", "4")).setup().get();
        View d = detail.getWindow().getDecorView();
        // The left button's label is not there right after setup, so the test waits until it reads
        // the invoice text before clicking it.
        waitFor(() -> "开发票".equals(text(d, R.id.tv_left)));
        click(d, R.id.tv_left);
        Intent intent = started();
        assertEquals("4", intent.getStringExtra("id"));
        invoice = Robolectric.buildActivity(InvoiceActivity.class, intent).setup().get();
        screen = invoice.getWindow().getDecorView();
    }

    /** Picks seed address 1 as AddressActivity (index 1) returns it. */
    static void pickAddress(Activity activity, View parent) {
        click(parent, R.id.ll_address);
        // The request for an address must carry index 1. Answering it with receiveResult and
        // RESULT_OK hands the extras (addressId 1 plus province, city, area and street) to the
        // activity's result handling. The screen then shows the four parts joined without
        // separators.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(1, request.getIntExtra("index", 0));
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("addressId", "1")
                .putExtra("province", "广东省").putExtra("city", "深圳市").putExtra("area", "南山区")
                .putExtra("address", "科技园南路1号"));
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void issuesPersonalInvoice() {
        // Each submit must fail on the first empty requirement, in a fixed order: address, then
        // title, then tax number. Each step fills exactly the field the previous toast asked for.
        click(screen, R.id.tv_sure);
        waitToast("请选择地址");
        pickAddress(invoice, screen);
        assertEquals("广东省深圳市南山区科技园南路1号", text(screen, R.id.tv_address));
        click(screen, R.id.tv_sure);
        waitToast("请填写发票抬头");
        type(R.id.et_tt, "张三");
        click(screen, R.id.tv_sure);
        waitToast("请填写税号");
        type(R.id.et_no, "91440300000000000X");
        click(screen, R.id.tv_sure);
        waitToast("成功");
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void issuesCompanyInvoiceOnce() {
        // Tapping the other type first and then the company type checks that switching ends in
        // company mode, with ll_item shown.
        click(screen, R.id.rbtn_type_zy);
        click(screen, R.id.rbtn_type_qy);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_item).getVisibility());
        pickAddress(invoice, screen);
        type(R.id.et_tt, "深圳纳富山有限公司");
        type(R.id.et_no, "91440300000000000X");
        type(R.id.et_bank_name, "招商银行");
        type(R.id.et_bank_no, "6225880000000000");
        click(screen, R.id.tv_sure);
        waitToast("成功");
        // The server keeps it: the same order cannot be invoiced twice.
        InvoiceActivity again = Robolectric.buildActivity(InvoiceActivity.class, invoice.getIntent()).setup().get();
        View s = again.getWindow().getDecorView();
        pickAddress(again, s);
        ((EditText) s.findViewById(R.id.et_tt)).setText("张三");
        ((EditText) s.findViewById(R.id.et_no)).setText("1");
        // Only title and tax number are filled here, the same fields the personal form accepted.
        // The refusal therefore comes from the order already having an invoice, not from form
        // validation.
        click(s, R.id.tv_sure);
        waitToast("该订单已开具发票");
    }
}
