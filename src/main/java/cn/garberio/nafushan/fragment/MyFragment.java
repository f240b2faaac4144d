/*
 * Fills the profile tab and routes its entries to other screens. On each resume it checks the
 * stored token. When logged out it blanks every field; otherwise it starts four presenter
 * requests, and each callback fills only its own views. Clicks are checked against the same token
 * first. The verified flag, set by getData and getDataFail, decides whether the auth entry opens
 * AuthActivity.
 */
package cn.garberio.nafushan.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseFragment;
import cn.garberio.nafushan.bean.AuthBean;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.bean.ShareBean;
import cn.garberio.nafushan.bean.WalletBean;
import cn.garberio.nafushan.mvp.presenter.MyPresenter;
import cn.garberio.nafushan.mvp.view.MyView;
import cn.garberio.nafushan.ui.AddressActivity;
import cn.garberio.nafushan.ui.ApplyReturnActivity;
import cn.garberio.nafushan.ui.AuthActivity;
import cn.garberio.nafushan.ui.FeedBackActivity;
import cn.garberio.nafushan.ui.LoginPwdActivity;
import cn.garberio.nafushan.ui.MyCouponActivity;
import cn.garberio.nafushan.ui.MyInventoryActivity;
import cn.garberio.nafushan.ui.MyOrderActivity;
import cn.garberio.nafushan.ui.MyWalletActivity;
import cn.garberio.nafushan.ui.RefundInquiryActivity;
import cn.garberio.nafushan.ui.ReturnDetailsActivity;
import cn.garberio.nafushan.ui.ReturnInquiryActivity;
import cn.garberio.nafushan.ui.SettingActivity;
import cn.garberio.nafushan.ui.ShareActivity;
import cn.garberio.nafushan.utils.SPUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 我的 tab: the user's profile, verification state, wallet balance and invitations, and the
 * entries to orders, refunds and returns, stock, coupons, addresses, settings and feedback. A
 * logged-out user sees no data, and every entry opens LoginPwdActivity instead.
 */
public class MyFragment extends BaseFragment<MyPresenter> implements MyView {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_auth)
    TextView tvAuth;

    /**
     * Set by the auth callbacks and cleared on logout. It stays false until getData reports
     * success, so a tap before that reply arrives opens AuthActivity.
     */
    private boolean verified = false;

    @Override
    protected int setView() {
        return R.layout.frag_my;
    }

    @Override
    protected MyPresenter initPresenter() {
        return new MyPresenter();
    }

    @Override
    protected void initView(View view) {
    }

    private boolean loggedOut() {
        // The token is read afresh on each call, so a login or logout on another screen takes
        // effect without recreating the tab.
        String token = (String) SPUtils.getParam(getActivity(), "token", "");
        // True when the stored token is empty or equals the same fixed string that CartFragment
        // rejects.
        return "NxqY4Synxvyd9zS76A5Z".equals(token) || TextUtils.isEmpty(token);
    }

    /**
     * Loaded on every resume, so a login, logout or change made on another screen shows on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (loggedOut()) {
            // Clears every field so a previous user's data does not stay on screen after logout,
            // and returns before any request is sent.
            verified = false;
            ivAvatar.setImageResource(R.mipmap.default_avatar);
            tvName.setText("未登录");
            tvPhone.setText("");
            tvBalance.setText("0.00");
            tvCount.setText("0");
            tvInviteCode.setText("");
            tvAuth.setText("");
            return;
        }
        // Each callback below fills only its own views, so the order in which these four replies
        // arrive does not matter here.
        presenter.getUserInfo(getActivity());
        presenter.getAuthData(getActivity());
        presenter.wallet(getActivity());
        presenter.splitSimple(getActivity());
    }

    @OnClick({R.id.ll_user, R.id.ll_wallet, R.id.ll_share, R.id.ll_order, R.id.tv_dfk, R.id.tv_dfh, R.id.tv_dsh,
            R.id.tv_ywc, R.id.ll_refund, R.id.ll_apply_return, R.id.ll_return_inquiry, R.id.ll_return_details,
            R.id.ll_inventory, R.id.ll_coupon, R.id.ll_address, R.id.ll_auth, R.id.ll_feedback, R.id.ll_setting})
    public void onViewClicked(View view) {
        // Checked before the switch, so every listed entry, settings and auth included, leads to
        // login when logged out.
        if (loggedOut()) {
            startActivity(new Intent(getActivity(), LoginPwdActivity.class));
            return;
        }
        switch (view.getId()) {
            case R.id.ll_user:
            // The user header and the settings entry open the same screen.
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.ll_wallet:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.ll_share:
                startActivity(new Intent(getActivity(), ShareActivity.class));
                break;
            case R.id.ll_order:
                // The header entry opens the order list on tab 0; the four status entries below
                // open tabs 1 to 4.
                toOrders(0);
                break;
            case R.id.tv_dfk:
                toOrders(1);
                break;
            case R.id.tv_dfh:
                toOrders(2);
                break;
            case R.id.tv_dsh:
                toOrders(3);
                break;
            case R.id.tv_ywc:
                toOrders(4);
                break;
            case R.id.ll_refund:
                startActivity(new Intent(getActivity(), RefundInquiryActivity.class));
                break;
            case R.id.ll_apply_return:
                startActivity(new Intent(getActivity(), ApplyReturnActivity.class));
                break;
            case R.id.ll_return_inquiry:
                startActivity(new Intent(getActivity(), ReturnInquiryActivity.class));
                break;
            case R.id.ll_return_details:
                startActivity(new Intent(getActivity(), ReturnDetailsActivity.class));
                break;
            case R.id.ll_inventory:
                startActivity(new Intent(getActivity(), MyInventoryActivity.class));
                break;
            case R.id.ll_coupon:
                startActivity(new Intent(getActivity(), MyCouponActivity.class));
                break;
            case R.id.ll_address:
                startActivity(new Intent(getActivity(), AddressActivity.class));
                break;
            case R.id.ll_auth:
                // As on the security screen: only an unverified user is sent to verify.
                if (!verified) {
                    startActivity(new Intent(getActivity(), AuthActivity.class));
                }
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
        }
    }

    /**
     * MyOrderActivity's tab: 0 全部, 1 待付款, 2 待发货, 3 待收货, 4 已完成.
     */
    private void toOrders(int index) {
        // The tab index travels under the key "index".
        Intent intent = new Intent(getActivity(), MyOrderActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    @Override
    public void getUserInfo(LoginBean data) {
        // The default avatar shows while the image loads and replaces it if loading fails.
        Glide.with(this)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .centerCrop()
                                .error(R.mipmap.default_avatar)
                                .placeholder(R.mipmap.default_avatar))
                .load(data.getAvatar())
                .into(ivAvatar);
        tvName.setText(data.getNickname());
        tvPhone.setText(data.getPhone());
    }

    @Override
    public void getData(AuthBean data) {
        // Any successful auth reply counts as verified; the bean itself is not read.
        verified = true;
        tvAuth.setText("已认证");
    }

    @Override
    public void getDataFail() {
        // Clearing the flag lets a tap on the auth entry open AuthActivity.
        verified = false;
        tvAuth.setText("未认证");
    }

    @Override
    public void getWalletData(WalletBean data) {
        // The balance text is shown as received, with no formatting.
        tvBalance.setText(data.getEnableMoney());
    }

    @Override
    public void splitSimple(ShareBean data) {
        // Both the count and the invite code are set as the strings received.
        tvCount.setText(data.getCount());
        tvInviteCode.setText(data.getInviteCode());
    }
}
