/*
 * Loads one page of the stored uid's recharge records for a RechargeRecordView. The request runs
 * on an IO thread and its callbacks run on the main thread. There the JSON reply becomes a
 * RechargeRecordBean for getList. Every view call is guarded by a null check, so a reply that
 * arrives while view is null is dropped.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.RechargeRecordBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.RechargeRecordView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RechargeRecordPresenter extends BasePresenter<RechargeRecordView> {

    /**
     * pageNo and number are passed through as strings, so the caller keeps track of which page to
     * ask for next.
     */
    public void rechargeRecord(Context context, String pageNo, String number) {
        RetrofitManager.getSingleton().Apiservice()
                .rechargeRecord((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"), pageNo, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String response) {
                        RechargeRecordBean bean = MGson.newGson().fromJson(response, RechargeRecordBean.class);
                        if (view != null) {
                            view.getList(bean);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // finishRefresh is sent on both the error path and the completion path, so
                        // the view is told to stop refreshing however the request ends.
                        if (view != null) {
                            view.finishRefresh();
                        }
                    }

                    @Override
                    public void OnCompleted() {
                        if (view != null) {
                            view.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(int errCode) {
                        // A 401 reaches tokenNotValid; other codes produce no view call from this
                        // method.
                        if (errCode == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
                        }
                    }
                });
    }
}
