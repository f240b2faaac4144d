/*
 * Drives an order-confirmation screen: it fetches the user's default address, prices a list of
 * items, creates the order with or without an address, and requests payment for an order number.
 * Each method sends one request through the singleton Retrofit API service on the IO scheduler and
 * delivers the callbacks on the Android main thread. Successful JSON is parsed with MGson into a
 * bean of the matching type and passed to a SureOrderView method. A 401 failure code calls
 * tokenNotValid, while other failure codes, errors and completion do nothing. The methods keep no
 * state of their own, so nothing here enforces calling them in sequence.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.AddressBean;
import cn.garberio.nafushan.bean.AlipayBean;
import cn.garberio.nafushan.bean.CreatOrderBean;
import cn.garberio.nafushan.bean.OrderBean;
import cn.garberio.nafushan.bean.PrepareOrderBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.SureOrderView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SureOrderPresenter extends BasePresenter<SureOrderView> {

    public void defaultAddress(Context context) {
        // The uid is read from stored preferences, with "0" as the fallback when none is saved.
        String uid = (String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0");
        RetrofitManager.getSingleton().Apiservice().defaultAddress(uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {
                        // TextUtils.isEmpty is true for both null and "", so either case reports
                        // getAddressFail and skips parsing instead of handing Gson an empty body.
                        if (TextUtils.isEmpty(json)) {
                            view.getAddressFail();
                            return;
                        }
                        AddressBean addressBean = MGson.newGson().fromJson(json, AddressBean.class);
                        // A non-empty body is parsed straight into AddressBean.
                        view.getAddress(addressBean);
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

    public void prepareOrder(Context context, List<CreatOrderBean> items) {
        // The map holds only the "items" entry; both createOrder methods use the same key, so the
        // three requests share that field name.
        Map<String, Object> map = new HashMap<>();
        map.put("items", items);
        RetrofitManager.getSingleton().Apiservice().prepareOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {
                        PrepareOrderBean prepareOrderBean = MGson.newGson().fromJson(json, PrepareOrderBean.class);
                        // The parsed PrepareOrderBean is passed on unchanged; none of its fields
                        // are checked here.
                        view.prepareOrder(prepareOrderBean);
                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onFail(int code) {
                        // As in every callback here, only 401 is acted on; a 500 code, for
                        // example, leaves the view unchanged.
                        if (code == 401) {
                            view.tokenNotValid();
                        }
                    }
                });
    }

    /**
     * Sends all four fields, including addressId, to the createOrder endpoint; the parsed
     * OrderBean goes to createOrderSucc, the same callback createOrder1 uses.
     */
    public void createOrder(Context context, String addressId, String comment, String userCouponId, List<CreatOrderBean> items) {
        Map<String, Object> map = new HashMap<>();
        map.put("addressId", addressId);
        map.put("comment", comment);
        map.put("userCouponId", userCouponId);
        map.put("items", items);
        RetrofitManager.getSingleton().Apiservice().createOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {
                        OrderBean orderBean = MGson.newGson().fromJson(json, OrderBean.class);
                        view.createOrderSucc(orderBean);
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
     * Calls the same createOrder endpoint as createOrder but leaves addressId out of the map
     * entirely, so the key is absent rather than present with a null value.
     */
    public void createOrder1(Context context, String comment, String userCouponId, List<CreatOrderBean> items) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment", comment);
        map.put("userCouponId", userCouponId);
        map.put("items", items);
        RetrofitManager.getSingleton().Apiservice().createOrder(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {
                        OrderBean orderBean = MGson.newGson().fromJson(json, OrderBean.class);
                        view.createOrderSucc(orderBean);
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
     * Requests payment for orderNo with the given payType; the response is parsed as an AlipayBean
     * whatever payType was passed, then given to paySucc.
     */
    public void unifiedPay(Context context, String orderNo, String payType) {
        RetrofitManager.getSingleton().Apiservice().unifiedPay(orderNo, payType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {
                        AlipayBean alipayBean = MGson.newGson().fromJson(json, AlipayBean.class);
                        view.paySucc(alipayBean);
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
