/*
 * Sends single-field profile edits (nickname, gender, avatar and birthday) for the stored uid and
 * reports each success to the PeopleDataView. All four methods share one shape: the uid is read
 * through SPUtils, the request runs on an IO thread, and the callbacks come back on the main
 * thread. Success bodies are not parsed, so the view only learns that the update went through. A
 * 401 failure triggers tokenNotValid, while errors and other failure codes give the view no
 * callback at all.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.PeopleDataView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PeopleDataPresenter extends BasePresenter<PeopleDataView> {

    /**
     * Updates the nickname. The name is sent exactly as passed, with no trimming or empty check,
     * so any validation has to happen in the caller.
     */
    public void updateName(Context context, String nickName) {
        // The uid is "0" when nothing is stored under that key, and the request still goes out
        // with that value.
        RetrofitManager.getSingleton().Apiservice()
                .updateName((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"), nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String response) {
                        // The response body is ignored here; reaching OnSuccess alone is what gets
                        // reported as a successful rename.
                        view.updateNameSucc();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onFail(int errCode) {
                        // Only code 401 is forwarded to the view. A code such as 500 also reaches
                        // this method but produces no view call.
                        if (errCode == 401) {
                            view.tokenNotValid();
                        }
                    }
                });
    }

    /**
     * Follows the same flow as updateName. The gender string is passed through unchanged, and
     * updateGenderSucc is reported on success.
     */
    public void updateGender(Context context, String gender) {
        RetrofitManager.getSingleton().Apiservice()
                .updateGender((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"), gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String response) {
                        view.updateGenderSucc();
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
                            view.tokenNotValid();
                        }
                    }
                });
    }

    /**
     * Follows the same flow as updateName for the avatar string. The value is forwarded as given,
     * and success is reported through updateAvatarSucc.
     */
    public void updateAvatar(Context context, String avatar) {
        RetrofitManager.getSingleton().Apiservice()
                .updateAvatar((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"), avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String response) {
                        view.updateAvatarSucc();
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
                            view.tokenNotValid();
                        }
                    }
                });
    }

    /**
     * Unlike the other three updates, this one builds its BaseObserver with true as the second
     * argument. The birthday string is sent in whatever format the caller supplies.
     */
    public void updateBirthday(Context context, String birthday) {
        RetrofitManager.getSingleton().Apiservice()
                .updateBirthday((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"), birthday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String response) {
                        // As with the other updates, the body is not read; the view is told only
                        // that the birthday change succeeded.
                        view.updateBirthdaySucc();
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
                            view.tokenNotValid();
                        }
                    }
                });
    }
}
