/*
 * Shows one inventory record and requests pickup of goods from it. inventoryDetail fetches the
 * record by id and passes the parsed InventoryDetailBean to the view. pickUpGood builds a request
 * map from the stored uid, a store id, an address id and the chosen items, and reports success to
 * the view. Both calls run on the IO scheduler, report on the Android main thread and send a 401
 * to tokenNotValid.
 */
package cn.garberio.nafushan.mvp.presenter;

import android.content.Context;

import cn.garberio.nafushan.base.BasePresenter;
import cn.garberio.nafushan.base.MyApplication;
import cn.garberio.nafushan.bean.InventoryDetailBean;
import cn.garberio.nafushan.bean.PickUpGoodBean;
import cn.garberio.nafushan.mvp.error.ExceptionHandle;
import cn.garberio.nafushan.mvp.retrofit.BaseObserver;
import cn.garberio.nafushan.mvp.retrofit.MGson;
import cn.garberio.nafushan.mvp.retrofit.RetrofitManager;
import cn.garberio.nafushan.mvp.view.InventoryDetailView;
import cn.garberio.nafushan.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InventoryDetailPresenter extends BasePresenter<InventoryDetailView> {

    public void inventoryDetail(Context context, String id){
        // The id is forwarded unchanged; no empty or null check happens here.
        RetrofitManager.getSingleton().Apiservice().inventoryDetail(id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        InventoryDetailBean result = MGson.newGson().fromJson(response, InventoryDetailBean.class);
                        view.inventoryDetail(result);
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
     * 提货
     * @param context
     * @param id
     * @param orders
     */
    public void pickUpGood(Context context, String id, String addressId, List<PickUpGoodBean> orders){
        // A Map of String to Object lets the string fields sit beside the items list in the single
        // argument that pickUpGood takes.
        Map<String, Object> map = new HashMap<>();
        // userId comes from the stored uid (default "0").
        map.put("userId", (String) SPUtils.getParam(MyApplication.getContextObject(), "uid", "0"));
        // The id parameter goes out under the key storeId.
        map.put("storeId",id );
        map.put("addressId", addressId);
        // The map stores the caller's list object itself, not a copy.
        map.put("items", orders);
        RetrofitManager.getSingleton().Apiservice().pickUpGood(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver(context,false) {
                    @Override
                    public void OnSuccess(String response) {
                        // Success carries no parsed body; the response string is ignored and only
                        // pickUpGoodSucc is called.
                        view.pickUpGoodSucc();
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
