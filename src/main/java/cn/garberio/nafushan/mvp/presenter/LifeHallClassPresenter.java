/*
 * Loads one page of products for a category and hands the parsed ClassShopBean to the attached
 * LifeHallClassView. The request goes through RetrofitManager's shared API service. It is
 * subscribed on the IO scheduler and observed on the Android main thread, so every callback that
 * touches the view runs on the UI thread. The inherited view field is checked for null before each
 * use in this class.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.ClassShopBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.LifeHallClassView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LifeHallClassPresenter extends BasePresenter<LifeHallClassView> {

    /**
     * pageNum, pageSize and categoryId are forwarded as strings unchanged; nothing here validates
     * or parses them.
     */
    public void products(Context mContext, String pageNum, String pageSize, String categoryId) {

        RetrofitManager.getSingleton().Apiservice()
                .products(pageNum, pageSize, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {

                        // The whole response body is parsed by the Gson from MGson.newGson(), so
                        // its top level must match ClassShopBean.
                        ClassShopBean classShopBean = MGson.newGson().fromJson(json, ClassShopBean.class);
                        if (view != null) {
                            view.products(classShopBean);
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        // Only 401 is acted on, by telling the view its token is no longer valid;
                        // any other failure code is ignored.
                        if (code==401&&view!=null){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // finishRefresh is called here and in OnCompleted, so the refresh state
                        // ends whether the stream errors or completes.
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
                });
    }
}
