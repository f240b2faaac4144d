/*
 * Handles sign-up for the RegisterView: sending a verification code to a phone number, and
 * registering with mobile, code and password. Both requests run on an IO thread, with callbacks on
 * the main thread. A successful registration reply is parsed into a LoginBean and passed to
 * registerSucc. The code request reports every failure through sendCodeFail, while registration
 * only reacts to a 401.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.RegisterView;
import cn.garberio.nafushan.utils.SystemUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * The call sends, in order: mobile, code, the value of SystemUtil.getSystemModel(), pwd, the
     * literal 0 and inviteCode. None of the inputs are checked here, so an empty inviteCode is
     * sent as is.
     */
    public void regByPwd(Context context, String mobile, String code, String pwd, String inviteCode) {
        RetrofitManager.getSingleton().Apiservice()
                .regByPwd(mobile, code, SystemUtil.getSystemModel(), pwd, 0, inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String response) {
                        LoginBean loginBean = MGson.newGson().fromJson(response, LoginBean.class);
                        view.registerSucc(loginBean);
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onFail(int errCode) {
                        if (errCode == 401) {
                            // Registration failures other than 401, and errors, produce no view
                            // callback.
                            view.tokenNotValid();
                        }
                    }
                });

    }

    /**
     * The phone number goes to sendCode together with the fixed string "0".
     */
    public void getCode(Context context, String phone) {
        RetrofitManager.getSingleton().Apiservice()
                .sendCode(phone, "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String response) {
                        view.sendCodeSucc();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // Both onError and onFail call sendCodeFail, so the view hears of every
                        // failure. Even a 401 here ends in sendCodeFail, not tokenNotValid.
                        view.sendCodeFail();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onFail(int errCode) {
                        view.sendCodeFail();
                    }
                });
    }
}
