/*
 * Handles login by SMS code. getCode asks the server to send a code to a phone number, and
 * loginByPhone submits the phone number and code and passes the parsed LoginBean to LoginCodeView.
 * The usual order is getCode and then loginByPhone once the user has the code, but neither method
 * checks it. Both requests run on the IO scheduler, report to the view on the main thread, and
 * pass true to BaseObserver where the list presenters pass false.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.LoginCodeView;
import cn.garberio.nafushan.utils.SystemUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginCodePresenter extends BasePresenter<LoginCodeView> {


    /**
     * Sends phone, code and inviterUid as given, together with the value of
     * SystemUtil.getSystemModel() and a fixed 0.
     */
    public void loginByPhone(Context context, String phone, String code, String inviterUid) {
        RetrofitManager.getSingleton().Apiservice()
                .loginByPhone(phone, code, SystemUtil.getSystemModel(), 0, inviterUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {

                        // The body is parsed into a LoginBean and handed to loginSucc.
                        LoginBean loginBean = MGson.newGson().fromJson(json, LoginBean.class);
                        view.loginSucc(loginBean);

                    }

                    @Override
                    public void onFail(int code) {
                        // Only a 401 reaches the view; other failure codes, errors and completion
                        // produce no view callback.
                        if (code==401){
                            view.tokenNotValid();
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

    /**
     * Requests a verification code for the phone number; the outcome is reported through
     * sendCodeSucc or sendCodeFail.
     */
    public void getCode(Context context,String phone) {

        RetrofitManager.getSingleton().Apiservice()
                .sendCode(phone, "2")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {

                        // The response body is not parsed; a successful call alone counts as a
                        // sent code.
                        view.sendCodeSucc();




                    }

                    @Override
                    public void onFail(int code) {
                        // Every failure code, not only 401, is reported as sendCodeFail, as is a
                        // transport error below, so each unsuccessful send reaches the view.
                        view.sendCodeFail();

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        view.sendCodeFail();

                    }

                    @Override
                    public void OnCompleted() {

                    }
                });

    }

}
