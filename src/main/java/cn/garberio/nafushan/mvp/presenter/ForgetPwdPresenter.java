/*
 * Drives a password reset in two requests: getCode asks the server to send a verification code to
 * a phone number, and forgetPwd submits the phone, a code and the new password. Both requests run
 * on the IO scheduler and report back on the Android main thread through a ForgetPwdView. The code
 * request reports every failure to the view, while the reset request reports only success and 401.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.ForgetPwdView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {

    /**
     * Inside onFail the int parameter named code hides this String code, so the 401 test there
     * reads the failure code, not the submitted verification code.
     */
    public void forgetPwd(Context context, String phone, String code, String newPwd){
        RetrofitManager.getSingleton().Apiservice().forgetPwd(phone, code, newPwd)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,true) {
                    @Override
                    public void OnSuccess(String response) {
                        view.forgetPwdSucc();
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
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

    public void getCode(Context context, String phone){
        RetrofitManager.getSingleton().Apiservice().sendCode(phone, "1")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,true) {
                    @Override
                    public void OnSuccess(String response) {
                        view.sendCodeSucc();
                    }

                    @Override
                    public void onFail(int code) {
                        // sendCodeFail runs before the 401 check, so an invalid token produces
                        // sendCodeFail followed by tokenNotValid.
                        view.sendCodeFail();
                        if (code == 401) {
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Transport errors count as a failed send too, so every outcome that
                        // reaches onFail or onError gives the view sendCodeFail.
                        view.sendCodeFail();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
