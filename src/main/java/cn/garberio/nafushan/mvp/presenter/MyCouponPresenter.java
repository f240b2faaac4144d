/*
 * Loads one page of the current user's coupons and passes the parsed CouponListBean to
 * MyCouponView. The user id is read from SPUtils with the application context on every call rather
 * than taken from the caller. The request runs on the IO scheduler with callbacks on the main
 * thread, and the refresh is ended on error or completion.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.CouponListBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.MyCouponView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyCouponPresenter extends BasePresenter<MyCouponView> {


    /**
     * The context builds the observer only; the uid lookup uses MyApplication's context instead.
     */
    public void coupons(Context mContext,String pageNum, String pageSize) {

        RetrofitManager.getSingleton().Apiservice()
                .coupons((String) SPUtils.getParam(MyApplication.getContextObject(),"uid","0"),pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {

                        // The body is parsed into one CouponListBean and delivered only while a
                        // view is attached.
                        CouponListBean couponListBean = MGson.newGson().fromJson(json, CouponListBean.class);
                        if (view != null) {
                            view.couponList(couponListBean);
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        // A 401 is reported as an invalid token; other codes are ignored.
                        if (code==401&&view!=null){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // finishRefresh is called here and in OnCompleted, so the refresh
                        // indicator stops on either terminal event.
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
