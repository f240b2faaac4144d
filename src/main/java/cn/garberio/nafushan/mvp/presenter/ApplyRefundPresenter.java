/*
 * Sends a refund request for one order, with the user's text, and tells an ApplyRefundView either
 * that it succeeded or that the token was rejected. It subscribes on the io scheduler and observes
 * on the main thread.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.ApplyRefundView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ApplyRefundPresenter extends BasePresenter<ApplyRefundView> {

    public void applyRefund(Context mContext,String orderId, String text){
        RetrofitManager.getSingleton().Apiservice()
                .applyRefund(orderId, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext,false) {
                    @Override
                    public void OnSuccess(String json) {
                        // The response body is ignored, so any call to OnSuccess counts as an
                        // accepted refund.
                        view.applySucc();
                    }

                    @Override
                    public void onFail(int code) {
                        // Only 401 is handled, mapped to tokenNotValid. Any other code leaves the
                        // view without a callback, so it never learns the refund failed.
                        if ((code == 401)){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }
}
