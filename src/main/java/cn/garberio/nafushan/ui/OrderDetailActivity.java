/*
 * Shows one order, fetched by the "id" extra, with buttons and sections that change with the
 * order's status. Every onResume asks the presenter for the details; the orderDetail callback
 * stores the status, switches section visibility and button labels, fills the text fields, and for
 * shipped or later orders asks for the latest shipment trace. That trace comes back through
 * shipmentMessage. The tv_left and tv_right clicks act on the cached status: cancel, refund,
 * reminder, logistics, receipt confirmation or invoice. A successful confirmation triggers a
 * reload, and a successful cancel closes the screen.
 */
package cn.garberio.nafushan.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.OrderDetailAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.OrderDetailBean;
import cn.garberio.nafushan.bean.ShipmentMessageBean;
import cn.garberio.nafushan.mvp.presenter.OrderDetailPresenter;
import cn.garberio.nafushan.mvp.view.OrderDetailView;
import cn.garberio.nafushan.utils.TextDialogUtils;
import cn.garberio.nafushan.utils.TimeUtils;

import java.io.Serializable;

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter> implements OrderDetailView {
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_wl_title)
    TextView tvWlTitle;
    @BindView(R.id.tv_wl_time)
    TextView tvWlTime;
    private OrderDetailAdapter adapter;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_real)
    TextView tvReal;
    @BindView(R.id.ll_wl)
    LinearLayout llWl;
    @BindView(R.id.ll_djs)
    LinearLayout llDjs;
    @BindView(R.id.ll_fksj)
    LinearLayout llFksj;
    @BindView(R.id.ll_fhsj)
    LinearLayout llFhsj;
    @BindView(R.id.ll_cjsj)
    LinearLayout llCjsj;
    @BindView(R.id.tv_fhsj)
    TextView tvFhsj;
    @BindView(R.id.tv_xdsj)
    TextView tvXdsj;
    @BindView(R.id.tv_fksj)
    TextView tvFksj;
    @BindView(R.id.tv_cjsj)
    TextView tvCjsj;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_djs)
    TextView tvDjs;
    private OrderDetailBean orderDetailBean;
    /**
     * 99 until the first orderDetail callback replaces it, so a click before loading falls into
     * the final else branches.
     */
    private int status = 99;
    /**
     * id comes from the intent; money caches the real price for the invoice screen.
     */
    private String id = "", money = "";

    @Override
    protected OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        setTitleWithBack("订单详情", 0);
        id = getIntent().getStringExtra("id");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        adapter = new OrderDetailAdapter(this);
        mRv.setAdapter(adapter);

    }

    /**
     * Status codes handled here: 0, 1 and 2 each have their own branch, and everything else,
     * including -99, shares the last one.
     */
    @Override
    public void orderDetail(OrderDetailBean orderDetailBean) {
        status = orderDetailBean.getStatus();
        money = orderDetailBean.getRealPrice();
        this.orderDetailBean = orderDetailBean;
        // Awaiting payment: only the left button is visible, acting as cancel; the right label is
        // set but stays hidden.
        if (orderDetailBean.getStatus() == 0) {
            llDjs.setVisibility(View.VISIBLE);
            llFksj.setVisibility(View.GONE);
            llFhsj.setVisibility(View.GONE);
            llCjsj.setVisibility(View.GONE);
            llWl.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            tvLeft.setText("取消订单");
            tvRight.setText("去付款");
            tvStatus.setText("待付款");

        } else if (orderDetailBean.getStatus() == 1) {
            llDjs.setVisibility(View.GONE);
            llFksj.setVisibility(View.VISIBLE);
            llFhsj.setVisibility(View.GONE);
            llCjsj.setVisibility(View.GONE);
            llWl.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvLeft.setText("申请退款");
            tvRight.setText("提醒发货");
            tvStatus.setText("已付款，待发货");
        } else if (orderDetailBean.getStatus() == 2) {
            llDjs.setVisibility(View.GONE);
            llFksj.setVisibility(View.VISIBLE);
            llFhsj.setVisibility(View.GONE);
            llCjsj.setVisibility(View.GONE);
            llWl.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            tvLeft.setText("查看物流");
            tvRight.setText("确认收货");
            tvStatus.setText("卖家已发货");
            // Sends only the last four characters of the receiver's phone, e.g. "13800001234"
            // (length 11) gives substring(7, 11) = "1234"; numbers shorter than 4 characters skip
            // the request.
            if (!TextUtils.isEmpty(orderDetailBean.getOrderShip().getPhone()) && orderDetailBean.getOrderShip().getPhone().length() >= 4) {
                presenter.shipmentMessage(this, id, orderDetailBean.getOrderShip().getShipCode(), orderDetailBean.getOrderShip().getExpressCode(), orderDetailBean.getOrderShip().getPhone().substring(orderDetailBean.getOrderShip().getPhone().length() - 4, orderDetailBean.getOrderShip().getPhone().length()));
            }
        } else {
            llDjs.setVisibility(View.GONE);
            llFksj.setVisibility(View.VISIBLE);
            llFhsj.setVisibility(View.GONE);
            llCjsj.setVisibility(View.GONE);
            llWl.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvLeft.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
            tvLeft.setText("开发票");
            tvRight.setText("申请退货");
            tvStatus.setText("交易成功");
            if (orderDetailBean.getStatus() == -99) {
                llBottom.setVisibility(View.GONE);
            } else {
                llBottom.setVisibility(View.VISIBLE);
            }
            // Same trace request as the shipped branch, so completed orders also show their last
            // logistics step.
            if (!TextUtils.isEmpty(orderDetailBean.getOrderShip().getPhone()) && orderDetailBean.getOrderShip().getPhone().length() >= 4) {
                presenter.shipmentMessage(this, id, orderDetailBean.getOrderShip().getShipCode(), orderDetailBean.getOrderShip().getExpressCode(), orderDetailBean.getOrderShip().getPhone().substring(orderDetailBean.getOrderShip().getPhone().length() - 4, orderDetailBean.getOrderShip().getPhone().length()));
            }
        }

        // These fields are filled for every status and assume getOrderShip() is non-null.
        tvNo.setText(orderDetailBean.getOrderNum());
        tvXdsj.setText(TimeUtils.getDateToString(orderDetailBean.getCreateAt()));
        tvName.setText("收货人：" + orderDetailBean.getOrderShip().getName());
        tvPhone.setText(orderDetailBean.getOrderShip().getPhone());

        tvAddress.setText("收货地址：" + orderDetailBean.getOrderShip().getProvince() + orderDetailBean.getOrderShip().getCity() + orderDetailBean.getOrderShip().getArea() + orderDetailBean.getOrderShip().getAddress());
        // The currency sign is prefixed to whatever string the getters return, without any
        // formatting.
        tvMoney.setText("¥" + orderDetailBean.getTotalPrice());
        tvVip.setText("¥" + orderDetailBean.getTotalDiscount());
        tvReal.setText("¥" + orderDetailBean.getRealPrice());
        // Replaces the adapter's item list on every reload.
        adapter.setList(orderDetailBean.getItems());
    }

    @Override
    public void cancleSucc() {
        finish();
    }

    @Override
    public void confirmOrderSucc() {
        // Reloads instead of updating locally, so orderDetail runs again and moves the screen to
        // the new status.
        presenter.orderDetail(this, id);
    }

    @Override
    public void remindDeliverySucc() {

        toast("提醒成功");
    }

    @Override
    public void shipmentMessage(ShipmentMessageBean bean) {
        // Only the first trace entry is shown; an empty list shows the fallback text in both
        // fields.
        if(bean.getTraces().size()>0){
            tvWlTitle.setText(bean.getTraces().get(0).getAcceptStation());
            tvWlTime.setText(bean.getTraces().get(0).getAcceptTime());
        }else {
            tvWlTitle.setText("暂无");
            tvWlTime.setText("暂无");
        }
    }

    @OnClick({R.id.tv_left, R.id.tv_right, R.id.iv_no, R.id.ll_wl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wl:
                // Reachable whenever the logistics row is visible; it reads orderDetailBean, so it
                // needs a loaded order, and it passes the phone under the key "name".
                Intent intent = new Intent(this, ViewLogisticsActivity.class);
                intent.putExtra("orderNum", orderDetailBean.getOrderNum());
                intent.putExtra("id",id);
                intent.putExtra("shipCode", orderDetailBean.getOrderShip().getShipCode());
                intent.putExtra("expressCode", orderDetailBean.getOrderShip().getExpressCode());
                intent.putExtra("name", orderDetailBean.getOrderShip().getPhone());
                intent.putExtra("username", orderDetailBean.getOrderShip().getName());
                intent.putExtra("province", orderDetailBean.getOrderShip().getProvince());
                intent.putExtra("city", orderDetailBean.getOrderShip().getCity());
                intent.putExtra("area", orderDetailBean.getOrderShip().getArea());
                intent.putExtra("address", orderDetailBean.getOrderShip().getAddress());
                intent.putExtra("express", orderDetailBean.getOrderShip().getExpress());
                startActivity(intent);
                break;
            case R.id.tv_left:
                // Branches follow the status cached by orderDetail, matching the labels set there.
                if (status == 0) {
                    new TextDialogUtils(this).showDialog("是否取消订单", "取消", "确定", new TextDialogUtils.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            // Runs only after the user confirms in the dialog; success arrives at
                            // cancleSucc.
                            presenter.cancelOrder(OrderDetailActivity.this, id);
                        }
                    });
                } else if (status == 1) {
                    intent = new Intent(this, ApplyRefundActivity.class);
                    // The cast works only when the list returned by getItems is Serializable at
                    // runtime.
                    intent.putExtra("itemsBean", (Serializable) orderDetailBean.getItems());
                    intent.putExtra("realPrice", orderDetailBean.getRealPrice());
                    intent.putExtra("id", "" + orderDetailBean.getId());
                    startActivity(intent);
                } else if (status == 2) {
                    // The status-2 button passes a shorter set of extras than the logistics row
                    // above.
                    intent = new Intent(this, ViewLogisticsActivity.class);
                    intent.putExtra("orderNum", orderDetailBean.getOrderNum());
                    intent.putExtra("id",id);
                    intent.putExtra("shipCode", orderDetailBean.getOrderShip().getShipCode());
                    intent.putExtra("expressCode", orderDetailBean.getOrderShip().getExpressCode());
                    intent.putExtra("name", orderDetailBean.getOrderShip().getPhone());
                    startActivity(intent);
                } else {
                    // Also taken while status is still 99, and then passes the initial empty
                    // money.
                    intent = new Intent(this, InvoiceActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("money", money);
                    startActivity(intent);
                }

                break;
            case R.id.tv_right:
                // Nothing happens here; for status 0 the right button is hidden anyway.
                if (status == 0) {
                } else if (status == 1) {
                    presenter.remindDelivery(this, id);
                } else if (status == 2) {
                    new TextDialogUtils(this).showDialog("是否确认收货", "取消", "确定", new TextDialogUtils.OnSureClickListener() {
                        @Override
                        public void sureClick() {
                            presenter.confirmOrder(OrderDetailActivity.this, id);
                        }
                    });
                }

                break;
            case R.id.iv_no:
                // Copies the order number as displayed in tvNo.
                copyContentToClipboard(this.tvNo.getText().toString());
                break;
        }
    }
    /**
     * Puts content on the system clipboard as plain text under a fixed label and confirms with a
     * toast.
     */
    public void copyContentToClipboard(String content) {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", content);
        clipboard.setPrimaryClip(clipData);
        toast("复制成功");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the page each time it returns to the foreground, as
        // well as when it first appears.
        presenter.orderDetail(this, id);
    }
}
