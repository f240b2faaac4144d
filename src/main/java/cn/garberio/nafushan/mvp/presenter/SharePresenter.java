/*
 * Fetches share data for the stored uid for the ShareView. The uid is read through SPUtils and the
 * request runs on an IO thread. On the main thread, the JSON reply is parsed into a ShareBean and
 * passed to splitSimple. A 401 failure is reported through tokenNotValid; other failures give no
 * callback.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.ShareBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.ShareView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SharePresenter extends BasePresenter<ShareView> {

    /**
     * Only the uid is sent, and it is "0" when nothing is stored under that key.
     */
    public void splitSimple(Context context) {
        RetrofitManager.getSingleton().Apiservice()
                .splitSimple((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String response) {
                        ShareBean bean = MGson.newGson().fromJson(response, ShareBean.class);
                        // view is called without a null check, so it must still be set when the
                        // reply arrives.
                        view.splitSimple(bean);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onFail(int errCode) {
                        // Any failure code other than 401 is dropped here without reaching the
                        // view.
                        if (errCode == 401) {
                            view.tokenNotValid();
                        }
                    }
                });
    }


}
