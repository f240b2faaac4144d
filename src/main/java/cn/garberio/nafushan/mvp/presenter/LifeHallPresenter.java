/*
 * Fetches the data for five independent sections: banner, category list, brand selections,
 * articles and paged products. Each public method starts its own request through RetrofitManager's
 * shared API service, subscribes on the IO scheduler and delivers results on the main thread. It
 * then parses the JSON body with the Gson from MGson.newGson() and passes the result to the
 * matching LifeHallView method. The methods share no state besides the inherited view field, so
 * they can be called in any order or together. All five map a 401 failure to tokenNotValid, and
 * only organicLibraryArticles and organicLibraryProduct end the view's refresh state.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.bean.BannerBean;
import cn.garberio.nafushan.bean.BrandSelectBean;
import cn.garberio.nafushan.bean.ClassBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.LifeHallView;

import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LifeHallPresenter extends BasePresenter<LifeHallView> {

    /**
     * Requests the banner data; the context is used only to build the BaseObserver.
     */
    public void organicLibraryBanner(Context mContext) {

        RetrofitManager.getSingleton().Apiservice()
                .organicLibraryBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {

                        // The body is parsed as a single BannerBean object and passed to
                        // bannerList only while a view is attached.
                        BannerBean bannerBean = MGson.newGson().fromJson(json, BannerBean.class);
                        if (view != null) {
                            view.bannerList(bannerBean);
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        // A 401 is reported as an invalid token; other failure codes give the view
                        // no callback.
                        if (code==401&&view!=null){
                            view.tokenNotValid();
                        }
                    }

                    // Errors give the view no callback here, so it is not told the banner failed
                    // and no refresh is ended.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Requests the category list; like the banner, it ends no refresh on error or completion.
     */
    public void organicLibraryCategory(Context mContext) {

        RetrofitManager.getSingleton().Apiservice()
                .organicLibraryCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {

                        // The body is a JSON array, so the target type comes from a TypeToken: the
                        // anonymous subclass keeps the generic List<ClassBean> type, which a plain
                        // class literal would lose to erasure.
                        List<ClassBean> classBeanList = MGson.newGson().fromJson(json, new TypeToken<List<ClassBean>>() {
                        }.getType());
                        if (view != null) {
                            view.getClassList(classBeanList);
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        // Same 401 handling as the other requests; other codes are ignored.
                        if (code==401&&view!=null){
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

    /**
     * Requests brand selections with no arguments besides the context.
     */
    public void brandSelections(Context mContext){
        RetrofitManager.getSingleton().Apiservice()
                .brandSelections()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {

                       // The body is parsed into one BrandSelectBean and passed to brandSelections
                       // only while a view is attached.
                       BrandSelectBean brandSelectBean=MGson.newGson().fromJson(json,BrandSelectBean.class);
                        if (view != null) {
                            view.brandSelections(brandSelectBean);
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        if (code==401&&view!=null){
                            view.tokenNotValid();
                        }
                    }

                    // Error and completion both give the view no callback for this request.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Uses the articles endpoint with the fixed strings "0" and "3", so every call sends the same
     * request and callers cannot pass their own arguments.
     */
    public void organicLibraryArticles(Context mContext){
        RetrofitManager.getSingleton().Apiservice()
                .organicLibraryArticles("0","3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {

                        // The parsed ArtickeListBean goes to artickeList only while a view is
                        // attached.
                        ArtickeListBean artickeListBean=MGson.newGson().fromJson(json,ArtickeListBean.class);
                        if (view != null) {
                            view.artickeList(artickeListBean);
                        }
                    }

                    @Override
                    public void onFail(int code) {
                        if (code==401&&view!=null){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // finishRefresh runs on error and again in OnCompleted, so the refresh
                        // indicator stops whichever way the stream ends.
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

    /**
     * pageNum and pageSize are passed through as strings; this is the paged request whose
     * termination also ends the refresh.
     */
    public void organicLibraryProduct(Context mContext, String pageNum, String pageSize) {


        RetrofitManager.getSingleton().Apiservice()
                .organicLibraryProduct(pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {

                        // The product response is parsed into the ProductBean type nested inside
                        // BrandSelectBean.ListBean, not into a separate list bean, so the view
                        // receives that nested type.
                        BrandSelectBean.ListBean.ProductBean productBean=MGson.newGson().fromJson(json,BrandSelectBean.ListBean.ProductBean.class);
                        if (view != null) {
                            view.productList(productBean);

                        }
                    }

                    @Override
                    public void onFail(int code) {
                        if (code==401&&view!=null){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Ends the refresh on error; OnCompleted does the same for the success
                        // path.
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
