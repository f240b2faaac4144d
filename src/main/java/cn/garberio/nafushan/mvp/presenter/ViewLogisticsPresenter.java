/*
 * Fetches shipment tracking for one order and passes it to a ViewLogisticsView. The request runs
 * on the IO scheduler and the callbacks on the Android main thread. The JSON from a successful
 * response is parsed with MGson into ShipmentMessageBean and given to shipmentMessage, while a 401
 * failure calls tokenNotValid.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.ShipmentMessageBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.ViewLogisticsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ViewLogisticsPresenter extends BasePresenter<ViewLogisticsView>{

    public void shipmentMessage(Context context, String orderId, String shipCode, String expressCode, String customerName) {
        // All four arguments are passed straight through to the API call in the same order, with
        // no checks for null or empty values.
        RetrofitManager.getSingleton().Apiservice().shipmentMessage(orderId, shipCode, expressCode, customerName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {
                        ShipmentMessageBean shipmentMessageBean = MGson.newGson().fromJson(json, ShipmentMessageBean.class);
                        view.shipmentMessage(shipmentMessageBean);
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
                            // Other failure codes and any error are dropped, so the view gets no
                            // callback in those cases.
                            view.tokenNotValid();
                        }
                    }
                });
    }
}
