/*
 * Lets the user request a refund for an order: it reads the items, the amount and the order id
 * from the launching Intent, lists the items and shows the amount. A bottom dialog built once in
 * initView offers four radio-button reasons. The checked-change listener keeps the reason field in
 * step with the selection, and only the dialog's confirm button copies that reason into tvReason.
 * Submitting passes the order id and the text of tvReason to the presenter, whose success callback
 * applySucc shows a toast and closes the screen.
 */
package cn.garberio.nafushan.ui;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.adapter.ApplyRefundAdapter;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.base.BaseDialog;
import cn.garberio.nafushan.bean.OrderDetailBean;
import cn.garberio.nafushan.mvp.presenter.ApplyRefundPresenter;
import cn.garberio.nafushan.mvp.view.ApplyRefundView;
import cn.garberio.nafushan.utils.ScreenUtils;

import java.util.List;

public class ApplyRefundActivity extends BaseActivity<ApplyRefundPresenter> implements ApplyRefundView {


    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Inflated once in initView and reused each time the dialog opens, so the radio selection
     * carries over between openings.
     */
    private View dialogView;

    private BaseDialog dialog;
    private RadioGroup mRg;
    private RadioButton rbtn1, rbtn2, rbtn3, rbtn4;
    /**
     * Latest radio choice; it reaches the screen only when the dialog's confirm button is pressed.
     */
    private String reason = "";
    //退款商品列表
    private List<OrderDetailBean.ItemsBean> itemsBean = null;
    //退款金额
    private String realPrice = "0.0";
    private String id = "";

    @Override
    protected ApplyRefundPresenter initPresenter() {
        return new ApplyRefundPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_apply_refund;
    }

    @Override
    protected void initView() {
        setTitleWithBack("申请退款", 0);
        // Reading the extras here replaces the field defaults; a missing string extra gives null
        // rather than the default value.
        itemsBean = (List<OrderDetailBean.ItemsBean>) getIntent().getSerializableExtra("itemsBean");
        realPrice = getIntent().getStringExtra("realPrice");
        id = getIntent().getStringExtra("id");
        dialogView = LayoutInflater.from(this).inflate(R.layout.refund_reason_dialog_layout, null);
        mRg = dialogView.findViewById(R.id.radioGroup);
        rbtn1 = dialogView.findViewById(R.id.rbtn1);
        rbtn2 = dialogView.findViewById(R.id.rbtn2);
        rbtn3 = dialogView.findViewById(R.id.rbtn3);
        rbtn4 = dialogView.findViewById(R.id.rbtn4);

        dialog = new BaseDialog.Builder(this)
                .setContentView(dialogView)
                .setWidth(ScreenUtils.getScreenWidth(this))
                .setAnimStyle(R.style.DialogBottomAnim)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.close_iv, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.tv_sure, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View v) {
                        // Confirm closes the dialog and copies the pending reason into tvReason,
                        // which is the value that submit checks and sends.
                        dialog.dismiss();
                        tvReason.setText(reason);
                    }
                })
                .create();
        // Seeds the reason with the first option, so confirming without touching the radio group
        // still gives rbtn1's text.
        reason = rbtn1.getText().toString();
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the four buttons leave reason unchanged.
                switch (checkedId) {
                    case R.id.rbtn1:
                        reason = rbtn1.getText().toString();
                        break;
                    case R.id.rbtn2:
                        reason = rbtn2.getText().toString();
                        break;
                    case R.id.rbtn3:
                        reason = rbtn3.getText().toString();
                        break;
                    case R.id.rbtn4:
                        reason = rbtn4.getText().toString();
                        break;
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRv.setLayoutManager(manager);
        mRv.setAdapter(new ApplyRefundAdapter(this, itemsBean));
        // The amount is shown as received with a yuan sign in front, e.g. "12.50" becomes
        // "¥12.50".
        tvMoney.setText("¥" + realPrice);
    }


    @OnClick({R.id.ll_reason, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reason:
                dialog.show();
                break;
            case R.id.tv_submit:
                // Only a confirmed reason counts; picking a radio button without pressing confirm
                // leaves tvReason empty on first use and shows this toast.
                if (TextUtils.isEmpty(tvReason.getText())) {
                    toast("请选择退款原因");
                } else {
                    presenter.applyRefund(this, id, tvReason.getText().toString());
                }
                break;
        }
    }


    @Override
    public void applySucc() {
        toast("申请成功");
        finish();
    }
}
