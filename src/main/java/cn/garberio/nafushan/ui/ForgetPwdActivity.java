/*
 * Resets a password with an SMS code. cd_btn checks the phone number, asks the presenter to send a
 * code and starts the button's countdown. sendCodeFail cancels that countdown so the user can
 * request again. tv_submit validates the inputs and sends phone, code and new password, and
 * forgetPwdSucc closes the screen.
 */
package cn.garberio.nafushan.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.mvp.presenter.ForgetPwdPresenter;
import cn.garberio.nafushan.mvp.view.ForgetPwdView;
import cn.garberio.nafushan.utils.FormatValidationUtils;
import cn.garberio.nafushan.widget.CountDownButton;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_sure_pwd)
    EditText etSurePwd;
    @BindView(R.id.cd_btn)
    CountDownButton cdBtn;

    @Override
    protected int setView() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected ForgetPwdPresenter initPresenter() {
        return new ForgetPwdPresenter();
    }

    @Override
    protected void initView() {
        setTitleWithBack("忘记密码",0);

    }

    @OnClick({R.id.cd_btn, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cd_btn:
                // The countdown starts as soon as the request is made, before its result is known;
                // sendCodeFail undoes it.
                if (!FormatValidationUtils.isMobileNO(etPhone.getText().toString())) {
                    Toast.makeText(this, "请填写正确的手机号码", Toast.LENGTH_LONG).show();
                } else {
                    presenter.getCode(this, etPhone.getText().toString());
                    cdBtn.startCD();
                }
                break;
            case R.id.tv_submit:
                // Checks run in order and only the first failure is shown. Here the phone is only
                // checked for being non-empty, and the two password fields must match exactly.
                if (TextUtils.isEmpty(etPhone.getText())) {
                    toast("请输入手机号码");
                }else if (TextUtils.isEmpty(etCode.getText())){
                    toast("请输入验证码");
                }else if (!etPwd.getText().toString().equals(etSurePwd.getText().toString())){
                    toast("两次密码不一致");
                }else {
                    presenter.forgetPwd(this, etPhone.getText().toString(), etCode.getText().toString(), etPwd.getText().toString());
                }
                break;
        }
    }

    @Override
    public void forgetPwdSucc() {
        toast("修改成功");
        finish();
    }

    @Override
    public void sendCodeSucc() {
        toast("验证码发送成功");
    }

    @Override
    public void sendCodeFail() {
        // Stops the countdown started when the code was requested, so cd_btn can be used again.
        cdBtn.removeCountDown();
    }
}
