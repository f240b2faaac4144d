/*
 * Fetches the current user's address list and hands it to an AddressView. The uid is read through
 * SPUtils when the call is made. The request runs on RxJava's io scheduler and results come back
 * on the Android main thread, where BaseObserver dispatches them to OnSuccess or onFail.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.AddressBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.AddressView;
import cn.garberio.nafushan.utils.SPUtils;

import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AddressPresenter extends BasePresenter<AddressView> {


    /**
     * The uid is cast to String, so the stored value must be a String, and "0" is passed as the
     * default argument. A 401 code triggers tokenNotValid. Any other failure code, and any error,
     * produces no view callback.
     */
    public void getAddress(Context mContext){
        RetrofitManager.getSingleton().Apiservice()
                .getAddress(((String)SPUtils.getParam(MyApplication.getContextObject(),"uid","0")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {
                        // A TypeToken is needed because generics are erased and
                        // List<AddressBean>.class does not exist. The anonymous subclass keeps the
                        // element type, so Gson builds AddressBean items rather than generic maps.
                        List<AddressBean> list = MGson.newGson().fromJson(json, new TypeToken<List<AddressBean>>() {}.getType());
                        view.getAddress(list);
                    }

                    @Override
                    public void onFail(int code) {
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
