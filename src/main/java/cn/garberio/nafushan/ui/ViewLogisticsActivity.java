/*
 * Shows a shipment's header from intent extras, then asks the presenter for its trace lines and
 * fills the list when shipmentMessage arrives. The carrier line uses the express extra when
 * present, otherwise the raw shipCode. The receiver block appears only when a username extra is
 * sent. The list field is shared with the adapter, so shipmentMessage refills it in place and
 * notifies the adapter rather than building a new one.
 */
package cn.garberio.nafushan.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.ViewLogisticsAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.ShipmentMessageBean;
import cn.garberio.nafushan.mvp.presenter.ViewLogisticsPresenter;
import cn.garberio.nafushan.mvp.view.ViewLogisticsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracking of one shipment: the waybill, the receiver and every trace line. "id" is the order id,
 * or the pick-up id of a stock-out order; "name" carries the receiver's phone.
 */
public class ViewLogisticsActivity extends BaseActivity<ViewLogisticsPresenter> implements ViewLogisticsView {
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_express_code)
    TextView tvExpressCode;
    @BindView(R.id.tv_order_num)
    TextView tvOrderNum;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Given to the adapter at construction, so it has to be changed in place; replacing the
     * reference would leave the adapter on the old list.
     */
    private List<ShipmentMessageBean.TracesBean> list = new ArrayList<>();
    private ViewLogisticsAdapter adapter;

    @Override
    protected ViewLogisticsPresenter initPresenter() {
        return new ViewLogisticsPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_view_logistics;
    }

    @Override
    protected void initView() {
        setTitleWithBack("查看物流", 0);
        String id = getIntent().getStringExtra("id");
        String shipCode = getIntent().getStringExtra("shipCode");
        String expressCode = getIntent().getStringExtra("expressCode");
        String phone = getIntent().getStringExtra("name");
        String username = getIntent().getStringExtra("username");
        String express = getIntent().getStringExtra("express");

        // Falls back to shipCode when express is null or empty, for a start that sends only the
        // carrier code.
        tvExpress.setText("物流公司：" + (TextUtils.isEmpty(express) ? shipCode : express));
        tvExpressCode.setText("运单编号：" + expressCode);
        tvOrderNum.setText("订单编号：" + getIntent().getStringExtra("orderNum"));
        // The short start from the detail's "查看物流" button carries no receiver, so that block
        // is hidden then.
        if (TextUtils.isEmpty(username)) {
            llAddress.setVisibility(View.GONE);
        } else {
            tvName.setText("收货人：" + username + "  " + phone);
            // The four address parts are joined with no separator, so the line reads as one
            // continuous string.
            tvAddress.setText("收货地址：" + getIntent().getStringExtra("province") + getIntent().getStringExtra("city")
                    + getIntent().getStringExtra("area") + getIntent().getStringExtra("address"));
        }

        mRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ViewLogisticsAdapter(this, list);
        mRv.setAdapter(adapter);

        // The carrier checks the last four digits of the receiver's phone, as the order detail
        // sends them.
        String customerName = "";
        // A phone shorter than four characters, or none at all, sends an empty string; for a phone
        // ending in 5678 the presenter receives "5678".
        if (!TextUtils.isEmpty(phone) && phone.length() >= 4) {
            customerName = phone.substring(phone.length() - 4);
        }
        presenter.shipmentMessage(this, id, shipCode, expressCode, customerName);
    }

    @Override
    public void shipmentMessage(ShipmentMessageBean bean) {
        // Clearing before adding means a repeated response replaces the traces instead of doubling
        // them.
        list.clear();
        list.addAll(bean.getTraces());
        adapter.notifyDataSetChanged();
        // The empty text shows only when no trace came back.
        tvEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
    }
}
