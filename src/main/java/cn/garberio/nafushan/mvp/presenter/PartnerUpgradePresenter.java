/*
 * Loads the performance data of the stored uid for the PartnerUpgradeView. The uid is read through
 * SPUtils and the request runs on an IO thread. On the main thread, the JSON reply is parsed into
 * a PerformanceBean and passed to the view. A 401 failure goes to tokenNotValid instead.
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
import cn.garberio.nafushan.mvp.view.PartnerUpgradeView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PartnerUpgradePresenter extends BasePresenter<PartnerUpgradeView> {

    public void performance(Context context) {
        // The uid falls back to "0" when nothing is stored under that key, and it is cast to
        // String before the request is built.
        RetrofitManager.getSingleton().Apiservice()
                .performance((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String response) {
                        // Gson parses the whole body into PerformanceBean, and fromJson throws
                        // inside this callback if the body is not valid JSON.
                        PerformanceBean bean = MGson.newGson().fromJson(response, PerformanceBean.class);
                        view.performance(bean);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onFail(int errCode) {
                        // Only code 401 reaches the view; any other failure code ends here with no
                        // view call.
                        if (errCode == 401) {
                            view.tokenNotValid();
                        }
                    }
                });
    }
}
