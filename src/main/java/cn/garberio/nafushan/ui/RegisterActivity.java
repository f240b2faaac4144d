/*
 * Signs a user up. The countdown button asks the presenter to send an SMS code to a valid number.
 * The register button checks the form before calling regByPwd. registerSucc saves the session's
 * user id and token and the whole LoginBean to preferences, then starts MainActivity in a cleared
 * task, so this screen and any earlier ones are gone. The two links open the same agreement screen
 * with different pages.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.MainActivity;
import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.mvp.presenter.RegisterPresenter;
import cn.garberio.nafushan.mvp.view.RegisterView;
import cn.garberio.nafushan.utils.FormatValidationUtils;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.widget.CountDownButton;

/**
 * Register with the phone's SMS code, a password typed twice and an optional invite code. The new
 * account is logged in as a login would, "register" is set for the new-user coupon popup, and the
 * tabs open anew.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.cd_btn)
    CountDownButton cdBtn;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_sure_pwd)
    EditText etSurePwd;
    @BindView(R.id.et_share_code)
    EditText etShareCode;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.cd_btn, R.id.tv_register, R.id.tv_agreement, R.id.tv_yszc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cd_btn:
                // The countdown starts only after the number passes isMobileNO, so a bad number
                // neither sends a request nor locks the button.
                if (!FormatValidationUtils.isMobileNO(etPhone.getText().toString())) {
                    Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_LONG).show();
                    return;
                }
                presenter.getCode(this, etPhone.getText().toString());
                // The countdown starts at once, without waiting for the send to succeed;
                // sendCodeFail cancels it so the user can ask again.
                cdBtn.startCD();
                break;
            case R.id.tv_register:
                // The checks run in this order, and only the first failing one is shown. The
                // passwords are compared as exact strings, so a trailing space in one field makes
                // them differ. The invite code is never checked, so an empty one is sent as an
                // empty string.
                if (!checkBox.isChecked()) {
                    toast("请阅读并同意用户协议和隐私政策");
                } else if (TextUtils.isEmpty(etPhone.getText())) {
                    toast("请输入手机号码");
                } else if (TextUtils.isEmpty(etCode.getText())) {
                    toast("请输入验证码");
                } else if (TextUtils.isEmpty(etPwd.getText())) {
                    toast("请输入密码");
                } else if (!etPwd.getText().toString().equals(etSurePwd.getText().toString())) {
                    toast("两次密码不一致");
                } else {
                    // regByPwd hands its values on in Apiservice.regByPwd's order: phone, code,
                    // password, invite code.
                    presenter.regByPwd(this, etPhone.getText().toString(), etCode.getText().toString(),
                            etPwd.getText().toString(), etShareCode.getText().toString());
                }
                break;
            case R.id.tv_agreement:
                // Both links open UserAgreementActivity; only the index extra, 1 or 2, differs.
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("index", 1));
                break;
            case R.id.tv_yszc:
                startActivity(new Intent(this, UserAgreementActivity.class).putExtra("index", 2));
                break;
        }
    }

    @Override
    public void registerSucc(LoginBean bean) {
        SPUtils.setParam(MyApplication.getContextObject(), "uid", bean.getSession().getUserId());
        SPUtils.setParam(MyApplication.getContextObject(), "token", bean.getSession().getToken());
        SPUtils.setLoginParam(MyApplication.getContextObject(), "userinfo", bean);
        // The flag is stored as the string "1", not as a number.
        SPUtils.setParam(MyApplication.getContextObject(), "register", "1");
        toast("注册成功");
        // The tabs open anew on Home, which shows the new-user coupon popup.
        startActivity(new Intent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void sendCodeSucc() {
        toast("验证码发送成功");
    }

    @Override
    public void sendCodeFail() {
        cdBtn.removeCountDown();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a countdown that is still running when the screen closes.
        cdBtn.removeCountDown();
    }
}
