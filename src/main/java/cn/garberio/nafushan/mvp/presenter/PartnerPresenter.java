/*
 * Loads the partner performance data for the stored uid and hands it, parsed into PerformanceBean,
 * to PartnerView. A 401 failure code becomes tokenNotValid, and any other failure code, error or
 * completion gets no response.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.PerformanceBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.PartnerView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 合伙人
 */
public class PartnerPresenter extends BasePresenter<PartnerView> {

    /**
     * Passes true as BaseObserver's second argument, like NewAddressPresenter and unlike the order
     * and wallet presenters.
     */
    public void performance(Context context) {
        // uid comes from SPUtils with "0" as the default argument, read through the application
        // context rather than the caller's context.
        RetrofitManager.getSingleton().Apiservice()
                .performance((String) SPUtils.getParam(MyApplication.getContextObject(),"uid","0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new BaseObserver(context,true) {
                    @Override
                    public void OnSuccess(String result) {
                        // Gson parses the full body before the view call, and view is used without
                        // a null check, so view must still be set when the reply arrives.
                        PerformanceBean bean = MGson.newGson().fromJson(result, PerformanceBean.class);
                        view.performance(bean);

                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                });
    }
}
