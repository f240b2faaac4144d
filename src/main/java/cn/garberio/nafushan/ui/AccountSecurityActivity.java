/*
 * Shows the account's security state. The phone number is read once in initView from the stored
 * login. AuthStatusPresenter answers through getData or getDataFail, and each answer sets the
 * verified flag that the row's click reads.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.AuthBean;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.mvp.presenter.AuthStatusPresenter;
import cn.garberio.nafushan.mvp.view.AuthStatusView;
import cn.garberio.nafushan.utils.SPUtils;

/**
 * 账号与安全: the bound phone and the real-name verification state. A verified user sees the
 * record; otherwise the row opens AuthActivity. The state is loaded again on every resume, so it
 * shows the result of a verification made meanwhile.
 */
public class AccountSecurityActivity extends BaseActivity<AuthStatusPresenter> implements AuthStatusView {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.ll_auth_info)
    LinearLayout llAuthInfo;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_auth_phone)
    TextView tvAuthPhone;

    /**
     * Starts false, so a tap before the first answer arrives opens AuthActivity; every later
     * answer overwrites it.
     */
    private boolean verified = false;

    @Override
    protected AuthStatusPresenter initPresenter() {
        return new AuthStatusPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void initView() {
        setTitleWithBack("账号与安全", 0);
        // Read from the login saved under "userinfo"; a null result leaves the phone label as laid
        // out.
        LoginBean bean = SPUtils.getLoginParam(MyApplication.getContextObject(), "userinfo");
        if (bean != null) {
            tvPhone.setText(bean.getPhone());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The answer arrives later through getData or getDataFail, never as a return value.
        presenter.getAuthData(this);
    }

    @OnClick(R.id.ll_auth)
    public void onViewClicked() {
        // For a verified user the tap does nothing, since the record is already shown below.
        if (!verified) {
            startActivity(new Intent(this, AuthActivity.class));
        }
    }

    @Override
    public void getData(AuthBean data) {
        // Any successful answer counts as verified, so from now on the row no longer opens
        // AuthActivity.
        verified = true;
        tvAuthStatus.setText("已认证");
        llAuthInfo.setVisibility(View.VISIBLE);
        tvRealName.setText("姓名：" + data.getName());
        tvIdentity.setText("身份证号：" + data.getIdentity());
        tvAuthPhone.setText("手机号：" + data.getPhone());
    }

    @Override
    public void getDataFail() {
        // This also reverses an earlier success: the record is hidden and the row opens
        // AuthActivity again.
        verified = false;
        tvAuthStatus.setText("未认证，去认证");
        llAuthInfo.setVisibility(View.GONE);
    }
}
