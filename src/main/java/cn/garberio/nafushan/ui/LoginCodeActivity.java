/*
 * Lets a user log in with a phone number and an SMS code through LoginCodePresenter. The code
 * button validates the number, requests a code and starts its countdown, which sendCodeFail
 * cancels. Login is refused until the agreement box is ticked, and then the phone and code fields
 * must both be non-empty. On success, the session's user id and token and the whole login bean are
 * stored with SPUtils, and the screen closes. Other links open password login, registration and
 * the two agreement pages.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.mvp.presenter.LoginCodePresenter;
import cn.garberio.nafushan.mvp.view.LoginCodeView;
import cn.garberio.nafushan.utils.FormatValidationUtils;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.widget.CountDownButton;

public class LoginCodeActivity extends BaseActivity<LoginCodePresenter> implements LoginCodeView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cd_btn)
    CountDownButton cdBtn;
    @BindView(R.id.et_share_code)
    EditText etShareCode;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /**
     * Holds 1 while the agreement box is checked and 0 otherwise; tv_login checks it before
     * anything else.
     */
    private int index = 0;

    @Override
    protected LoginCodePresenter initPresenter() {
        return new LoginCodePresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_login_code;
    }

    @Override
    protected void initView() {
        //协议勾选监听
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    index = 1;
                } else {
                    index = 0;
                }
            }
        });
    }

    @OnClick({R.id.cd_btn, R.id.tv_login, R.id.tv_login_pwd, R.id.tv_register,
            R.id.tv_agreement, R.id.tv_yszc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cd_btn:
                //发送验证码
                if (!FormatValidationUtils.isMobileNO(etPhone.getText().toString())) {
                    Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                presenter.getCode(this, etPhone.getText().toString());
                // The countdown starts at once rather than on sendCodeSucc, so a failed send has
                // to stop it through sendCodeFail.
                cdBtn.startCD();
                break;
            case R.id.tv_login:
                if (index == 0) {
                    toast("请阅读并同意用户协议和隐私政策");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText())) {
                    toast("请输入手机号码");
                } else if (TextUtils.isEmpty(etCode.getText())) {
                    toast("请输入验证码");
                } else {
                    // The share-code field is not required and is sent exactly as typed, including
                    // an empty string.
                    presenter.loginByPhone(this, etPhone.getText().toString(), etCode.getText().toString(),
                            etShareCode.getText().toString());
                }
                break;
            case R.id.tv_login_pwd:
                // This screen finishes when switching to password login, but stays underneath when
                // registration opens.
                startActivity(new Intent(this, LoginPwdActivity.class));
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                // UserAgreementActivity receives index 1 from tv_agreement and index 2 from
                // tv_yszc, which selects the page it shows.
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.tv_yszc:
                Intent intent1 = new Intent(this, UserAgreementActivity.class);
                intent1.putExtra("index", 2);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 验证码登录成功回调
     */
    @Override
    public void loginSucc(LoginBean loginBean) {
        // Stored under the keys uid and token, with the whole bean under userinfo, all through the
        // application context.
        SPUtils.setParam(MyApplication.getContextObject(), "uid", loginBean.getSession().getUserId());
        SPUtils.setParam(MyApplication.getContextObject(), "token", loginBean.getSession().getToken());
        SPUtils.setLoginParam(MyApplication.getContextObject(), "userinfo", loginBean);

        toast("登录成功");
        finish();
    }

    /**
     * 验证码发送成功回调
     */
    @Override
    public void sendCodeSucc() {
        toast("验证码发送成功");
    }

    /**
     * 验证码发送失败回调
     */
    @Override
    public void sendCodeFail() {
        // Stops the countdown that the click started, since no code was sent.
        cdBtn.removeCountDown();
    }
}
