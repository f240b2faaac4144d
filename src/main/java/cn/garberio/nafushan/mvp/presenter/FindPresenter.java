/*
 * Loads one page of article entries and hands the parsed list to a FindView. The caller supplies
 * the page number and page size as strings, and the third request argument is always the literal
 * "4". The request runs on the IO scheduler; on the Android main thread the JSON body is parsed
 * into ArtickeListBean and passed to view.artickeList.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.FindView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FindPresenter extends BasePresenter<FindView> {

    public void artickeList(Context context, String pageNum, String pageSize){
        RetrofitManager.getSingleton().Apiservice().artickeList(pageNum, pageSize, "4")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        ArtickeListBean result = MGson.newGson().fromJson(response, ArtickeListBean.class);
                        view.artickeList(result);
                    }

                    @Override
                    public void onFail(int code) {
                        // A 401 code is reported as an invalid token; other codes and all errors
                        // produce no view call.
                        if (code == 401) {
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
