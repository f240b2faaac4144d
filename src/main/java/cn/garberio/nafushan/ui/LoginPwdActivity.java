/*
 * Password login screen. The user enters a phone number and a password, must tick the agreement
 * checkbox, and taps login, which passes both strings to the presenter. The presenter reports
 * success through loginSucc, which saves the session's user id and token plus the whole login
 * result with SPUtils and then closes the screen. Other taps open registration, code login,
 * password recovery or one of two agreement pages.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.mvp.presenter.LoginPwdPresenter;
import cn.garberio.nafushan.mvp.view.LoginPwdView;
import cn.garberio.nafushan.utils.SPUtils;

public class LoginPwdActivity extends BaseActivity<LoginPwdPresenter> implements LoginPwdView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /**
     * Mirrors the checkbox: 1 while it is checked, 0 otherwise. Login is refused while it is 0.
     */
    private int index = 0;

    @Override
    protected LoginPwdPresenter initPresenter() {
        return new LoginPwdPresenter();
    }

    @Override
    protected void initView() {

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    index = 1;
                else
                    index = 0;
            }
        });


    }

    @Override
    protected int setView() {
        return R.layout.activity_login_pwd;
    }

    @OnClick({R.id.tv_register, R.id.tv_login_code, R.id.tv_login, R.id.tv_agreement, R.id.tv_forget_pwd, R.id.tv_yszc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                startActivity(new Intent(LoginPwdActivity.this, RegisterActivity.class));
                break;
            case R.id.tv_login_code:
                startActivity(new Intent(LoginPwdActivity.this, LoginCodeActivity.class));
                // Code login replaces this screen instead of stacking on top of it, so Back does
                // not return here. Register and forget-password leave this screen underneath.
                finish();
                break;
            case R.id.tv_login:
                // Checks run in a fixed order: agreement, then phone, then password. Only the
                // first failing check is toasted, and the presenter is called only when all of
                // them pass. isEmpty rejects only zero-length text, so input made of spaces
                // passes.
                if (index == 0)
                    toast("请阅读并同意用户协议和隐私政策");
                else if (TextUtils.isEmpty(etPhone.getText()))
                    toast("请输入手机号码");
                else if (TextUtils.isEmpty(etPwd.getText()))
                    toast("请输入密码");
                else {
                    presenter.loginByPwdn(this, etPhone.getText().toString(), etPwd.getText().toString());
                }
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, UserAgreementActivity.class);
                // The same screen opens for both links and is told apart by the "index" extra: 1
                // here, and 2 for tv_yszc below.
                intent.putExtra("index", 1);
                startActivity(intent);
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(LoginPwdActivity.this, ForgetPwdActivity.class));
                break;
            case R.id.tv_yszc:
                Intent intent1 = new Intent(this, UserAgreementActivity.class);
                intent1.putExtra("index", 2);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void loginSucc(LoginBean bean) {
        // Both values come from bean.getSession(). The full bean is stored under "userinfo" after
        // them, and finish closes the screen once everything is saved.
        SPUtils.setParam(MyApplication.getContextObject(), "uid", bean.getSession().getUserId());
        SPUtils.setParam(MyApplication.getContextObject(), "token", bean.getSession().getToken());
        SPUtils.setLoginParam(MyApplication.getContextObject(), "userinfo", bean);
        toast("登录成功");
        finish();
    }
}
