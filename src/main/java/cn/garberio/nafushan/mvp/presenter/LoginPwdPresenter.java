/*
 * Logs in with a phone number and password and passes the parsed LoginBean to LoginPwdView. The
 * request goes through RetrofitManager's shared API service on the IO scheduler, and its callbacks
 * run on the main thread. BaseObserver is constructed with true, as in the code-login presenter.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.LoginPwdView;
import cn.garberio.nafushan.utils.SystemUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPwdPresenter extends BasePresenter<LoginPwdView> {

    /**
     * Besides phone and pwd, it sends SystemUtil.getSystemModel() and a fixed 0, the same extra
     * arguments as the code login except for the inviter id.
     */
    public void loginByPwdn(Context context,String phone,String pwd){

        RetrofitManager.getSingleton().Apiservice()
                .loginByPwdn(phone,pwd,SystemUtil.getSystemModel(),0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String json) {

                        // The body is parsed into a LoginBean and given to loginSucc.
                        LoginBean loginBean = MGson.newGson().fromJson(json, LoginBean.class);
                        view.loginSucc(loginBean);

                    }

                    @Override
                    public void onFail(int code) {
                        // Only 401 reaches the view; other codes, errors and completion produce no
                        // callback, so the view hears nothing of other failures.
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
}
