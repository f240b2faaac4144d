/*
 * Searches shops by name, one page at a time, for the SearchShopView. The request runs on an IO
 * thread. The reply is parsed on the main thread into a ClassShopBean and delivered through
 * classShopList. Every view call is null-checked, finishRefresh follows both errors and
 * completion, and a 401 failure goes to tokenNotValid.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.ClassShopBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.SearchShopView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchShopPresenter extends BasePresenter<SearchShopView> {

    /**
     * storeName is sent as given together with the paging strings. No uid is included, and an
     * empty name is not filtered out here.
     */
    public void searchShop(Context context, String pageNo, String number, String storeName) {
        RetrofitManager.getSingleton().Apiservice()
                .searchShop(pageNo, number, storeName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, true) {
                    @Override
                    public void OnSuccess(String response) {
                        // Results are parsed into ClassShopBean and are handed to classShopList
                        // only while view is non-null.
                        ClassShopBean bean = MGson.newGson().fromJson(response, ClassShopBean.class);
                        if (view != null) {
                            view.classShopList(bean);
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // finishRefresh is called after an error as well as on completion, so the
                        // view stops refreshing either way.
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
}
