/*
 * Sends user-written feedback text to the server along with the stored user id, and tells the
 * attached view when the request succeeds. The request is built from RetrofitManager's service and
 * runs on the IO scheduler. Its callbacks run on the Android main thread, where the anonymous
 * BaseObserver routes success to feedBackSucc and a 401 code to tokenNotValid.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.FeedBackView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedBackPresenter extends BasePresenter<FeedBackView> {

    public void feedback(Context context, String content){
        // The uid is read from SPUtils when this method runs, so a user with no stored uid is sent
        // as "0".
        RetrofitManager.getSingleton().Apiservice()
                .feedback(content, ((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0")))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,true) {
                    @Override
                    public void OnSuccess(String response) {
                        view.feedBackSucc();
                    }

                    @Override
                    public void onFail(int code) {
                        // Only 401 reaches the view; any other failure code, and every transport
                        // error arriving in onError, ends with no view callback.
                        if (code == 401 ) {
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
