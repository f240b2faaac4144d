/*
 * Fetches one page of shared items, passes the parsed FriendSouceBean to the view, and tells the
 * view to end its refresh state. Every view call is guarded by a null check, so a response that
 * arrives while no view is set is dropped. The request runs on the IO scheduler and the callbacks
 * run on the Android main thread.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.FriendSouceBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.FriendSouceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FriendSoucePresenter extends BasePresenter<FriendSouceView> {


    public void shares(Context context, String pageNum, String pageSize){
        RetrofitManager.getSingleton().Apiservice().shares(pageNum, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        FriendSouceBean result = MGson.newGson().fromJson(response, FriendSouceBean.class);
                        // Parsing happens before this check, so the body is decoded even when the
                        // result is then discarded.
                        if (view != null) {
                            view.getListSucc(result);
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401 && view != null) {
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // finishRefresh is called from both onError and OnCompleted, so the view's
                        // refresh ends after a transport error as well as after a normal
                        // completion.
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
