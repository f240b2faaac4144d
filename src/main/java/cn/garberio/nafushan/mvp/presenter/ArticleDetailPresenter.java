/*
 * Loads one article's detail from one of several endpoints and delivers it as an ArticleDetailBean
 * to the same view.getData callback. Each public method builds one request, runs it on the io
 * scheduler, parses the JSON body on the main thread and reports a 401 through tokenNotValid.
 * Every method feeds the same getData, so the view cannot tell which request a result came from.
 * When two requests are in flight, whichever response arrives last is the one the view ends up
 * with.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.bean.ArticleDetailBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.ArticleDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ArticleDetailPresenter extends BasePresenter<ArticleDetailView> {

    /**
     * Calls jkyjyDetail with no arguments, so the server alone decides which article comes back.
     * Parsing and failure handling match the other methods in this class.
     */
    public void jkyjyDetail(Context mContext){
        RetrofitManager.getSingleton().Apiservice()
                .jkyjyDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {
                        // Gson maps the body directly onto ArticleDetailBean. A body that is not a
                        // JSON object makes fromJson throw inside OnSuccess, before getData is
                        // reached.
                        ArticleDetailBean detailBean = MGson.newGson().fromJson(json, ArticleDetailBean.class);
                        view.getData(detailBean);
                    }

                    @Override
                    public void onFail(int code) {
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

    /**
     * Same flow as jkyjyDetail, against the dsjDetail endpoint. The result goes to the same
     * getData callback, so the view must already know which request it made.
     */
    public void dsjDetail(Context mContext){
        RetrofitManager.getSingleton().Apiservice()
                .dsjDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {
                        ArticleDetailBean detailBean = MGson.newGson().fromJson(json, ArticleDetailBean.class);
                        view.getData(detailBean);
                    }

                    @Override
                    public void onFail(int code) {
                        // A 401 means the server rejected the session. Other codes give no view
                        // callback, and neither do errors, because onError is empty.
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

    /**
     * Same flow as the two methods above, against the sxyDetail endpoint and also with no
     * arguments.
     */
    public void sxyDetail(Context mContext){
        RetrofitManager.getSingleton().Apiservice()
                .sxyDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {
                        ArticleDetailBean detailBean = MGson.newGson().fromJson(json, ArticleDetailBean.class);
                        view.getData(detailBean);
                    }

                    @Override
                    public void onFail(int code) {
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

    /**
     * Fetches any article by its id, which is passed through unchanged as a String. No check is
     * made on the id here, so an empty id goes to the server as is.
     */
    public void articleDetail(Context mContext,String articlesId){
        RetrofitManager.getSingleton().Apiservice()
                .articleDetail(articlesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {
                        ArticleDetailBean detailBean = MGson.newGson().fromJson(json, ArticleDetailBean.class);
                        view.getData(detailBean);
                    }

                    @Override
                    public void onFail(int code) {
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

    /**
     * Reuses the articleDetail endpoint with the fixed id "4" instead of taking an id from the
     * caller. The result goes down the same getData path as every other method here.
     */
    public void zzwj(Context mContext){
        RetrofitManager.getSingleton().Apiservice()
                .articleDetail("4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(mContext, false) {
                    @Override
                    public void OnSuccess(String json) {
                        // Parsing is identical to articleDetail; only the id differs.
                        ArticleDetailBean detailBean = MGson.newGson().fromJson(json, ArticleDetailBean.class);
                        view.getData(detailBean);
                    }

                    @Override
                    public void onFail(int code) {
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
}
