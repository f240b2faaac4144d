/*
 * Tops up the user's balance with the typed amount. Tapping tv_recharge opens the pay-type dialog;
 * the chosen type is kept in paytype and the amount goes to presenter.recharge. rechargeSucc
 * passes the returned order number and that stored type to unifiedPay. paySucc then starts either
 * an Alipay payment on a worker thread, whose result comes back through mHandler, or a WeChat
 * request built from the JSON pay token. paytype is shared between the dialog callback and
 * rechargeSucc, so it must be set before the order is created.
 */
package cn.garberio.nafushan.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garberio.nafushan.R;
import cn.garberio.nafushan.base.BaseActivity;
import cn.garberio.nafushan.bean.AlipayBean;
import cn.garberio.nafushan.bean.AuthResult;
import cn.garberio.nafushan.bean.PayResult;
import cn.garberio.nafushan.bean.RechargeBean;
import cn.garberio.nafushan.bean.WxPayBean;
import cn.garberio.nafushan.mvp.presenter.RechargePresenter;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.view.RechargeView;
import cn.garberio.nafushan.utils.PayTypeDialogUtils;
import cn.garberio.nafushan.utils.SPUtils;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements RechargeView {

    @BindView(R.id.tv_money)
    EditText tvMoney;

    /**
     * Message codes for mHandler: 1 carries an Alipay pay result map and 2 carries an auth result
     * map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Pay type sent to unifiedPay as a string; for example, 3 is sent as "3". It starts at 3 and
     * is overwritten by the dialog choice.
     */
    private int paytype = 3;

    /**
     * This Handler is created with the activity, so it handles messages on the main thread. The
     * toast and finish after an Alipay payment therefore run on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String result = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the activity closes. Any other status shows nothing and
                        // leaves it open.
                        toast("充值成功");
                        finish();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // This branch only logs resultStatus, and both outcomes log it the same way.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Log.e("TAG","resultStatus:"+resultStatus);
                    } else {
                        // 其他状态值则为授权失败
                        Log.e("TAG","resultStatus:"+resultStatus);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected RechargePresenter initPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected int setView() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initView() {
        setTitleWithBack("充值", 2, "充值记录");
    }

    @OnClick({R.id.tv_common_right, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_common_right:
                startActivity(new Intent(this,RechargeRecordActivity.class));
                break;
            case R.id.tv_recharge:
                // Only emptiness is checked here. The text is read again inside onPay, so the
                // amount sent is whatever the field holds when a pay type is picked.
                if(TextUtils.isEmpty(tvMoney.getText())){
                    toast("充值金额不能为空");
                }else{
                    new PayTypeDialogUtils().showPayDialog(this,tvMoney.getText().toString(), 1, new PayTypeDialogUtils.OnPayListener() {
                        @Override
                        public void onPay(int type,String typeName) {
                            // paytype must be set before presenter.recharge, because rechargeSucc
                            // reads it to choose the payment channel.
                            paytype = type;
                            presenter.recharge(RechargeActivity.this,tvMoney.getText().toString());
                        }
                    });
                }
                break;
        }
    }


    @Override
    public void rechargeSucc(RechargeBean bean) {
        // Sends the order number and the stored pay type to unifiedPay; its result arrives in
        // paySucc.
        presenter.unifiedPay(this,bean.getOrderNum(),paytype+"");
    }

    @Override
    public void paySucc(AlipayBean bean){
        // payType 3 selects Alipay. Every other value is treated as WeChat, and its payToken is
        // parsed as WxPayBean JSON.
        if(bean.getPayType() == 3){
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                    // result map comes back through mHandler under SDK_PAY_FLAG.
                    PayTask alipay = new PayTask(RechargeActivity.this);
                    Map<String, String> result = alipay.payV2(bean.getPayToken(), true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }else{
            WxPayBean wxPayBean = MGson.newGson().fromJson(bean.getPayToken(), WxPayBean.class);
            // The "pay" flag and the WeChat app id are written before sendReq, so they are already
            // stored when WeChat hands control back to the app.
            SPUtils.setParam(RechargeActivity.this,"pay",1);
            SPUtils.setParam(RechargeActivity.this,"wxId",wxPayBean.getAppId());
            // The API is created and registered with the token's app id, and every PayReq field is
            // copied from WxPayBean. sendReq hands the request to WeChat, and this method returns
            // without waiting for an outcome.
            IWXAPI api = WXAPIFactory.createWXAPI(this,wxPayBean.getAppId());
            api.registerApp(wxPayBean.getAppId());
            PayReq payReq = new PayReq();
            payReq.appId = wxPayBean.getAppId();
            payReq.partnerId = wxPayBean.getPartnerId();
            payReq.prepayId = wxPayBean.getPrepayId();
            payReq.packageValue = wxPayBean.getPackageValue();
            payReq.nonceStr = wxPayBean.getNonceStr();
            payReq.timeStamp = wxPayBean.getTimeStamp();
            payReq.sign = wxPayBean.getSign();
            api.sendReq(payReq);
        }
    }
}
