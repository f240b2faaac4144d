/*
 * Collects a withdrawal amount, cardholder name and card number, checks them locally, and passes
 * them to WithdrawalPresenter, which calls back withdrawalSucc on success. initView reads the
 * "money" extra once and shows it. The submit click then checks the fields in a fixed order and
 * toasts only the first problem it finds. The title bar's right-hand text opens the withdrawal
 * records screen.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.mvp.presenter.WithdrawalPresenter;
import cn.garberio.nafushan.mvp.view.WithdrawalView;

/**
 * Withdrawal to a bank card. "money" is the withdrawable balance from the wallet screen ("" when
 * the wallet had not loaded, then only the server checks the amount).
 */
public class WithdrawalActivity extends BaseActivity<WithdrawalPresenter> implements WithdrawalView {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_bank_num)
    EditText etBankNum;

    private String money;

    @Override
    protected int setView() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected WithdrawalPresenter initPresenter() {
        return new WithdrawalPresenter();
    }

    @Override
    protected void initView() {
        setTitleWithBack("提现", 2, "提现记录");
        money = getIntent().getStringExtra("money");
        // An absent extra becomes "" because Double.parseDouble(null) throws NullPointerException,
        // which isAboveBalance does not catch, while "" throws NumberFormatException, which it
        // does.
        if (money == null) {
            money = "";
        }
        tvMoney.setText(money);
    }

    @OnClick({R.id.tv_common_right, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_common_right:
                startActivity(new Intent(this, WithdrawalRecordActivity.class));
                break;
            case R.id.tv_submit:
                // Trimmed, so an amount of only spaces counts as empty.
                String amount = etMoney.getText().toString().trim();
                if (TextUtils.isEmpty(amount)) {
                    toast("请输入提现金额");
                } else if (isAboveBalance(amount)) {
                    toast("提现金额不能大于可提现金额");
                } else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    toast("请输入持卡人姓名");
                } else if (TextUtils.isEmpty(etBankNum.getText().toString().trim())) {
                    toast("请输入银行卡号");
                } else {
                    // Apiservice.withdraw's order: money, holdName, bankNum.
                    presenter.withdraw(this, amount, etName.getText().toString().trim(),
                            etBankNum.getText().toString().trim());
                }
                break;
        }
    }

    /**
     * True only when both strings parse and the amount is larger. For example, "100.5" against
     * "100" gives true, and equal values give false.
     */
    private boolean isAboveBalance(String amount) {
        try {
            return Double.parseDouble(amount) > Double.parseDouble(money);
        } catch (NumberFormatException e) {
            // No balance passed, or not a number: the server answers.
            return false;
        }
    }

    /**
     * Called by the presenter after the request succeeds, and closes this screen.
     */
    @Override
    public void withdrawalSucc() {
        toast("提现申请已提交");
        finish();
    }
}
