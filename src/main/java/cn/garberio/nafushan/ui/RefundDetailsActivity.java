/*
 * Loads one refund request by the intent's id string. When refundDetail delivers the bean, it
 * fills the status label, item list, reason and amount.
 */
package cn.garberio.nafushan.ui;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.RefundDetailsAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.RefundDetailBean;
import cn.garberio.nafushan.mvp.presenter.RefundDetailsPresenter;
import cn.garberio.nafushan.mvp.view.RefundDetailsView;

/**
 * One refund request ("id"): its state, items, reason and amount.
 */
public class RefundDetailsActivity extends BaseActivity<RefundDetailsPresenter> implements RefundDetailsView {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @Override
    protected RefundDetailsPresenter initPresenter() {
        return new RefundDetailsPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_refund_details;
    }

    @Override
    protected void initView() {
        setTitleWithBack("退款详情", 0);
        // Only the layout manager is set here. The adapter is created in refundDetail once the
        // items are known.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        presenter.refundDetail(this, getIntent().getStringExtra("id"));
    }

    @Override
    public void refundDetail(RefundDetailBean bean) {
        // The same three labels as the refund list.
        if (bean.getStatus() == 5) {
            // Status 5 shows the success label, 100 the failure label, and any other value the
            // awaiting-review label.
            tvStatus.setText("退款成功");
        } else if (bean.getStatus() == 100) {
            tvStatus.setText("退款失败");
        } else {
            tvStatus.setText("待商家审核");
        }
        // A new adapter is built from the bean's items for each result.
        mRv.setAdapter(new RefundDetailsAdapter(this, bean.getItems()));
        // Reason and amount appear behind fixed prefixes. An amount of 99.5 becomes 退款金额：¥99.5.
        tvReason.setText("退款原因：" + bean.getReason());
        tvMoney.setText("退款金额：¥" + bean.getMoney());
    }
}
