/*
 * Settings screen that shows the stored user's avatar, nickname and phone and opens the settings
 * sub-screens. onResume reloads the profile saved under "userinfo" each time the screen becomes
 * visible, so changes saved elsewhere show when the user returns. Clicks on the four rows start
 * their activities, and logout asks for confirmation first.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseNoDataActivity;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.utils.SPUtils;
import cn.garberio.nafushan.utils.TextDialogUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity extends BaseNoDataActivity {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_username)
    TextView tvUsername;

    @Override
    protected void initView() {
        setTitleWithBack("设置", 0);
    }

    @Override
    protected int setView() {
        return R.layout.activity_setting;
    }

    /**
     * One handler for five views, told apart by id; the generated binding passes in the view that
     * was clicked.
     */
    @OnClick({R.id.ll_data, R.id.ll_aq, R.id.ll_zc, R.id.ll_about, R.id.tv_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_data:
                startActivity(new Intent(this, PeopleDataActivity.class));
                break;
            case R.id.ll_aq:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.ll_zc:
                startActivity(new Intent(this, PrivacyPolicyActivity.class));
                break;
            case R.id.ll_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.tv_loginout:
                TextDialogUtils textDialogUtils = new TextDialogUtils(this);
                // The session is left untouched unless sureClick is called.
                textDialogUtils.showDialog("确定退出登录吗？", "取消", "确定", new TextDialogUtils.OnSureClickListener() {
                    @Override
                    public void sureClick() {
                        // Replaces the stored uid with "0" and the token with a fixed string, then
                        // opens the password login screen and finishes this one so it does not
                        // stay on the back stack.
                        SPUtils.setParam(MyApplication.getContextObject(), "uid", "0");
                        SPUtils.setParam(MyApplication.getContextObject(), "token", "NxqY4Synxvyd9zS76A5Z");

                        Intent intent = new Intent(SettingActivity.this, LoginPwdActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        //获取本地化的个人信息
        LoginBean loginParam = SPUtils.getLoginParam(MyApplication.getContextObject(), "userinfo");

        // Glide shows default_avatar while the image loads and when loading fails, and
        // center-crops the picture to fill the round view.
        Glide.with(this)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.default_avatar)
                                .placeholder(R.mipmap.default_avatar))
                .load(loginParam.getAvatar())
                .into(ivAvatar);
        tvName.setText(loginParam.getNickname());
        tvUsername.setText(loginParam.getPhone());
    }
}
