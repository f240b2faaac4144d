/*
 * Runs checkout in three server steps through the presenter. prepareOrder prices the lines and
 * offers a coupon. createOrder or createOrder1 turns the lines into an order number. unifiedPay
 * pays that order with the type picked in the pay dialog. The fields addressId, userCouponId,
 * money and orderNum carry each step's result to the next, so submit and the dialog use whatever
 * the last callback stored. paySucc branches on the pay type that comes back: type 3 runs Alipay
 * on a background thread and reports through mHandler, 0 finishes at once, and any other type goes
 * to the WeChat SDK.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.SureOrderAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.AddressBean;
import cn.garberio.nafushan.bean.AlipayBean;
import cn.garberio.nafushan.bean.CreatOrderBean;
import cn.garberio.nafushan.bean.OrderBean;
import cn.garberio.nafushan.bean.PayResult;
import cn.garberio.nafushan.bean.PrepareOrderBean;
import cn.garberio.nafushan.bean.WxPayBean;
import cn.garberio.nafushan.mvp.presenter.SureOrderPresenter;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.view.SureOrderView;
import cn.garberio.nafushan.utils.PayTypeDialogUtils;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.TextUtil;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

/**
 * 确认订单: the default (or picked) address, the prepared lines and total, the offered coupon, a
 * remark; submit creates the order with that coupon and the pay dialog pays it by wallet, Alipay or
 * WeChat. "index" 0 is a partner package, which goes into the cloud stock and is created without an
 * address.
 */
public class SureOrderActivity extends BaseActivity<SureOrderPresenter> implements SureOrderView {

    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    /**
     * Message code that marks an Alipay result when it reaches mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Request code for the address picker; a result with any other code is ignored.
     */
    private static final int ADDRESS_REQUEST = 1;
    private SureOrderAdapter adapter;
    /**
     * Only 0 changes behaviour: it hides the address block and creates the order through
     * createOrder1.
     */
    private int index = 1;
    /**
     * Empty means no address is chosen, and submit then refuses to create a non-package order.
     */
    private String addressId = "";
    private String money = "";
    private String userCouponId = "";
    /**
     * Order number from createOrderSucc, sent to unifiedPay; it stays empty until then.
     */
    private String orderNum = "";

    /**
     * Built while the activity is constructed, so the Handler runs on that thread's looper,
     * normally the main one, where handleMessage may touch views and call finish().
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // Only status "9000" counts as paid here. Any other status leaves the screen open
                // with no message, and orderNum is still set, so submit can pay again.
                if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                    toast("支付成功");
                    finish();
                }
            }
        }
    };

    @Override
    protected SureOrderPresenter initPresenter() {
        return new SureOrderPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_sure_order;
    }

    @Override
    protected void initView() {
        setTitleWithBack("确认订单", 0);
        // ShopDetail sends 0 for a package and 1 for a product; the cart sends no index.
        index = getIntent().getIntExtra("index", 1);
        // The caller must put a serializable List of CreatOrderBean under "list"; if the extra is
        // missing, null is passed on to prepareOrder.
        List<CreatOrderBean> list = (List<CreatOrderBean>) getIntent().getSerializableExtra("list");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SureOrderAdapter(this);
        mRv.setAdapter(adapter);
        adapter.setOnNumClickListener(new SureOrderAdapter.OnNumClickListener() {
            @Override
            public void addClick(int position, int num) {
                // Quantity taps only update the adapter; the total changes after priceClick
                // re-prepares the adapter's selected lines.
                adapter.setNumData(num + 1, position);
            }

            @Override
            public void reduceClick(int position, int num) {
                // This button never takes the quantity below 1; at 1 the tap does nothing.
                if (num > 1) {
                    adapter.setNumData(num - 1, position);
                }
            }

            @Override
            public void priceClick() {
                presenter.prepareOrder(SureOrderActivity.this, adapter.getSelectedList1());
            }
        });
        // A package never asks for the default address, so addressId stays empty, and the
        // createOrder1 path does not read it.
        if (index == 0) {
            llAddress.setVisibility(View.GONE);
        } else {
            presenter.defaultAddress(this);
        }
        presenter.prepareOrder(this, list);
    }

    @OnClick({R.id.ll_address, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("index", 1);
                startActivityForResult(intent, ADDRESS_REQUEST);
                break;
            case R.id.tv_submit:
                // An order already created here is paid again instead of being created twice.
                if (!TextUtils.isEmpty(orderNum)) {
                    showPayDialog();
                } else if (index == 0) {
                    presenter.createOrder1(this, etRemark.getText().toString(), userCouponId, adapter.getSelectedList1());
                } else if (TextUtils.isEmpty(addressId)) {
                    toast("请选择收货地址");
                } else {
                    presenter.createOrder(this, addressId, etRemark.getText().toString(), userCouponId, adapter.getSelectedList1());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing intent leaves the current address as it was.
        if (requestCode == ADDRESS_REQUEST && resultCode == RESULT_OK && data != null) {
            addressId = data.getStringExtra("addressId");
            tvNoAddress.setVisibility(View.GONE);
            // The picker returns no name or phone, so the name line is hidden rather than left
            // showing the old default's contact.
            tvName.setVisibility(View.GONE);
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(data.getStringExtra("province") + data.getStringExtra("city")
                    + data.getStringExtra("area") + data.getStringExtra("address"));
        }
    }

    @Override
    public void getAddress(AddressBean bean) {
        addressId = bean.getId();
        tvNoAddress.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvAddress.setVisibility(View.VISIBLE);
        tvName.setText(bean.getName() + "  " + bean.getPhone());
        tvAddress.setText(bean.getProvince() + bean.getCity() + bean.getArea() + bean.getAddress());
    }

    @Override
    public void getAddressFail() {
        // Clearing addressId here makes submit ask for an address instead of using an old one.
        addressId = "";
        tvNoAddress.setVisibility(View.VISIBLE);
        tvName.setVisibility(View.GONE);
        tvAddress.setVisibility(View.GONE);
    }

    @Override
    public void prepareOrder(PrepareOrderBean bean) {
        adapter.setList(bean.getItems());
        // The preparation offers the best usable coupon; the price to pay is after its discount.
        userCouponId = TextUtils.isEmpty(bean.getUserCouponId()) ? "" : bean.getUserCouponId();
        tvCoupon.setText(userCouponId.isEmpty() ? "无可用优惠券"
                : bean.getCouponName() + " -¥" + bean.getCouponDiscount());
        // The price shown, which is later passed to the pay dialog, is the server's realPrice, not
        // a sum over the adapter's lines.
        money = bean.getRealPrice();
        tvPrice.setText(TextUtil.changTVsize(money));
    }

    @Override
    public void createOrderSucc(OrderBean bean) {
        orderNum = bean.getOrderNum();
        showPayDialog();
    }

    private void showPayDialog() {
        // Each pay choice sends a new unifiedPay for the same orderNum, and the dialog shows the
        // last prepared money.
        new PayTypeDialogUtils().showPayDialog(this, money, 0, new PayTypeDialogUtils.OnPayListener() {
            @Override
            public void onPay(int payType, String payName) {
                presenter.unifiedPay(SureOrderActivity.this, orderNum, payType + "");
            }
        });
    }

    @Override
    public void paySucc(AlipayBean bean) {
        if (bean.getPayType() == 3) {
            // payV2 blocks, so it runs on its own thread; the result comes back through mHandler.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(SureOrderActivity.this);
                    // The true flag is the SDK's show-loading option; the result map goes back to
                    // the main thread and is read there into PayResult.
                    Map<String, String> result = alipay.payV2(bean.getPayToken(), true);
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            new Thread(payRunnable).start();
        } else if (bean.getPayType() == 0) {
            // The wallet is charged by the server within unifiedPay.
            toast("支付成功");
            finish();
        } else {
            // The pay token is parsed as JSON into WxPayBean, whose fields fill the PayReq one to
            // one.
            WxPayBean wxPayBean = MGson.newGson().fromJson(bean.getPayToken(), WxPayBean.class);
            // Written before the request goes out. The screen stays open afterwards, since no
            // payment result is known at this point.
            SPUtils.setParam(SureOrderActivity.this, "pay", 1);
            SPUtils.setParam(SureOrderActivity.this, "wxId", wxPayBean.getAppId());
            IWXAPI api = WXAPIFactory.createWXAPI(this, wxPayBean.getAppId());
            api.registerApp(wxPayBean.getAppId());
            PayReq payReq = new PayReq();
            payReq.appId = wxPayBean.getAppId();
            payReq.partnerId = wxPayBean.getPartnerId();
            payReq.prepayId = wxPayBean.getPrepayId();
            payReq.packageValue = wxPayBean.getPackageValue();
            payReq.nonceStr = wxPayBean.getNonceStr();
            payReq.timeStamp = wxPayBean.getTimeStamp();
            payReq.sign = wxPayBean.getSign();
            api.sendReq(payReq);
        }
    }
}
