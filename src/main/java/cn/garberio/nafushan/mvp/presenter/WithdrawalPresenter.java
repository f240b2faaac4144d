/*
 * Submits a withdrawal request for the stored user and tells a WithdrawalView whether it
 * succeeded. The request runs on the IO scheduler, with callbacks on the Android main thread.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.WithdrawalView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawalPresenter extends BasePresenter<WithdrawalView> {
    public void withdraw(Context context, String amount, String holdName, String bankNum) {
        // The uid comes from stored preferences, falling back to "0" when none is saved; amount,
        // holdName and bankNum are sent as given.
        String uid = (String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0");
        RetrofitManager.getSingleton()
                .Apiservice()
                .withdraw(uid, amount, holdName, bankNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {
                        // The body is not parsed; any success response triggers withdrawalSucc.
                        view.withdrawalSucc();
                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onFail(int code) {
                        // Only a 401 code reaches the view, through tokenNotValid; other codes and
                        // errors give no callback.
                        if (code == 401) {
                            view.tokenNotValid();
                        }
                    }
                });
    }
}
