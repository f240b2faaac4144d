/*
 * Loads a page of recommended entries for a HighRecommendView by parsing the body into
 * HighRecommendBean and passing it to getData. The request runs on the IO scheduler and the
 * callbacks run on the main thread. View calls are skipped when no view is set, and finishRefresh
 * is called on both error and completion.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.HighRecommendBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.HighRecommendView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HighRecommendPresenter extends BasePresenter<HighRecommendView> {

    public void tuijian(Context context, String pageNum, String pageSize){
        // pageNum and pageSize are forwarded as strings unchanged; no numeric check happens here.
        RetrofitManager.getSingleton().Apiservice().tuijian(pageNum, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        HighRecommendBean result = MGson.newGson().fromJson(response, HighRecommendBean.class);
                        if (view != null) {
                            view.getData(result);
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        // The null test shares the condition with the 401 test, so a 401 with no
                        // view set is ignored instead of dereferencing a null view.
                        if (code == 401 && view != null) {
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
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
                });
    }
}
