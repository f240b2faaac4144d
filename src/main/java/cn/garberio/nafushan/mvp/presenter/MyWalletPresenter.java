/*
 * Fetches wallet data, bonus details and a paged list of wallet records for MyWalletView, each
 * keyed by the stored uid. All three methods follow one pattern: read uid through SPUtils, call
 * the API on the IO scheduler, deliver on the main thread, and parse the JSON into a bean. The
 * bean reaches the view only when view is non-null. A 401 failure code calls tokenNotValid, and
 * walletRecord alone also finishes the view's refresh.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.BonusBean;
import cn.garberio.nafushan.bean.WalletBean;
import cn.garberio.nafushan.bean.WalletRecordBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.MyWalletView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyWalletPresenter extends BasePresenter<MyWalletView> {

    //获取钱包数据
    public void wallet(Context context) {
        RetrofitManager.getSingleton().Apiservice()
                .wallet((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {
                        // Parsing happens before the null check, so a reply that arrives while
                        // view is null still goes through Gson.
                        WalletBean bean = MGson.newGson().fromJson(result, WalletBean.class);
                        if (view != null) {
                            view.getWalletData(bean);
                        }
                    }

                    @Override
                    public void onFail(int errcode) {
                        // Codes other than 401 reach no view method.
                        if (errcode == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }
                });
    }

    //获取奖金明细
    public void bonus(Context context) {
        // Same flow as wallet, but the reply is parsed as BonusBean and delivered through
        // view.bonus.
        RetrofitManager.getSingleton().Apiservice()
                .bonus((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {
                        BonusBean bean = MGson.newGson().fromJson(result, BonusBean.class);
                        if (view != null) {
                            view.bonus(bean);
                        }
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }
                });
    }

    //获取钱包流水信息
    public void walletRecord(Context context, String pageNo, String pageSize) {
        // Sends uid, pageNo and pageSize in that order; both page values are forwarded unchecked
        // as strings, for example pageNo "2" with pageSize "10".
        RetrofitManager.getSingleton().Apiservice()
                .walletRecord((String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0")
                        , pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context, false) {
                    @Override
                    public void OnSuccess(String result) {
                        WalletRecordBean bean = MGson.newGson().fromJson(result, WalletRecordBean.class);
                        if (view != null) {
                            view.getList(bean);
                        }
                    }

                    @Override
                    public void onFail(int errcode) {
                        if (errcode == 401) {
                            if (view != null) {
                                view.tokenNotValid();
                            }
                        }
                    }

                    // finishRefresh runs on OnCompleted and again in onError below, so the refresh
                    // ends either way; a non-401 onFail does not call it.
                    @Override
                    public void OnCompleted() {
                        if (view != null) {
                            view.finishRefresh();
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        if (view != null) {
                            view.finishRefresh();
                        }
                    }
                });
    }
}
