/*
 * Sends the order-list screen's requests to the server and hands each reply back to the attached
 * MyOrderView. Every method gets the shared API service from the RetrofitManager singleton and
 * handles the reply in an anonymous BaseObserver. A 401 code in onFail becomes
 * view.tokenNotValid(); any other failure code is dropped. Each callback checks view for null
 * first, so a reply that arrives while view is null is discarded.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.OrderListBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.MyOrderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyOrderPresenter extends BasePresenter<MyOrderView> {

    /**
     * Requests one page of orders filtered by type; type, page and pageSize are forwarded as
     * strings without any checks. It is the only method in this class that calls finishRefresh.
     */
    public void orderList(Context context,String type,String page,String pageSize){
        // subscribeOn(Schedulers.io()) moves the request off the main thread, and
        // observeOn(AndroidSchedulers.mainThread()) delivers the callbacks below on the UI thread
        // so they can touch the view; the other methods repeat this chain.
        RetrofitManager.getSingleton().Apiservice()
                .orderList(type,page,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {
                        // Gson turns the raw JSON into OrderListBean before the null check, so
                        // parsing runs even when view is null; malformed JSON makes fromJson throw
                        // inside OnSuccess.
                        OrderListBean bean = MGson.newGson().fromJson(result, OrderListBean.class);
                        if (view != null) {
                            view.orderList(bean);
                        }
                    }

                    @Override
                    public void onFail(int errcode) {
                        // Only 401 is acted on; any other code leaves the view untouched,
                        // including its refresh state.
                        if (errcode == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // onError and OnCompleted both call finishRefresh, so the view's refresh
                        // is ended after an error as well as after a normal completion.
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

    //提货
    public void confirmPickUp(Context context,String storeId,String pickUpId){
        // Sends storeId and pickUpId; the reply body is never read, and reaching OnSuccess alone
        // triggers view.confirmPickUp(). onError and OnCompleted are empty, so an error gives the
        // view no signal.
        RetrofitManager.getSingleton().Apiservice()
                .confirmPickUp(storeId,pickUpId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {
                        if (view != null) {
                            view.confirmPickUp();
                        }
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    //催发货
    public void remindDelivery(Context context,String orderId){
        // Sends only orderId; as with the other action calls here, the result string is not
        // parsed, and only the success path reaches the view.
        RetrofitManager.getSingleton().Apiservice()
                .remindDelivery(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {

                        if (view != null) {
                            view.remindDeliverySucc();
                        }
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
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
    public void cancelOrder(Context context, String orderId){
        // OrderDetailPresenter.cancelOrder sends the same request, but it calls its view without a
        // null check.
        RetrofitManager.getSingleton().Apiservice()
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {

                        if (view != null) {
                            view.cancleSucc();
                        }
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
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
        // Confirms orderId through the confirmOrder endpoint and calls confirmOrderSucc on
        // success; the result string is discarded.
        RetrofitManager.getSingleton().Apiservice()
                .confirmOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {

                        if (view != null) {
                            view.confirmOrderSucc();
                        }
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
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
