/*
 * Creates, edits and deletes an address for the user identified by the stored uid, and reports
 * each outcome to NewAddressView. All three methods pass true as the second BaseObserver argument,
 * where the order and wallet presenters pass false. The success callbacks ignore the reply body
 * and only signal the view. A 401 code calls tokenNotValid, and other codes and errors get no
 * response. These handlers call view without a null check, so view must be set when a reply comes
 * back.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.NewAddressView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 新建收货地址、编辑
 */
public class NewAddressPresenter extends BasePresenter<NewAddressView> {


    /**
     * isDefault is the only boolean here; every other field is a String, so a swap among the
     * strings still compiles. Province, city and area are sent as given, with no validation.
     */
    public void newAddress(Context context, String province, String city, String area, String address, boolean isDefault, String name, String phone, String tag) {
        // The argument order must match the API method exactly: uid, province, city, area,
        // address, isDefault, name, phone, tag. isDefault comes between address and name.
        RetrofitManager.getSingleton().Apiservice()
                .newAddress((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0")
                        , province, city, area, address, isDefault, name, phone, tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String result) {
                        // The response text is not read; any reply that reaches OnSuccess is
                        // reported as a successful save.
                        view.newAddressSucc();
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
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
     * Takes the same field list as newAddress, with addressId inserted right after uid and before
     * province.
     */
    public void updateAddress(Context context, String addressId, String province, String city, String area, String address, boolean isDefault, String name, String phone, String tag) {
        RetrofitManager.getSingleton().Apiservice()
                .updateAddress((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0")
                        , addressId, province, city, area, address, isDefault, name, phone, tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String result) {
                        // As in newAddress, the result string is ignored and only
                        // updateAddressSucc is called.
                        view.updateAddressSucc();
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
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
     * Sends only uid and addressId, and calls deleteAddressSucc once OnSuccess fires.
     */
    public void deleteAddress(Context context, String addressId) {
        RetrofitManager.getSingleton().Apiservice()
                .deleteAddress((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0")
                        , addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String result) {
                        view.deleteAddressSucc();
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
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
