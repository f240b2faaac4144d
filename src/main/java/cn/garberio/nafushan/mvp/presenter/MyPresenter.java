/*
 * Loads the user's share info, profile, auth data and wallet data for MyView. Each method reads
 * the stored uid through SPUtils, passes it to one API call, and parses the reply on the main
 * thread. The failure handlers react only to 401, by calling view.tokenNotValid(). Every onError
 * and OnCompleted is empty, so an error leaves the view without any callback.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.AuthBean;
import cn.garberio.nafushan.bean.LoginBean;
import cn.garberio.nafushan.bean.ShareBean;
import cn.garberio.nafushan.bean.WalletBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.MyView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 我的
 */
public class MyPresenter extends BasePresenter<MyView> {

    //分享
    public void splitSimple(Context context) {
        // uid is read through SPUtils with "0" as the default argument; the (String) cast throws
        // ClassCastException if the stored value is not a String. The application context is used
        // for this read, while the caller's context only goes to BaseObserver.
        RetrofitManager.getSingleton().Apiservice()
                .splitSimple((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String result) {
                        ShareBean bean = MGson.newGson().fromJson(result, ShareBean.class);
                        if (view != null) {
                            view.splitSimple(bean);
                        }
                    }

                    @Override
                    public void onFail(int errcode) {
                        // The 401 test and the view null test are joined with &&, so a 401 that
                        // arrives while view is null is dropped.
                        if (errcode == 401 && view != null) {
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
     * Fetches the profile for the stored uid and parses the reply into LoginBean for
     * view.getUserInfo.
     */
    public void getUserInfo(Context context) {
        RetrofitManager.getSingleton().Apiservice()
                .getUserInfo((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String result) {
                        LoginBean bean = MGson.newGson().fromJson(result, LoginBean.class);
                        if (view != null) {
                            view.getUserInfo(bean);
                        }
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401 && view != null) {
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
     * This handler differs from the others in this class: it tests view first and returns early,
     * then treats an empty body as a failure.
     */
    public void getAuthData(Context context) {
        RetrofitManager.getSingleton().Apiservice()
                .getAuthData((String) SPUtils.getParam(MyApplication.getContextObject(),"uid","0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String result) {
                        if (view == null) {
                            return;
                        }
                        // TextUtils.isEmpty is true for null or "", so both call getDataFail; any
                        // non-empty string, such as "{}", is parsed into AuthBean and passed to
                        // getData.
                        if (TextUtils.isEmpty(result)) {
                            view.getDataFail();
                        } else {
                            // A non-empty string that is not valid JSON is not caught here, and
                            // fromJson throws inside OnSuccess.
                            AuthBean bean = MGson.newGson().fromJson(result, AuthBean.class);
                            view.getData(bean);
                        }

                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401 && view != null) {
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

    //获取钱包数据
    public void wallet(Context context) {
        // Same wallet call as MyWalletPresenter.wallet, but it delivers to MyView.
        RetrofitManager.getSingleton().Apiservice()
                .wallet((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {
                        WalletBean bean = MGson.newGson().fromJson(result, WalletBean.class);
                        if (view != null) {
                            view.getWalletData(bean);
                        }
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401 && view != null) {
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
