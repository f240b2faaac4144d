/*
 * Loads one page of articles for a paginated list and ends the list's refreshing state. Each
 * callback checks view for null first, so a response that arrives while no view is attached is
 * dropped without error. finishRefresh is called from both OnCompleted and onError, so refreshing
 * ends whichever of the two the observer calls.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.ArticlesMoreInfoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ArticlesMoreInfoPresenter extends BasePresenter<ArticlesMoreInfoView> {

    /**
     * currentPage and pageSize are forwarded as Strings without parsing or range checks. Whether
     * the first page is 0 or 1 is up to the server.
     */
    public void organicLibraryArticles(Context mContext, String currentPage, String pageSize){
        RetrofitManager.getSingleton().Apiservice()
                .organicLibraryArticles(currentPage,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {
                         // Each page is parsed as one ArtickeListBean object. Merging it with
                         // earlier pages is left to the view's artickeList.
                         ArtickeListBean artickeListBean = MGson.newGson().fromJson(json, ArtickeListBean.class);
                         if (view!=null)
                         view.artickeList(artickeListBean);
                    }

                    @Override
                    public void onFail(int code) {
                        // Both conditions must hold, so a 401 that arrives with no view attached
                        // is ignored.
                        if ((code == 401) && (view!=null)){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {
                        if (view!=null)
                        view.finishRefresh();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (view!=null)
                        view.finishRefresh();
                    }
                });
    }
}
