/*
 * Serves a category screen. categories loads the category list, byCategory loads one page of items
 * for a chosen category, and reBuyPacks loads a single PartnerBean. Every delivery to the view is
 * guarded by a null check, so results that arrive with no view attached are dropped. byCategory is
 * the only method that ends the refreshing state, from both OnCompleted and onError.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.ClassBean;
import cn.garberio.nafushan.bean.ClassShopBean;
import cn.garberio.nafushan.bean.PartnerBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.ClassView;

import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ClassPresenter extends BasePresenter<ClassView> {

    /**
     * The response is a JSON array, read into List<ClassBean> through a TypeToken. This method
     * does not react to any failure code, not even 401, because its onFail is empty.
     */
    public void categories(Context mContext){

        RetrofitManager.getSingleton().Apiservice()
                .categories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext,false) {
                    @Override
                    public void OnSuccess(String json) {
                        List<ClassBean> classBeanList = MGson.newGson().fromJson(json, new TypeToken<List<ClassBean>>() {}.getType());
                        if (view!=null)
                            view.getClassList(classBeanList);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {

                    }

                    @Override
                    public void onFail(int code) {

                    }

                });

    }

    /**
     * The arguments go to the server unchanged, in the order page, page size, category id. All
     * three are Strings, so swapping two of them still compiles.
     */
    public void byCategory(Context mContext,String currentPage,String pageSize,String categoryId){
        RetrofitManager.getSingleton().Apiservice()
                .byCategory(currentPage,pageSize,categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext,false) {
                    @Override
                    public void OnSuccess(String json) {
                        // One page is parsed as a single ClassShopBean object. Appending it to
                        // earlier pages is left to classShopList.
                        ClassShopBean shopBean = MGson.newGson().fromJson(json, ClassShopBean.class);
                        if (view!=null)
                            view.classShopList(shopBean);
                    }

                    @Override
                    public void onFail(int code) {
                        if ((code == 401) && (view != null)){
                            view.tokenNotValid();
                        }
                    }

                    @Override
                    public void OnCompleted() {
                        // finishRefresh is called here and again in onError, so a page load ends
                        // refreshing on either path, provided a view is attached.
                        if (view != null)
                            view.finishRefresh();
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        if (view != null)
                            view.finishRefresh();
                    }


                });
    }

    /**
     * Takes no arguments. The body is parsed as one PartnerBean object, not a list.
     */
    public void reBuyPacks(Context mContext){
        RetrofitManager.getSingleton().Apiservice()
                .reBuyPacks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext,false) {
                    @Override
                    public void OnSuccess(String json) {
                       PartnerBean partnerBean = MGson.newGson().fromJson(json, PartnerBean.class);
                       if (view!=null)
                       view.reBuyPacks(partnerBean);
                    }

                    @Override
                    public void onFail(int code) {
                        // A 401 goes to tokenNotValid only while a view is attached. Other codes
                        // and errors produce no callback.
                        if ((code == 401) && (view!=null)){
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
