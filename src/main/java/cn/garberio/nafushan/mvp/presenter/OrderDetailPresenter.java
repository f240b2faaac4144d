/*
 * Drives the order detail screen: it loads one order's details and its shipment information, and
 * sends the cancel, confirm and delivery-reminder actions for that order. Each method uses the
 * shared Retrofit service with the IO-then-main-thread chain and passes false to BaseObserver. The
 * detail and shipment replies are parsed with Gson into beans, while the three actions ignore the
 * body and just call their success method. onFail reacts only to 401, and every onError and
 * OnCompleted is empty. None of the handlers tests view for null.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.OrderDetailBean;
import cn.garberio.nafushan.bean.ShipmentMessageBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.OrderDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    //订单详情
    public void orderDetail(Context context, String orderId) {
        // Only orderId is sent; no uid is read from SPUtils here, unlike the wallet and address
        // presenters.
        RetrofitManager.getSingleton().Apiservice()
                .orderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {
                        // The bean goes to the view as parsed; a body that is the JSON literal
                        // null gives fromJson a null bean, and view.orderDetail receives null.
                        OrderDetailBean bean = MGson.newGson().fromJson(result, OrderDetailBean.class);
                        view.orderDetail(bean);
                    }

                    @Override
                    public void onFail(int errcode) {
                        // Codes other than 401 reach no view method, so the screen gets no failure
                        // notice for them.
                        if (errcode == 401) {
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    //取消
    public void cancelOrder(Context context, String orderId) {
        // Issues the same cancelOrder request as MyOrderPresenter and reports through a cancleSucc
        // callback of the same name on OrderDetailView.
        RetrofitManager.getSingleton().Apiservice()
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {
                        view.cancleSucc();
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    //确认
    public void confirmOrder(Context context, String orderId) {
        // Same confirmOrder request as in MyOrderPresenter; the result string is not read.
        RetrofitManager.getSingleton().Apiservice()
                .confirmOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {
                        view.confirmOrderSucc();
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    //催发货
    public void remindDelivery(Context context, String orderId) {
        // Same remindDelivery request as in MyOrderPresenter; success alone calls
        // remindDeliverySucc.
        RetrofitManager.getSingleton().Apiservice()
                .remindDelivery(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {

                        view.remindDeliverySucc();
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    /**
     * Fetches shipment information; argument order is orderId, shipCode, expressCode,
     * customerName, and swapping the strings would not be caught by the compiler.
     */
    public void shipmentMessage(Context context, String orderId, String shipCode, String expressCode, String customerName) {
        RetrofitManager.getSingleton().Apiservice()
                .shipmentMessage(orderId, shipCode, expressCode, customerName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {

                        // ShipmentMessageBean is built from the whole reply body and handed
                        // straight to view.shipmentMessage; malformed JSON throws from fromJson
                        // here.
                        ShipmentMessageBean bean = MGson.newGson().fromJson(result, ShipmentMessageBean.class);
                        view.shipmentMessage(bean);
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }
}
