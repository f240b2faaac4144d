/*
 * Loads one page of inventory for MyInventoryView and ends its refresh state when the request
 * finishes. The call goes through RetrofitManager's shared API service on the IO scheduler, and
 * its callbacks run on the main thread. The JSON body is parsed into an InventoryListBean, and the
 * inherited view is checked for null before every use.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.InventoryListBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.MyInventoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyInventoryPresenter extends BasePresenter<MyInventoryView> {


    /**
     * pageNum and pageSize are passed through as strings without checks; the caller controls
     * paging.
     */
    public void inventoryList(Context mContext,String pageNum, String pageSize) {
        RetrofitManager.getSingleton().Apiservice()
                .inventoryList(pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {

                        // The parsed InventoryListBean is delivered only while a view is attached.
                        InventoryListBean inventoryListBean=MGson.newGson().fromJson(json,InventoryListBean.class);
                        if (view != null) {
                            view.inventoryList(inventoryListBean);
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        // Only 401 is acted on, as an invalid token; other failure codes give no
                        // callback.
                        if (code==401&&view!=null){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Both error and completion end the refresh, so it stops whichever way the
                        // request terminates.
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
