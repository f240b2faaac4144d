/*
 * Loads one page of articles for MoreInfoView and ends its refresh state when the request
 * finishes. It uses the artickeList endpoint with the fixed third argument "4", where
 * MemorabiliaPresenter sends "2". The request runs on the IO scheduler with callbacks on the main
 * thread, and the view is checked for null before each call.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.MoreInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MoreInfoPresenter extends BasePresenter<MoreInfoView> {

    /**
     * pageNum and pageSize are forwarded unchanged; paging is driven entirely by the caller.
     */
    public void artickeList(Context mContext,String pageNum, String pageSize) {

        RetrofitManager.getSingleton().Apiservice()
                .artickeList(pageNum,pageSize,"4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {
                        // The whole body is parsed as one ArtickeListBean and passed on only while
                        // a view is attached.
                        ArtickeListBean artickeListBean= MGson.newGson().fromJson(json,ArtickeListBean.class);
                        if (view !=null){
                            view.artickeList(artickeListBean);
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        // Only a 401 is reported to the view, as an invalid token.
                        if (code==401&&view!=null){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Error and completion both call finishRefresh, so the refresh ends
                        // however the stream terminates.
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
