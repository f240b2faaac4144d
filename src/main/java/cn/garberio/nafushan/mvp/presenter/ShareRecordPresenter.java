/*
 * Loads share records for the stored uid for the ShareRecordView: both the top-level list and the
 * items under one child. Each request reads the uid through SPUtils, runs on an IO thread and
 * calls back on the main thread. There Gson parses the reply into a ShareRecordBean or a
 * ShareRecordItemBean. The list request ends the view's refresh on error and on completion, while
 * the item request leaves the refresh state alone. In both, view calls are null-checked and a 401
 * failure goes to tokenNotValid.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.ShareRecordBean;
import cn.garberio.nafushan.bean.ShareRecordItemBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.ShareRecordView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShareRecordPresenter extends BasePresenter<ShareRecordView> {

    /**
     * Because the page is fixed to "0" and the size to "9999999", calling with pageNo "2" and
     * number "10" sends exactly the same request as calling with "1" and "20".
     */
    public void shareRecord(Context context, String pageNo, String number) {
        // Always requests the whole list in one page, ignoring the paging arguments
        RetrofitManager.getSingleton().Apiservice()
                .shareRecord((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"), "0", "9999999")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String response) {
                        // The whole list arrives in one ShareRecordBean and is handed to
                        // shareRecord only while view is non-null.
                        ShareRecordBean bean = MGson.newGson().fromJson(response, ShareRecordBean.class);
                        if (view != null) {
                            view.shareRecord(bean);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // finishRefresh runs after an error as well as on completion, so the view
                        // does not keep waiting on a failed load.
                        if (view != null) {
                            view.finishRefresh();
                        }
                    }

                    @Override
                    public void OnCompleted() {
                        if (view != null) {
                            view.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(int errCode) {
                        if (errCode == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the share record items under one child member of the stored uid. The childId is sent
     * as given.
     */
    public void shareRecordItem(Context context, String childId) {
        // The stored uid and the childId go out together, so the items are looked up under that
        // uid.
        RetrofitManager.getSingleton().Apiservice()
                .shareRecordItem((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"), childId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String response) {
                        ShareRecordItemBean bean = MGson.newGson().fromJson(response, ShareRecordItemBean.class);
                        if (view != null) {
                            // childId is passed back along with the bean, so the view learns which
                            // child the items belong to even when several item requests are in
                            // flight.
                            view.shareRecordItem(childId, bean);
                        }
                    }

                    // Unlike shareRecord, neither errors nor completion call finishRefresh here,
                    // so a failed item request leaves the view's refresh state as it was.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onFail(int errCode) {
                        if (errCode == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
                        }
                    }
                });
    }
}
