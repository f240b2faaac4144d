/*
 * Issues two requests for the RechargeView: a recharge for an amount, and a payment for an order
 * number with a pay type. Neither call sends the stored uid. Each reply is parsed with Gson into
 * its own bean on the main thread and passed to the view. A 401 failure goes to tokenNotValid.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.AlipayBean;
import cn.garberio.nafushan.bean.RechargeBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.RechargeView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RechargePresenter extends BasePresenter<RechargeView> {

    /**
     * The amount is sent as a string exactly as given, so any formatting or range check belongs to
     * the caller.
     */
    public void recharge(Context context, String amount) {
        RetrofitManager.getSingleton().Apiservice()
                .recharge(amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String response) {
                        // The whole RechargeBean goes to rechargeSucc without any field checks, so
                        // a reply that lacks fields still counts as success.
                        RechargeBean bean = MGson.newGson().fromJson(response, RechargeBean.class);
                        view.rechargeSucc(bean);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onFail(int errCode) {
                        if (errCode == 401) {
                            view.tokenNotValid();
                        }
                    }
                });
    }

    /**
     * orderNo and payType are forwarded unchanged. The reply is always parsed as AlipayBean,
     * whatever payType was sent.
     */
    public void unifiedPay(Context context, String orderNo, String payType) {
        RetrofitManager.getSingleton().Apiservice()
                .unifiedPay(orderNo, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String response) {
                        AlipayBean bean = MGson.newGson().fromJson(response, AlipayBean.class);
                        view.paySucc(bean);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onFail(int errCode) {
                        // As in recharge, only 401 is reported; errors and other codes give the
                        // view no callback.
                        if (errCode == 401) {
                            view.tokenNotValid();
                        }
                    }
                });
    }
}
