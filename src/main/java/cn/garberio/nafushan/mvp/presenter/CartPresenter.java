/*
 * Reads and changes the user's cart. cartList fetches the items, and deleteCart, check and uncheck
 * each send a list of cart ids for the same uid. The three changing calls share one shape: a map
 * whose single key "cartIds" holds the id list, passed with the uid to the matching Apiservice
 * method. Each change reports success through its own view callback and a 401 through
 * tokenNotValid. The presenter keeps no cart state, so fresh contents after a change come only
 * from another cartList call.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.CartListBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.CartView;
import cn.garberio.nafushan.utils.SPUtils;

import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartPresenter extends BasePresenter<CartView> {

    /**
     * The body is parsed as a JSON array of CartListBean. The TypeToken keeps the element type
     * that a plain class literal would lose to erasure.
     */
    public void cartList(Context mContext){
        RetrofitManager.getSingleton().Apiservice()
                .cartList(((String)SPUtils.getParam(MyApplication.getContextObject(),"uid","0")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {
                        List<CartListBean> list = MGson.newGson().fromJson(json, new TypeToken<List<CartListBean>>() {}.getType());
                        // The parsed list is handed over whole. An empty array yields an empty
                        // list, and the view is still called with it.
                        view.cartList(list);
                    }

                    @Override
                    public void onFail(int code) {
                        if ((code == 401)){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }

    /**
     * deleteCart passes true as BaseObserver's second argument, while check and uncheck pass
     * false. No check is made on cartIds here, so an empty list is sent as is.
     */
    public void deleteCart(Context mContext, List<String> cartIds){
        Map<String, Object> params = new HashMap<>();
        params.put("cartIds", cartIds);
        RetrofitManager.getSingleton().Apiservice()
                .deleteCart(((String)SPUtils.getParam(MyApplication.getContextObject(),"uid","0")), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext,true) {
                    @Override
                    public void OnSuccess(String json) {
                        // Success carries no data. The view only learns that the delete went
                        // through and must reload the cart to see the result.
                        view.deleteSucc();
                    }

                    @Override
                    public void onFail(int code) {
                        if ((code == 401)){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }

    /**
     * Same request shape as deleteCart, sent to the uncheck endpoint. Success goes to uncheckSucc
     * and the body is ignored.
     */
    public void uncheck(Context mContext, List<String> cartIds){
        Map<String, Object> params = new HashMap<>();
        params.put("cartIds", cartIds);
        RetrofitManager.getSingleton().Apiservice()
                .uncheck(((String)SPUtils.getParam(MyApplication.getContextObject(),"uid","0")), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext,false) {
                    @Override
                    public void OnSuccess(String json) {
                        view.uncheckSucc();
                    }

                    @Override
                    public void onFail(int code) {
                        if ((code == 401)){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }

    /**
     * Same shape again, against the check endpoint. check and uncheck differ only in endpoint and
     * callback, so a change to the map key or the uid lookup must be made in both.
     */
    public void check(Context mContext, List<String> cartIds){
        Map<String, Object> params = new HashMap<>();
        params.put("cartIds", cartIds);
        RetrofitManager.getSingleton().Apiservice()
                .check(((String)SPUtils.getParam(MyApplication.getContextObject(),"uid","0")), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext,false) {
                    @Override
                    public void OnSuccess(String json) {
                        view.checkSucc();
                    }

                    @Override
                    public void onFail(int code) {
                        // 401 is the only failure code handled by any of the four cart calls;
                        // every other code is silently dropped.
                        if ((code == 401)){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }
                });
    }
}
