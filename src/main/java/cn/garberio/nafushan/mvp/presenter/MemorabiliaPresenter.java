/*
 * Loads one page of articles for MemorabiliaView and ends its refresh state when the request
 * finishes. It calls the same artickeList endpoint as MoreInfoPresenter, differing only in the
 * fixed third argument. The request runs on the IO scheduler with callbacks on the main thread,
 * and each view access is guarded against a null view.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.MemorabiliaView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MemorabiliaPresenter extends BasePresenter<MemorabiliaView> {

    /**
     * pageNum and pageSize pass through as strings unchanged.
     */
    public void artickeList(Context mContext,String pageNum,String pageSize) {

        RetrofitManager.getSingleton().Apiservice()
                .artickeList(pageNum,pageSize,"2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {

                        // The parsed ArtickeListBean is delivered only while a view is attached.
                        ArtickeListBean artickeListBean= MGson.newGson().fromJson(json,ArtickeListBean.class);
                        if (view!=null){
                            view.artickeList(artickeListBean);
                        }

                    }

                    @Override
                    public void onFail(int code) {
                        // A 401 becomes tokenNotValid; other codes are ignored and do not end the
                        // refresh here.
                        if (code==401&&view!=null){
                            view.tokenNotValid();
                        }

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // finishRefresh runs on error as well as on completion, so the refresh
                        // stops on either terminal path.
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
