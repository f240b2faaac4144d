/*
 * Fetches the refund details of one order for the RefundDetailsView. The order number is sent on
 * an IO thread. On the main thread, the JSON reply is parsed into a RefundDetailBean and passed to
 * refundDetail. A 401 failure is reported through tokenNotValid.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.RefundDetailBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.RefundDetailsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RefundDetailsPresenter extends BasePresenter<RefundDetailsView> {

    /**
     * Only the order number is sent; no uid is read for this request.
     */
    public void refundDetail(Context context, String orderNo) {
        RetrofitManager.getSingleton().Apiservice()
                .refundDetail(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String response) {
                        RefundDetailBean bean = MGson.newGson().fromJson(response, RefundDetailBean.class);
                        // view is used here without a null check, so the view has to still be set
                        // when the reply comes back.
                        view.refundDetail(bean);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onFail(int errCode) {
                        // Failure codes other than 401, and errors, leave the view without any
                        // callback.
                        if (errCode == 401) {
                            view.tokenNotValid();
                        }
                    }
                });
    }
}
