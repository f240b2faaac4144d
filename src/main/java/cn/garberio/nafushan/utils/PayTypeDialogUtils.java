/*
 * Shows a bottom sheet for choosing how to pay an amount and reports the choice to the caller.
 * showPayDialog inflates the layout, sizes the dialog to the full screen width and half the screen
 * height, and wires the close button, three option rows and the pay button. Each option row sets
 * the payType field, the check icons and the pay button label. The pay button closes the dialog
 * and passes the chosen code and name to the listener. Scene 1 hides the wallet row and starts on
 * Alipay; any other scene starts on wallet.
 */
package cn.garberio.nafushan.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseDialog;

public class PayTypeDialogUtils {

    /**
     * Receives the pay code (0 wallet, 3 Alipay, 2 WeChat) and its display name.
     */
    public interface OnPayListener {
        void onPay(int payType, String payName);
    }

    /**
     * Kept across calls on the same instance, so each showPayDialog call resets it in its scene
     * branch; a click then changes it.
     */
    private int payType = 0;

    public void showPayDialog(Context context, String money, int scene, OnPayListener onPayListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_type, null);

        ImageView ivWallet = view.findViewById(R.id.iv_wallet);
        ImageView ivAli = view.findViewById(R.id.iv_alipay);
        ImageView ivWechat = view.findViewById(R.id.iv_wechat);

        TextView tvPay = view.findViewById(R.id.tv_pay);

        BaseDialog.Builder dialog = new BaseDialog.Builder(context)
                .setContentView(view)
                .setWidth(ScreenUtils.getScreenWidth(context))
                .setHeight(ScreenUtils.getScreenHeight(context)/2)
                .setAnimStyle(R.style.DialogBottomAnim)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(R.id.iv_close, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.rel_wallet, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // Each row handler selects one check icon, clears the other two and keeps
                        // the label in step with payType.
                        payType = 0;
                        ivWallet.setImageResource(R.mipmap.icon_cart_select);
                        ivAli.setImageResource(R.mipmap.icon_cart_noselect);
                        ivWechat.setImageResource(R.mipmap.icon_cart_noselect);

                        // The amount is shown exactly as passed, after the ¥ sign; for example,
                        // "10.00" gives 钱包支付 ¥10.00.
                        tvPay.setText("钱包支付 ¥"+money);
                    }
                })
                .setOnClickListener(R.id.rel_alipay, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        payType = 3;
                        ivWallet.setImageResource(R.mipmap.icon_cart_noselect);
                        ivAli.setImageResource(R.mipmap.icon_cart_select);
                        ivWechat.setImageResource(R.mipmap.icon_cart_noselect);

                        tvPay.setText("支付宝支付 ¥"+money);
                    }
                })
                .setOnClickListener(R.id.rel_wechat, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        payType = 2;
                        ivWallet.setImageResource(R.mipmap.icon_cart_noselect);
                        ivAli.setImageResource(R.mipmap.icon_cart_noselect);
                        ivWechat.setImageResource(R.mipmap.icon_cart_select);

                        tvPay.setText("微信支付 ¥"+money);
                    }
                })
                .setOnClickListener(R.id.tv_pay, new BaseDialog.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // Dismisses first, then reports; the three branches cover every code the
                        // handlers here can set.
                        dialog.dismiss();
                        if (payType==0){
                            onPayListener.onPay(payType, "钱包支付");
                        }else if (payType==3){
                            onPayListener.onPay(payType, "支付宝支付");
                        }else if (payType==2){
                            onPayListener.onPay(payType, "微信支付");
                        }
                    }
                });

        // With the wallet row hidden, Alipay (code 3) is preselected so the dialog never reports a
        // choice that is not on screen.
        if (scene == 1) {
            dialog.setVisibility(R.id.rel_wallet, View.GONE);
            payType = 3;
            ivWallet.setImageResource(R.mipmap.icon_cart_noselect);
            ivAli.setImageResource(R.mipmap.icon_cart_select);
            ivWechat.setImageResource(R.mipmap.icon_cart_noselect);

            tvPay.setText("支付宝支付 ¥"+money);
        } else {
            // Wallet starts selected, whatever the last dialog of this instance left.
            payType = 0;
            tvPay.setText("钱包支付 ¥"+money);
        }
        // Handlers read payType at click time, so a later row click overrides these defaults.
        dialog.show();
    }

}
