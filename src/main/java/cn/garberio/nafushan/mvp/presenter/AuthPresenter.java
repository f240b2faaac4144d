/*
 * Drives identity verification in two steps. First getCode asks the server to send a code to a
 * phone number. Then auth uploads the name, identity number, two image strings, the phone and that
 * code as multipart parts. Each part is a plain RequestBody built by convertToRequestBody. The
 * stored uid is sent twice: as the first argument of Apiservice().auth and as a part. All results
 * arrive on the main thread and go to AuthView callbacks.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.AuthView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthPresenter extends BasePresenter<AuthView> {


    /**
     * The fixed second argument "3" is passed to sendCode unchanged. Both onFail and onError call
     * sendCodeFail, so every failure reaches the view, unlike auth, which reacts only to 401.
     */
    public void getCode(Context mContext, String phone) {
        RetrofitManager.getSingleton().Apiservice()
                .sendCode(phone,"3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, true) {
                    @Override
                    public void OnSuccess(String json) {
                        view.sendCodeSucc();
                    }

                    @Override
                    public void onFail(int code) {
                        view.sendCodeFail();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        view.sendCodeFail();
                    }
                });
    }

    /**
     * Every argument is wrapped into a RequestBody before the request is built. The uid is read
     * from SPUtils twice with the same "0" default. The HashMap keys become part names, so
     * renaming a key changes what the server receives.
     */
    public void auth(Context mContext,String name,String identity,String positiveImg,String negativeImg,String phone,String code){
        Map<String, RequestBody> params = new HashMap<>();
        // The (String) cast assumes the stored uid is a String. A stored value of any other type
        // throws ClassCastException here, before any request is made.
        params.put("uid", convertToRequestBody((String) SPUtils.getParam(MyApplication.getContextObject(), "uid","0")));
        params.put("name", convertToRequestBody(name));
        params.put("identity", convertToRequestBody(identity));
        params.put("positiveImg",convertToRequestBody(positiveImg));
        params.put("negativeImg",convertToRequestBody(negativeImg));
        params.put("phone",convertToRequestBody(phone));
        params.put("code",convertToRequestBody(code));


        RetrofitManager.getSingleton().Apiservice()
                .auth(((String) SPUtils.getParam(MyApplication.getContextObject(), "uid","0")),params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, true) {
                    @Override
                    public void OnSuccess(String json) {
                        view.authSucc();
                    }

                    @Override
                    public void onFail(int code) {
                        // Only a 401 is passed on. For any other code the view receives neither
                        // authSucc nor a failure callback.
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

    private RequestBody convertToRequestBody(String param) {
        // Each value becomes a RequestBody with media type multipart/form-data and the string as
        // its content. okhttp3's create overload encodes the string as UTF-8 when the type names
        // no charset, as here.
        return RequestBody.create( MediaType.parse("multipart/form-data"),param);
    }

}
