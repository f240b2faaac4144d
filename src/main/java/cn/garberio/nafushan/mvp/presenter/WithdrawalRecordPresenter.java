/*
 * Loads one page of the stored user's withdrawal history and reports it to a WithdrawalRecordView,
 * with page and count passed through as strings. Unlike the other presenters, it constructs
 * BaseObserver with false, and it ends the view's refresh both on completion and on error. Every
 * callback checks view for null first, so a response that arrives when no view is held is dropped.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.WithdrawRecordBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.WithdrawalRecordView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WithdrawalRecordPresenter extends BasePresenter<WithdrawalRecordView> {

    public void withdrawRecord(Context context, String page, String count) {
        // The uid falls back to "0" when no value is stored.
        String uid = (String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0");
        RetrofitManager.getSingleton()
                .Apiservice()
                .withdrawRecord(uid, page, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String json) {
                        WithdrawRecordBean withdrawRecordBean = MGson.newGson().fromJson(json, WithdrawRecordBean.class);
                        if (view != null) {
                            view.getList(withdrawRecordBean);
                        }
                    }

                    @Override
                    public void OnCompleted() {
                        // finishRefresh is called here and in onError, so it runs whether the
                        // request completes or fails.
                        if (view != null) {
                            view.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (view != null) {
                            view.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        // onFail does not call finishRefresh; here only a 401 code is handled,
                        // through tokenNotValid.
                        if (code == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
                        }
                    }
                });
    }
}
