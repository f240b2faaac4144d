/*
 * Loads a page of refund records for the RefundInquiryView. The paging values go out on an IO
 * thread without the stored uid. The reply is parsed into a RefundInquiryBean on the main thread.
 * Every view call is null-checked, finishRefresh is sent after both errors and completion, and a
 * 401 failure goes to tokenNotValid.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.RefundInquiryBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.RefundInquiryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RefundInquiryPresenter extends BasePresenter<RefundInquiryView> {

    /**
     * pageNo and number are forwarded as given, in that order, so the caller decides which page is
     * requested.
     */
    public void refundList(Context context, String pageNo, String number) {
        RetrofitManager.getSingleton().Apiservice()
                .refundList(pageNo, number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String response) {
                        RefundInquiryBean bean = MGson.newGson().fromJson(response, RefundInquiryBean.class);
                        if (view != null) {
                            view.refundList(bean);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Ending the refresh on error as well as on completion means the view is
                        // not left waiting after a failed request.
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

                    @Override
                    public void onFail(int errCode) {
                        // The null check also covers this path, so a 401 that arrives while view
                        // is null is dropped silently.
                        if (errCode == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
                        }
                    }
                });
    }
}
