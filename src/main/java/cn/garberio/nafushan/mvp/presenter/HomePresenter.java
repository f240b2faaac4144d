/*
 * Supplies the home screen through eight separate requests: banners, recommended entries, two
 * partner-pack lists, an article list, a popup dialog, an update query and one article's details.
 * Each method issues its call through RetrofitManager's service on the IO scheduler and switches
 * to the Android main thread. It then parses the JSON body with MGson into the matching bean and
 * hands it to one HomeView method. The methods share no state besides the view, so they need no
 * particular order among themselves. A 401 from any of them calls tokenNotValid, and transport
 * errors produce no view call.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.ArtickeListBean;
import cn.garberio.nafushan.bean.ArticleDetailBean;
import cn.garberio.nafushan.bean.BannerBean;
import cn.garberio.nafushan.bean.HighRecommendBean;
import cn.garberio.nafushan.bean.HomeDialogBean;
import cn.garberio.nafushan.bean.PartnerBean;
import cn.garberio.nafushan.bean.UpdateBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.HomeView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * Requests banners with the two fixed arguments "0" and "10"; the caller cannot change them.
     */
    public void banners(Context context){
        // subscribeOn moves the network call onto the IO scheduler and observeOn brings the
        // callbacks back, so HomeView methods always run on the main thread.
        RetrofitManager.getSingleton().Apiservice().banners("0", "10")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        // Parsing runs in OnSuccess after observeOn, so the body is decoded on the
                        // main thread rather than on the IO scheduler.
                        BannerBean result = MGson.newGson().fromJson(response, BannerBean.class);
                        view.bannerList(result);
                    }
                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
                            view.tokenNotValid();
                        }
                    }

                    // A transport error leaves the view with no callback from this request.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Makes the same request and parse as HighRecommendPresenter.tuijian, but results go to
     * HomeView.getData and no finishRefresh call is made on error or completion.
     */
    public void tuijian(Context context, String pageNum, String pageSize){
        RetrofitManager.getSingleton().Apiservice().tuijian(pageNum, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        HighRecommendBean result = MGson.newGson().fromJson(response, HighRecommendBean.class);
                        view.getData(result);
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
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
     * packsList and reBuyPacks both parse into PartnerBean but call different view methods, so the
     * view tells the two lists apart by which callback fires.
     */
    public void packsList(Context context){
        RetrofitManager.getSingleton().Apiservice().packsList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        PartnerBean result = MGson.newGson().fromJson(response, PartnerBean.class);
                        view.packsList(result);
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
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
     * Takes no request arguments; nothing from the caller or from stored preferences is sent.
     */
    public void reBuyPacks(Context context){
        RetrofitManager.getSingleton().Apiservice().reBuyPacks()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        // This is the same bean type as packsList, so both responses are read with
                        // one JSON shape.
                        PartnerBean result = MGson.newGson().fromJson(response, PartnerBean.class);
                        view.reBuyPacks(result);
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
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
     * Makes the same request as FindPresenter.artickeList, including the fixed third argument "4",
     * and delivers the result to HomeView.artickeList.
     */
    public void artickeList(Context context, String pageNum, String pageSize){
        RetrofitManager.getSingleton().Apiservice().artickeList(pageNum, pageSize, "4")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        ArtickeListBean result = MGson.newGson().fromJson(response, ArtickeListBean.class);
                        view.artickeList(result);
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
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
     * The dialog request carries the uid read from SPUtils when this method runs, falling back to
     * "0" when none is stored; the parsed HomeDialogBean goes to view.homeDialog.
     */
    public void homeDialog(Context context){
        RetrofitManager.getSingleton().Apiservice().
                homeDialog((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        HomeDialogBean result = MGson.newGson().fromJson(response, HomeDialogBean.class);
                        view.homeDialog(result);
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
                            // Each home request has its own observer, so if several of them get a
                            // 401, tokenNotValid is called once for each.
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
     * Sends the fixed argument "0" to query; the caller supplies only the context.
     */
    public void query(Context context){
        RetrofitManager.getSingleton().Apiservice()
                .query("0")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        UpdateBean result = MGson.newGson().fromJson(response, UpdateBean.class);
                        // No comparison with any installed version happens here; the parsed
                        // UpdateBean is passed along as Gson built it.
                        view.update(result);
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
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
     * Always asks for article details with the fixed argument "4", the same literal that
     * artickeList sends as its third argument. The parsed ArticleDetailBean goes to
     * view.articleDetail.
     */
    public void articleDetail(Context context){
        RetrofitManager.getSingleton().Apiservice()
                .articleDetail("4")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        ArticleDetailBean result = MGson.newGson().fromJson(response, ArticleDetailBean.class);
                        view.articleDetail(result);
                    }

                    @Override
                    public void onFail(int code) {
                        if (code == 401) {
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
