/*
 * Fetches the current user's verification record and reports to an AuthStatusView either the
 * parsed AuthBean or a failure. The uid comes from SPUtils at call time. The work runs on the io
 * scheduler and the callbacks run on the main thread.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.AuthBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.AuthStatusView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthStatusPresenter extends BasePresenter<AuthStatusView> {


    public void getAuthData(Context mContext){
        RetrofitManager.getSingleton().Apiservice()
                    .getAuthData((String) SPUtils.getParam(MyApplication.getContextObject(), "uid","0"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver(mContext,true) {
                        @Override
                        public void OnSuccess(String json) {
                            // An empty or null body is treated as no record and sent to
                            // getDataFail instead of being parsed. TextUtils.isEmpty covers both
                            // null and "", so Gson never sees either.
                            if (TextUtils.isEmpty(json)){
                                view.getDataFail();
                            }else {
                                AuthBean authBean = MGson.newGson().fromJson(json, AuthBean.class);
                                view.getData(authBean);
                            }
                        }

                        @Override
                        public void onFail(int code) {
                            // Only 401 maps to tokenNotValid. Other codes and errors leave the
                            // view without a callback, so getDataFail is reached only through an
                            // empty success body.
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
