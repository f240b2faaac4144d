/*
 * Loads a product or pack detail and adds an item to the cart for a ShopDetailView, each through
 * one request on the shared Retrofit API service. Every method subscribes on the IO scheduler and
 * observes on the Android main thread, so the request runs off the UI thread while the callbacks
 * can touch the view. Successful detail responses are parsed with MGson into ShopDetailBean and
 * handed to the view. A failure code of 401 becomes tokenNotValid, and all other failure codes and
 * errors are dropped.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.ShopDetailBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.ShopDetailView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShopDetailPresenter extends BasePresenter<ShopDetailView> {

    /**
     * Requests the detail for id; the raw JSON string passed to OnSuccess is parsed here rather
     * than by the observer.
     */
    public void shopDetail(Context context, String id) {
        RetrofitManager.getSingleton().Apiservice().shopDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {
                        ShopDetailBean shopDetailBean = MGson.newGson().fromJson(json, ShopDetailBean.class);
                        view.shopDetail(shopDetailBean);
                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onFail(int code) {
                        // Only 401 reaches the view; any other code, for example 500, is ignored
                        // here.
                        if (code == 401) {
                            view.tokenNotValid();
                        }
                    }
                });
    }

    public void addCart(Context context, String goodsId, String skuId, String num) {
        // The user id comes from stored preferences; when none is stored, the string "0" is sent
        // as uid.
        String uid = (String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0");
        RetrofitManager.getSingleton()
                .Apiservice()
                .addCart(uid, goodsId, skuId, num)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {

                        // The response body is not read; any success is reported to the view as
                        // addCartSucc.
                        view.addCartSucc();
                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
                            view.tokenNotValid();
                        }
                    }
                });
    }

    /**
     * Uses a different endpoint but the same bean and the same view callback as shopDetail, so the
     * view cannot tell which of the two produced the result.
     */
    public void packsDetail(Context context, String id) {
        RetrofitManager.getSingleton().Apiservice().packsDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {
                        ShopDetailBean shopDetailBean = MGson.newGson().fromJson(json, ShopDetailBean.class);
                        view.shopDetail(shopDetailBean);
                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
                            view.tokenNotValid();
                        }
                    }
                });
    }
}
